/*
 * Orders products by HSR score using compareValues, lowest first, with products lacking a score
 * sorting after all others.
 */
package com.dalrodor.foodswitch.util;

import com.dalrodor.foodswitch.models.ProductItem;

import java.util.Comparator;

/**
 * Ascending HSR score.
 */
public class ProductHSRScoreComparator implements Comparator<ProductItem> {

    @Override
    public int compare(ProductItem p1, ProductItem p2) {
        return ProductChainedComparator.compareValues(p1.getHsr_score(), p2.getHsr_score());
    }
}
