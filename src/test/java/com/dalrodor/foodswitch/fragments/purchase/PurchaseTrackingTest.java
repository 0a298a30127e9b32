/*
 * Walks the purchase-tracking screens under Robolectric: the purchase tab of HostActivity,
 * PurchaseActivity, ScanPurchaseActivity, the insight screen, UpdatePurchaseService and the
 * database screen. Baskets are written straight into Firestore by basket() and read back by
 * stored(). rows() and products() lay a ListView out at a fixed size and read the texts its rows
 * show. setUp empties the Firestore documents by reflection and resets static flags, and tearDown
 * clears the storage property that publish() sets, so no test sees another's data. Background work
 * is waited for with idle(), or where it depends on other threads or real time, by sleeping
 * between looper advances.
 */
package com.dalrodor.foodswitch.fragments.purchase;

import static com.dalrodor.foodswitch.SampleDatabase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.activity.ScanPurchaseActivity;
import com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity;
import com.dalrodor.foodswitch.activity.purchase.PurchaseActivity;
import com.dalrodor.foodswitch.activity.purchase.ViewInsightPurchaseActivity;
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.StartRun;
import com.dalrodor.foodswitch.SampleDatabase;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.services.UpdatePurchaseService;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Purchase tracking through its screens: baskets, scanning into them, products, insights. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTrackingTest {

    Context context;
    SessionManager session;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SampleDatabase.setUpScreens(context);
        session = new SessionManager(context);
        // the in-memory Firestore and the screens' static flags outlive a test
        Field docs = FirebaseFirestore.class.getDeclaredField("docs");
        // Replacing the private docs map with a new TreeMap drops every document that earlier
        // tests wrote; getDeclaredField throws if the class has no field of that name.
        docs.setAccessible(true);
        docs.set(FirebaseFirestore.getInstance(), new java.util.TreeMap<>());
        // Static flags on PurchaseActivity and Constants are reset, and insights stay off unless a
        // test turns them on, as viewInsight does.
        PurchaseActivity.refresh = false;
        PurchaseActivity.isRefresh = false;
        Constants.is_show_card_msg = false;
        Constants.PURCHASE_INSIGHT_ENABLE = false;
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        // publish() points the app's storage at a temp directory through this property; clearing
        // it keeps later tests on the default storage.
        System.clearProperty("foodswitch.storage.dir");
    }

    HostActivity purchaseTab() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.purchase);
        idle();
        return host;
    }

    Fragment shown(HostActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * UNKNOWN has no product in the database, so it counts as scanned but unidentified. TRAIL_MIX
     * has no health rating, which the basket totals and sorts below depend on.
     */
    static final String CLUSTERS = "2942348074801", BISCUITS = "2906376212499", YOGHURT = "2990027210705",
            TRAIL_MIX = "2957847035055", UNKNOWN = "2900000000001", JUICE = "2985385482505";

    void signIn() {
        // A non-empty document ID is the signed-in state (signedOutShowsAnonymousTab sets it
        // empty). user-1 matches the user_id that basket() writes, and clearing the first-time
        // flag skips the tutorial.
        session.setDocumentID("user-1");
        session.setPurchaseFirstTime(false);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Scans one code on the purchase scanner (the stand-in reads it twice). */
    static void scan(ScanPurchaseActivity scanner, String gtin) throws InterruptedException {
        Fragment fragment = scanner.getSupportFragmentManager().getFragments().get(0);
        BarcodeCapture cap = (BarcodeCapture) fragment.getChildFragmentManager().findFragmentById(R.id.barcode);
        Barcode b = new Barcode();
        b.rawValue = gtin;
        b.displayValue = gtin;
        // The idle after deliver lets the scanner look the product up before the wait below.
        cap.deliver(b);
        idle();
        // the scanner waits 2 s (wall clock) after a product is found
        Thread.sleep(2100);
    }

    ScanPurchaseActivity startScanner(Intent intent) {
        // The target is checked first, so a button that starts another screen fails here with a
        // clear message.
        assertEquals(ScanPurchaseActivity.class.getName(), intent.getComponent().getClassName());
        ScanPurchaseActivity scanner = Robolectric.buildActivity(ScanPurchaseActivity.class, intent).setup().get();
        idle();
        return scanner;
    }

    static List<String> rows(ListView list) {
        // A 3000 px tall exact layout makes every basket row a child. Each row reads as its count
        // text and rating text, e.g. "3 items in list / 3.5".
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txt_item_countr)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.hsr_rating_value)).getText());
        }
        return rows;
    }

    /** J2 first time: the tutorial; Get started on its last page hides it and shows the empty basket list. */
    @Test
    public void firstTimeTutorialThenEmptyList() {
        // Only the document ID is set, so the purchase first-time flag stays on and the tab opens
        // on the tutorial.
        session.setDocumentID("user-1");
        // two baskets left empty (added, nothing scanned)
        basket("e1", "01/03/2024", 0, 0, 0.0);
        basket("e2", "02/03/2024", 0, 0, 0.0);
        HostActivity host = purchaseTab();
        assertTrue(shown(host) instanceof PurchaseFragment);
        assertEquals(View.VISIBLE, host.findViewById(R.id.slider).getVisibility());
        ViewPager pager = host.findViewById(R.id.view_pager);
        // The tutorial has four pages; index 3 is the last one, where Get started shows.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        idle();
        View start = host.findViewById(R.id.btn_get_started);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        idle();
        assertTrue(!session.getPurchaseFirstTime());
        assertEquals(View.GONE, host.findViewById(R.id.slider).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.relative_add).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_list_layout).getVisibility());
        // The two baskets written with a products count of 0 are deleted from Firestore once the
        // list loads.
        assertTrue(!stored("e1").exists() && !stored("e2").exists());
    }

    /** J3-J6: add a basket with date and store, scan into it, then a second basket from the list. */
    @Test
    public void addPurchaseScanAndList() throws Exception {
        signIn();
        HostActivity host = purchaseTab();
        host.findViewById(R.id.btn_add).performClick();
        Intent add = shadowOf(host).getNextStartedActivity();
        assertEquals("ADD_NEW_PURCHASE", add.getStringExtra("DEFAULT_PURCHASE"));
        // The controller is kept so the screen can be paused and resumed after scanning, which
        // makes it reload the scanned products.
        org.robolectric.android.controller.ActivityController<PurchaseActivity> pc = Robolectric.buildActivity(PurchaseActivity.class, add).setup();
        PurchaseActivity purchase = pc.get();
        idle();
        ((EditText) purchase.findViewById(R.id.store_name_edittext)).setText("Fresh Mart");
        purchase.findViewById(R.id.btn_save).performClick();
        idle();

        purchase.findViewById(R.id.scan_layout_main).performClick();
        ScanPurchaseActivity scanner = startScanner(shadowOf(purchase).getNextStartedActivity());
        scan(scanner, CLUSTERS);
        scan(scanner, BISCUITS);
        // UNKNOWN counts as scanned though no product matches it, so three codes give "3 Products
        // Scanned".
        scan(scanner, UNKNOWN);
        assertEquals("3 Products Scanned", text(scanner, R.id.scan_count));
        // already scanned: No keeps it out
        scan(scanner, CLUSTERS);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.description).getVisibility());
        // btn1 is the sheet's No, so the repeated clusters are not added and the count stays at 3.
        sheet.findViewById(R.id.btn1).performClick();
        idle();
        assertEquals("3 Products Scanned", text(scanner, R.id.scan_count));
        scanner.findViewById(R.id.btn_purchase_item).performClick();
        idle();
        assertTrue(scanner.isFinishing());
        pc.pause().resume();
        idle();
        TabLayout tabs = purchase.findViewById(R.id.tabs);
        assertEquals("All products (3)", tabs.getTabAt(0).getText().toString());
        purchase.findViewById(R.id.right_click).performClick();
        idle();
        host = purchaseTab();
        ListView list = host.findViewById(R.id.list_lists);
        // Only rated products are averaged: (2.0 clusters + 5.0 biscuits) / 2 = 3.5. UNKNOWN has
        // no rating, so it is counted in the 3 items but left out of the average.
        assertEquals(List.of("3 items in list / 3.5"), rows(list));

        // a second basket straight from the list's scan: a new record, one yoghurt (3.0)
        host.findViewById(R.id.product_scan).performClick();
        scanner = startScanner(shadowOf(host).getNextStartedActivity());
        scan(scanner, YOGHURT);
        scanner.findViewById(R.id.btn_purchase_item).performClick();
        idle();
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals("SCAN_PURCHASE", opened.getStringExtra("DEFAULT_PURCHASE"));
        purchase = Robolectric.buildActivity(PurchaseActivity.class, opened).setup().get();
        idle();
        purchase.findViewById(R.id.right_click).performClick();
        idle();
        host = purchaseTab();
        list = host.findViewById(R.id.list_lists);
        // The new basket is listed first, with the newest purchase on top.
        assertEquals(List.of("1 item in list / 3.0", "3 items in list / 3.5"), rows(list));
        // latest vs previous: the latest is less healthy
        assertEquals(View.VISIBLE, host.findViewById(R.id.compare_layout).getVisibility());
        // The latest basket's 3.0 is below the previous 3.5, so the comparison calls it less
        // healthy.
        assertTrue(text(host, R.id.like_titleTxt).contains(context.getString(R.string.your_latest_basket_is_less_healthy_than_your_previous_basket_of)));

        sortBy(host, R.id.healthiest_img); // oldest first
        assertEquals(List.of("3 items in list / 3.5", "1 item in list / 3.0"), rows(list));
        sortBy(host, R.id.recent_img);
        assertEquals(List.of("1 item in list / 3.0", "3 items in list / 3.5"), rows(list));
        // Ordered by basket rating, highest first: 3.5, then 3.0.
        sortBy(host, R.id.least_img); // basket health rating
        assertEquals(List.of("3 items in list / 3.5", "1 item in list / 3.0"), rows(list));
    }

    void sortBy(HostActivity host, int radio) {
        host.findViewById(R.id.btn_sort).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(radio)).setChecked(true);
        sheet.findViewById(R.id.btnsingle).performClick();
        idle();
    }

    static String records() {
        return Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
    }

    /** A stored basket of user-1 with its products, the first gtin scanned first. */
    static void basket(String id, String date, int count, int hsrProducts, double score, String... gtins) {
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        // Record fields are written as given, apart from gtins. products_count and the HSR totals
        // need not match the stored products, as bEmpty (count 0 with one product) shows.
        Map<String, Object> record = new HashMap<>();
        record.put("user_id", "user-1");
        record.put("created_date_time", new Timestamp(1_700_000_000L, 0));
        record.put("updated_date", new Timestamp(1_700_000_000L, 0));
        record.put("purchase_date_time", date);
        record.put("store_name", "Corner Shop");
        record.put("products_count", count);
        record.put("total_hsr_products", hsrProducts);
        record.put("total_hsr_score", score);
        fs.collection(records()).document(id).set(record);
        for (int i = 0; i < gtins.length; i++) {
            Map<String, Object> product = new HashMap<>();
            product.put("gtin", gtins[i]);
            // Each product is created one second after the one before, so gtins[0] is the oldest
            // and the last gtin the newest; document ids are the basket id plus the index.
            product.put("created_date_time", new Timestamp(1_700_000_000L + i, 0));
            fs.collection(records()).document(id).collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).document(id + i).set(product);
        }
        // Runs the pending writes so the baskets exist before any screen opens.
        idle();
    }

    static DocumentSnapshot stored(String id) {
        // A success listener captures the snapshot in a one-element array and idle runs it, so
        // null comes back only if the listener has not run. For a deleted basket, exists() is
        // false.
        DocumentSnapshot[] doc = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection(records()).document(id).get().addOnSuccessListener(d -> doc[0] = d);
        idle();
        return doc[0];
    }

    static ListView layout(ListView list) {
        // Taller than rows() lays out, so that product lists with several rows all become
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** Product names of the "All products" list (collapsed rows). */
    static List<String> products(ListView list) {
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_hsr_title);
            // Children without item_hsr_title are skipped, so only product rows add names.
            if (title != null) names.add(title.getText().toString());
        }
        return names;
    }

    static void sortProducts(PurchaseActivity purchase, int radio) {
        purchase.findViewById(R.id.btn_sort).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(radio)).setChecked(true);
        sheet.findViewById(R.id.btnsingle).performClick();
        idle();
    }

    /** J7-J9: a basket's products, sorting, searching, deleting a product and a basket; empty baskets go. */
    @Test
    public void openBasketDeleteProductAndBasket() {
        signIn();
        // scanned in this order: biscuits 5.0, clusters 2.0, trail mix (no rating)
        basket("bA", "01/03/2024", 3, 2, 7.0, BISCUITS, CLUSTERS, TRAIL_MIX);
        // bEmpty holds a product but its products_count is 0, so it is deleted when the list
        // loads, as the stored() check below shows.
        basket("bEmpty", "02/03/2024", 0, 0, 0.0, YOGHURT);
        basket("bC", "03/03/2024", 3, 3, 10.0, YOGHURT); // average 3.35, shown 3.3
        HostActivity host = purchaseTab();
        ListView baskets = host.findViewById(R.id.list_lists);
        // bC (03/03) is listed before bA (01/03). bA's 3.5 is 7.0 over its 2 rated products.
        assertEquals(List.of("3 items in list / 3.3", "3 items in list / 3.5"), rows(baskets));
        assertTrue(!stored("bEmpty").exists());

        baskets.performItemClick(baskets.getChildAt(1), 1, 1);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("PURCHASE_LIST", open.getStringExtra("DEFAULT_PURCHASE"));
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, open).setup().get();
        idle();
        String edit = context.getString(R.string.purchase_edit);
        // Opening a basket logs an analytics event whose message contains purchase_edit;
        // Robolectric's log captures it under the FirebaseAnalytics tag.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains(edit)));
        ListView list = purchase.findViewById(R.id.list);
        assertTrue(StartRun.reachable(list) && StartRun.reachable(purchase.findViewById(R.id.btn_sort)));
        // The default order is newest scan first, so the trail mix (scanned last, time + 2) heads
        // the list and the biscuits (time + 0) end it.
        assertEquals(List.of("Mixed Nut Trail Mix", "Honey Crunch Clusters", "Wholegrain Wheat Biscuits"), products(list));
        sortProducts(purchase, R.id.healthiest_img);
        // Healthiest first: biscuits 5.0, clusters 2.0, and the unrated trail mix last.
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Honey Crunch Clusters", "Mixed Nut Trail Mix"), products(list));
        sortProducts(purchase, R.id.alpha_img);
        assertEquals(List.of("Honey Crunch Clusters", "Mixed Nut Trail Mix", "Wholegrain Wheat Biscuits"), products(list));

        purchase.findViewById(R.id.btn_search).performClick();
        assertEquals(com.dalrodor.foodswitch.activity.SearchActivity.class.getName(), shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());

        // open the trail mix row and delete it from its swipe page
        layout(list).performItemClick(list.getChildAt(1), 1, 1);
        idle();
        assertTrue(StartRun.reachable(list.findViewById(R.id.btn_swipe_delete)));
        layout(list).findViewById(R.id.btn_swipe_delete).performClick();
        idle();
        list = purchase.findViewById(R.id.list);
        assertEquals(List.of("Honey Crunch Clusters", "Wholegrain Wheat Biscuits"), products(list));
        assertEquals("All products (2)", ((TabLayout) purchase.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
        DocumentSnapshot a = stored("bA");
        // Firestore numbers come back as Long, hence 2L. Deleting the unrated trail mix lowers the
        // count from 3 to 2 and leaves the rated count and the 7.0 score unchanged.
        assertEquals(2L, a.get("products_count"));
        assertEquals(2L, a.get("total_hsr_products"));
        assertEquals(7.0, a.getDouble("total_hsr_score"), 0.001);

        // the store is taken off the basket; editing again offers no store
        purchase.findViewById(R.id.btn_edit).performClick();
        idle();
        EditText store = purchase.findViewById(R.id.store_name_edittext);
        assertEquals("Corner Shop", store.getText().toString());
        store.setText("");
        purchase.findViewById(R.id.btn_save).performClick();
        idle();
        // Saving an empty store name removes the field from the record, so get returns null, and
        // the edit form then shows an empty store.
        assertEquals(null, stored("bA").get("store_name"));
        purchase.findViewById(R.id.btn_edit).performClick();
        idle();
        assertEquals("", store.getText().toString());

        // edit mode: remove basket C
        host = purchaseTab();
        baskets = host.findViewById(R.id.list_lists);
        host.findViewById(R.id.btn_edit).performClick();
        idle();
        // Row 0 is bC, the newest basket. Once it is removed only bA remains, now with 2 items and
        // still 3.5.
        layout(baskets).getChildAt(0).findViewById(R.id.click_remove).performClick();
        idle();
        assertTrue(!stored("bC").exists());
        assertEquals(List.of("2 items in list / 3.5"), rows(baskets));
    }

    /** J10: the unidentified tab lists the product not in the database; tapping it reports it. */
    @Test
    public void unidentifiedProductIsReported() {
        signIn();
        basket("bU", "01/03/2024", 2, 1, 2.0, CLUSTERS, UNKNOWN);
        // The purchase ID and date in the session let PurchaseActivity, opened with PURCHASE_LIST,
        // load basket bU directly.
        session.setPurchaseID("bU");
        session.setPurchaseDate("01/03/2024");
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent(context, PurchaseActivity.class).putExtra("DEFAULT_PURCHASE", "PURCHASE_LIST")).setup().get();
        idle();
        TabLayout tabs = purchase.findViewById(R.id.tabs);
        assertEquals("All products (2)", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(1).select();
        idle();
        ViewPager pager = purchase.findViewById(R.id.simpleFrameLayout);
        // instantiateItem at position 1 returns that page's fragment, whose list is laid out
        // before its rows are read.
        ListView list = layout(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.list_lists));
        assertEquals(1, list.getAdapter().getCount());
        // The barcode is shown after a leading space.
        assertEquals(" " + UNKNOWN, ((TextView) list.getChildAt(0).findViewById(R.id.barcode)).getText().toString());
        list.getChildAt(0).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.help_us_out), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
        sheet.findViewById(R.id.btnsingle).performClick();
        Intent report = shadowOf(purchase).getNextStartedActivity();
        assertEquals(com.dalrodor.foodswitch.activity.SendNewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(UNKNOWN, report.getStringExtra("data"));
        assertEquals("huo_purchase", report.getStringExtra("FROM_SCREEN"));
        // The default of -1 tells a missing status extra apart from the expected 0.
        assertEquals(0, report.getIntExtra("status", -1));
    }

    ViewInsightPurchaseActivity openInsight() {
        HostActivity host = purchaseTab();
        // The insight link of the first row, the newest basket, must be visible before it is
        // tapped.
        View link = layout(host.findViewById(R.id.list_lists)).getChildAt(0).findViewById(R.id.text_view_insight);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        ViewInsightPurchaseActivity insight = Robolectric.buildActivity(ViewInsightPurchaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return insight;
    }

    /** J11: a scanned basket gets its insight from the back end, per nutrient and food group; it follows a delete. */
    @Test
    public void viewInsight() throws Exception {
        signIn();
        Constants.PURCHASE_INSIGHT_ENABLE = true;
        HostActivity host = purchaseTab();
        host.findViewById(R.id.product_scan).performClick();
        ScanPurchaseActivity scanner = startScanner(shadowOf(host).getNextStartedActivity());
        scan(scanner, CLUSTERS); // breakfast, 1720 kJ
        scan(scanner, YOGHURT); // dairy, 450 kJ
        // Total energy is 1720 + 450 + 190 = 2360 kJ, the total the bar heights below are scaled
        // to.
        scan(scanner, JUICE); // a beverage: others, 190 kJ
        scanner.findViewById(R.id.btn_purchase_item).performClick();
        idle();
        ViewInsightPurchaseActivity insight = openInsight();
        TabLayout tabs = insight.findViewById(R.id.tabs);
        // the product data holds no protein
        assertEquals(List.of("Energy", "Saturated fat", "Sugars", "Sodium"), List.of(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString(), tabs.getTabAt(3).getText().toString()));
        assertEquals("Total 3 products evaluated", text(insight, R.id.total_product));
        // 130 dp for 2360 kJ: breakfast 94, dairy 24, others the rest
        float dp = context.getResources().getDisplayMetrics().density;
        // Heights are dp times density, truncated to int. 1720 × 130 / 2360 ≈ 94.7 gives 94 and
        // 450 × 130 / 2360 ≈ 24.8 gives 24, which leaves 130 − 94 − 24 = 12 for others.
        assertEquals((int) (94 * dp), insight.findViewById(R.id.energy_nice_blue).getLayoutParams().height);
        assertEquals((int) (24 * dp), insight.findViewById(R.id.energy_dark_brown).getLayoutParams().height);
        assertEquals((int) (12 * dp), insight.findViewById(R.id.energy_light_green).getLayoutParams().height);

        // the juice is deleted from the basket: no others
        host = purchaseTab();
        ListView baskets = layout(host.findViewById(R.id.list_lists));
        // Row 0 is the only basket. Its products are listed newest scan first, so product row 0 is
        // the juice.
        baskets.performItemClick(baskets.getChildAt(0), 0, 0);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        ListView list = purchase.findViewById(R.id.list);
        layout(list).performItemClick(list.getChildAt(0), 0, 0);
        idle();
        layout(list).findViewById(R.id.btn_swipe_delete).performClick();
        idle();
        assertEquals(List.of("Vanilla Bean Full Cream Yoghurt", "Honey Crunch Clusters"), products(purchase.findViewById(R.id.list)));
        insight = openInsight();
        assertEquals("Total 2 products evaluated", text(insight, R.id.total_product));
        // With the juice gone, no product falls in others, so that bar is hidden and two products
        // are evaluated.
        assertEquals(View.GONE, insight.findViewById(R.id.energy_light_green).getVisibility());
    }

    /** J14: the recompute after a product-database update keeps the scanner's totals. */
    @Test
    public void recomputeKeepsTotals() throws Exception {
        signIn();
        basket("bA", "01/03/2024", 3, 2, 7.0, BISCUITS, CLUSTERS, TRAIL_MIX);
        basket("bB", "02/03/2024", 1, 0, 0.0, TRAIL_MIX);
        // The service is started directly, with start id 1, over the two stored baskets.
        Robolectric.buildService(UpdatePurchaseService.class).create().startCommand(0, 1);
        // Thirty rounds of a 100 ms real sleep and a 500 ms looper advance give the service's
        // background work and its main-thread callbacks time to finish before the totals are read.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // bA keeps 2 rated products and 5.0 + 2.0 = 7.0. bB's only product, the trail mix, is
        // unrated, so bB keeps 0.
        assertEquals(2L, stored("bA").get("total_hsr_products"));
        assertEquals(7.0, stored("bA").getDouble("total_hsr_score"), 0.001);
        assertEquals(0L, stored("bB").get("total_hsr_products"));
    }

    /** Publishes this config file and the sample product database with the biscuits' score changed to biscuitsScore. */
    static void publish(String config, String biscuitsScore) throws Exception {
        File dir = Files.createTempDirectory("storage").toFile();
        // The config and the changed database go under prod/ in a fresh temp directory, which the
        // property set at the end points the app to.
        new File(dir, "prod").mkdirs();
        Files.write(new File(dir, "prod/config-android").toPath(), config.getBytes());
        String sql = new String(Files.readAllBytes(Paths.get("stubs/storage/prod/fs-android.db.sql")));
        // hsr_points -4, hsr_score 5.0: only the biscuits' row
        Files.write(new File(dir, "prod/fs-android.db.sql").toPath(), sql.replace("-4, 5.0, 3,", "-4, " + biscuitsScore + ", 3,").getBytes());
        System.setProperty("foodswitch.storage.dir", dir.getPath());
    }

    /** Runs the database screen until it moves on, taking the update it offers. */
    void databaseScreen() throws Exception {
        WaitForDBLoadingActivity wait = Robolectric.buildActivity(WaitForDBLoadingActivity.class).setup().get();
        // Up to 300 rounds of 100 ms looper time, stopping once the screen finishes. Any showing
        // dialog that has btn1 is answered with it, which takes the offered update.
        for (int i = 0; i < 300 && !wait.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog offer = ShadowDialog.getLatestDialog();
            if (offer != null && offer.isShowing() && offer.findViewById(R.id.btn1) != null) offer.findViewById(R.id.btn1).performClick();
            Thread.sleep(10);
        }
        // Started services are drained one at a time until none remain. Only UpdatePurchaseService
        // intents are run, each on a newly built service.
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (s.getComponent().getClassName().equals(UpdatePurchaseService.class.getName())) {
                Robolectric.buildService(UpdatePurchaseService.class, s).create().startCommand(0, 1);
            }
        }
        // The same wait as in recomputeKeepsTotals lets the rescoring finish.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** J14 after an update taken in the running app: the baskets are rescored from the new database. */
    @Test
    public void newerDatabaseRescoresBaskets() throws Exception {
        signIn();
        // The country is set both in the session and in the static default, so code reading either
        // one sees AU.
        session.setDefaluAppCountry(Constants.COUNTRY_NAME_AU);
        Constants.DEFAULT_APP_COUNTRY = Constants.COUNTRY_NAME_AU;
        basket("bN", "01/03/2024", 2, 2, 7.0, BISCUITS, CLUSTERS);
        publish("v=101,t=1780000000,a=5.0,f=false,p=5.0", "5.0");
        databaseScreen();
        // With the biscuits still at 5.0, the basket shows (5.0 + 2.0) / 2 = 3.5.
        assertEquals(List.of("2 items in list / 3.5"), rows(purchaseTab().findViewById(R.id.list_lists)));
        // a newer database: the biscuits now score 4.0
        publish("v=102,t=1780000000,a=5.0,f=false,p=5.0", "4.0");
        databaseScreen();
        // After the newer database the total is 4.0 + 2.0 = 6.0, and the rating shown is 6.0 / 2 =
        // 3.0.
        assertEquals(6.0, stored("bN").getDouble("total_hsr_score"), 0.001);
        assertEquals(List.of("2 items in list / 3.0"), rows(purchaseTab().findViewById(R.id.list_lists)));
    }

    /** J1 signed out: the anonymous tab, whose button leads to sign-in. */
    @Test
    public void signedOutShowsAnonymousTab() {
        session.setDocumentID("");
        HostActivity host = purchaseTab();
        // An empty document ID makes the tab show PurchaseAnonymousFragment.
        assertTrue(shown(host) instanceof PurchaseAnonymousFragment);
        host.findViewById(R.id.login).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FireBaseAuthActivity.class.getName(), next.getComponent().getClassName());
        // Tapping login starts the sign-in screen and also finishes the host.
        assertTrue(host.isFinishing());
    }
}
