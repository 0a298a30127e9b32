package com.dalrodor.foodswitch.models;

/**
 * One bucket of a purchase insight: how many products and their summed value.
 */
public class PurchaseDatum {

    private int productCount;
    private double totalValue;

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

}
