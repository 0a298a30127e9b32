/*
 * Orders products by sodium per 100 using compareValues, lowest first, with products lacking a
 * value placed after all others.
 */
package com.dalrodor.foodswitch.util;

import com.dalrodor.foodswitch.models.ProductItem;

import java.util.Comparator;

/**
 * Ascending sodium per 100.
 */
public class ProductSodium_100Comparator implements Comparator<ProductItem> {

    @Override
    public int compare(ProductItem p1, ProductItem p2) {
        return ProductChainedComparator.compareValues(p1.getSodium_100(), p2.getSodium_100());
    }
}
