/*
 * Walks the cursor from its first row to past its last, building one ProductItem per row. An empty
 * cursor yields an empty list, and the cursor is left after its last row.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A ProductItem per products row of a cursor.
 */
public class ListProductItem {

    public static List<ProductItem> buildFromCursor(Cursor c) {
        List<ProductItem> list = new ArrayList<ProductItem>();
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            list.add(ProductItem.buildFromCursor(c));
        }
        return list;
    }
}
