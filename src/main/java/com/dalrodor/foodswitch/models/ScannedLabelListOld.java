/*
 * Converts every row of a cursor into ScannedLabelItemOld objects using six columns by position. A
 * NULL number becomes 0 and NULL text becomes "". Each call clears and refills the same static
 * list and returns it, so lists returned earlier change too.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

import com.dalrodor.foodswitch.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ScannedLabelListOld {

    static List<ScannedLabelItemOld> recentProductsList = new ArrayList<>();

    public static List<ScannedLabelItemOld> buildFromCursor(Cursor c){
        recentProductsList.clear();
        Log.e("TAG","::buildFromCursor ScannedLabelList "+c.getColumnName(1));

        for (c.moveToFirst();!c.isAfterLast();c.moveToNext()){
            ScannedLabelItemOld item = new ScannedLabelItemOld();
            item.setId_product(c.isNull(0) ? 0 :c.getInt(0));
            item.setBarcode(c.isNull(1) ? "" :c.getString(1));
            item.setName(c.isNull(2)? "" : c.getString(2));
            item.setDate_scanned(c.isNull(3) ? 0 :c.getLong(3));
            item.setId_group(c.isNull(4) ? 0 :c.getInt(4));
            // Here ord is read from column 5, so the query feeding this method has a different
            // column layout from the eleven-column scanned list.
            item.setOrd(c.isNull(5) ? 0 :c.getInt(5));

            recentProductsList.add(item);

        }
        return recentProductsList;
    }
}
