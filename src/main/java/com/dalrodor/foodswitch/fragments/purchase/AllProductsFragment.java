/*
 * Shows the products recorded for the current purchase as a list, one row per entry in
 * Constants.identifiedProducts. On first view creation it takes the session manager and cached
 * database from the hosting PurchaseActivity. PurchaseProductList then looks up each barcode off
 * the main thread and may sort the results by the stored purchase sorting. Each item goes either
 * to unidentified or to updateScannedLabelView, which chooses between a full product row and a
 * generic message row in the adapter. Two bottom-sheet dialogs change the sort order and the label
 * type; applying either saves the choice in SessionManager and rebuilds the list.
 */
package com.dalrodor.foodswitch.fragments.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ScanPurchaseActivity;
import com.dalrodor.foodswitch.activity.SearchActivity;
import com.dalrodor.foodswitch.activity.purchase.PurchaseActivity;
import com.dalrodor.foodswitch.adapter.PurchaseAlternativesListMainAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.fragments.BaseFragment;
import com.dalrodor.foodswitch.models.GlobalGroupFlagsItem;
import com.dalrodor.foodswitch.models.ProductGroupSwitchItem;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.SwitchStatesMask;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.ui.HeaderListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Must be hosted by PurchaseActivity: onCreateView, updateScannedLabelView and the label dialog
 * cast getActivity() to it.
 */
public class AllProductsFragment extends BaseFragment {
    /**
     * List that shows the rows; its adapter is replaced whenever the list is rebuilt in a new
     * order or label type.
     */
    private HeaderListView list_scanned_label_details;
    ImageView btn_mode, btn_sort, btn_search;
    TextView product_count;
    SessionManager sessionManager;
    private RelativeLayout store_date;
    Activity mActivity;
    /**
     * Receives every row; swapped for a fresh instance before a rebuild so old rows are dropped
     * instead of duplicated.
     */
    private PurchaseAlternativesListMainAdapter alternativesListAdapter;
    RelativeLayout scan_layout;
    View root;
    /**
     * Copy of the session filter taken once, when the view is first created, and passed to
     * getMessFromDoc; static, so it is shared by every instance of this fragment.
     */
    private static int currentFilter;
    /**
     * Static and shared across instances; reassigned from the host on each first view creation and
     * read from the background thread in doInBackground.
     */
    private static DatabaseHelperCached db;
    public ProgressBar prbar_splash_dwl;
    /**
     * Label choice pending in the mode dialog; it only becomes lable_type when the dialog's button
     * is pressed.
     */
    int selected_lable = 0;
    /**
     * 1 selects the "hsr" lookup key and HSR generic message, 0 the "tll" key and TLL message;
     * findProducts reloads it from the session or forces 0.
     */
    int lable_type = 1;
    private final String screenName = "purchase";
    /**
     * Message found for the item currently being rendered; written by updateScannedLabelView and
     * read by checkforMessageinDB.
     */
    String message_txt = "";
    /**
     * Last list loaded by PurchaseProductList; the sort dialog re-sorts this list in memory
     * instead of querying the database again.
     */
    List<ProductItem> productItemsforsort;
    /**
     * Sort choice pending in the sort dialog; saved to the session only when the apply button is
     * pressed.
     */
    String sortingName = "";

