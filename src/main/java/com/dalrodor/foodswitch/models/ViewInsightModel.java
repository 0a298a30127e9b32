/*
 * Holds one nutrient entry: its label, its PurchaseDatum buckets and an Others value, filled when
 * the JSON keys match these field names.
 */
package com.dalrodor.foodswitch.models;

import java.util.List;

/**
 * One nutrient of a purchase insight (insightData), bound by Gson.
 */
public class ViewInsightModel {

    private String label;
    /**
     * Stays null rather than empty when the JSON has no such key.
     */
    private List<PurchaseDatum> purchaseData;
    private Others others;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<PurchaseDatum> getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(List<PurchaseDatum> purchaseData) {
        this.purchaseData = purchaseData;
    }

    public Others getOthers() {
        return others;
    }

    public void setOthers(Others others) {
        this.others = others;
    }

}
