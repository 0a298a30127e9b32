package com.dalrodor.foodswitch.models;

/**
 * A recent scan of the foodswitch_localDB database (scanned_labels_new without documentId).
 * It adds the product's status fields to {@link ScannedLabelItemOld}.
 */
public class ScannedLabelItemReskin extends ScannedLabelItemOld {

    private String presence_vegetarian;
    private String gluten_status;
    private String status;

    public String getPresence_vegetarian() {
        return presence_vegetarian;
    }

    public void setPresence_vegetarian(String presence_vegetarian) {
        this.presence_vegetarian = presence_vegetarian;
    }

    public String getGluten_status() {
        return gluten_status;
    }

    public void setGluten_status(String gluten_status) {
        this.gluten_status = gluten_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