    public AllProductsFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the host Activity for resource lookups in findProducts, getFilterName and
     * checkforMessageinDB; it stays null if the context is not an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates and initializes only while root is null, so later calls (for example after
     * returning from the back stack) reuse the same view without reloading the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (root == null) {
            root = inflater.inflate(R.layout.all_products_fragment, container, false);
            // requireNonNull throws if the fragment is not attached, and the cast fails if the
            // host is not a PurchaseActivity.
            sessionManager = ((PurchaseActivity) Objects.requireNonNull(getActivity())).getUserSessionManager();
            db = ((PurchaseActivity) getActivity()).getDatabaseHelperCached();
            currentFilter = sessionManager.getFilter();
            initViews();
            clickListeners();
            // Opens the scanner with extras that tell it it was started from this purchase screen.
            scan_layout.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), ScanPurchaseActivity.class);
                intent.putExtra("FROM_PURCHASE_SCREEN", "ADD_NEW_PURCHASE");
                intent.putExtra("FROM_PURCHASE_SCREEN_EVENT", "abc");
                startActivity(intent);
            });
        }
        return root;
    }

    /**
     * Needs root to be inflated first; the adapter is attached before findProducts because the
     * background task adds its rows to this adapter.
     */
    private void initViews() {
        store_date = root.findViewById(R.id.store_date);
        scan_layout = root.findViewById(R.id.scan_layout_main);
        btn_mode = root.findViewById(R.id.btn_mode);
        btn_sort = root.findViewById(R.id.btn_sort);
        btn_search = root.findViewById(R.id.btn_search);
        product_count = root.findViewById(R.id.add_store);
        prbar_splash_dwl = root.findViewById(R.id.prbar_splash_dwl);
        list_scanned_label_details = root.findViewById(R.id.list);
        alternativesListAdapter = new PurchaseAlternativesListMainAdapter(getActivity(), screenName);
        list_scanned_label_details.setAdapter(alternativesListAdapter);
        findProducts();
    }

    /**
     * Resets the cached list, so the sort dialog sees an empty list until the task finishes.
     */
    private void findProducts() {
        productItemsforsort = new ArrayList<>();
        // With no recorded products, hides every control and shows only the "no products" text; no
        // task is started.
        if (Constants.identifiedProducts.size() == 0) {
            store_date.setVisibility(View.GONE);
            prbar_splash_dwl.setVisibility(View.GONE);
            btn_mode.setVisibility(View.GONE);
            btn_sort.setVisibility(View.GONE);
            btn_search.setVisibility(View.GONE);
            product_count.setText(R.string.no_prducts);
        } else {
            // The mode_screen boolean resource decides whether the label choice is offered;
            // without it the list is always built with label type 0.
            if (mActivity.getResources().getBoolean(R.bool.mode_screen)) {
                btn_mode.setVisibility(View.VISIBLE);
                lable_type = sessionManager.getPurchaseLabelType();
            } else {
                lable_type = 0;
                btn_mode.setVisibility(View.GONE);
            }
            btn_sort.setVisibility(View.VISIBLE);
            btn_search.setVisibility(View.VISIBLE);
            // Picks the singular or plural suffix: 1 gives "1 " plus product_in_record, 3 gives "3
            // " plus product_s_in_record.
            if (Constants.identifiedProducts.size() == 1) {
                product_count.setText(Constants.identifiedProducts.size() + " " + mActivity.getResources().getString(R.string.product_in_record));
            } else {
                product_count.setText(Constants.identifiedProducts.size() + " " + mActivity.getResources().getString(R.string.product_s_in_record));
            }
            // A new task instance is needed on every load, because an AsyncTask can only be
            // executed once.
            new PurchaseProductList().execute();
        }
    }

    /**
     * Fetches product details in doInBackground, then sorts and renders them in onPostExecute on
     * the UI thread; the varargs input is not used.
     */
    private class PurchaseProductList extends AsyncTask<ProductItem, Void, List<ProductItem>> {

        @Override
        protected void onPreExecute() {
            prbar_splash_dwl.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<ProductItem> doInBackground(ProductItem... voids) {
            // Results keep the order of Constants.identifiedProducts, which is the order shown for
            // the default "recently scanned" sort.
            List<ProductItem> productItems = new ArrayList<>();
            try {
                ProductItem productItem = null;
                for (int i = 0; i < Constants.identifiedProducts.size(); i++) {
                    try {
                        productItem = db.findProductsForBarcode(Constants.identifiedProducts.get(i).getGtin());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A barcode with no database match becomes a placeholder item that carries
                    // only the barcode.
                    if (productItem == null) {
                        productItem = new ProductItem();
                        productItem.setBarcode(Constants.identifiedProducts.get(i).getGtin());
                        productItems.add(productItem);
                    } else {
                        // A found item gets the scan date from the recorded entry, since the
                        // database row has no purchase date.
                        productItem.setDate(Constants.identifiedProducts.get(i).getDate());
                        productItems.add(productItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return productItems;
        }

        @Override
        protected void onPostExecute(List<ProductItem> productItems) {
            // An empty stored sorting counts the same as "recently scanned": the list stays in
            // scan order.
            if (!sessionManager.getPurchaseSorting().equals("") && !sessionManager.getPurchaseSorting().equals(mActivity.getResources().getString(R.string.recently_scanned))) {
                if (sessionManager.getPurchaseSorting().equals(mActivity.getResources().getString(R.string.healthiest_first))) {
                    // Highest score first, for example 2.5, 4.0, -1 becomes 4.0, 2.5, -1. If
                    // comparing throws, the pair counts as equal, and Collections.sort is stable,
                    // so such pairs keep their scan order.
                    Collections.sort(productItems, (o1, o2) -> {
                        int order = 0;
                        try {
                            order = o2.getHsr_score().compareTo(o1.getHsr_score());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return order;
                    });
                } else if (sessionManager.getPurchaseSorting().equals(mActivity.getResources().getString(R.string.least_healthiest_first))) {
                    // Lowest score first, but -1 scores go last: 4.0, -1, 2.5 becomes 2.5, 4.0,
                    // -1.
                    Collections.sort(productItems, (o1, o2) -> {
                        int order = 0;
                        try {
                            if (o1.getHsr_score() == -1) {
                                order = (o2.getHsr_score() == -1 ? 0 : 1);
                            } else if (o2.getHsr_score() == -1) {
                                order = -1;
                            } else {
                                order = o1.getHsr_score().compareTo(o2.getHsr_score());
                                if (order != 0) {
                                    return order;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return order;
                    });
                } else if (sessionManager.getPurchaseSorting().equals(mActivity.getResources().getString(R.string.a_z))) {
                    // Case-insensitive by name, with empty names placed last: "banana", "",
                    // "Apple" becomes "Apple", "banana", "".
                    Collections.sort(productItems, (o1, o2) -> {
                        int nameOrder = 0;
                        try {
                            if (o1.getName().equals("")) {
                                return (o2.getName().equals("") ? 0 : 1);
                            } else if (o2.getName().equals("")) {
                                return -1;
                            }
                            nameOrder = o1.getName().compareToIgnoreCase(o2.getName());
                            if (nameOrder != 0) {
                                return nameOrder;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return nameOrder;
                    });
                }
            } else {

                // Only the default order builds a fresh adapter here; the activity check skips
                // this when the fragment was detached before the task finished.
                if (getActivity() != null) {
                    alternativesListAdapter = new PurchaseAlternativesListMainAdapter(getActivity(), screenName);
                    list_scanned_label_details.setAdapter(alternativesListAdapter);
                }
            }
            // Keeps the loaded list so that later sort choices can reorder it without another
            // lookup.
            productItemsforsort = productItems;
            for (int i = 0; i < productItems.size(); i++) {
                try {
                    // An empty name or status 4, 5, 6 or 8 yields an unidentified row keyed by
                    // barcode; anything else goes through the message and label logic.
                    if (productItems.get(i).getName().equals("") || productItems.get(i).getStatus() == 4 || productItems.get(i).getStatus() == 5 || productItems.get(i).getStatus() == 6 || productItems.get(i).getStatus() == 8) {
                        unidentified(productItems.get(i).barcode);
                    } else {
                        updateScannedLabelView(productItems.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception on one item stops the loop, so the items after it get no row.
                    break;
                }
            }
            prbar_splash_dwl.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a row for a product without details; the file passed is null when no photo was saved
     * for this barcode.
     */
    public void unidentified(String code) {
        File mediaFile = getOutputMediaFile(code);
        alternativesListAdapter.addUnidentified(mediaFile, code);
        alternativesListAdapter.notifyDataSetChanged();
    }

    /**
     * Looks for the photo under a folder named by the current purchase ID, with the barcode as the
     * file name, and returns null when that file does not exist.
     */
    private File getOutputMediaFile(String code) {
        String imgname = "/data/user/0/com.foodswitch.android/files/" + sessionManager.getPurchaseID() + "/" + code + ".jpg";
        File mediaFile = new File(imgname);
        if (!mediaFile.exists()) {
            return null;
        }
        return mediaFile;
    }

    public void updateScannedLabelView(ProductItem item) {
        // Cleared first because the field is shared between items; otherwise the previous item's
        // message would decide this item's row.
        message_txt = "";
        // The GCT preference chooses the message source: the food-group table queried by filter,
        // label and locale, or the per-group switch state.
        boolean isGCT = PrefsWrapper.with(FoodSwitchApp.getAppContext()).getBoolean("GCT_FLAG", false);
        // Exact locale strings only: "ar_KW" maps to Arabic and "zh_HK" to Chinese; any other
        // locale, including "ar_SA", falls back to English.
        String locale_code = Locale.getDefault().toString().equals("ar_KW") ? Constants.LOCALE_CODE_ARABIC :
                Locale.getDefault().toString().equals("zh_HK") ? Constants.LOCALE_CODE_CHINESE : Constants.LOCALE_CODE_ENGLISH;
        String hsr = lable_type == 1 ? "hsr" : "tll";
        // No row is added when the fragment has no host activity.
        if (((PurchaseActivity) getActivity()) != null) {
            if (isGCT) {
                GlobalGroupFlagsItem globalGroupFlagsItem = db.getDnsDetailsTrue(item.getFood_group_code(), getFilterName(), hsr, locale_code);
                if (globalGroupFlagsItem != null) {
                    message_txt = globalGroupFlagsItem.getMessage();
                }
                checkforMessageinDB(item);
            } else {
                // The group's switch state and the live session filter decide, through
                // SwitchStatesMask, whether this label type shows a message at all; if not,
                // message_txt stays empty.
                ProductGroupSwitchItem globalGroupFlagsItem = db.getProductGroupSwitch(item.getId_group());
                if (globalGroupFlagsItem != null) {
                    if (lable_type == 1) {
                        if (SwitchStatesMask.showHSR(sessionManager.getFilter(), globalGroupFlagsItem.getState())) {
                            message_txt = db.getMessFromDoc(item.getId_group(), lable_type, currentFilter);
                        }
                    } else {
                        if (SwitchStatesMask.showTLL(sessionManager.getFilter(), globalGroupFlagsItem.getState())) {
                            message_txt = db.getMessFromDoc(item.getId_group(), lable_type, currentFilter);
                        }
                    }
                }
                checkforMessageinDB(item);
            }
        }
    }

    /**
     * Compares the title at index sessionManager.getFilter() with each localized switch name,
     * ignoring case, and returns its lookup key, for example the saltswitch title gives "salt"; it
     * returns "" when the session or titles are null or nothing matches.
     */
    private String getFilterName() {
        if (sessionManager != null) {
            if (Constants.FILTER_TITLE != null) {
                if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(mActivity.getResources().getString(R.string.foodswitch))) {
                    return "classic";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(mActivity.getResources().getString(R.string.saltswitch))) {
                    return "salt";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(mActivity.getResources().getString(R.string.glutenswitch))) {
                    return "gluten";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(mActivity.getResources().getString(R.string.fatswitch))) {
                    return "fat";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(mActivity.getResources().getString(R.string.EnergySwitch))) {
                    return "energy";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(mActivity.getResources().getString(R.string.sugarswitch))) {
                    return "sugar";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(mActivity.getResources().getString(R.string.addedsugarswitch))) {
                    return "addedsugar";
                } else if (Constants.FILTER_TITLE[sessionManager.getFilter()] != null && (FoodSwitchApp.getAppContext() != null) && Constants.FILTER_TITLE[sessionManager.getFilter()].equalsIgnoreCase(FoodSwitchApp.getAppContext().getResources().getString(R.string.diabetesswitch))) {
                    return "diabetes";
                }
            }
        }
        return "";
    }

    /**
     * Turns the lookup result into a row: a full product row only when no message was found and
     * the item's data is good enough, otherwise a generic message row.
     */
    private void checkforMessageinDB(ProductItem item) {
        // The literal string "null" is treated as no message as well.
        if (message_txt.equalsIgnoreCase("") || message_txt.isEmpty() || message_txt.equalsIgnoreCase("null")) {
            // Items whose status is not 3, whose nip_type is 2 or 3, or whose group id is -1
            // always get the generic message for the current label type.
            if (item.getStatus() != 3 || item.getNip_type() == 2 || item.getNip_type() == 3 || item.getId_group() == -1) {
                if (lable_type == 1) {
                    alternativesListAdapter.addGenericMessage(mActivity.getResources().getString(R.string.generic_message_hsr), item.getName(), item.getGluten_status(), item.getBarcode(), item.getDate(), item.getHsr_score());
                } else {
                    alternativesListAdapter.addGenericMessage(mActivity.getResources().getString(R.string.generic_message_tll), item.getName(), item.getGluten_status(), item.getBarcode(), item.getDate(), item.getHsr_score());
                }
            } else {
                if (lable_type == 1) {
                    // For label type 1 a full row also needs fewer than three missing nutrients
                    // and a non-negative score; a score of -1 gives the generic HSR message
                    // instead.
                    if (checkAllNips(item) && !(item.getHsr_score() < 0)) {

                        try {
                            List<ProductItem> purchaseProducts = new ArrayList<>();
                            purchaseProducts.add(item);
                            // The label type is set on the adapter class before the item is handed
                            // over, so the row is drawn for the current label type.
                            PurchaseAlternativesListMainAdapter.setCurrentLabel(lable_type);
                            alternativesListAdapter.setPurchaseProducts(purchaseProducts);
                            alternativesListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        alternativesListAdapter.addGenericMessage(getResources().getString(R.string.generic_message_hsr), item.getName(), item.getGluten_status(), item.getBarcode(), item.getDate(), item.getHsr_score());
                    }
                } else {
                    // Label type 0 shows the full row without the nutrient or score check.
                    try {
                        List<ProductItem> purchaseProducts = new ArrayList<>();
                        purchaseProducts.add(item);
                        PurchaseAlternativesListMainAdapter.setCurrentLabel(lable_type);
                        alternativesListAdapter.setPurchaseProducts(purchaseProducts);
                        alternativesListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // When a message was found, the row still shows the generic text for the label type;
            // the text that was looked up is not passed to the adapter.
            if (lable_type == 1) {
                message_txt = mActivity.getResources().getString(R.string.generic_message_hsr);

            } else {
                message_txt = mActivity.getResources().getString(R.string.generic_message_tll);
            }
            alternativesListAdapter.addGenericMessage(message_txt, item.getName(), item.getGluten_status(), item.getBarcode(), item.getDate(), item.getHsr_score());
        }
    }

    /**
     * Counts nutrient values below zero as missing and accepts the item if fewer than three are
     * missing. For example, sugars -1 and sodium -1 with the rest present gives 2, which passes.
     * Fat is only counted when lable_type is 0.
     */
    private boolean checkAllNips(ProductItem item) {
        int value = 0;
        if (item.getSugars_100() < 0) {
            value++;
        }
        if (item.getSat_fat_100() < 0) {
            value++;
        }
        if (lable_type == 0) {
            if (item.getFat_100() < 0) {
                value++;
            }
        }
        if (item.getEnergy_100_kj() < 0) {
            value++;
        }
        if (item.getSodium_100() < 0) {
            value++;
        }
        return value < 3;
    }

    private void clickListeners() {
        btn_mode.setOnClickListener(v -> twoButtonBottomSheetDialogApply());
        btn_sort.setOnClickListener(v -> sorting());
        btn_search.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // Search opens with the current label type so its results use the same label.
            intent.putExtra("lable_type", lable_type);
            startActivity(intent);
        });
    }

    public void sorting() {
        if (getActivity() != null) {
            // Starts from the stored sorting, so pressing apply without a new choice keeps the
            // current order.
            sortingName = sessionManager.getPurchaseSorting();
            View bottomSheet = getLayoutInflater().inflate(R.layout.sorting_layout, null);
            RelativeLayout relativeLayout = bottomSheet.findViewById(R.id.cross);
            Button btn = bottomSheet.findViewById(R.id.btnsingle);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(bottomSheet);
            bottomSheetDialog.show();
            // Tapping outside does not close the sheet; only the cross (set up below) or the apply
            // button closes it.
            bottomSheetDialog.setCanceledOnTouchOutside(false);

            btn.setOnClickListener(view -> {
                bottomSheetDialog.cancel();
                prbar_splash_dwl.setVisibility(View.VISIBLE);
                // Saved before branching because each branch reads the choice back from the
                // session.
                sessionManager.setPurchaseSorting(sortingName);
                if (sessionManager.getPurchaseSorting().equals("") || sessionManager.getPurchaseSorting().equals(getString(R.string.recently_scanned))) {
                    // The default order needs scan order, which the in-memory list may have lost,
                    // so the products are loaded again; onPostExecute then also replaces the
                    // adapter.
                    new PurchaseProductList().execute();
                } else if (sessionManager.getPurchaseSorting().equals(getString(R.string.healthiest_first))) {
                    // Sorts the cached list in place on the UI thread with the same comparator as
                    // onPostExecute, then re-renders every row into a fresh adapter.
                    Collections.sort(productItemsforsort, (o1, o2) -> {
                        int order = 0;
                        try {
                            order = o2.getHsr_score().compareTo(o1.getHsr_score());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return order;
                    });
                    alternativesListAdapter = new PurchaseAlternativesListMainAdapter(getActivity(), screenName);
                    list_scanned_label_details.setAdapter(alternativesListAdapter);
                    for (int i = 0; i < productItemsforsort.size(); i++) {
                        if (productItemsforsort.get(i).getName().equals("") || productItemsforsort.get(i).getStatus() == 4 || productItemsforsort.get(i).getStatus() == 5 || productItemsforsort.get(i).getStatus() == 6 || productItemsforsort.get(i).getStatus() == 8) {
                            unidentified(productItemsforsort.get(i).barcode);
                        } else {
                            updateScannedLabelView(productItemsforsort.get(i));
                        }
                    }
                    prbar_splash_dwl.setVisibility(View.GONE);
                } else if (sessionManager.getPurchaseSorting().equals(getString(R.string.least_healthiest_first))) {
                    // Same rule as the least-healthy sort in onPostExecute: ascending scores with
                    // -1 items moved to the end.
                    Collections.sort(productItemsforsort, (o1, o2) -> {
                        int order = 0;
                        try {
                            if (o1.getHsr_score() == -1.0) {
                                order = (o2.getHsr_score() == -1.0 ? 0 : 1);
                            } else if (o2.getHsr_score() == -1.0) {
                                order = -1;
                            } else {
                                order = o1.getHsr_score().compareTo(o2.getHsr_score());
                                if (order != 0) {
                                    return order;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return order;
                    });
                    alternativesListAdapter = new PurchaseAlternativesListMainAdapter(getActivity(), screenName);
                    list_scanned_label_details.setAdapter(alternativesListAdapter);
                    for (int i = 0; i < productItemsforsort.size(); i++) {
                        if (productItemsforsort.get(i).getName().equals("") || productItemsforsort.get(i).getStatus() == 4 || productItemsforsort.get(i).getStatus() == 5 || productItemsforsort.get(i).getStatus() == 6 || productItemsforsort.get(i).getStatus() == 8) {
                            unidentified(productItemsforsort.get(i).barcode);
                        } else {
                            updateScannedLabelView(productItemsforsort.get(i));
                        }
                    }
                    prbar_splash_dwl.setVisibility(View.GONE);
                } else if (sessionManager.getPurchaseSorting().equals(getString(R.string.a_z))) {
                    // Same result as the A–Z sort in onPostExecute: empty names last, others
                    // ordered ignoring case.
                    Collections.sort(productItemsforsort, (o1, o2) -> {
                        int nameOrder = 0;
                        try {
                            if (o1.getName().equals("")) {
                                nameOrder = (o2.getName().equals("") ? 0 : 1);
                            } else if (o2.getName().equals("")) {
                                return -1;
                            } else {
                                nameOrder = o1.getName().compareToIgnoreCase(o2.getName());
                                if (nameOrder != 0) {
                                    return nameOrder;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return nameOrder;
                    });
                    alternativesListAdapter = new PurchaseAlternativesListMainAdapter(getActivity(), screenName);
                    list_scanned_label_details.setAdapter(alternativesListAdapter);
                    for (int i = 0; i < productItemsforsort.size(); i++) {
                        if (productItemsforsort.get(i).getName().equals("") || productItemsforsort.get(i).getStatus() == 4 || productItemsforsort.get(i).getStatus() == 5 || productItemsforsort.get(i).getStatus() == 6 || productItemsforsort.get(i).getStatus() == 8) {
                            unidentified(productItemsforsort.get(i).barcode);
                        } else {
                            updateScannedLabelView(productItemsforsort.get(i));
                        }
                    }
                    prbar_splash_dwl.setVisibility(View.GONE);
                }
            });
            // The cross closes the sheet without saving the pending choice.
            relativeLayout.setOnClickListener(view -> bottomSheetDialog.dismiss());

            RadioButton recent_img = bottomSheet.findViewById(R.id.recent_img);
            RadioButton healthiest_img = bottomSheet.findViewById(R.id.healthiest_img);
            RadioButton least_img = bottomSheet.findViewById(R.id.least_img);
            RadioButton alpha_img = bottomSheet.findViewById(R.id.alpha_img);

            // Initial checks are set before any change listener is attached, so they neither
            // change sortingName nor touch the button state.
            if (sessionManager.getPurchaseSorting().equals("") || sessionManager.getPurchaseSorting().equals(getString(R.string.recently_scanned))) {
                recent_img.setChecked(true);
                healthiest_img.setChecked(false);
                least_img.setChecked(false);
                alpha_img.setChecked(false);
            } else if (sessionManager.getPurchaseSorting().equals(getString(R.string.healthiest_first))) {
                recent_img.setChecked(false);
                healthiest_img.setChecked(true);
                least_img.setChecked(false);
                alpha_img.setChecked(false);
            } else if (sessionManager.getPurchaseSorting().equals(getString(R.string.least_healthiest_first))) {
                recent_img.setChecked(false);
                healthiest_img.setChecked(false);
                least_img.setChecked(true);
                alpha_img.setChecked(false);
            } else if (sessionManager.getPurchaseSorting().equals(getString(R.string.a_z))) {
                recent_img.setChecked(false);
                healthiest_img.setChecked(false);
                least_img.setChecked(false);
                alpha_img.setChecked(true);
            }


            // Each option unchecks the other three itself, records its choice, and greys out apply
            // when the choice equals the stored sorting. Unchecking the others calls their
            // listeners with false, which changes nothing.
            recent_img.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    healthiest_img.setChecked(false);
                    least_img.setChecked(false);
                    alpha_img.setChecked(false);
                    sortingName = getString(R.string.recently_scanned);
                    // An empty stored value counts as "recently scanned" here too, matching
                    // onPostExecute.
                    if (sessionManager.getPurchaseSorting().equals("") || sessionManager.getPurchaseSorting().equals(getString(R.string.recently_scanned))) {

                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {

                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.donload_btn_bg);
                    }

                }
            });
            healthiest_img.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    recent_img.setChecked(false);
                    least_img.setChecked(false);
                    alpha_img.setChecked(false);
                    sortingName = getString(R.string.healthiest_first);
                    if (sessionManager.getPurchaseSorting().equals(getString(R.string.healthiest_first))) {

                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {

                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.donload_btn_bg);
                    }

                }
            });
            least_img.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    healthiest_img.setChecked(false);
                    recent_img.setChecked(false);
                    alpha_img.setChecked(false);
                    sortingName = getString(R.string.least_healthiest_first);
                    if (sessionManager.getPurchaseSorting().equals(getString(R.string.least_healthiest_first))) {

                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {

                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.donload_btn_bg);
                    }

                }
            });

            alpha_img.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    healthiest_img.setChecked(false);
                    least_img.setChecked(false);
                    recent_img.setChecked(false);
                    sortingName = getString(R.string.a_z);
                    if (sessionManager.getPurchaseSorting().equals(getString(R.string.a_z))) {

                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {

                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.donload_btn_bg);
                    }

                }
            });
        }
    }

    /**
     * Lets the user switch between label type 0 and 1; applying saves the choice and reloads the
     * whole list so every row uses the new label.
     */
    public void twoButtonBottomSheetDialogApply() {
        if (getActivity() != null) {
            View bottomSheet = getLayoutInflater().inflate(R.layout.mode_selection_layout, null);
            ImageView imageView = bottomSheet.findViewById(R.id.hsr_img3);
            RelativeLayout relativeLayout = bottomSheet.findViewById(R.id.cross);
            Button btn = bottomSheet.findViewById(R.id.btnsingle);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(bottomSheet);
            bottomSheetDialog.show();
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            // Hong Kong and Traditional Chinese app countries get a different header image in the
            // sheet.
            if (sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK) || sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
                imageView.setImageResource(R.drawable.hsr_section_hk);
            }
            btn.setOnClickListener(view -> {
                bottomSheetDialog.cancel();
                // Commits the pending choice only on apply; closing with the cross leaves
                // lable_type unchanged.
                lable_type = selected_lable;
                sessionManager.setPurchaseLabelType(lable_type);

                if (Constants.identifiedProducts.size() == 0) {
                    prbar_splash_dwl.setVisibility(View.GONE);
                    btn_mode.setVisibility(View.GONE);
                    btn_sort.setVisibility(View.GONE);
                    btn_search.setVisibility(View.GONE);
                    product_count.setText(R.string.no_prducts);
                } else {
                    btn_mode.setVisibility(View.VISIBLE);
                    btn_sort.setVisibility(View.VISIBLE);
                    btn_search.setVisibility(View.VISIBLE);
                    if (Constants.identifiedProducts.size() == 1) {
                        product_count.setText(Constants.identifiedProducts.size() + " " + ((PurchaseActivity) getActivity()).getResources().getString(R.string.product_in_record));
                    } else {
                        product_count.setText(Constants.identifiedProducts.size() + " " + ((PurchaseActivity) getActivity()).getResources().getString(R.string.product_s_in_record));
                    }

                    // Replaces the adapter before reloading so rows from the old label type are
                    // dropped.
                    alternativesListAdapter = new PurchaseAlternativesListMainAdapter(getActivity(), screenName);
                    list_scanned_label_details.setAdapter(alternativesListAdapter);
                    new PurchaseProductList().execute();
                }
            });
            relativeLayout.setOnClickListener(view -> bottomSheetDialog.dismiss());
            RadioButton tll_img3 = bottomSheet.findViewById(R.id.tll_img);
            RadioButton hsr_img3 = bottomSheet.findViewById(R.id.hsr_img);
            // Reflects the current label before the listeners are attached, so these calls do not
            // change selected_lable.
            if (lable_type == 0) {
                tll_img3.setChecked(true);
                hsr_img3.setChecked(false);
            } else {
                tll_img3.setChecked(false);
                hsr_img3.setChecked(true);
            }

            // Records the pending choice and disables apply while it equals the current label
            // type; the HSR listener below mirrors this.
            tll_img3.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selected_lable = 0;
                    hsr_img3.setChecked(false);
                    if (selected_lable == lable_type) {
                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {
                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.donload_btn_bg);
                    }
                }
            });
            hsr_img3.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selected_lable = 1;
                    tll_img3.setChecked(false);
                    if (selected_lable == lable_type) {
                        btn.setEnabled(false);
                        btn.setBackgroundResource(R.drawable.submit_button_gray);
                    } else {
                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.donload_btn_bg);
                    }
                }
            });
        }
    }
}
