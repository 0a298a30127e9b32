package com.dalrodor.foodswitch.models;

/**
 * The remaining products of a purchase insight outside the listed buckets.
 */
public class Others {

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
