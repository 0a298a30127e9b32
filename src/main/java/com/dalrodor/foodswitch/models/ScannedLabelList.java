/*
 * Converts every row of a scanned-products cursor into ScannedLabelItem objects, reading eleven
 * columns by position. The loop moves the cursor to the first row itself, so any earlier position
 * is ignored, and an empty cursor gives an empty list. The result is one static list cleared at
 * the start of each call, so a reference kept from an earlier call is emptied and refilled.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

import com.dalrodor.foodswitch.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ScannedLabelList {

    static List<ScannedLabelItem> recentProductsList = new ArrayList<>();

    public static List<ScannedLabelItem> buildFromCursor(Cursor c) {
        recentProductsList.clear();
        Log.e("TAG", "::buildFromCursor ScannedLabelList " + c.getColumnName(1));

        for (c.moveToFirst();!c.isAfterLast();c.moveToNext()){
            ScannedLabelItem item = new ScannedLabelItem();
            item.setId_product(c.isNull(0) ? 0 : c.getInt(0));
            item.setBarcode(c.isNull(1) ? "" : c.getString(1));
            item.setName(c.isNull(2) ? "" : c.getString(2));
            item.setDate_scanned(c.isNull(3) ? 0 : c.getLong(3));
            item.setId_group(c.isNull(4) ? 0 : c.getInt(4));
            item.setPresence_vegetarian(c.isNull(5) ? "" : c.getString(5));
            item.setGluten_status(c.isNull(6) ? "" : c.getString(6));
            item.setStatus(c.isNull(7) ? "" : c.getString(7));
            item.setOrd(c.isNull(8) ? 0 : c.getInt(8));
            item.setDocument_id(c.isNull(9) ? "" : c.getString(9));
            // A NULL score becomes -1 rather than 0, so a stored score of 0 can be told apart from
            // a missing one.
            item.setHsr_score(c.isNull(10) ? -1 : c.getDouble(10));

            recentProductsList.add(item);
        }
        return recentProductsList;
    }
}
