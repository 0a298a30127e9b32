/*
 * Turns every row of a product cursor into a SearchLabelItem list.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results over products rows: id_product (column 0), gtin (3) and name (4).
 */
public class SearchLabelList {

    public static List<SearchLabelItem> buildFromCursor(Cursor c) {
        List<SearchLabelItem> list = new ArrayList<SearchLabelItem>();
        // Always starts at moveToFirst, whatever the cursor's position, so every row is read; an
        // empty cursor yields an empty list, and the cursor is left open.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            SearchLabelItem item = new SearchLabelItem();
            item.setId_product(c.isNull(0) ? 0 : c.getInt(0));
            item.setGtin(c.isNull(3) ? "" : c.getString(3));
            item.setName(c.isNull(4) ? "" : c.getString(4));
            list.add(item);
        }
        return list;
    }
}
