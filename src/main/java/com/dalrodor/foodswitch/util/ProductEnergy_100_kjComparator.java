/*
 * Orders products by energy per 100 kJ through compareValues, lowest first, with products lacking
 * a value placed last.
 */
package com.dalrodor.foodswitch.util;

import com.dalrodor.foodswitch.models.ProductItem;

import java.util.Comparator;

/**
 * Ascending energy per 100 (kJ).
 */
public class ProductEnergy_100_kjComparator implements Comparator<ProductItem> {

    @Override
    public int compare(ProductItem p1, ProductItem p2) {
        return ProductChainedComparator.compareValues(p1.getEnergy_100_kj(), p2.getEnergy_100_kj());
    }
}
