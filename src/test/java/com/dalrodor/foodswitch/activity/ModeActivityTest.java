/*
 * Drives ModeActivity with no intent extras. It seeds the stored label type at 0 and checks that
 * row 0 starts checked. It then confirms row 1 shows the health star ratings text, clicks that
 * row, and expects the session to hold label type 1 and the activity to be finishing.
 */
package com.dalrodor.foodswitch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListView;

import static org.robolectric.Shadows.shadowOf;

/**
 * ModeActivity as the scan and details menus start it (no extras): the tapped label type is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeActivityTest {

    @Test
    public void choosingHealthStarsStoresLabelTypeOne() {
        SessionManager sm = new SessionManager(RuntimeEnvironment.getApplication());
        // Starting from 0 makes the later assertion meaningful, because the click must change the
        // stored value from 0 to 1.
        sm.setLabelType(0);
        ModeActivity a = Robolectric.buildActivity(ModeActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview_mode);
        assertEquals(0, list.getCheckedItemPosition());
        ShadowListView shadow = shadowOf(list);
        // ShadowListView has to build the row views before getChildAt or performItemClick can
        // reach them.
        shadow.populateItems();
        assertEquals(a.getString(R.string.mode_GA_health_star_ratings),
                ((TextView) list.getChildAt(1)).getText().toString());
        shadow.performItemClick(1);
        assertEquals(1, sm.getLabelType());
        assertTrue(a.isFinishing());
    }
}
