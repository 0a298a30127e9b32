package com.dalrodor.foodswitch.models;

/**
 * The remaining products of a purchase insight outside the listed buckets, counted like a
 * {@link PurchaseDatum}.
 */
public class Others extends PurchaseDatum {

}
