/*
 * Shows the user's recently scanned products as a list read from the local database, and lets the
 * user sort, search, reorder and delete entries or open a product's details. onStart reloads
 * listData and runs PurchaseProductList. For the two health-score sorts, that task looks up each
 * barcode in the cached product database and sorts the results. Its onPostExecute binds either
 * RecentSearchListAdapter (health sorts) or RecentListAdapter, then puts the list in click mode.
 * The saved sort option in SessionManager decides, in several list methods, which adapter and
 * which backing list a row position refers to. Edit mode, toggled from the options menu, swaps the
 * DragSortController setup so rows can be dragged or removed, and a removal also deletes the
 * matching Firestore recents records when a user document ID is set.
 */
package com.dalrodor.foodswitch.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.RecentSearchActivity;
import com.dalrodor.foodswitch.activity.ScanRecentActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivityAnonymous;
import com.dalrodor.foodswitch.activity.more.OnBoardingActivity;
import com.dalrodor.foodswitch.adapter.RecentListAdapter;
import com.dalrodor.foodswitch.adapter.RecentSearchListAdapter;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.ScannedLabelItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.dslv.DragSortController;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Mixes per-instance state with static view references and a static screen flag, so the static
 * render methods work without an instance but depend on views created by the latest onCreateView.
 */
public class RecentsFragment extends BaseFragment {

    private static final String TAG = RecentsFragment.class.getCanonicalName();
    private final String screenName = "recents";
    /**
     * Selects what renderScreen shows: SCREEN1 for the list, SCREEN2 for the first-run tooltip.
     * Being static, it is shared by every instance and outlives view recreation.
     */
    public static int mScreen;
    /**
     * Reassigned on each onCreateView and read by renderScreen and renderdefaultScreen, so those
     * methods may only be called after a view has been created.
     */
    public static View recent_layout, recent_tooltip;
    public static final int SCREEN1 = 0;
    public static final int SCREEN2 = 1;
    TextView tips_1,tips_2,tips_3;
    private DragSortRecyclerView listView;
    private ProgressBar prbar_splash_dwl;
    private RecentListAdapter adapter;
    private DatabaseHelperCached database;
    private SessionManager sessionManager;
    /**
     * True while rows can be dragged and removed. It picks the menu inflated in
     * onCreateOptionsMenu and is passed to the active adapter's setIsEditMode; onResume resets it
     * to false.
     */
    private boolean toggleEditMode;
    /**
     * Recents from the local database, bound directly by RecentListAdapter and used for click,
     * remove and reorder positions outside the health sorts. It is reloaded in onStart and again
     * in PurchaseProductList.onPostExecute for the default sort.
     */
    public List<ScannedLabelItem> listData = new ArrayList<>();
    public List<ScannedLabelItem> listData2 = new ArrayList<>();
    /**
     * Product rows in the order sortadapter shows them, so a clicked position maps to the right
     * barcode. Only the two health sorts fill it; for other sorts doInBackground returns an empty
     * list.
     */
    List<ProductItem> productItemsforsort;
    Activity mActivity;
    public MenuItem item1;
    /**
     * Barcode of the last clicked row, handed to the String overload of startActivity.
     */
    public String pos = "";
    private RelativeLayout  view_layout, empty_list_layout, scan_layout_main, recent_list_layout, relative_add;
    private ImageView btn_search, btn_sort;
    private RecentSearchListAdapter sortadapter;
    /**
     * Option picked in the sort sheet but not yet applied; it becomes the saved option only when
     * the apply button is pressed.
     */
    private String sortingName;
    BottomSheetDialog bottomSheetDialog;
    List<ScannedLabelItem>recentDataFireStoreList;
    FirebaseFirestore db;
    TextView product_scan;

    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shows exactly one of the list and the tooltip when mScreen is SCREEN1 or SCREEN2; any other
     * value hides both.
     */
    public static void renderScreen() {

        if (mScreen == SCREEN1) {
            recent_layout.setVisibility(View.VISIBLE);
        } else {
            recent_layout.setVisibility(View.GONE);

        }
        if (mScreen == SCREEN2) {
            recent_tooltip.setVisibility(View.VISIBLE);
        } else {
            recent_tooltip.setVisibility(View.GONE);
        }}

    /**
     * Forces SCREEN1, so the list is shown and the tooltip check below always resolves to hiding
     * it.
     */
    public static void renderdefaultScreen() {

        mScreen = SCREEN1;
        recent_layout.setVisibility(View.VISIBLE);

        if (mScreen == SCREEN2) {
            recent_tooltip.setVisibility(View.VISIBLE);
        } else {
            recent_tooltip.setVisibility(View.GONE);
        }}

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            // Kept for resource lookups in PurchaseProductList.doInBackground and the list-mode
            // methods, and as the activity that launchinAppReview launches the review flow on.
            mActivity =(Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_recents, container, false);

        recent_layout = rootView.findViewById(R.id.recent_layout);

        recent_tooltip = rootView.findViewById(R.id.rl_recent_tutorial);

        tips_1 = (TextView)rootView.findViewById(R.id.tips_1_recents);

        tips_2 = (TextView)rootView.findViewById(R.id.tips_2_recents);

        tips_3 = (TextView)rootView.findViewById(R.id.tips_3);

        btn_search = (ImageView)rootView.findViewById(R.id.btn_search);
        btn_sort = (ImageView)rootView.findViewById(R.id.btn_sort);

        // The host must be a HostActivity, since both the cached product database and the session
        // manager used by most methods here come from it.
        database = ((HostActivity) getActivity()).getDatabaseHelperCached();

