package com.dalrodor.foodswitch.models;

import java.util.Date;

/**
 * A recent scan: one row of scanned_labels_new (date_scanned in epoch seconds). The barcode is
 * "" until set, which findLatestScannedProducts callers read as "no history yet".
 */
public class ScannedLabelItem extends ScannedLabelItemReskin {

    private String document_id;
    private double hsr_score;
    private Date date;

    public ScannedLabelItem() {
        setBarcode("");
    }

    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    public double getHsr_score() {
        return hsr_score;
    }

    public void setHsr_score(double hsr_score) {
        this.hsr_score = hsr_score;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
