/*
 * Holds one search result: product id, gtin and name. SearchLabelList fills it with 0 for a
 * missing id and "" for a missing gtin or name.
 */
package com.dalrodor.foodswitch.models;

/**
 * A product found by name search: its id, gtin and name.
 */
public class SearchLabelItem {

    private int id_product;
    private String gtin;
    private String name;

    public int getId_product() {
        return id_product;
    }

    public void setId_product(int id_product) {
        this.id_product = id_product;
    }

    public String getGtin() {
        return gtin;
    }

    public void setGtin(String gtin) {
        this.gtin = gtin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