        sessionManager = ((HostActivity) getActivity()).getUserSessionManager();

       // Created here so launchinAppReview, triggered from onResume, has a manager ready.
       manager = ReviewManagerFactory.create(getActivity());

        // The three tip texts are hidden for these four country settings and shown for any other.
        if(sessionManager.getDefaluAppCountry().equals(Constants.COUNTRY_NAME_SOUTH_AFRICA) || sessionManager.getDefaluAppCountry().equals(Constants.COUNTRY_NAME_FIJI) || sessionManager.getDefaluAppCountry().equals(Constants.COUNTRY_NAME_HK)
                || sessionManager.getDefaluAppCountry().equals(Constants.COUNTRY_NAME_INDIA))
        {
            tips_1.setVisibility(View.GONE);
            tips_2.setVisibility(View.GONE);
            tips_3.setVisibility(View.GONE);

        }else{
            tips_1.setVisibility(View.VISIBLE);
            tips_2.setVisibility(View.VISIBLE);
            tips_3.setVisibility(View.VISIBLE);
        }

        // Tapping the tooltip dismisses it: the list is shown and the first-time flag is cleared.
        recent_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScreen = SCREEN1;
                renderScreen();
                sessionManager.setRecentFirstTime(false);
            }
        });

        btn_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sorting();
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), RecentSearchActivity.class);
                // listData is an ArrayList, so the cast holds. The search screen receives the list
                // as it stands at tap time, including any in-memory A-Z order.
                intent.putExtra("RECENT_LIST",(Serializable)listData);
                getContext().startActivity(intent);
            }
        });

        db = FirebaseFirestore.getInstance();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // The list starts in click mode; edit mode is entered only from the options menu.
        toggleEditMode = false;

        prbar_splash_dwl = (ProgressBar) rootView.findViewById(R.id.prbar_splash_dwl);

        listView = (DragSortRecyclerView) rootView.findViewById(R.id.list_lists);
        empty_list_layout = (RelativeLayout) rootView.findViewById(R.id.empty_list_layout);
        recent_list_layout = (RelativeLayout) rootView.findViewById(R.id.recent_list_layout);
        product_scan = (TextView) rootView.findViewById(R.id.product_scan);
        TextView empty_titleTxt = (TextView) rootView.findViewById(R.id.empty_titleTxt);

        scan_layout_main = (RelativeLayout) rootView.findViewById(R.id.scan_layout_main);
        relative_add = (RelativeLayout)rootView.findViewById(R.id.relative_add);
        view_layout = (RelativeLayout)rootView.findViewById(R.id.view_layout);

        // An empty user document ID, the same test ScanTll uses to choose the anonymous details
        // screen, hides these two layouts.
        if(sessionManager.getDocumentID().equals("")){
            relative_add.setVisibility(View.GONE);
            view_layout.setVisibility(View.GONE);
        }
        else
        {
            relative_add.setVisibility(View.VISIBLE);
            view_layout.setVisibility(View.VISIBLE);

        }
        // Both the text link and the main scan area open the same scan screen.
        product_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent movetoscanner = new Intent(getActivity(), ScanRecentActivity.class);
                startActivity(movetoscanner);
            }
        });

        scan_layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent movetoscanner = new Intent(getActivity(), ScanRecentActivity.class);
                startActivity(movetoscanner);
            }
        });

        // Keeps the soft keyboard hidden; onResume repeats this for returns to the fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // On the first visit the tooltip replaces the list and the flag is cleared at once, so the
        // tooltip appears only once even if it is never tapped.
        if (sessionManager.getRecentFirstTime()) {
            mScreen = SCREEN2;
            renderScreen();
            sessionManager.setRecentFirstTime(false);
        } else {
            mScreen = SCREEN1;
            renderScreen();
        }
        return rootView;
    }

    /**
     * Sets the Recents title and icon on the toolbar and the support action bar. If any of these
     * calls throws, including a null support action bar, it falls back to the static
     * HostActivity.actionBar when that is non-null.
     */
    @Override
    public void initActionBar() {
        try {
            // setting the title
            HostActivity.toolbarTitle.setText(getResources().getString(R.string.recents));
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.recents));
            ((AppCompatActivity)getActivity()).getSupportActionBar().setIcon(R.drawable.img_clock_icon_nav_);
        }
        catch (Exception e){
            e.printStackTrace();
            if (HostActivity.actionBar != null) {
                HostActivity.actionBar.setTitle(getResources().getString(R.string.recents));
                HostActivity.actionBar.setIcon(R.drawable.img_clock_icon_nav_);
            }
        }
    }

    /**
     * Rebuilt on each invalidateOptionsMenu call. Edit mode shows the done menu; otherwise the
     * normal menu is shown, with its edit item hidden while listData is empty so edit mode can't
     * be entered with nothing to edit.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();

        if (toggleEditMode) {
            ((HostActivity) getActivity()).getUserSessionManager();
            inflater.inflate(R.menu.recent_menu_done, menu);
        } else {
            inflater.inflate(R.menu.recent_menu, menu);

            item1 = menu.findItem(R.id.action_edit_delete);
            if (listData.size() == 0) {
                item1.setVisible(false);
            } else {
                item1.setVisible(true);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_edit_delete:
            case R.id.action_edit_done: {
                // Edit and done share this case. XOR with true flips the flag: false ^ true gives
                // true, so listViewInEditMode runs, then invalidateOptionsMenu swaps in the done
                // menu.
                toggleEditMode = toggleEditMode ^ true;

                if (toggleEditMode)
                    listViewInEditMode();
                else
                    listViewInClickMode();
                getActivity().invalidateOptionsMenu();

                return true;
            }
            case R.id.action_help: {
                // Onboarding is started with the application context held by FacebookSdk rather
                // than the fragment's activity.
                startActivity(new Intent(FacebookSdk.getApplicationContext(), OnBoardingActivity.class));
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every start, so returning from the scan or details screens reloads recents from the
     * local database and reapplies the saved sort.
     */
    @Override
    public void onStart() {
        super.onStart();

        listData.clear();
        listData.addAll(BaseActionBar.getDatabaseHelperLocal(getActivity()).findAllRecents());
        listData2.addAll(BaseActionBar.getDatabaseHelperLocal(getActivity()).findAllRecents());

        // Load the products of the recents list beforehand
        productItemsforsort = new ArrayList<>();

        // The task drives the rest of the load: when it finishes it binds an adapter, shows the
        // list or the empty state, and sets click mode.
        new PurchaseProductList().execute();
    }

    /**
     * Loads and binds the recents for the saved sort. Its parameters carry no input;
     * doInBackground reads listData, which onStart or the sort sheet has just prepared.
     */
    private class PurchaseProductList extends AsyncTask<ProductItem, Void, List<ProductItem>> {
        @Override
        protected void onPreExecute() {
            prbar_splash_dwl.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ProductItem> doInBackground(ProductItem... products) {

            List<ProductItem> productItemList = new ArrayList<ProductItem>();

            // Only the two health-score sorts need product data; any other option returns an empty
            // list, and onPostExecute binds listData instead.
            if (sessionManager.getRecentSorting().equals(mActivity.getResources().getString(R.string.healthiest_first)) || sessionManager.getRecentSorting().equals(mActivity.getResources().getString(R.string.least_healthiest_first))) {
                try {
                    ProductItem productItem = null;
                    // Each pass adds exactly one item, so the result has one product per recent,
                    // in listData's order before sorting.
                    for (int i = 0; i < listData.size(); i++) {

                        try {
                            productItem = database.findProductsForBarcode(listData.get(i).getBarcode());

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A lookup that throws is treated like a product that was not found.
                            productItem = null;
                        }

                        // A product that isn't found gets a placeholder holding only its barcode,
                        // so the row still appears. A found product takes the recent's scan date,
                        // which a click later stores in the session.
                        if (productItem == null) {
                            productItem = new ProductItem();
                            productItem.setBarcode(listData.get(i).getBarcode());

                            productItemList.add(productItem);
                        } else {
                            productItem.setScanned_date(listData.get(i).getDate_scanned());
                            productItemList.add(productItem);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return productItemList;
        }

        @Override
        protected void onPostExecute(List<ProductItem> productItems) {

            // The task can finish after the fragment is detached; with no activity, no resources
            // or adapters can be built, so nothing is bound.
            if (getActivity() == null) {
                return;
            }

            // Sort the list according to the selected sorting option
            if (!sessionManager.getRecentSorting().equals("") && !sessionManager.getRecentSorting().equals(getActivity().getResources().getString(R.string.recently_scanned))) {
                if (sessionManager.getRecentSorting().equals(getActivity().getResources().getString(R.string.healthiest_first))) {
                    // Descending by HSR score, because o2 is compared to o1. Example: scores 4.0,
                    // 2.5, 3.0 sort to 4.0, 3.0, 2.5. A pair whose comparison throws counts as
                    // equal.
                    productItems.sort((o1, o2) -> {
                        int rc = 0;
                        try {
                            rc = o2.getHsr_score().compareTo(o1.getHsr_score());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return rc;
                    });

                    // When the default locale is en_KW, a separate row layout is used.
                    if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                        sortadapter = new RecentSearchListAdapter(getActivity(), R.layout.list_item_fragmentp_kw, productItems);
                    } else {
                        sortadapter = new RecentSearchListAdapter(getActivity(), R.layout.list_item_fragmentp, productItems);
                    }
                    listView.setAdapter(sortadapter);
                } else if (sessionManager.getRecentSorting().equals(getActivity().getResources().getString(R.string.least_healthiest_first))) {
                    // Ascending by HSR score, with any score of -1 placed last. Example: 3.5, -1,
                    // 2.0 sort to 2.0, 3.5, -1, and two scores of -1 compare as equal.
                    productItems.sort((o1, o2) -> {
                        int rc = 0;

                        try {

                            if (o1.getHsr_score() == -1) {
                                return o2.getHsr_score() == -1 ? 0 : 1;
                            }

                            if (o2.getHsr_score() == -1) {
                                return -1;
                            }

                            rc = o1.getHsr_score().compareTo(o2.getHsr_score());

                            if (rc != 0) {
                                return rc;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return rc;
                    });

                    if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                        sortadapter = new RecentSearchListAdapter(getActivity(), R.layout.list_item_fragmentp_kw, productItems);
                    } else {
                        sortadapter = new RecentSearchListAdapter(getActivity(), R.layout.list_item_fragmentp, productItems);
                    }
                    listView.setAdapter(sortadapter);
                } else if (sessionManager.getRecentSorting().equals(getActivity().getResources().getString(R.string.a_z))) {
                    // Sorts listData itself in place, ignoring case, with empty names last.
                    // Example: banana, an empty name and Apple become Apple, banana, then the
                    // empty one. Because listData is reordered, click, remove and drop positions
                    // follow the sorted rows.
                    listData.sort((o1, o2) -> {

                        int rc = 0;

                        try {
                            if (o1.getName().equals("")) {
                                return o2.getName().equals("") ? 0 : 1;
                            }

                            if (o2.getName().equals("")) {
                                return -1;
                            }

                            rc = o1.getName().compareToIgnoreCase(o2.getName());

                            if (rc != 0) {
                                return rc;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return rc;
                    });

                    // This branch always uses the standard row layout.
                    adapter = new RecentListAdapter(getActivity(), R.layout.list_item_fragmentp, listData);
                    listView.setAdapter(adapter);
                }
            } else {
                if (getActivity() != null) {
                    {
                        // The reload replaces any earlier in-memory A-Z order with the stored
                        // order.
                        listData.clear();
                        listData.addAll(BaseActionBar.getDatabaseHelperLocal(getActivity()).findAllRecents());

                        if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                            adapter = new RecentListAdapter(getActivity(), R.layout.list_item_fragmentp_kw, listData);
                        } else {
                            adapter = new RecentListAdapter(getActivity(), R.layout.list_item_fragmentp, listData);
                        }

                        listView.setAdapter(adapter);
                    }
                }
            }
            // Stored after sorting, so positions from onItemClickListener match the order
            // sortadapter shows.
            productItemsforsort = productItems;

            // displayRecentList already sets click mode for a non-empty list; the call after it
            // also covers the empty case.
            displayRecentList();

            listViewInClickMode();

            prbar_splash_dwl.setVisibility(View.GONE);

        }
    }

    /**
     * Switches between the empty-state layout and the list by listData's size. The test uses
     * listData even when sortadapter is bound, since the product list has one entry per recent.
     */
    private void displayRecentList() {
        if (listData.size() == 0) {
            empty_list_layout.setVisibility(View.VISIBLE);
            recent_list_layout.setVisibility(View.GONE);
        } else {
            empty_list_layout.setVisibility(View.GONE);
            recent_list_layout.setVisibility(View.VISIBLE);

            listViewInClickMode();
        }

    }
    /**
     * Reports the tooltip or list screen name to analytics, depending on which overlay is visible,
     * and may start the review prompt.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (recent_tooltip.getVisibility() == View.VISIBLE)
            mFirebaseAnalytics.setCurrentScreen(getActivity(), getResources().getString(R.string.screen_recents_tooltip), getResources().getString(R.string.screen_recents_tooltip));
        else
            mFirebaseAnalytics.setCurrentScreen(getActivity(), getResources().getString(R.string.screen_recents), getResources().getString(R.string.screen_recents));
        // Returning to the fragment always drops edit mode; invalidating the menu brings back the
        // normal menu.
        toggleEditMode = false;
        getActivity().invalidateOptionsMenu();

        if (Constants.APP_REVIEW_ENABLE_OR_DSIABLE){
            if(Constants.HC_COUNT >= 5)
            {
                long currentTimeInMS = Utils.getSystemCurrentdayMilliseconds();

                // get the difference between the two dates, in milliseconds
                long diff = currentTimeInMS - sessionManager.getAppReviewTimeStamp();
                // get the days between two dates
                int noofdays = (int) TimeUnit.MILLISECONDS.toDays(diff);
                // Runs only when the feature flag is on and Constants.HC_COUNT is at least 5. A
                // stored time of 0 launches the prompt at once; otherwise at least 30 whole days
                // must have passed. toDays truncates, so 29 days and 23 hours give 29, which is
                // too few, while 30 days and 1 hour give 30.
                if (sessionManager.getAppReviewTimeStamp() == 0){
                    launchinAppReview();
                }else if (noofdays >= 30){
                    launchinAppReview();
                }
            }
        }
    }

    /**
     * Finds the Firestore recents records of this barcode and scan time and deletes them
     */
    private void checkBarcodeRecord(String barcode, Timestamp timestamp) {

        // All three filters must match exactly. The timestamp onRemove builds has whole seconds
        // and zero nanoseconds, and the query compares it as a Date for equality with
        // scanned_datetime.
        db = FirebaseFirestore.getInstance();

        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_RECENTS)
                .whereEqualTo("gtin", barcode)
                .whereEqualTo("user_id",sessionManager.getDocumentID())
                .whereEqualTo("scanned_datetime",timestamp.toDate())
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // A failed query or an empty result deletes nothing; each matching
                        // document is deleted with its own request.
                        if(task.isSuccessful()){
                            if(!task.getResult().isEmpty()){
                                for (QueryDocumentSnapshot document : task.getResult()){
                                    Log.d(TAG,document.getId());
                                    deleteData(document.getId());
                                }
                            }
                        }

                    }
                });

    }
    /**
     * Deletes one recents document by ID. The outcome is only logged, so the local removal in
     * onRemove goes ahead either way.
     */
    private void deleteData(String documentId)
    {
        db.collection(Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_RECENTS).document(documentId)
                .delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "DocumentSnapshot successfully deleted!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "Error deleting document");
                    }
                });
    }

    /**
     * Item clicks are cleared first so taps in edit mode don't open products. The active adapter
     * follows the saved sort, as in listViewInClickMode: sortadapter for the health sorts, adapter
     * otherwise.
     */
    public void listViewInEditMode() {

        listView.setOnItemClickListener(null);

        if (sessionManager.getRecentSorting().equals(mActivity.getResources().getString(R.string.healthiest_first)) || sessionManager.getRecentSorting().equals(mActivity.getResources().getString(R.string.least_healthiest_first))) {
            sortadapter.setIsEditMode(toggleEditMode);
        } else {
            adapter.setIsEditMode(toggleEditMode);
        }

        // A fresh controller, with the drag handle and remove views from the row layout and mode
        // value 0 for both init and remove, acts as float-view manager and touch listener. The
        // drop and remove listeners are then attached.
        DragSortController controller = new DragSortController(listView);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(true);
        controller.setSortEnabled(true);
        controller.setDragInitMode(0);
        controller.setRemoveMode(0);
        listView.setFloatViewManager(controller);
        listView.setOnTouchListener(controller);
        listView.setDropListener(onDrop);
        listView.setRemoveListener(onRemove);
    }

    /**
     * Passes the current edit state to the active adapter, installs a controller with sorting and
     * removal disabled and mode value 1, then restores item clicks.
     */
    public void listViewInClickMode() {

        if (sessionManager.getRecentSorting().equals(mActivity.getResources().getString(R.string.healthiest_first)) || sessionManager.getRecentSorting().equals(mActivity.getResources().getString(R.string.least_healthiest_first))) {
            sortadapter.setIsEditMode(toggleEditMode);
        } else {
            if(adapter!=null)
                adapter.setIsEditMode(toggleEditMode);
        }

        DragSortController controller = new DragSortController(listView);
        controller.setDragInitMode(1);
        controller.setRemoveMode(1);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(false);

        listView.setOnTouchListener(controller);
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Maps a row position to a barcode using the list behind the active adapter:
     * productItemsforsort for the health sorts, listData otherwise. Rows with an empty barcode do
     * nothing. The scan time goes into the session before the product is looked up.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (sessionManager.getRecentSorting().equals(getActivity().getResources().getString(R.string.healthiest_first)) || sessionManager.getRecentSorting().equals(getActivity().getResources().getString(R.string.least_healthiest_first))) {
                if (!productItemsforsort.get(position).getBarcode().equals("")) {
                    pos = productItemsforsort.get(position).getBarcode();
                    sessionManager.setCurrentTime(productItemsforsort.get(position).getScanned_date());
                    // This calls the String overload defined below, which runs ScanTll, not
                    // Fragment.startActivity(Intent).
                    startActivity(pos);
                }
            } else {
                if (!listData.get(position).getBarcode().equals("")) {
                    pos = listData.get(position).getBarcode();
                    sessionManager.setCurrentTime(listData.get(position).getDate_scanned());
                    startActivity(pos);
                }
            }
        }
    };

    /**
     * When executed, deletes old scanned labels from the local database on a background thread;
     * any error is only printed.
     */
    AsyncTask clearScannedLabel = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                BaseActionBar.getDatabaseHelperLocal(getActivity()).deleteOldScannedLabels();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    };

    /**
     * Shares its name with Fragment.startActivity but takes a barcode; calls that pass an Intent
     * still resolve to the framework method.
     */
    public void startActivity(String pos) {
        new ScanTll(pos).execute();
    }

    /**
     * Looks up the barcode in the cached product database off the main thread, then on the main
     * thread either reports a missing product or opens the details screen.
     */
    public class ScanTll extends AsyncTask<String, String, ProductItem> {

        String barcode;

        public ScanTll(String barcode) {
            this.barcode = barcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                    prbar_splash_dwl.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected ProductItem doInBackground(String... strings) {

            ProductItem productItem = null;
            try {
                // Any exception, including one from a detached fragment, leaves productItem null,
                // which onPostExecute reports as missing.
                productItem = ((HostActivity)getActivity()).getDatabaseHelperCached().findProductsForBarcode(barcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return productItem;
        }

        @Override
        protected void onPostExecute(ProductItem productItem) {
            super.onPostExecute(productItem);

            prbar_splash_dwl.setVisibility(View.GONE);

            // A null result shows a one-button sheet; its empty heading and first description hide
            // those text views.
            if (productItem == null) {
                singleButtonBottomSheetDialog("", "", "Sorry we can no longer display this products's information.", getResources().getString(R.string.ok));
            } else if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                // Reached when registration is YES or optional, ignoring case: with no user
                // document ID the anonymous details screen opens, otherwise the regular one. Any
                // other registration setting always opens the regular screen.
                if (sessionManager.getDocumentID().equals("")){
                    // All three branches send the same extras (the barcode, FROM_SCREEN set to
                    // recents, parent 1) and set Vision2.recents_barcode before starting.
                    final Intent i = new Intent(getActivity(), ScannedLabelDetailsActivityAnonymous.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("barcode", barcode);
                    bundle.putString("FROM_SCREEN", "recents");
                    bundle.putInt("parent", 1);
                    Vision2.recents_barcode = true;
                    i.putExtras(bundle);
                    // Given an Intent, this call resolves to the fragment's framework
                    // startActivity, not the String overload.
                    startActivity(i);
                }else
                {
                    final Intent i = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("barcode", barcode);
                    bundle.putString("FROM_SCREEN", "recents");
                    bundle.putInt("parent", 1);
                    Vision2.recents_barcode = true;
                    i.putExtras(bundle);
                    startActivity(i);
                }
            } else {
                final Intent i = new Intent(getActivity(), ScannedLabelDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("barcode", barcode);
                bundle.putString("FROM_SCREEN", "recents");
                bundle.putInt("parent", 1);
                Vision2.recents_barcode = true;
                i.putExtras(bundle);
                startActivity(i);
            }
        }
    }

    /**
     * Moves the row within the RecentListAdapter, whose list is listData, and stores the new
     * order.
     */
    private DragSortRecyclerView.DropListener onDrop = new DragSortRecyclerView.DropListener() {
        @Override
        public void drop(int from, int to) {

            // The item is removed and reinserted through adapter, so positions are those of the
            // rows it shows.
            ScannedLabelItem scannedLabelItem = adapter.getItem(from);
            adapter.remove(scannedLabelItem);
            adapter.insert(scannedLabelItem, to);
            // saveNewOrder rewrites ord for every row, not only the moved one.
            saveNewOrder();
        }
    };

    /**
     * Removes the row at position which in listData. When a user document ID is set, the matching
     * Firestore records are deleted asynchronously. The local recents row is removed by product
     * ID, then listData drops the item and the adapter for the saved sort is told to refresh.
     */
    private DragSortRecyclerView.RemoveListener onRemove = new DragSortRecyclerView.RemoveListener() {
        @Override
        public void remove(int which) {

            if(!sessionManager.getDocumentID().equals("")) {
                // getDate_scanned is taken as seconds, with zero nanoseconds, to build the
                // Firestore Timestamp that checkBarcodeRecord matches.
                Timestamp timestamp = new Timestamp(listData.get(which).getDate_scanned(),0);
                checkBarcodeRecord(listData.get(which).getBarcode(), timestamp);
            }
            // Every read of listData.get(which) comes before listData.remove(which), which shifts
            // later rows up by one.
            BaseActionBar.getDatabaseHelperLocal(getActivity()).removeFromRecentsList(listData.get(which).getId_product());
            listData.remove(which);
            if (sessionManager.getRecentSorting().equals(getContext().getResources().getString(R.string.healthiest_first)) || sessionManager.getRecentSorting().equals(getContext().getResources().getString(R.string.least_healthiest_first))) {
                sortadapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }

            // Removing the last row leaves edit mode and shows the empty state. Otherwise edit
            // mode is reapplied with a new controller so the list stays editable.
            if (listData.size() == 0) {
                toggleEditMode = false;
                getActivity().invalidateOptionsMenu();

                displayRecentList();
            }
            else
            {
                empty_list_layout.setVisibility(View.GONE);
                recent_list_layout.setVisibility(View.VISIBLE);

                listViewInEditMode();
            }

        }
    };

    /**
     * Assigns ord by position, counting down from 10, so the first row has the highest value.
     * Example: three rows get 10, 9 and 8; index 11 gets -1, so longer lists go below zero. The
     * whole list is then written to the local database.
     */
    private void saveNewOrder() {
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                listData.get(i).setOrd(10 - i);
            }
            BaseActionBar.getDatabaseHelperLocal(getActivity()).updateRecentsOrd(listData);
        }
    }

    ///////////////////Sort Bottom Sheet Dialog//////////////////
    public void sorting() {
        // Shows the sort sheet preloaded with the saved option. The radio listeners only change
        // sortingName and the apply button; nothing is saved or reloaded until apply is pressed.
        if (getActivity() != null) {
            sortingName = sessionManager.getRecentSorting();

            View bottomSheet = getLayoutInflater().inflate(R.layout.sorting_layout, null);
            RelativeLayout cross = (RelativeLayout) bottomSheet.findViewById(R.id.cross);

            RelativeLayout healthiestLayout = (RelativeLayout)bottomSheet.findViewById(R.id.healthiest_layout);
            RelativeLayout leastLayout = (RelativeLayout)bottomSheet.findViewById(R.id.least_layout);
            // The healthiest and least-healthiest rows are hidden here, so the sheet offers only
            // recently scanned and A-Z, though the code below still handles all four options.
            healthiestLayout.setVisibility(View.GONE);
            leastLayout.setVisibility(View.GONE);

            final Button btnsingle = (Button) bottomSheet.findViewById(R.id.btnsingle);

            final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
            dialog.setContentView(bottomSheet);
            dialog.show();
            // Outside touches don't close the sheet; only the cross or the apply button does.
            dialog.setCanceledOnTouchOutside(false);

            // Apply closes the sheet, shows progress, saves sortingName, then clears
            // productItemsforsort and reruns the load. All four branches do the same; the result
            // differs only through the saved option PurchaseProductList reads.
            btnsingle.setOnClickListener(v -> {
                dialog.cancel();
                prbar_splash_dwl.setVisibility(View.VISIBLE);

                sessionManager.setRecentSorting(sortingName);

                if (sessionManager.getRecentSorting().equals("") || sessionManager.getRecentSorting().equals(getString(R.string.recently_scanned))) {
                    productItemsforsort = new ArrayList<ProductItem>();

                    new RecentsFragment.PurchaseProductList().execute();
                }
                else if (sessionManager.getRecentSorting().equals(getString(R.string.healthiest_first))) {
                    productItemsforsort = new ArrayList<ProductItem>();

                    new RecentsFragment.PurchaseProductList().execute();
                }
                else if (sessionManager.getRecentSorting().equals(getString(R.string.least_healthiest_first)))
                {

                    productItemsforsort = new ArrayList<ProductItem>();

                    new RecentsFragment.PurchaseProductList().execute();
                }
                else if (sessionManager.getRecentSorting().equals(getString(R.string.a_z))) {

                    productItemsforsort = new ArrayList<ProductItem>();

                    new RecentsFragment.PurchaseProductList().execute();

                }
            });


            cross.setOnClickListener(v -> dialog.dismiss());

            final RadioButton recentButton = (RadioButton) bottomSheet.findViewById(R.id.recent_img);
            final RadioButton healthiestButton = (RadioButton) bottomSheet.findViewById(R.id.healthiest_img);
            final RadioButton leastButton = (RadioButton) bottomSheet.findViewById(R.id.least_img);
            final RadioButton alphaButton = (RadioButton) bottomSheet.findViewById(R.id.alpha_img);

            // The initial checks are set before any listener is attached below, so restoring the
            // saved option changes neither sortingName nor the apply button.
            String savedSortingOption = sessionManager.getRecentSorting();
            if (savedSortingOption.equals("") || savedSortingOption.equals(getString(R.string.recently_scanned))) {
                recentButton.setChecked(true);
                healthiestButton.setChecked(false);
                leastButton.setChecked(false);
                alphaButton.setChecked(false);
            } else if (savedSortingOption.equals(getString(R.string.healthiest_first))) {
                recentButton.setChecked(false);
                healthiestButton.setChecked(true);
                leastButton.setChecked(false);
                alphaButton.setChecked(false);
            } else if (savedSortingOption.equals(getString(R.string.least_healthiest_first))) {
                recentButton.setChecked(false);
                healthiestButton.setChecked(false);
                leastButton.setChecked(true);
                alphaButton.setChecked(false);
            } else if (savedSortingOption.equals(getString(R.string.a_z))) {
                recentButton.setChecked(false);
                healthiestButton.setChecked(false);
                leastButton.setChecked(false);
                alphaButton.setChecked(true);
            }

            final RadioButton leastButtonFinal = leastButton;
            final RadioButton alphaButtonFinal = alphaButton;
            final Button buttonFinal = btnsingle;
            // Each listener unchecks the other three so only one stays checked, records its option
            // in sortingName, and enables apply only when that option differs from the saved one.
            // For this button an empty saved option counts as recently scanned, so apply stays
            // disabled.
            recentButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    healthiestButton.setChecked(false);
                    leastButtonFinal.setChecked(false);
                    alphaButtonFinal.setChecked(false);

                    sortingName = getString(R.string.recently_scanned);

                    if ((!sessionManager.getRecentSorting().equals("")) && (!sessionManager.getRecentSorting().equals(getString(R.string.recently_scanned)))) {
                        buttonFinal.setEnabled(true);
                        buttonFinal.setBackgroundResource(R.drawable.donload_btn_bg);
                    } else {
                        buttonFinal.setEnabled(false);
                        buttonFinal.setBackgroundResource(R.drawable.submit_button_gray);
                    }
                }
            });

            healthiestButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    recentButton.setChecked(false);
                    leastButtonFinal.setChecked(false);
                    alphaButtonFinal.setChecked(false);

                    sortingName = getString(R.string.healthiest_first);

                    if ((sessionManager.getRecentSorting().equals(getString(R.string.healthiest_first)))) {
                        buttonFinal.setEnabled(false);
                        buttonFinal.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {
                        buttonFinal.setEnabled(true);
                        buttonFinal.setBackgroundResource(R.drawable.donload_btn_bg);
                    }
                }
            });

            final RadioButton leastButtonFinalFin = leastButton;
            leastButtonFinalFin.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    healthiestButton.setChecked(false);
                    recentButton.setChecked(false);
                    alphaButtonFinal.setChecked(false);

                    sortingName = getString(R.string.least_healthiest_first);

                    if (sessionManager.getRecentSorting().equals(getString(R.string.least_healthiest_first))) {
                        buttonFinal.setEnabled(false);
                        buttonFinal.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {
                        buttonFinal.setEnabled(true);
                        buttonFinal.setBackgroundResource(R.drawable.donload_btn_bg);
                    }
                }
            });

            final RadioButton healthiestButtonFinal = healthiestButton;
            alphaButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if (isChecked) {
                    healthiestButtonFinal.setChecked(false);
                    leastButtonFinal.setChecked(false);
                    recentButton.setChecked(false);

                    sortingName = getString(R.string.a_z);

                    if (sessionManager.getRecentSorting().equals(getString(R.string.a_z))) {
                        buttonFinal.setEnabled(false);
                        buttonFinal.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {
                        buttonFinal.setEnabled(true);
                        buttonFinal.setBackgroundResource(R.drawable.donload_btn_bg);
                    }
                }
            });
        }
    }
    /**
     * Orders items newest first by comparing o2's date to o1's: when o1 has the later date, the
     * result is negative and o1 sorts ahead.
     */
    public class OutcomeDescComparator implements Comparator<ScannedLabelItem>
    {
        @Override
        public int compare(ScannedLabelItem o1, ScannedLabelItem o2)
        {
            return o2.getDate().compareTo(o1.getDate());
        }
    }

    //////////////////Single button dailog///////////////
    public void singleButtonBottomSheetDialog(String heading, String desc, String desc2, String buttonName) {


        // Builds a one-button sheet from a shared layout by showing its single-button area and
        // hiding the double one. Each empty text argument hides its view.
        View bottomSheet = getLayoutInflater().inflate(R.layout.bottom_dialog_left_right, null);
        TextView title = bottomSheet.findViewById(R.id.title);
        TextView description = bottomSheet.findViewById(R.id.description);
        TextView description2 = bottomSheet.findViewById(R.id.description2);
        TextView error_description = bottomSheet.findViewById(R.id.error_description);
        RelativeLayout cross = bottomSheet.findViewById(R.id.cross);
        // The cross is hidden when the button reads OK (ignoring case) or matches turn_on exactly,
        // so those sheets close only through the button.
        if (buttonName.equalsIgnoreCase(getResources().getString(R.string.ok))) {
            cross.setVisibility(View.GONE);
        } else if (buttonName.equals(getResources().getString(R.string.turn_on))) {
            cross.setVisibility(View.GONE);
        } else {
            cross.setVisibility(View.VISIBLE);
        }
        final Button btnsingle = bottomSheet.findViewById(R.id.btnsingle);
        LinearLayout linearLayout = bottomSheet.findViewById(R.id.liner_double);
        RelativeLayout relativeLayout = bottomSheet.findViewById(R.id.relative_single);

        // The sheet is created only while the fragment is attached; the click listener dismisses
        // whatever bottomSheetDialog holds at click time.
        if (getActivity() != null) {
            bottomSheetDialog = new BottomSheetDialog(this.getActivity(), R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(bottomSheet);
            bottomSheetDialog.show();
            bottomSheetDialog.setCanceledOnTouchOutside(false);
        }

        btnsingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        if (heading.equals("")){
            title.setVisibility(View.GONE);
        }else {
            title.setText(heading);
            title.setVisibility(View.VISIBLE);
        }
        if(desc.equals("")){
            description.setVisibility(View.GONE);
        }else {
            description.setText(desc);
            description.setVisibility(View.VISIBLE);
        }
        if (desc2.equals("")){
            description2.setVisibility(View.GONE);
        }else {
            description2.setText(desc2);
            description2.setVisibility(View.VISIBLE);
        }
        relativeLayout.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        btnsingle.setText(buttonName);
    }

    /**
     * manager is created in onCreateView; reviewInfo keeps the last successful result of
     * requestReviewFlow.
     */
    ReviewManager manager;
    ReviewInfo reviewInfo;

    /**
     * Asks the review manager for a ReviewInfo. On success it launches the review flow on
     * mActivity, and when that flow's task succeeds it stores the current time, so onResume waits
     * 30 days before asking again. A failed request shows the fallback rating dialog instead.
     */
    private void launchinAppReview() {
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                reviewInfo = task.getResult();
                Log.d("REVIEW INFO OBJE",reviewInfo.toString());
                // The local variable shadows the field but holds the same task result.
                ReviewInfo reviewInfo = task.getResult();

                if (manager != null) {
                    Task<Void> flow = manager.launchReviewFlow(mActivity, reviewInfo);
                    flow.addOnCompleteListener(task2 -> {

                        Log.d("myTag", "Review process completed");
                        if (task2.isSuccessful()){
                            sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                        }


                    });
                }

            } else {
                showRateAppFallbackDialog();
            }
        });
    }


    /**
     * The positive button opens the store page without recording a time, so the prompt can return
     * on the next onResume. The negative and neutral buttons record the current time, postponing
     * it by 30 days. Dismissing the dialog any other way records nothing.
     */
    private void showRateAppFallbackDialog() {

        new MaterialAlertDialogBuilder(getActivity())

                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> redirectToPlayStore())
                .setNegativeButton(R.string.rate_btn_neg, (dialog, which) -> sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds()))
                .setNeutralButton(R.string.rate_btn_nut, (dialog, which) -> sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds()))
                .setOnDismissListener(dialog -> {})
                .show();



    }

    /**
     * Both intents point at this app's own package name.
     */
    public  void redirectToPlayStore() {
        final String appPackageName = getActivity().getPackageName();

        try {

            // Tries the store app's URI scheme first; if no activity can handle it, the
            // ActivityNotFoundException leads to the same page in a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Loads the user's recents from Firestore and binds them. The constructor ignores its context.
     * doInBackground only starts the query and returns null at once, so onPostExecute runs before
     * any data arrives; the real work happens in the completion listener.
     */
    public  class fetchDataFromFirebaseAndDisplay extends AsyncTask<String,Void, ScannedLabelItem>
    {

        public fetchDataFromFirebaseAndDisplay(Context mContext) {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ScannedLabelItem doInBackground(String... strings) {
            // Same collection path as checkBarcodeRecord and deleteData use, filtered to the
            // current user document ID.
            String collection = Constants.FIREBASE_FOLDER_NAME+Constants.COLLECTION_PATH_RECENTS;

            db.collection(collection)
                    .whereEqualTo("user_id",sessionManager.getDocumentID())
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if(task.isSuccessful()){
                                // A failed or empty result leaves the list and the progress bar
                                // unchanged.
                                if(!task.getResult().isEmpty()){
                                    recentDataFireStoreList = new ArrayList<>();
                                    for (QueryDocumentSnapshot document : task.getResult())
                                    {
                                        ScannedLabelItem scannedLabelItem = new ScannedLabelItem();
                                        Log.d(TAG,document.getId());
                                        // Only documents whose scan_failed field equals false
                                        // become rows, each with its barcode, product name and
                                        // scan date.
                                        if(document.get("scan_failed").equals(false))
                                        {
                                            scannedLabelItem.setBarcode(document.get("gtin").toString());
                                            scannedLabelItem.setName(document.get("product_name").toString());
                                            scannedLabelItem.setDate(document.getDate("scanned_datetime"));
                                            recentDataFireStoreList.add(scannedLabelItem);
                                        }
                                        // Re-sorts after each document is read; the final list is
                                        // newest first either way.
                                        Collections.sort(recentDataFireStoreList,(o1, o2) -> o2.getDate().compareTo(o1.getDate()));
                                    }
                                    // The new list is bound with the same locale-based layout
                                    // choice as the local load, then progress is hidden.
                                    if (Locale.getDefault().toString().equalsIgnoreCase("en_KW")) {
                                        adapter = new RecentListAdapter(getActivity(), R.layout.list_item_fragmentp_kw, recentDataFireStoreList);
                                    } else {
                                        adapter = new RecentListAdapter(getActivity(), R.layout.list_item_fragmentp, recentDataFireStoreList);
                                    }
                                    listView.setAdapter(adapter);
                                    prbar_splash_dwl.setVisibility(View.GONE);
                                }
                            }
                        }
                    });


            return null;
        }

        @Override
        protected void onPostExecute(ScannedLabelItem scannedLabelItem) {

        }
    }



}
