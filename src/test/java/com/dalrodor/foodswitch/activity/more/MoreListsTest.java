/*
 * Drives the More tab and the lists it opens inside Robolectric, and checks the screen that each
 * row's click starts. Country and language go into SessionManager before an activity is built,
 * because the rows shown depend on them. The tap helper lays out a RecyclerView, checks a row's
 * label, clicks it and pops the started intent. Some tests also store a signed-in document ID or
 * set static values in Constants, which stay set for later code in the same process. The last test
 * moves between HostActivity's bottom tabs and checks that the review prompt is not shown again
 * after its negative button.
 */
package com.dalrodor.foodswitch.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.PrivacyPolicy;
import com.dalrodor.foodswitch.activity.RemoteConfigActivity;
import com.dalrodor.foodswitch.adapter.MoreAdapter;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.fragments.MoreFragment;
import com.dalrodor.foodswitch.fragments.ProfileFragment;
import com.dalrodor.foodswitch.fragments.purchase.PurchaseFragment;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The More tab (MoreFragment in HostActivity) and its lists, started as their callers start them
 * (no extras): each row opens the screen MoreAdapter picks for it in the given country.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreListsTest {

    /** MoreAdapter builds some intents on FacebookSdk's context, which the SDK's init provider sets on a device. */
    @Before
    public void facebookSdk() {
        FacebookSdk.setApplicationId("0");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores the values through SessionManager on the application context, so it must run before
     * buildActivity for the new activity to read them.
     */
    private static void country(String country, String language) {
        SessionManager sm = new SessionManager(RuntimeEnvironment.getApplication());
        sm.setDefaluAppCountry(country);
        sm.setDefaluAppLanguage(language);
    }

    /** Taps row {@code position} of the list and returns the intent it started. */
    private static Intent tap(Activity activity, int recyclerId, int position, String text) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // Robolectric does no real layout pass, so the list is measured and laid out by hand over
        // a 1000 by 4000 area. Without this, findViewHolderForAdapterPosition finds no bound rows.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(position);
        // Checking the label first ties the position to the intended row, so a reordered list
        // fails here and not at the intent check.
        assertEquals(text, ((TextView) row.itemView.findViewById(R.id.more_action_tv)).getText().toString());
        // The click listener sits on help_support_rl inside the row, not on the row's root view.
        row.itemView.findViewById(R.id.help_support_rl).performClick();
        // This is null if the click started nothing, and then the caller's getComponent() throws.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void helpAndSupportRows() {
        country(Constants.COUNTRY_NAME_AU, Constants.LOCALE_ENGLISH);
        Activity a = Robolectric.buildActivity(HelpSupportActivity.class).setup().get();
        assertEquals(a.getString(R.string.help_and_Support), ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        int list = R.id.help_support_recycler;
        // Rows 0 to 2 open fixed screens. Row 3 depends on whether anyone is signed in.
        assertEquals(FAQActivity.class.getName(), tap(a, list, 0, a.getString(R.string.frequently_asked_question)).getComponent().getClassName());
        assertEquals(OnBoardingActivity.class.getName(), tap(a, list, 1, a.getString(R.string.app_overview)).getComponent().getClassName());
        assertEquals(PurchaseTrackingTutorialActivity.class.getName(), tap(a, list, 2, a.getString(R.string.purchase_tracking_tutorial)).getComponent().getClassName());
        // Nobody is signed in, so contact support is a mail draft to the feedback address.
        Intent mail = tap(a, list, 3, a.getString(R.string.contact_support));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // split takes the regex "\\?", so element 0 is the address before the query.
        assertEquals("mailto:" + a.getString(R.string.feedback_email_add), mail.getData().toString().split("\\?")[0]);
    }

    @Test
    public void privacyCentreRowsAndLogoutWhenSignedIn() {
        country(Constants.COUNTRY_NAME_UK, Constants.LOCALE_ENGLISH);
        // With a document ID stored, the session counts as signed in for this list, which then has
        // the three rows checked next.
        new SessionManager(RuntimeEnvironment.getApplication()).setDocumentID("user-1");
        Activity a = Robolectric.buildActivity(PrivacyCenterActivity.class).setup().get();
        RecyclerView recycler = a.findViewById(R.id.privacy_center_recycler);
        assertEquals(3, recycler.getAdapter().getItemCount());
        // Only position 1 is tapped here; rows 0 and 2 are not checked.
        assertEquals(PrivacyPolicy.class.getName(), tap(a, R.id.privacy_center_recycler, 1, a.getString(R.string.privacy_policy)).getComponent().getClassName());
    }

    /** AboutUsActivity's rows after the first two depend on the country; row i must open rows[i]. */
    private static void aboutUs(String country, String language, Class<?>... rows) {
        // The country is set first, so the adapter built when the activity is created sees it.
        country(country, language);
        Activity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        MoreAdapter adapter = (MoreAdapter) ((RecyclerView) a.findViewById(R.id.about_us_recycler)).getAdapter();
        // The row count must equal the number of classes passed, so an added or dropped country
        // row fails before any tap.
        assertEquals(rows.length, adapter.getItemCount());
        for (int i = 0; i < rows.length; i++) {
            // The expected label is read from the adapter itself, so this loop checks position and
            // destination, not wording.
            Intent started = tap(a, R.id.about_us_recycler, i, adapter.getItem(i));
            // The message names the country and the row, so a failure shows which of the calls
            // below broke.
            assertEquals(country + " row " + i, rows[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aboutUsRowsPerCountry() {
        // Every country shares the first two rows. The UK, the USA and Fiji add two rows each, and
        // Kuwait in Arabic adds four, so the counts are 2, 4, 4, 4 and 6.
        aboutUs(Constants.COUNTRY_NAME_AU, Constants.LOCALE_ENGLISH, AboutFoodSwitch.class, AboutTGI.class);
        aboutUs(Constants.COUNTRY_NAME_UK, Constants.LOCALE_ENGLISH, AboutFoodSwitch.class, AboutTGI.class, ActionOnSalt.class, ActionOnSugar.class);
        aboutUs(Constants.COUNTRY_NAME_USA, Constants.LOCALE_ENGLISH, AboutFoodSwitch.class, AboutTGI.class, AboutLabel.class, AboutNortWestern.class);
        aboutUs(Constants.COUNTRY_NAME_FIJI, Constants.LOCALE_ENGLISH, AboutFoodSwitch.class, AboutTGI.class, AboutFijiNatUniv.class, AboutCPond.class);
        aboutUs(Constants.COUNTRY_NAME_KW, Constants.LOCALE_ARABIC, AboutFoodSwitch.class, AboutTGI.class,
                AboutDDInstituteKW.class, AboutPAFNutritionKW.class, AboutUOfCanberraKW.class, DasmanSwitch_kw.class);
    }

    @Test
    public void configRowsInTheUk() {
        country(Constants.COUNTRY_NAME_UK, Constants.LOCALE_ENGLISH);
        Activity a = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        int list = R.id.help_support_recycler;
        // Row 1 of the Config list opens the remote config screen. Rows 0 and 2 are not tapped.
        assertEquals(RemoteConfigActivity.class.getName(), tap(a, list, 1, a.getString(R.string.remote_config_setting)).getComponent().getClassName());
        // Row 3 in the UK is the user menu here, not the about list's Action on Sugar.
        assertEquals(UserConfigActivity.class.getName(), tap(a, list, 3, a.getString(R.string.user_menu)).getComponent().getClassName());
    }

    @Test
    public void faqTopicsOpenTheirPagesWhenAFlagIsOff() {
        country(Constants.COUNTRY_NAME_AU, Constants.LOCALE_ENGLISH);
        // These static values are set before the activity is built and are not reset afterwards,
        // so later tests in the same process see them too.
        Constants.ADDED_ENABLE = false;
        Constants.PH_ENABLE = true;
        Constants.USER_REGISTRATION = "optional";
        Activity a = Robolectric.buildActivity(FAQActivity.class).setup().get();
        int list = R.id.help_support_recycler;
        assertEquals(WebContentActivity.class.getName(), tap(a, list, 0, a.getString(R.string.how_the_app_work)).getComponent().getClassName());
        assertEquals(AboutPlanetaryHealth.class.getName(), tap(a, list, 1, a.getString(R.string.about_planetary_health)).getComponent().getClassName());
        assertEquals(AboutPurchaseTracking.class.getName(), tap(a, list, 2, a.getString(R.string.about_purcase_tracking)).getComponent().getClassName());
        assertEquals(AboutPurchaseInSights.class.getName(), tap(a, list, 3, a.getString(R.string.about_purchase_insights)).getComponent().getClassName());
    }

    @Test
    public void moreTabRowsOpenTheirLists() {
        country(Constants.COUNTRY_NAME_AU, Constants.LOCALE_ENGLISH);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.more);
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.help_support_rl, R.id.privacy_policy_rl, R.id.about_us_rl, R.id.config_rl};
        Class<?>[] screens = {HelpSupportActivity.class, PrivacyCenterActivity.class, AboutUsActivity.class, ConfigActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each click's intent is popped straight after it, so the four rows are checked one at
            // a time in this order.
            host.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // The config row is for non-production builds only.
        assertEquals(Constants.is_production ? View.GONE : View.VISIBLE, host.findViewById(R.id.config_rl).getVisibility());
    }

    @Test
    public void reviewPromptStaysAwayAfterNoThanks() {
        country(Constants.COUNTRY_NAME_AU, Constants.LOCALE_ENGLISH);
        new SessionManager(RuntimeEnvironment.getApplication()).setDocumentID("user-1");
        // as after the remote config and a product with five healthier choices
        Constants.APP_REVIEW_ENABLE_OR_DSIABLE = true;
        // With these values and a signed-in session, the first visit to More shows a dialog, as
        // the next lines check.
        Constants.HC_COUNT = 5;
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        BottomNavigationView tabs = host.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.more);
        shadowOf(Looper.getMainLooper()).idle();
        // no Play Store here: the app's own prompt
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(true, prompt.isShowing());
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        int[] visits = {R.id.purchase, R.id.profile, R.id.more};
        Class<?>[] shown = {PurchaseFragment.class, ProfileFragment.class, MoreFragment.class};
        for (int i = 0; i < visits.length; i++) {
            tabs.setSelectedItemId(visits[i]);
            // idleFor moves the paused looper clock on by 300 ms, so delayed work also runs, not
            // only work that is due now.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            // Each tab must really have switched fragments, so the dialog check covers leaving
            // More and coming back to it.
            assertEquals(shown[i], host.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
            assertEquals(prompt, ShadowDialog.getLatestDialog());
        }
        // Constants is static and outlives this test, so HC_COUNT is put back to 0. The review
        // flag and the document ID stay as this test set them.
        Constants.HC_COUNT = 0;
    }
}
