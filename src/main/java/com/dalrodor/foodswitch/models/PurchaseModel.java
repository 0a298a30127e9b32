/*
 * Holds one purchase record: store name, dates as both text and Date values, product and HSR
 * tallies, and the id of the linked insight document. It has no logic of its own, so each getter
 * returns exactly what the matching setter stored.
 */
package com.dalrodor.foodswitch.models;

import java.util.Date;

/**
 * One purchase record (purchase_records document).
 */
public class PurchaseModel {

    private String purchaseId;
    private String store_name;
    /**
     * date and created_date are kept as text, while created_date_time and updated_date are Date
     * objects; nothing in this class keeps the two forms in step.
     */
    private String date;
    private String created_date;
    private Date created_date_time;
    private Date updated_date;
    private int products_count;
    private double total_hsr_score;
    private int total_hsr_products;
    /**
     * A boxed Double, so it stays null until set, unlike the primitive totals, which default to 0;
     * unboxing a null result into a double throws NullPointerException.
     */
    private Double avg_hsr_score;
    /**
     * Null until setInsightDocumentId is called.
     */
    private String insightDocumentId;

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public Date getCreated_date_time() {
        return created_date_time;
    }

    public void setCreated_date_time(Date created_date_time) {
        this.created_date_time = created_date_time;
    }

    public Date getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(Date updated_date) {
        this.updated_date = updated_date;
    }

    public int getProducts_count() {
        return products_count;
    }

    public void setProducts_count(int products_count) {
        this.products_count = products_count;
    }

    public double getTotal_hsr_score() {
        return total_hsr_score;
    }

    public void setTotal_hsr_score(double total_hsr_score) {
        this.total_hsr_score = total_hsr_score;
    }

    public int getTotal_hsr_products() {
        return total_hsr_products;
    }

    public void setTotal_hsr_products(int total_hsr_products) {
        this.total_hsr_products = total_hsr_products;
    }

    public Double getAvg_hsr_score() {
        return avg_hsr_score;
    }

    public void setAvg_hsr_score(Double avg_hsr_score) {
        this.avg_hsr_score = avg_hsr_score;
    }

    public String getInsightDocumentId() {
        return insightDocumentId;
    }

    public void setInsightDocumentId(String insightDocumentId) {
        this.insightDocumentId = insightDocumentId;
    }

}
