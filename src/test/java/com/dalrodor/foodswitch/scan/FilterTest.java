/*
 * Tests, under Robolectric, the switch chooser and the details menu's route to the mode chooser.
 * Most tests store a switch number in SessionManager, build FilterActivity, tap rows of its list,
 * press accept and read the number back from the session. One test sets the static Constants
 * country and diabetes flag, which stay set for later tests in the same JVM. The @After method
 * resets both after every test.
 */
package com.dalrodor.foodswitch.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.FilterActivity;
import com.dalrodor.foodswitch.activity.ModeActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.adapter.viewpager.TLLViewDiabetes;
import com.dalrodor.foodswitch.beans.FilterRow;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Switch chooser and mode: the chosen switch is stored; the details menu opens the mode chooser. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void resetCountry() {
        Constants.DEFAULT_APP_COUNTRY = "";
        Constants.DIABETES_FILTER = false;
    }

    /**
     * Stores the switch before building the activity, so the chooser starts from that stored
     * value.
     */
    private static FilterActivity open(SessionManager session, int stored) {
        session.setFilter(stored);
        return Robolectric.buildActivity(FilterActivity.class).setup().get();
    }

    @Test
    public void swedishDiabetesListSwitchesAndKeeps() throws Exception {
        SessionManager session = new SessionManager(ScanSupport.setUp());
        Constants.DEFAULT_APP_COUNTRY = Constants.COUNTRY_NAME_SE;
        Constants.DIABETES_FILTER = true;
        // Starts from switch 0, with the Swedish country and diabetes flag already set.
        FilterActivity filters = open(session, 0);
        ListView list = filters.findViewById(R.id.listFilter);
        // Taps positions 1 and then 2; the row id passed equals the position.
        list.performItemClick(list.getChildAt(1), 1, 1);
        list.performItemClick(list.getChildAt(2), 2, 2);
        filters.findViewById(R.id.btn_accept_filter).performClick();
        // Expects 1, not 2, so in this Swedish diabetes list the tap on position 2 does not become
        // the stored switch.
        assertEquals(1, session.getFilter());
        // Reopens with 7 stored: position 1 shows as checked, and accepting without a tap keeps 7.
        filters = open(session, 7);
        assertTrue(((FilterRow) ((ListView) filters.findViewById(R.id.listFilter)).getItemAtPosition(1)).isChecked());
        filters.findViewById(R.id.btn_accept_filter).performClick();
        assertEquals(7, session.getFilter());
        // Its label gives saturates and salt in grams a serve, not their daily percent.
        ProductItem product = DatabaseHelperCached.getHelperCachedInstance(filters).findProductsForBarcode("2942348074801");
        // Builds the diabetes traffic-light label for the sample product that the cached database
        // returns for this barcode.
        TLLViewDiabetes label = new TLLViewDiabetes(filters.getLayoutInflater(), new Tll(product), 0, "top", filters);
        // Reads the private weightItem array of the trafficLight view by reflection.
        String[] grams = (String[]) ScanSupport.get(label.getView().findViewById(R.id.trafficLight), "weightItem");
        // Each expected entry is the number followed by the unit string Constants.g, e.g. 1.8 plus
        // that unit.
        assertEquals("1.8" + Constants.g, grams[2]);
        assertEquals("0.3" + Constants.g, grams[5]);
    }

    @Test
    public void applyWithoutTapKeepsStoredSwitch() throws Exception {
        SessionManager session = new SessionManager(ScanSupport.setUp());
        // Opens with switch 3 stored and accepts at once, so no row tap changes the value.
        open(session, 3).findViewById(R.id.btn_accept_filter).performClick();
        assertEquals(3, session.getFilter());
    }

    @Test
    public void chosenSwitchIsStored() throws Exception {
        SessionManager session = new SessionManager(ScanSupport.setUp());
        // Unlike open, this sets the switch without the helper, so the list can be inspected
        // before any tap.
        session.setFilter(0);
        FilterActivity filters = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ListView list = filters.findViewById(R.id.listFilter);
        // The default list has six rows, and the row at position 1 carries switch 1.
        assertEquals(6, list.getCount());
        assertEquals(1, ((FilterRow) list.getItemAtPosition(1)).getFilter());
        list.performItemClick(list.getChildAt(1), 1, 1);
        filters.findViewById(R.id.btn_accept_filter).performClick();
        // Lets posted work on the main looper run before the session is read.
        ScanSupport.idle(200);
        assertEquals(1, session.getFilter());
        // After accept, the tapped row still reports itself as checked.
        assertTrue(((FilterRow) list.getItemAtPosition(1)).isChecked());
    }

    @Test
    public void detailsMenuOpensModeChooser() throws Exception {
        ScanSupport.setUp();
        // Opens the details with a barcode and FROM_SCREEN "scan", as a scan does.
        ScannedLabelDetailsActivity details = Robolectric.buildActivity(ScannedLabelDetailsActivity.class,
                new android.content.Intent().putExtra("barcode", "2942348074801").putExtra("FROM_SCREEN", "scan")).setup().get();
        // Calls the menu handler directly with a fake item instead of inflating the menu.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_mode));
        // getNextStartedActivity returns the intent the activity started, here expected to target
        // ModeActivity.
        assertEquals(ModeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
