/*
 * Tests the product details screen under Robolectric. details() stores a label type and a switch
 * in the session, opens ScannedLabelDetailsActivity for a barcode and idles 2 s so the
 * alternatives load. It then returns the private alternativesListAdapter, read by reflection.
 * Section 0 of that adapter holds the label as a ViewPagerRow. Section 1 holds the healthier
 * choices, whose titles choices() collects in display order. Each call reruns ScanSupport.setUp,
 * so every opening starts from the freshly loaded sample database.
 */
package com.dalrodor.foodswitch.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.StartRun;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.adapter.AlternativesListMainAdapter;
import com.dalrodor.foodswitch.adapter.row.Row;
import com.dalrodor.foodswitch.adapter.row.ViewPagerRow;
import com.dalrodor.foodswitch.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Product details: label row and the healthier choices of each switch. */
@RunWith(RobolectricTestRunner.class)
public class ScannedLabelDetailsTest {

    /** Opens the details of a product in a mode and switch; returns the adapter. */
    static AlternativesListMainAdapter details(String barcode, int labelType, int filter) throws Exception {
        // Both values must be in the session before the activity is built.
        SessionManager session = new SessionManager(ScanSupport.setUp());
        session.setLabelType(labelType);
        session.setFilter(filter);
        // Carries parent 0 and FROM_SCREEN "scan", as the scan flow does.
        Intent intent = new Intent().putExtra("barcode", barcode).putExtra("parent", 0).putExtra("FROM_SCREEN", "scan");
        ScannedLabelDetailsActivity activity = Robolectric.buildActivity(ScannedLabelDetailsActivity.class, intent).setup().get();
        // Two seconds of looper time for the alternatives lookup to fill the adapter.
        ScanSupport.idle(2000);
        return (AlternativesListMainAdapter) ScanSupport.get(activity, "alternativesListAdapter");
    }

    /**
     * Checks numberOfSections() > 1 on each pass, so with no alternatives section the list is
     * empty. Rows without a label are skipped, keeping only product titles.
     */
    static List<String> choices(AlternativesListMainAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int row = 0; adapter.numberOfSections() > 1 && row < adapter.numberOfRows(1); row++) {
            Row r = (Row) adapter.getRowItem(1, row);
            if (r.getLabel() != null) names.add(r.getLabel().getTitle());
        }
        return names;
    }

    @Test
    public void foundProductShowsLabelAndAlternatives() throws Exception {
        AlternativesListMainAdapter adapter = details("2942348074801", 1, 0);
        // The first row of section 0 is the label pager.
        assertTrue(adapter.getRowItem(0, 0) instanceof ViewPagerRow);
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Puffed Brown Rice Cereal", "Gluten Free Maize Flakes",
                "Fruit and Nut Muesli"), choices(adapter));
    }

    /**
     * Each switch's healthier choices for Honey Crunch Clusters (group 11, HSR points 14), in both
     * modes: classic by HSR points; salt, fat (saturated), energy and sugar keep only lower values
     * and sort by them; gluten keeps gluten-free products; added sugar keeps those without.
     */
    @Test
    public void eachSwitchFindsAndSortsItsChoices() throws Exception {
        // The list at index i holds the expected choices for switch i, from 0 to 6. For example,
        // switch 6 keeps only Puffed Brown Rice Cereal.
        List<List<String>> expected = List.of(
                List.of("Wholegrain Wheat Biscuits", "Puffed Brown Rice Cereal", "Gluten Free Maize Flakes", "Fruit and Nut Muesli"),
                List.of("Puffed Brown Rice Cereal", "Fruit and Nut Muesli", "Wholegrain Wheat Biscuits"),
                List.of("Puffed Brown Rice Cereal", "Gluten Free Maize Flakes"),
                List.of("Gluten Free Maize Flakes", "Wholegrain Wheat Biscuits", "Puffed Brown Rice Cereal", "Fruit and Nut Muesli"),
                List.of("Wholegrain Wheat Biscuits", "Gluten Free Maize Flakes", "Fruit and Nut Muesli", "Puffed Brown Rice Cereal"),
                List.of("Puffed Brown Rice Cereal", "Wholegrain Wheat Biscuits", "Gluten Free Maize Flakes", "Fruit and Nut Muesli"),
                List.of("Puffed Brown Rice Cereal"));
        // Both modes, 0 and 1, must give the same lists, so the details screen is opened 14 times.
        for (int label = 0; label < 2; label++) {
            for (int filter = 0; filter < expected.size(); filter++) {
                assertEquals("label " + label + " filter " + filter, expected.get(filter), choices(details("2942348074801", label, filter)));
            }
        }
    }

    /** Search opens the details without FROM_SCREEN. */
    @Test
    public void detailsOpenWithoutScreenName() throws Exception {
        // Only the label type is set; the intent has parent 1 and no FROM_SCREEN extra.
        new SessionManager(ScanSupport.setUp()).setLabelType(1);
        ScannedLabelDetailsActivity activity = Robolectric.buildActivity(ScannedLabelDetailsActivity.class,
                new Intent().putExtra("barcode", "2942348074801").putExtra("parent", 1)).setup().get();
        ScanSupport.idle(2000);
        // The screen still loads all four choices when FROM_SCREEN is absent.
        assertEquals(4, choices((AlternativesListMainAdapter) ScanSupport.get(activity, "alternativesListAdapter")).size());
    }

    /** The whole label shows; its side page reports an issue with the product (send-new with status 1). */
    @Test
    public void sidePageReportsAnIssue() throws Exception {
        new SessionManager(ScanSupport.setUp()).setLabelType(1);
        ScannedLabelDetailsActivity activity = Robolectric.buildActivity(ScannedLabelDetailsActivity.class,
                new Intent().putExtra("barcode", "2942348074801").putExtra("FROM_SCREEN", "scan")).setup().get();
        ScanSupport.idle(2000);
        // the label page shows whole on the screen
        ViewPager pager = activity.findViewById(R.id.vp_label);
        // The pager must pass the StartRun.reachable check.
        assertTrue(StartRun.reachable(pager));
        View page = pager.getChildAt(0);
        // Measures the first page at the pager's exact width with unlimited height, giving the
        // page's natural height.
        page.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The page's natural height must fit within the pager, so no part of the label is cut off.
        assertTrue(page.getMeasuredHeight() <= pager.getHeight());
        activity.findViewById(R.id.btn_swipe_reportissue).performClick();
        // Takes the intent started by the report-issue button on the side page.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendNewActivity.class.getName(), report.getComponent().getClassName());
        // The barcode travels in the "data" extra, and status 1 marks an issue report.
        assertEquals("2942348074801", report.getStringExtra("data"));
        assertEquals(1, report.getIntExtra("status", 0));
    }
}
