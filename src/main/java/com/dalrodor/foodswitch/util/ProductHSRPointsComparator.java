/*
 * Orders products by HSR points using compareValues, lowest first, with products lacking points
 * sorting after all others.
 */
package com.dalrodor.foodswitch.util;

import com.dalrodor.foodswitch.models.ProductItem;

import java.util.Comparator;

/**
 * Ascending HSR points.
 */
public class ProductHSRPointsComparator implements Comparator<ProductItem> {

    @Override
    public int compare(ProductItem p1, ProductItem p2) {
        return ProductChainedComparator.compareValues(p1.getHsr_points(), p2.getHsr_points());
    }
}
