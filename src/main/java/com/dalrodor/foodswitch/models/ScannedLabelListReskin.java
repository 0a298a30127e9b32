/*
 * Converts every row of a cursor into ScannedLabelItemReskin objects using nine columns by
 * position. There is no document id or score column. A NULL number becomes 0 and NULL text becomes
 * "". The returned list is a single static instance that every call clears first, so a caller
 * holding an earlier result sees it replaced.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

import com.dalrodor.foodswitch.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ScannedLabelListReskin {

    static List<ScannedLabelItemReskin> recentProductsList = new ArrayList<>();

    public static List<ScannedLabelItemReskin> buildFromCursor(Cursor c){
        recentProductsList.clear();
        Log.e("TAG","::buildFromCursor ScannedLabelList "+c.getColumnName(1));

        for (c.moveToFirst();!c.isAfterLast();c.moveToNext()){
            ScannedLabelItemReskin item = new ScannedLabelItemReskin();
            item.setId_product(c.isNull(0) ? 0 :c.getInt(0));
            item.setBarcode(c.isNull(1) ? "" :c.getString(1));
            item.setName(c.isNull(2)? "" : c.getString(2));
            item.setDate_scanned(c.isNull(3) ? 0 :c.getLong(3));
            item.setId_group(c.isNull(4) ? 0 :c.getInt(4));
            // Columns 5 to 7 are read as text, and a NULL in any of them becomes "".
            item.setPresence_vegetarian(c.isNull(5) ? "" :c.getString(5));
            item.setGluten_status(c.isNull(6) ? "" :c.getString(6));
            item.setStatus(c.isNull(7) ? "" :c.getString(7));
            item.setOrd(c.isNull(8) ? 0 :c.getInt(8));

            recentProductsList.add(item);

        }
        return recentProductsList;
    }
}
