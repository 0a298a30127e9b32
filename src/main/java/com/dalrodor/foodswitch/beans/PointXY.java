package com.dalrodor.foodswitch.beans;

/**
 * A count pair: count (totalCount) and weight (capacity), with a status code.
 */
public class PointXY {

    private int count;
    private int weight;
    private int statusCode;

    public PointXY(int count, int weight) {
        this.count = count;
        this.weight = weight;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

}
