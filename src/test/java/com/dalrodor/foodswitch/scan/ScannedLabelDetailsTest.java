package com.dalrodor.foodswitch.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.adapter.AlternativesListMainAdapter;
import com.dalrodor.foodswitch.adapter.row.ViewPagerRow;
import com.dalrodor.foodswitch.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Product details: label row and the healthier choices of each switch. */
@RunWith(RobolectricTestRunner.class)
public class ScannedLabelDetailsTest {

    @Test
    public void foundProductShowsLabelAndAlternatives() throws Exception {
        SessionManager session = new SessionManager(ScanSupport.setUp());
        session.setLabelType(1);
        session.setFilter(0);
        Intent intent = new Intent().putExtra("barcode", "2942348074801").putExtra("parent", 0).putExtra("FROM_SCREEN", "scan");
        ScannedLabelDetailsActivity activity = Robolectric.buildActivity(ScannedLabelDetailsActivity.class, intent).setup().get();
        ScanSupport.idle(2000);
        AlternativesListMainAdapter adapter = (AlternativesListMainAdapter) ScanSupport.get(activity, "alternativesListAdapter");
        assertTrue(adapter.getRowItem(0, 0) instanceof ViewPagerRow);
        assertEquals(2, adapter.numberOfSections());
        assertEquals(4, adapter.numberOfRows(1));
    }
}
