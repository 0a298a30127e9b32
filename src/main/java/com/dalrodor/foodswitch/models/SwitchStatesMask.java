package com.dalrodor.foodswitch.models;

/**
 * Reads a product group's switch state (product_group_switch.state). Each switch has three
 * bits, switch n at bits 3n..3n+2: show the group message instead of the HSR label, instead of
 * the traffic-light label, and skip the healthier-choices search. Switches in filter order:
 * classic, salt, gluten, fat, energy, sugar; added-sugar and diabetes use the sugar bits, as the
 * messages of product_group_switch do.
 */
public class SwitchStatesMask {

    private static final int HSR_BIT = 0;
    private static final int TLL_BIT = 1;
    private static final int HC_BIT = 2;

    private static boolean isSet(int filter, int state, int bit) {
        int shift = Math.min(Math.max(filter, 0), 5) * 3 + bit;
        return ((state >> shift) & 1) == 1;
    }

    public static boolean showHSR(int filter, int state) {
        return isSet(filter, state, HSR_BIT);
    }

    public static boolean showTLL(int filter, int state) {
        return isSet(filter, state, TLL_BIT);
    }

    public static boolean showHC(int filter, int state) {
        return isSet(filter, state, HC_BIT);
    }
}
