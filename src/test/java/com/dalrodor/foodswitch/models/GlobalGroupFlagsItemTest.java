/*
 * Checks that GlobalGroupFlagsItem.buildFromCursor copies one global_group_flags row, read from an
 * in-memory SQLite database, onto its getters; Robolectric supplies the Android database classes
 * on the JVM.
 */
package com.dalrodor.foodswitch.models;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalGroupFlagsItemTest {

    @Test
    public void readsAGlobalGroupFlagsRowByPosition() {
        // Passing null creates an in-memory database with no cursor factory, so each run starts
        // from an empty table.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE global_group_flags (mgc INTEGER, switch_type TEXT, mode_type TEXT,"
                + " dns_detail TEXT, dns_hc TEXT, language TEXT, message TEXT, switch_categories_mgc TEXT)");
        // dns_hc is inserted as NULL so that the assertion below can show it comes back as an
        // empty string.
        db.execSQL("INSERT INTO global_group_flags VALUES (1010, 'salt', 'tll', 'true', NULL, 'en', 'No label', '1010_1020')");
        try (Cursor c = db.rawQuery("SELECT * FROM global_group_flags", null)) {
            // buildFromCursor reads whichever row the cursor is on, so the cursor must first be
            // moved onto the single inserted row.
            c.moveToFirst();
            GlobalGroupFlagsItem item = GlobalGroupFlagsItem.buildFromCursor(c);
            assertEquals(1010, item.getMgc());
            assertEquals("salt", item.getSwitch_type());
            assertEquals("true", item.getDns_detail());
            assertEquals("", item.getDns_hc());
            assertEquals("1010_1020", item.getSwitch_categories_mgc());
        }
    }
}
