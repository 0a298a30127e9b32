/*
 * Orders products by name using compareValues, ascending by the name's natural order, with unnamed
 * products sorting after others.
 */
package com.dalrodor.foodswitch.util;

import com.dalrodor.foodswitch.models.ProductItem;

import java.util.Comparator;

/**
 * Ascending product name.
 */
public class ProductNameComparator implements Comparator<ProductItem> {

    @Override
    public int compare(ProductItem p1, ProductItem p2) {
        return ProductChainedComparator.compareValues(p1.getName(), p2.getName());
    }
}
