package com.dalrodor.foodswitch.models;

/**
 * A recent scan of the foodswitch_localDB database (scanned_labels_new without documentId).
 */
public class ScannedLabelItemReskin {

    private int id_product;
    private String barcode;
    private String name;
    private long date_scanned;
    private int id_group;
    private String presence_vegetarian;
    private String gluten_status;
    private String status;
    private int ord;

    public int getId_product() {
        return id_product;
    }

    public void setId_product(int id_product) {
        this.id_product = id_product;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate_scanned() {
        return date_scanned;
    }

    public void setDate_scanned(long date_scanned) {
        this.date_scanned = date_scanned;
    }

    public int getId_group() {
        return id_group;
    }

    public void setId_group(int id_group) {
        this.id_group = id_group;
    }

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

    public int getOrd() {
        return ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

}
