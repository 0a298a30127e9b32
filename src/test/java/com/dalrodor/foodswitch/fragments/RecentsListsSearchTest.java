/*
 * Drives the Recents, Lists, Search and Compare screens under Robolectric, with the sample
 * database prepared before each test. It checks adapters, started intents, dialogs, and what the
 * local database and Firestore hold afterwards. Each test seeds data through scanThree, direct
 * inserts or the static compare map. It then opens a screen through HostActivity's bottom
 * navigation, or builds the activity from the intent the previous screen started. The screen is
 * worked with lay, click, touch, deliver and sortBy. Every action is followed by idle() so that
 * posted work finishes before an assertion reads the result, and tearDown resets the paused
 * AsyncTask shadow between tests.
 */
package com.dalrodor.foodswitch.fragments;

import static com.dalrodor.foodswitch.SampleDatabase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.SampleDatabase;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.ListsActivity;
import com.dalrodor.foodswitch.activity.MyAccountActivity;
import com.dalrodor.foodswitch.activity.RecentSearchActivity;
import com.dalrodor.foodswitch.activity.ScanAddItemActivity;
import com.dalrodor.foodswitch.activity.ScanCompareActivity;
import com.dalrodor.foodswitch.activity.ScanRecentActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivityAnonymous;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsCompareActivity;
import com.dalrodor.foodswitch.activity.SearchActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.PurchasedProducts;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.models.SearchLabelItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Recents tab, scanning from it, recents search, purchase search; lists, search and compare from the More tab, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class RecentsListsSearchTest {

    /**
     * Barcodes of three products that later tests look up in the sample product database through
     * findProductsForBarcode and the scanners; the purchase test declares the same three values.
     */
    static final String CLUSTERS = "2942348074801", BISCUITS = "2906376212499", YOGHURT = "2990027210705";

    Context context;
    DatabaseHelperLocal local;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SampleDatabase.setUpScreens(context);
        new SessionManager(context).setRecentFirstTime(false);
        new SessionManager(context).setScanCount(20);
        // Tests insert and read back through this helper, and the screens show what it holds; the
        // checks on findAllRecents and getLocalList go through it.
        local = BaseActionBar.getDatabaseHelperLocal(context);
        // the Facebook SDK starts from its provider, as on a device (the compare rows ask it)
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.foodswitch.android.FacebookInitProvider");
    }

    @After
    public void tearDown() {
        // Clears AsyncTask state kept by the paused-looper shadow, so a task queued in one test
        // cannot run during the next.
        ShadowPausedAsyncTask.reset();
    }

    // scans CLUSTERS, BISCUITS, YOGHURT in this order (days apart)
    void scanThree() {
        // The scan times are 200,000 s apart, so by scan time the order is clusters, biscuits,
        // yoghurt, oldest to newest. recentsTabRows relies on the yoghurt being newest, and
        // recentSearchFilters on the biscuits' time of 1_700_200_000.
        local.insertScannedProduct(CLUSTERS, "Honey Crunch Clusters", 1_700_000_000L, 11, 1, "1", "3");
        local.insertScannedProduct(BISCUITS, "Wholegrain Wheat Biscuits", 1_700_200_000L, 11, 2, "1", "3");
        local.insertScannedProduct(YOGHURT, "Vanilla Bean Full Cream Yoghurt", 1_700_400_000L, 21, 3, "0", "1");
    }

    /**
     * Each item is mapped to its shown name by its type. Anything not of the first four types is
     * cast to TemplateProducts, so an unexpected item type ends the test with a
     * ClassCastException.
     */
    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            names.add(item instanceof ScannedLabelItem ? ((ScannedLabelItem) item).getName()
                    : item instanceof ProductItem ? ((ProductItem) item).getName()
                    : item instanceof ListsGroup ? ((ListsGroup) item).getTitle()
                    : item instanceof SearchLabelItem ? ((SearchLabelItem) item).getName()
                    : ((TemplateProducts) item).getName());
        }
        return names;
    }

    // lays the list out on its own, so its rows exist whatever room the screen leaves it
    static ListView lay(ListView list) {
        // An exact 1080 by 1500 px measure and layout creates the rows from the top. getChildAt(i)
        // then matches adapter position i only because the list sits at its top and the rows fit
        // in 1500 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        return list;
    }

    // a touch on the view viewId of row `from`, lifted over row `to`
    static void touch(ListView list, int from, int viewId, int to) {
        lay(list);
        // The view is looked up in the laid-out child for row `from`, so `from` must be a row that
        // lay() created.
        View view = list.getChildAt(from).findViewById(viewId);
        // the row layouts give the remove view no icon yet (nor the code): lend it one to tap
        if (view.getWidth() == 0) {
            ((android.widget.ImageView) view).setImageResource(android.R.drawable.ic_delete);
            lay(list);
        }
        // The view's drawing rect is moved into the list's coordinates, because events dispatched
        // to the list are read in its own coordinate space.
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(view, rect);
        View target = list.getChildAt(to);
        // A same-row gesture lifts where it went down, which makes a tap. Otherwise it lifts at
        // the vertical centre of row `to`, so a drag from row 0 to row 1 drops the row where row 1
        // was.
        float upY = to == from ? rect.centerY() : target.getTop() + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share the x of the view's centre and are 50 ms apart in event time.
        // All three go through the list, so its own drag or remove handling sees the whole
        // gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, rect.centerX(), upY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, rect.centerX(), upY, 0));
        idle();
    }

    /**
     * performItemClick passes the row view, position and adapter id as a real tap would, so the
     * screen's item listener runs; the list is laid out first so that the child exists.
     */
    static void click(ListView list, int position) {
        lay(list);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    HostActivity recentsTab() {
        // A new HostActivity is built on each call, so every test opens the tab on a freshly
        // created host.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.recent);
        idle();
        return host;
    }

    // the More tab, then one of its rows
    HostActivity moreRow(int row) {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.more);
        idle();
        // The row id is looked up after the More page shows, so it must be a view of that page,
        // such as compare_rl, lists_rl or search_rl.
        host.findViewById(row).performClick();
        idle();
        return host;
    }

    // a reading reaches the scanner that the activity hosts, once its camera runs
    static void deliver(FragmentActivity scanner, String gtin) {
        // Idling first lets the scanner activity finish adding its page and the nested
        // BarcodeCapture before they are looked up; the activity's first fragment is taken as that
        // page.
        idle();
        Fragment fragment = scanner.getSupportFragmentManager().getFragments().get(0);
        BarcodeCapture cap = (BarcodeCapture) fragment.getChildFragmentManager().findFragmentById(R.id.barcode);
        Barcode b = new Barcode();
        b.rawValue = gtin;
        b.displayValue = b.rawValue;
        // The idle after deliver lets the activity handle the reading before the caller asserts.
        cap.deliver(b);
        idle();
    }

    /** J1-J4: rows newest first with dates; details; A-Z and back; remove, reorder; empty view. */
    @Test
    public void recentsTabRows() {
        scanThree();
        HostActivity host = recentsTab();
        ListView list = host.findViewById(R.id.list_lists);
        // Newest scan first: the yoghurt (1_700_400_000) heads the list and the clusters
        // (1_700_000_000) end it.
        assertEquals(List.of("Vanilla Bean Full Cream Yoghurt", "Wholegrain Wheat Biscuits", "Honey Crunch Clusters"), names(list.getAdapter()));
        // Row 0 is the yoghurt, so its date text must equal Utils.getDate of the yoghurt's scan
        // time.
        assertEquals(Utils.getDate(1_700_400_000L), ((TextView) lay(list).getChildAt(0).findViewById(R.id.scanned_date)).getText().toString());

        // signed out with registration optional: anonymous details, scan time kept for them
        click(list, 1);
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once.
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(ScannedLabelDetailsActivityAnonymous.class.getName(), details.getComponent().getClassName());
        assertEquals(BISCUITS, details.getStringExtra("barcode"));
        assertEquals("recents", details.getStringExtra("FROM_SCREEN"));

        // sort A-Z, then back to recently scanned
        sortBy(host, R.id.alpha_img);
        assertEquals(List.of("Honey Crunch Clusters", "Vanilla Bean Full Cream Yoghurt", "Wholegrain Wheat Biscuits"), names(list.getAdapter()));
        sortBy(host, R.id.recent_img);
        assertEquals(List.of("Vanilla Bean Full Cream Yoghurt", "Wholegrain Wheat Biscuits", "Honey Crunch Clusters"), names(list.getAdapter()));

        // edit: drag the newest row below the next one, remove the oldest, done; the order stays
        shadowOf(host).clickMenuItem(R.id.action_edit_delete);
        // Dragging the yoghurt's handle from row 0 onto row 1 gives biscuits, yoghurt, clusters.
        // Removing row 2 then takes out the clusters, which leaves the two names asserted after
        // Done.
        touch(list, 0, R.id.drag_handle, 1);
        touch(list, 2, R.id.click_remove, 2);
        shadowOf(host).clickMenuItem(R.id.action_edit_done);
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Vanilla Bean Full Cream Yoghurt"), names(list.getAdapter()));
        // Reading findAllRecents confirms that the new order and the removal reached the database,
        // not only the adapter.
        List<String> stored = new ArrayList<>();
        for (ScannedLabelItem item : local.findAllRecents()) stored.add(item.getName());
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Vanilla Bean Full Cream Yoghurt"), stored);

        // removing the rest shows the empty view
        shadowOf(host).clickMenuItem(R.id.action_edit_delete);
        // Row 1 is removed before row 0, because removing the top row first would move the last
        // row to position 0 and leave no row 1 to touch.
        touch(list, 1, R.id.click_remove, 1);
        touch(list, 0, R.id.click_remove, 0);
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_list_layout).getVisibility());
    }

    void sortBy(HostActivity host, int radio) {
        host.findViewById(R.id.btn_sort).performClick();
        // The sort sheet is taken as the latest dialog, so btn_sort must open it before any other
        // dialog shows; btnsingle applies the checked radio.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(radio)).setChecked(true);
        sheet.findViewById(R.id.btnsingle).performClick();
        idle();
    }

    /** J1: the scan button opens the recents scanner; a scanned product heads the recents. */
    @Test
    public void scanFromRecents() {
        scanThree();
        HostActivity host = recentsTab();
        host.findViewById(R.id.scan_layout_main).performClick();
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanRecentActivity.class.getName(), scan.getComponent().getClassName());

        // A barcode outside the three seeded ones; once scanned it must be first in
        // findAllRecents, the newest recent.
        ScanRecentActivity scanner = scanRecent(scan, "2962488763250");
        assertEquals("2962488763250", local.findAllRecents().get(0).getBarcode());
        Intent details = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScannedLabelDetailsActivity.class.getName(), details.getComponent().getClassName());

        // past the day's anonymous scans: the sign-in popup instead of details
        PrefsWrapper.with(context).save("SCAN_COUNT", 20);
        scanner = scanRecent(scan, BISCUITS);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // When the sign-in popup shows, no details screen is started.
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
    }

    ScanRecentActivity scanRecent(Intent scan, String gtin) {
        // A new scanner is built from the intent on each call, so each scan starts on a freshly
        // set-up screen.
        ScanRecentActivity scanner = Robolectric.buildActivity(ScanRecentActivity.class, scan).setup().get();
        idle();
        deliver(scanner, gtin);
        return scanner;
    }

    /** J5: recents search filters by name; a row opens details with its own scan date. */
    @Test
    public void recentSearchFilters() {
        scanThree();
        HostActivity host = recentsTab();
        host.findViewById(R.id.btn_search).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        RecentSearchActivity search = Robolectric.buildActivity(RecentSearchActivity.class, intent).setup().get();
        idle();
        ListView list = search.findViewById(R.id.list);
        // The search starts with every recent, sorted by name rather than by scan time.
        assertEquals(List.of("Honey Crunch Clusters", "Vanilla Bean Full Cream Yoghurt", "Wholegrain Wheat Biscuits"), names(list.getAdapter()));

        ((EditText) search.findViewById(R.id.edSearch)).setText("whole");
        idle();
        assertEquals(List.of("Wholegrain Wheat Biscuits"), names(list.getAdapter()));
        click(list, 0);
        assertEquals(BISCUITS, shadowOf(search).getNextStartedActivity().getStringExtra("barcode"));
        // Opening a row stores that product's own scan time in the session: 1_700_200_000 for the
        // biscuits.
        assertEquals(1_700_200_000L, new SessionManager(context).getGetCurrentTime());

        ((EditText) search.findViewById(R.id.edSearch)).setText("zz");
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_text).getVisibility());
    }

    /**
     * Compare from the More tab under GlutenSwitch with health stars: another group is refused;
     * two cereals are ranked and drawn, and the ranking goes to a new list.
     */
    @Test
    public void compareFromMoreTab() {
        new SessionManager(context).setLabelType(1);
        new SessionManager(context).setFilter(2);
        // The compare selection is static state in Constants, so it is emptied before the scanner
        // opens, which keeps products from other tests out.
        Constants.emptyList();
        HostActivity host = moreRow(R.id.compare_rl);
        ScanCompareActivity scanner = Robolectric.buildActivity(ScanCompareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        deliver(scanner, CLUSTERS);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick(); // Scan
        deliver(scanner, YOGHURT);
        // The yoghurt is refused with a message that holds only_similar_product_compare1; button1
        // closes it so scanning goes on.
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) refused.findViewById(android.R.id.message)).getText().toString()
                .contains(context.getString(R.string.only_similar_product_compare1)));
        refused.findViewById(android.R.id.button1).performClick();
        deliver(scanner, BISCUITS);
        // After the biscuits, button1 ends scanning and starts the compare screen on the two
        // accepted products.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick(); // Done
        idle();

        ScannedLabelDetailsCompareActivity compare = Robolectric.buildActivity(ScannedLabelDetailsCompareActivity.class,
                shadowOf(scanner).getNextStartedActivity()).setup().get();
        idle();
        // the healthiest product's star rating is drawn
        View screen = compare.getWindow().getDecorView();
        // The whole window is measured, laid out and drawn at 1080 by 1500 so that the rating
        // drawing code runs. Only the absence of an error is checked, not the pixels.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1500);
        screen.draw(new Canvas(Bitmap.createBitmap(1080, 1500, Bitmap.Config.ARGB_8888)));
        // With no list stored yet, Lists opens on the new-list dialog that the next lines fill in.
        ListsActivity lists = Robolectric.buildActivity(ListsActivity.class, saveComparison(compare)).setup().get();
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editDialogNewGroup)).setText("cereals");
        dialog.findViewById(R.id.btnDialogOk).performClick();
        idle();
        // The new list holds the two products in the compare screen's ranking, biscuits before
        // clusters, and not the refused yoghurt.
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Honey Crunch Clusters"), productNames(local.getLocalList().get(0).getId_list_group()));
    }

    /** Signed in, the Lists screen's menu offers My account, which opens it. */
    @Test
    public void myAccountFromListsMenu() {
        new SessionManager(context).setFirebaseUserEmail("user@mail.example");
        HostActivity host = moreRow(R.id.lists_rl);
        assertTrue(shadowOf(host).getOptionsMenu().findItem(R.id.my_account).isVisible());
        shadowOf(host).clickMenuItem(R.id.my_account);
        assertEquals(MyAccountActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** J8: compare, save to a new list (local and Firestore when signed in); again adds nothing twice. */
    @Test
    public void compareToNewList() {
        // A document ID makes the session signed in, so the list is also written to Firestore and
        // the counts at the end are not zero.
        new SessionManager(context).setDocumentID("user-lists");
        DatabaseHelperCached db = DatabaseHelperCached.getHelperCachedInstance(context);
        Constants.emptyList();
        // Products go into the compare map by barcode, so the compare screen opens on them without
        // the scanner.
        Constants.comapreproductsList.put(CLUSTERS, db.findProductsForBarcode(CLUSTERS));
        Constants.comapreproductsList.put(BISCUITS, db.findProductsForBarcode(BISCUITS));
        Intent in = listsFromCompare();

        ListsActivity lists = Robolectric.buildActivity(ListsActivity.class, in).setup().get();
        idle();
        // no list yet: the new-list dialog is open
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editDialogNewGroup)).setText("breakfast");
        dialog.findViewById(R.id.btnDialogOk).performClick();
        idle();
        ArrayList<ListsGroup> stored = local.getLocalList();
        assertEquals(1, stored.size());
        assertEquals("breakfast", stored.get(0).getTitle());
        String id = stored.get(0).getId_list_group();
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Honey Crunch Clusters"), productNames(id));
        assertEquals(context.getString(R.string.products_added), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The positive button of the products_added dialog closes the Lists screen, as isFinishing
        // shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(lists.isFinishing());
        assertEquals("Compare", PrefsWrapper.with(context).getString("LIST_ADDED", ""));
        // One list document and two item documents carry the new list's id in Firestore.
        assertEquals(1, firestore(Constants.COLLECTION_PATH_LISTS, "list_id", id));
        assertEquals(2, firestore(Constants.COLLECTION_PATH_LIST_ITEMS, "list_id", id));

        // a new comparison of the same two (leaving the last one clears LIST_ADDED): adds nothing twice
        PrefsWrapper.with(context).save("LIST_ADDED", "");
        lists = Robolectric.buildActivity(ListsActivity.class, listsFromCompare()).setup().get();
        idle();
        // Row 0 is the existing "breakfast" list. Adding the same two products to it leaves two
        // items locally and in Firestore, yet the products_added message still shows.
        click(lists.findViewById(R.id.list_lists), 0);
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Honey Crunch Clusters"), productNames(id));
        assertEquals(2, firestore(Constants.COLLECTION_PATH_LIST_ITEMS, "list_id", id));
        assertEquals(context.getString(R.string.products_added), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    Intent listsFromCompare() {
        ScannedLabelDetailsCompareActivity compare = Robolectric.buildActivity(ScannedLabelDetailsCompareActivity.class,
                new Intent(context, ScannedLabelDetailsCompareActivity.class).putExtra("FROM_SCREEN", "compareScan").putExtra("parent", 0)).setup().get();
        idle();
        return saveComparison(compare);
    }

    // the compare screen's back: "save to a list?" yes
    Intent saveComparison(ScannedLabelDetailsCompareActivity compare) {
        shadowOf(compare).clickMenuItem(android.R.id.home);
        // On the "save to a list?" dialog, the negative button is the yes that starts Lists.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent in = shadowOf(compare).getNextStartedActivity();
        assertEquals(ListsActivity.class.getName(), in.getComponent().getClassName());
        return in;
    }

    static int firestore(String collection, String field, String value) {
        // Paths are prefixed with FIREBASE_FOLDER_NAME, as the app writes them. getResult() is
        // read at once, which the Tasks API allows only on a finished task, so the query must
        // complete before this returns.
        return FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + collection)
                .whereEqualTo(field, value).get().getResult().size();
    }

    List<String> productNames(String listId) {
        List<String> names = new ArrayList<>();
        // Names come back in the order findLatest50Products returns them, which is the order the
        // assertions expect.
        for (TemplateProducts p : local.findLatest50Products(listId)) names.add(p.getName());
        return names;
    }

    /** J9-J10 from the More tab: a new list opens; remove, reorder, add by scanning; the list is deleted. */
    @Test
    public void listsFromMoreTab() {
        HostActivity host = moreRow(R.id.lists_rl);
        shadowOf(host).clickMenuItem(R.id.action_add);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editDialogNewGroup)).setText("breakfast");
        dialog.findViewById(R.id.btnDialogOk).performClick();
        idle();
        ListView lists = host.findViewById(R.id.list_lists);
        assertEquals(List.of("breakfast"), names(lists.getAdapter()));
        String id = local.getLocalList().get(0).getId_list_group();
        DatabaseHelperCached db = DatabaseHelperCached.getHelperCachedInstance(context);
        for (String gtin : new String[]{CLUSTERS, BISCUITS, YOGHURT}) {
            // Products go straight into the list as clusters, biscuits, yoghurt, and the list
            // screen shows them in that order.
            local.insertProductInLists(db.findProductsForBarcode(gtin), id, "");
        }
        click(lists, 0);
        ListsItemActivity screen = Robolectric.buildActivity(ListsItemActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        ListView list = screen.findViewById(R.id.list_lists);
        assertEquals(List.of("Honey Crunch Clusters", "Wholegrain Wheat Biscuits", "Vanilla Bean Full Cream Yoghurt"), names(list.getAdapter()));

        shadowOf(screen).clickMenuItem(R.id.action_edit);
        // Removing row 1 takes out the biscuits. Dragging the clusters from row 0 onto row 1 then
        // gives yoghurt, clusters, the order stored after Done.
        touch(list, 1, R.id.click_remove, 1);
        touch(list, 0, R.id.drag_handle, 1);
        shadowOf(screen).clickMenuItem(R.id.action_done);
        assertEquals(List.of("Vanilla Bean Full Cream Yoghurt", "Honey Crunch Clusters"), productNames(id));

        // add by scanning
        shadowOf(screen).clickMenuItem(R.id.action_add);
        Intent scan = shadowOf(screen).getNextStartedActivity();
        // The add-by-scan screen gets the biscuits, which go both into the list and into recents;
        // recents hold only them because this test scans nothing else.
        deliver(Robolectric.buildActivity(ScanAddItemActivity.class, scan).setup().get(), BISCUITS);
        assertTrue(local.isItemaAlreadyAddedToGroup(id, BISCUITS));
        List<String> recents = new ArrayList<>();
        for (ScannedLabelItem item : local.findAllRecents()) recents.add(item.getBarcode());
        assertEquals(List.of(BISCUITS), recents);
        assertEquals(context.getString(R.string.product_added), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // back on Lists: edit, remove the list
        shadowOf(host).clickMenuItem(R.id.action_edit);
        touch(lists, 0, R.id.click_remove, 0);
        assertEquals(0, local.getLocalList().size());
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_list_layout).getVisibility());
    }

    /** Back from Lists or Search returns to the More tab; a second Back leaves as it does there; a tab clears the page. */
    @Test
    public void backFromListsAndSearchToMore() {
        for (int row : new int[]{R.id.lists_rl, R.id.search_rl}) {
            HostActivity host = moreRow(row);
            // The first Back returns to the More page with its title and keeps the host open; the
            // second Back finishes the host, as Back does on More.
            host.onBackPressed();
            idle();
            assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MoreFragment);
            assertEquals(context.getString(R.string.more), HostActivity.toolbar_title.getText().toString());
            assertTrue(!host.isFinishing());
            host.onBackPressed();
            assertTrue(host.isFinishing());
        }
        // another tab leaves no page behind to come back over it
        HostActivity host = moreRow(R.id.lists_rl);
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.recent);
        idle();
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** J6: the purchase search lists the purchased products and filters them by name. */
    @Test
    public void purchaseSearchFilters() {
        // identifiedProducts is static, so it is cleared before the three purchases are added;
        // each purchase carries only its barcode.
        Constants.identifiedProducts.clear();
        for (String gtin : new String[]{CLUSTERS, BISCUITS, YOGHURT}) {
            PurchasedProducts p = new PurchasedProducts();
            p.setGtin(gtin);
            Constants.identifiedProducts.add(p);
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(context, SearchActivity.class).putExtra("lable_type", 1)).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.edSearch)).setText("yog");
        idle();
        // "yog" matches the yoghurt, so the empty text stays hidden; "zz" matches nothing and
        // shows it.
        assertEquals(View.GONE, search.findViewById(R.id.empty_text).getVisibility());
        ((EditText) search.findViewById(R.id.edSearch)).setText("zz");
        idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_text).getVisibility());
    }

    /** J7 from the More tab: products whose name holds the text, by name; a row opens details; no match. */
    @Test
    public void searchFromMoreTab() {
        HostActivity host = moreRow(R.id.search_rl);
        EditText field = host.findViewById(R.id.edSearch);
        // Text typed but not submitted lists nothing when the page comes back.
        field.setText("milk");
        Fragment page = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Capping the page at STARTED and then at RESUMED pauses and resumes it without submitting
        // the typed text, so the list must still be empty.
        host.getSupportFragmentManager().beginTransaction().setMaxLifecycle(page, Lifecycle.State.STARTED).commitNow();
        host.getSupportFragmentManager().beginTransaction().setMaxLifecycle(page, Lifecycle.State.RESUMED).commitNow();
        idle();
        assertEquals(0, ((ListView) host.findViewById(R.id.list_lists)).getAdapter().getCount());
        // Upper-case "YOG" returns the five yoghurts sorted by name, so the search ignores case.
        // Row 4 is the vanilla yoghurt, whose barcode is YOGHURT.
        field.setText("YOG");
        host.findViewById(R.id.btnSearch).performClick();
        idle();
        ListView list = host.findViewById(R.id.list_lists);
        assertEquals(List.of("Natural Greek Style Yoghurt Low Fat", "Passionfruit Yoghurt No Added Sugar", "Plain Set Yoghurt",
                "Strawberry Yoghurt Reduced Fat", "Vanilla Bean Full Cream Yoghurt"), names(list.getAdapter()));
        click(list, 4);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(ScannedLabelDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(YOGHURT, details.getStringExtra("barcode"));

        field.setText("zzz");
        host.findViewById(R.id.btnSearch).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.no_result_found).getVisibility());
        // Back before that search ends: its empty result reaches a page no longer attached.
        host.findViewById(R.id.btnSearch).performClick();
        host.onBackPressed();
        host.getSupportFragmentManager().executePendingTransactions();
        idle();
    }
}
