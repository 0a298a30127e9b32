/*
 * Orders products by salt colour value with compareValues, smallest first, with products that have
 * no colour set sorting last.
 */
package com.dalrodor.foodswitch.util;

import com.dalrodor.foodswitch.models.ProductItem;

import java.util.Comparator;

/**
 * Ascending salt traffic-light colour.
 */
public class ProductSaltColorComparator implements Comparator<ProductItem> {

    @Override
    public int compare(ProductItem p1, ProductItem p2) {
        return ProductChainedComparator.compareValues(p1.getSalt_color(), p2.getSalt_color());
    }
}
