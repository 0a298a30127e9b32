/*
 * Orders products by fat per 100 using compareValues, lowest first, with a missing value sorting
 * after all others.
 */
package com.dalrodor.foodswitch.util;

import com.dalrodor.foodswitch.models.ProductItem;

import java.util.Comparator;

/**
 * Ascending fat per 100.
 */
public class ProductFat_100Comparator implements Comparator<ProductItem> {

    @Override
    public int compare(ProductItem p1, ProductItem p2) {
        return ProductChainedComparator.compareValues(p1.getFat_100(), p2.getFat_100());
    }
}
