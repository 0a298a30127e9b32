package com.dalrodor.foodswitch.models;

import java.util.Date;

/**
 * A product of a purchase: its gtin and when it was added.
 */
public class PurchasedProducts {

    private String gtin;
    private Date date;

    public String getGtin() {
        return gtin;
    }

    public void setGtin(String gtin) {
        this.gtin = gtin;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
