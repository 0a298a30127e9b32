package com.dalrodor.foodswitch.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.ListsActivity;
import com.dalrodor.foodswitch.activity.RecentSearchActivity;
import com.dalrodor.foodswitch.activity.ScanAddItemActivity;
import com.dalrodor.foodswitch.activity.ScanRecentActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivityAnonymous;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsCompareActivity;
import com.dalrodor.foodswitch.activity.SearchActivity;
import com.dalrodor.foodswitch.adapter.SearchListAdapter;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.ListsGroup;
import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.database.DatabaseHelperLocal;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.PurchasedProducts;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.models.SearchLabelItem;
import com.dalrodor.foodswitch.database.SampleDatabase;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Recents tab, scanning from it, recents search, lists and purchase search, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class RecentsListsSearchTest {

    static final String CLUSTERS = "2942348074801", BISCUITS = "2906376212499", YOGHURT = "2990027210705";

    Context context;
    DatabaseHelperLocal local;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        setStatic(BaseActionBar.class, "databaseHelperLocal", null);
        setStatic(BaseActionBar.class, "databaseHelperCacheds", null);
        SampleDatabase.install(context);
        Constants.USER_REGISTRATION = "optional";
        Constants.initResources(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new SessionManager(context).setRecentFirstTime(false);
        new SessionManager(context).setScanCount(20);
        local = BaseActionBar.getDatabaseHelperLocal(context);
        // the Facebook SDK starts from its provider, as on a device (the compare rows ask it)
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.foodswitch.android.FacebookInitProvider");
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    // scans CLUSTERS, BISCUITS, YOGHURT in this order (days apart)
    void scanThree() {
        local.insertScannedProduct(CLUSTERS, "Honey Crunch Clusters", 1_700_000_000L, 11, 1, "1", "3");
        local.insertScannedProduct(BISCUITS, "Wholegrain Wheat Biscuits", 1_700_200_000L, 11, 2, "1", "3");
        local.insertScannedProduct(YOGHURT, "Vanilla Bean Full Cream Yoghurt", 1_700_400_000L, 21, 3, "0", "1");
    }

    static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            names.add(item instanceof ScannedLabelItem ? ((ScannedLabelItem) item).getName()
                    : item instanceof ProductItem ? ((ProductItem) item).getName()
                    : item instanceof ListsGroup ? ((ListsGroup) item).getTitle()
                    : ((TemplateProducts) item).getName());
        }
        return names;
    }

    // lays the list out on its own, so its rows exist whatever room the screen leaves it
    static ListView lay(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        return list;
    }

    // a touch on the view viewId of row `from`, lifted over row `to`
    static void touch(ListView list, int from, int viewId, int to) {
        lay(list);
        View view = list.getChildAt(from).findViewById(viewId);
        // the row layouts give the remove view no icon yet (nor the code): lend it one to tap
        if (view.getWidth() == 0) {
            ((android.widget.ImageView) view).setImageResource(android.R.drawable.ic_delete);
            lay(list);
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(view, rect);
        View target = list.getChildAt(to);
        float upY = to == from ? rect.centerY() : target.getTop() + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, rect.centerX(), upY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, rect.centerX(), upY, 0));
        idle();
    }

    static void click(ListView list, int position) {
        lay(list);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    HostActivity recentsTab() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.recent);
        idle();
        return host;
    }

    /** J1-J4: rows newest first with dates; details; A-Z and back; remove, reorder; empty view. */
    @Test
    public void recentsTabRows() {
        scanThree();
        HostActivity host = recentsTab();
        ListView list = host.findViewById(R.id.list_lists);
        assertEquals(List.of("Vanilla Bean Full Cream Yoghurt", "Wholegrain Wheat Biscuits", "Honey Crunch Clusters"), names(list.getAdapter()));
        assertEquals(Utils.getDate(1_700_400_000L), ((TextView) lay(list).getChildAt(0).findViewById(R.id.scanned_date)).getText().toString());

        // signed out with registration optional: anonymous details, scan time kept for them
        click(list, 1);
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
        touch(list, 0, R.id.drag_handle, 1);
        touch(list, 2, R.id.click_remove, 2);
        shadowOf(host).clickMenuItem(R.id.action_edit_done);
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Vanilla Bean Full Cream Yoghurt"), names(list.getAdapter()));
        List<String> stored = new ArrayList<>();
        for (ScannedLabelItem item : local.findAllRecents()) stored.add(item.getName());
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Vanilla Bean Full Cream Yoghurt"), stored);

        // removing the rest shows the empty view
        shadowOf(host).clickMenuItem(R.id.action_edit_delete);
        touch(list, 1, R.id.click_remove, 1);
        touch(list, 0, R.id.click_remove, 0);
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_list_layout).getVisibility());
    }

    void sortBy(HostActivity host, int radio) {
        host.findViewById(R.id.btn_sort).performClick();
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

        ScanRecentActivity scanner = scanRecent(scan, "2962488763250");
        assertEquals("2962488763250", local.findAllRecents().get(0).getBarcode());
        Intent details = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScannedLabelDetailsActivity.class.getName(), details.getComponent().getClassName());

        // past the day's anonymous scans: the sign-in popup instead of details
        PrefsWrapper.with(context).save("SCAN_COUNT", 20);
        scanner = scanRecent(scan, BISCUITS);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
    }

    ScanRecentActivity scanRecent(Intent scan, String gtin) {
        ScanRecentActivity scanner = Robolectric.buildActivity(ScanRecentActivity.class, scan).setup().get();
        idle();
        Fragment fragment = scanner.getSupportFragmentManager().getFragments().get(0);
        BarcodeCapture cap = (BarcodeCapture) fragment.getChildFragmentManager().findFragmentById(R.id.barcode);
        Barcode b = new Barcode();
        b.rawValue = gtin;
        b.displayValue = b.rawValue;
        cap.deliver(b);
        idle();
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
        assertEquals(List.of("Honey Crunch Clusters", "Vanilla Bean Full Cream Yoghurt", "Wholegrain Wheat Biscuits"), names(list.getAdapter()));

        ((EditText) search.findViewById(R.id.edSearch)).setText("whole");
        idle();
        assertEquals(List.of("Wholegrain Wheat Biscuits"), names(list.getAdapter()));
        click(list, 0);
        assertEquals(BISCUITS, shadowOf(search).getNextStartedActivity().getStringExtra("barcode"));
        assertEquals(1_700_200_000L, new SessionManager(context).getGetCurrentTime());

        ((EditText) search.findViewById(R.id.edSearch)).setText("zz");
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_text).getVisibility());
    }

    /** J8: compare, save to a new list (local and Firestore when signed in); again adds nothing twice. */
    @Test
    public void compareToNewList() {
        new SessionManager(context).setDocumentID("user-lists");
        DatabaseHelperCached db = DatabaseHelperCached.getHelperCachedInstance(context);
        Constants.emptyList();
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
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(lists.isFinishing());
        assertEquals("Compare", PrefsWrapper.with(context).getString("LIST_ADDED", ""));
        assertEquals(1, firestore(Constants.COLLECTION_PATH_LISTS, "list_id", id));
        assertEquals(2, firestore(Constants.COLLECTION_PATH_LIST_ITEMS, "list_id", id));

        // a new comparison of the same two (leaving the last one clears LIST_ADDED): adds nothing twice
        PrefsWrapper.with(context).save("LIST_ADDED", "");
        lists = Robolectric.buildActivity(ListsActivity.class, listsFromCompare()).setup().get();
        idle();
        click(lists.findViewById(R.id.list_lists), 0);
        assertEquals(List.of("Wholegrain Wheat Biscuits", "Honey Crunch Clusters"), productNames(id));
        assertEquals(2, firestore(Constants.COLLECTION_PATH_LIST_ITEMS, "list_id", id));
        assertEquals(context.getString(R.string.products_added), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // the compare screen's back: "save to a list?" yes
    Intent listsFromCompare() {
        ScannedLabelDetailsCompareActivity compare = Robolectric.buildActivity(ScannedLabelDetailsCompareActivity.class,
                new Intent(context, ScannedLabelDetailsCompareActivity.class).putExtra("FROM_SCREEN", "compareScan").putExtra("parent", 0)).setup().get();
        idle();
        shadowOf(compare).clickMenuItem(android.R.id.home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent in = shadowOf(compare).getNextStartedActivity();
        assertEquals(ListsActivity.class.getName(), in.getComponent().getClassName());
        return in;
    }

    static int firestore(String collection, String field, String value) {
        return FirebaseFirestore.getInstance().collection(Constants.FIREBASE_FOLDER_NAME + collection)
                .whereEqualTo(field, value).get().getResult().size();
    }

    List<String> productNames(String listId) {
        List<String> names = new ArrayList<>();
        for (TemplateProducts p : local.findLatest50Products(listId)) names.add(p.getName());
        return names;
    }

    /** J10: a list opens; remove, reorder; add by scanning. */
    @Test
    public void listItems() {
        DatabaseHelperCached db = DatabaseHelperCached.getHelperCachedInstance(context);
        ListsGroup group = local.getNewGroupList(new ListsGroup("breakfast", 1_700_000_000L), "");
        for (String gtin : new String[]{CLUSTERS, BISCUITS, YOGHURT}) {
            local.insertProductInLists(db.findProductsForBarcode(gtin), group.getId_list_group(), "");
        }
        Intent in = new Intent(context, ListsItemActivity.class).putExtra("data", group.getId_list_group()).putExtra("title", "breakfast");
        ListsItemActivity screen = Robolectric.buildActivity(ListsItemActivity.class, in).setup().get();
        idle();
        ListView list = screen.findViewById(R.id.list_lists);
        assertEquals(List.of("Honey Crunch Clusters", "Wholegrain Wheat Biscuits", "Vanilla Bean Full Cream Yoghurt"), names(list.getAdapter()));

        shadowOf(screen).clickMenuItem(R.id.action_edit);
        touch(list, 1, R.id.click_remove, 1);
        touch(list, 0, R.id.drag_handle, 1);
        shadowOf(screen).clickMenuItem(R.id.action_done);
        assertEquals(List.of("Vanilla Bean Full Cream Yoghurt", "Honey Crunch Clusters"), productNames(group.getId_list_group()));

        // add by scanning
        shadowOf(screen).clickMenuItem(R.id.action_add);
        Intent scan = shadowOf(screen).getNextStartedActivity();
        ScanAddItemActivity scanner = Robolectric.buildActivity(ScanAddItemActivity.class, scan).setup().get();
        idle();
        Fragment fragment = scanner.getSupportFragmentManager().getFragments().get(0);
        BarcodeCapture cap = (BarcodeCapture) fragment.getChildFragmentManager().findFragmentById(R.id.barcode);
        Barcode b = new Barcode();
        b.rawValue = BISCUITS;
        b.displayValue = b.rawValue;
        cap.deliver(b);
        idle();
        assertTrue(local.isItemaAlreadyAddedToGroup(group.getId_list_group(), BISCUITS));
        List<String> recents = new ArrayList<>();
        for (ScannedLabelItem item : local.findAllRecents()) recents.add(item.getBarcode());
        assertEquals(List.of(BISCUITS), recents);
        assertEquals(context.getString(R.string.product_added), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** J6: the purchase search lists the purchased products and filters them by name. */
    @Test
    public void purchaseSearchFilters() {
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
        assertEquals(View.GONE, search.findViewById(R.id.empty_text).getVisibility());
        ((EditText) search.findViewById(R.id.edSearch)).setText("zz");
        idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_text).getVisibility());
    }

    /** J7 (SearchFragment, which no screen opens): products whose name holds the text, by name, in rows. */
    @Test
    public void searchByName() {
        List<SearchLabelItem> found = DatabaseHelperCached.getHelperCachedInstance(context).findLatest11Products("YOG");
        List<String> names = new ArrayList<>();
        for (SearchLabelItem item : found) names.add(item.getName());
        assertEquals(List.of("Natural Greek Style Yoghurt Low Fat", "Passionfruit Yoghurt No Added Sugar", "Plain Set Yoghurt",
                "Strawberry Yoghurt Reduced Fat", "Vanilla Bean Full Cream Yoghurt"), names);
        View row = new SearchListAdapter(context, R.layout.list_item_search_fragment, found).getView(4, null, new ListView(context));
        assertEquals("Vanilla Bean Full Cream Yoghurt", ((TextView) row.findViewById(R.id.txt_title_lstgr)).getText().toString());
        assertEquals(YOGHURT, ((TextView) row.findViewById(R.id.txt_qnt_lstgr)).getText().toString());
    }
}
