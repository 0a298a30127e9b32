/*
 * Converts every row of a cursor into RatingsModel objects, reading six columns by position. A
 * NULL id becomes 0 and a NULL text column becomes "". The returned list is one static instance
 * that each call clears and refills, so a list kept from an earlier call changes as well.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

import com.dalrodor.foodswitch.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RatingsModelList {
    static List<RatingsModel> ratingsModels = new ArrayList<>();

    public static List<RatingsModel> buildFromCursor(Cursor c) {
        ratingsModels.clear();
        Log.e("TAG", "::buildFromCursor ScannedLabelList " + c.getColumnName(1));
        // The loop starts from the first row whatever the cursor's earlier position. For an empty
        // cursor isAfterLast is true at once, so the result is an empty list.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            RatingsModel rate = new RatingsModel();
            rate.setId_rating(c.isNull(0) ? 0 : c.getInt(0));
            rate.setRating(c.isNull(1) ? "" : c.getString(1));
            rate.setPh_from(c.isNull(2) ? "" : c.getString(2));
            rate.setPh_to(c.isNull(3) ? "" : c.getString(3));
            rate.setMgc(c.isNull(4) ? "" : c.getString(4));
            rate.setCal_ratings(c.isNull(5) ? "" : c.getString(5));
            ratingsModels.add(rate);
        }
        return ratingsModels;
    }

}
