/*
 * Compares ProductItems by asking its comparators in the order given and returning the first
 * non-zero answer. With no comparators, or when all of them tie, it returns 0. compareValues is
 * the shared null-aware ascending compare used by the single-field product comparators.
 */
package com.dalrodor.foodswitch.util;

import com.dalrodor.foodswitch.models.ProductItem;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The first comparator is the main key; each later one only breaks ties.
 */
public class ProductChainedComparator implements Comparator<ProductItem> {

    private final List<Comparator<ProductItem>> comparators;

    @SafeVarargs
    public ProductChainedComparator(Comparator<ProductItem>... comparators) {
        this.comparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(ProductItem p1, ProductItem p2) {
        for (Comparator<ProductItem> comparator : comparators) {
            int result = comparator.compare(p1, p2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /** Ascending, with missing values last. */
    static <T extends Comparable<T>> int compareValues(T v1, T v2) {
        // For example, (null, 5) gives 1, so the missing value sorts after 5; (null, null) gives
        // 0.
        if (v1 == null) {
            return v2 == null ? 0 : 1;
        }
        return v2 == null ? -1 : v1.compareTo(v2);
    }
}
