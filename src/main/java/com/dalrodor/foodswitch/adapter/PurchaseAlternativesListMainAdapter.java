/*
 * Backs a sectioned list of scanned purchase products with a single header, keeping every row in a
 * map keyed by that one section index. Products arrive through setPurchaseProducts,
 * addPurchaseProduct, addPurchaseProductMessage, addGenericMessage or addUnidentified, and each is
 * wrapped in a row type chosen by its label class. Tapping a row swaps it between a collapsed
 * expandable row and a swipe-pager row built on the same label. A delete callback from
 * PurchaseSwipeBtnView removes the row and its entry in Constants.identifiedProducts, deletes the
 * matching Firestore product document and then lowers the purchase record's stored totals. The
 * filter and label mode are static, so every instance shares them.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.purchase.PurchaseActivity;
import com.dalrodor.foodswitch.adapter.row.ExpandableHsrRowPurchase;
import com.dalrodor.foodswitch.adapter.row.ExpandableMessageRowPurchase;
import com.dalrodor.foodswitch.adapter.row.ExpandableTllRowPurchase;
import com.dalrodor.foodswitch.adapter.row.HeaderRow;
import com.dalrodor.foodswitch.adapter.row.Row;
import com.dalrodor.foodswitch.adapter.row.UnidentifiedRow;
import com.dalrodor.foodswitch.adapter.row.ViewPagerRow;
import com.dalrodor.foodswitch.adapter.viewpager.PurchaseSwipeBtnView;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.ui.CustomViewPager;
import com.dalrodor.foodswitch.util.ui.SectionAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseAlternativesListMainAdapter extends SectionAdapter {

    /**
     * Receives the position of a tapped row within the single section; this adapter's rows and the
     * pager adapters it builds both call back through it.
     */
    public interface AdapterClickListener {
        void rowClicked(int vPosition);
    }

    /**
     * Receives the position of a row to delete; it is registered statically on
     * PurchaseSwipeBtnView whenever a product row is added.
     */
    public interface AdapterRemoveListener {
        void rowDelete(int vPosition);
    }

    private static final String TAG = "com.george.foodswitch.adapter.AlternativesListMainAdapter";

    private final LayoutInflater inflater;
    /**
     * Rows per section, keyed by section index; since addHeaderLabel keeps one header, every row
     * lives under key headers.size() - 1, which is 0 once a header exists and -1 before.
     */
    private final SparseArray<List<Row>> rows;
    /**
     * Holds at most one HeaderRow, as addHeaderLabel clears the list before adding.
     */
    private final ArrayList<Row> headers;
    /**
     * Shared by all instances; the value 2 gives every row built afterwards the label's gluten
     * status minus one, e.g. status 3 becomes 2.
     */
    public static int currentFilter;
    /**
     * Chooses the label class in setPurchaseProducts: 0 builds Tll labels, any other value builds
     * Hsr labels.
     */
    private static int currentLabel;
    private final String screenName;
    private final Context context;
    /**
     * Must be set through setClickListener before a row is deleted, because rowDelete reports the
     * new count to it without a null check.
     */
    public static PurchaseActivity.CountListener countListener;
    List<ProductItem> productItems;

    /**
     * Reassigned to the Firestore instance by each method that talks to the store.
     */
    FirebaseFirestore db;


    /**
     * Toggles the tapped row: an extended row is replaced by a pager row on the same label, a
     * collapsed one by a fresh expandable row, and the list is redrawn. Positions refer to the
     * last section, so a header must exist first.
     */
    private final AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void rowClicked(int vPosition) {
            List<Row> list = rows.get(headers.size() - 1);
            list.get(vPosition).changeExtendedStatus();
            // changeExtendedStatus has already flipped the flag, so isExtended here gives the new
            // state.
            if (list.get(vPosition).isExtended()) {
                list.set(vPosition, new ViewPagerRow(inflater, list.get(vPosition).getLabel()) {

                    @Override
                    public View getRowView(int vSection, int vRow, View vConvertView, ViewGroup vParent) {
                        final View view;

                        viewPagerTag = new ViewPagerTag();
                        // Reuses the recycled view only when it already carries a pager tag; any
                        // other view is replaced by a freshly inflated swipe_pager layout whose
                        // pager is found once and kept in the tag.
                        if (vConvertView != null && vConvertView.getTag() instanceof ViewPagerTag) {
                            view = vConvertView;
                            viewPagerTag = (ViewPagerTag) vConvertView.getTag();
                        } else {
                            view = PurchaseAlternativesListMainAdapter.this.inflater.inflate(R.layout.swipe_pager, null);

                            viewPagerTag.viewPager = (CustomViewPager) view.findViewById(R.id.vp_label);
                            view.setTag(viewPagerTag);
                        }

                        if (viewPagerTag != null) {
                            // A new pager adapter is set on each bind and carries vRow, so a tap
                            // inside the pager toggles this same row back through
                            // adapterClickListener.
                            if (getLabel() instanceof Hsr) {
                                ViewHsrPagerAdapterPurchase pagerAdapter;
                                if (currentFilter == 2) {
                                    pagerAdapter = new ViewHsrPagerAdapterPurchase(PurchaseAlternativesListMainAdapter.this.context, (Hsr) getLabel(), ((Hsr) getLabel()).getGlutenStatus() - 1, PurchaseAlternativesListMainAdapter.this.screenName);
                                } else {
                                    pagerAdapter = new ViewHsrPagerAdapterPurchase(PurchaseAlternativesListMainAdapter.this.context, (Hsr) getLabel(), 0, PurchaseAlternativesListMainAdapter.this.screenName);
                                }
                                pagerAdapter.setOnRowClickListener(PurchaseAlternativesListMainAdapter.this.adapterClickListener, vRow);
                                viewPagerTag.viewPager.setAdapter(pagerAdapter);
                            } else {
                                ViewTllPagerAdapterPurchase pagerAdapter;
                                if (currentFilter == 2) {
                                    pagerAdapter = new ViewTllPagerAdapterPurchase(PurchaseAlternativesListMainAdapter.this.context, (Tll) getLabel(), ((Tll) getLabel()).getGlutenStatus() - 1, PurchaseAlternativesListMainAdapter.this.screenName);
                                } else {
                                    pagerAdapter = new ViewTllPagerAdapterPurchase(PurchaseAlternativesListMainAdapter.this.context, (Tll) getLabel(), 0, PurchaseAlternativesListMainAdapter.this.screenName);
                                }
                                pagerAdapter.setOnRowClickListener(PurchaseAlternativesListMainAdapter.this.adapterClickListener, vRow);
                                viewPagerTag.viewPager.setAdapter(pagerAdapter);
                            }
                            // Opens on page index 1 rather than the first page, without a scroll
                            // animation.
                            viewPagerTag.viewPager.setCurrentItem(1, false);
                        }
                        return view;
                    }
                });
                // list is the same object already stored in rows; this writes it back at index
                // headers.size() - 1, which matches key 0 while there is a single section.
                rows.setValueAt(headers.size() - 1, list);
            } else {
                Row row = null;
                final Label label = list.get(vPosition).getLabel();
                // An empty message means a plain product row chosen by label class; a non-empty
                // one rebuilds a message row, which takes the label as an Hsr.
                if (label.getMessage().equals("")) {
                    if (label instanceof Hsr) {
                        row = new ExpandableHsrRowPurchase(inflater, (Hsr) label, context);
                        if (currentFilter == 2) {
                            row.setGlutenStatus(((Hsr) label).getGlutenStatus() - 1);
                        }
                        ((ExpandableHsrRowPurchase) row).setAdapterListener(adapterClickListener);
                        // Stores the tapped position on the new row, as addPurchaseProduct does
                        // with the list size at insertion.
                        row.setPosition(vPosition);
                    } else if (label instanceof Tll) {
                        row = new ExpandableTllRowPurchase(inflater, (Tll) label, context);
                        if (currentFilter == 2) {
                            row.setGlutenStatus(((Tll) label).getGlutenStatus() - 1);
                        }

                        ((ExpandableTllRowPurchase) row).setAdapterListener(adapterClickListener);
                        row.setPosition(vPosition);
                    }
                } else {
                    row = new ExpandableMessageRowPurchase(inflater, (Hsr) label, context);
                    if (currentFilter == 2) {
                        row.setGlutenStatus(((Hsr) label).getGlutenStatus() - 1);
                    }
                    ((ExpandableMessageRowPurchase) row).setAdapterListener(adapterClickListener);
                }
                // row stays null only when a message-free label is neither Hsr nor Tll; the old
                // row is then kept, its flag already flipped back.
                if (row != null) {
                    list.set(vPosition, row);

                    rows.setValueAt(headers.size() - 1, list);
                }
            }
            notifyDataSetChanged();
        }
    };

    /**
     * Acts only while Constants.deletePurchase is set, and clears it so a repeated callback
     * removes nothing more. The row is removed by position and its product from
     * Constants.identifiedProducts by gtin and scan time, as the list may be sorted differently.
     */
    private final AdapterRemoveListener adapterRemoveListener = new AdapterRemoveListener() {

        @Override
        public void rowDelete(int vPosition) {
            List<Row> list = rows.get(headers.size() - 1);
            if (Constants.deletePurchase == true) {
                // The label is read before the row is removed, so the Firestore lookup gets the
                // removed product's barcode, date and score.
                checkBarcodeRecord(list.get(vPosition).getLabel().getBarcode(), list.get(vPosition).getLabel().getDate(), list.get(vPosition).getLabel().getHsr_score());

                Label removed = list.remove(vPosition).getLabel();
                Constants.identifiedProducts.removeIf(p -> p.getGtin().equals(removed.getBarcode()) && p.getDate().equals(removed.getDate()));
                Constants.deletePurchase = false;
                // Reports the remaining product count through the static listener, and the next
                // line also saves it under LIST_COUNT.
                countListener.rowCount(Constants.identifiedProducts.size());

                rows.setValueAt(headers.size() - 1, list);
                PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("LIST_COUNT", Constants.identifiedProducts.size());
                int count = Constants.identifiedProducts.size();
            }
            // Redraws even when the flag was clear and nothing was removed.
            notifyDataSetChanged();
        }
    };

    private SessionManager sessionManager;
    /**
     * Finds every product document under the current purchase record that matches both barcode and
     * creation time, and deletes each one. The query runs asynchronously, so this returns before
     * any deletion. It also creates sessionManager, which deleteData and fetchdataCount later read
     * for the purchase id. A failed or empty query changes nothing.
     */
    private void checkBarcodeRecord(String barcode, Date date, Double hsr_score) {
        db = FirebaseFirestore.getInstance();
        sessionManager = new SessionManager(context);
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS).document(sessionManager.getPurchaseID()).collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).whereEqualTo("gtin", barcode).whereEqualTo("created_date_time", date).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        if(!task.getResult().isEmpty()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                deleteData(document.getId(), hsr_score);
                            }
                        }
                    }
                });
    }
    /**
     * Deletes one product document by id, and lowers the record's totals only after the delete
     * succeeds; a failed delete is only logged and leaves the totals unchanged.
     */
    private void deleteData(String id, Double hsr_score) {
        db = FirebaseFirestore.getInstance();
        db.collection(Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS).document(sessionManager.getPurchaseID()).collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).document(id)
                .delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Log.d(TAG, "DocumentSnapshot successfully deleted!");
                        // The card message flag simply copies the first-purchase flag.
                        if (Constants.is_first_purchase) {
                            Constants.is_show_card_msg = true;
                        } else {
                            Constants.is_show_card_msg = false;
                        }
                        // One deleted document takes one off the product count and, when it has a
                        // score (not -1, as counted by the scanner), one off the HSR product count
                        // and its score off the total score.
                        fetchdataCount(1, hsr_score != -1 ? 1 : 0, hsr_score != -1 ? hsr_score : 0.0);
                    }
                })
                .addOnFailureListener(e -> Log.w(TAG, "Error deleting document"));
    }

    public static int getCurrentFilter() {
        return currentFilter;
    }

    /**
     * Rows built before the change keep the gluten status they were given until they are rebuilt.
     */
    public static void setCurrentFilter(int vCurrentFilter) {
        currentFilter = vCurrentFilter;
    }

    public static void setCurrentLabel(int vCurrentLabel) {
        currentLabel = vCurrentLabel;
    }

    /**
     * The section map and header list start empty, so numberOfSections is 0 until a header is
     * added.
     */
    public PurchaseAlternativesListMainAdapter(Context vContext, String vScreenName) {
        this.context = vContext;
        this.screenName = vScreenName;

        inflater = LayoutInflater.from(vContext);
        rows = new SparseArray<>();
        headers = new ArrayList<>();
    }

    /**
     * Stores the listener in a static field, so the last one set serves every instance.
     */
    public static void setClickListener(PurchaseActivity.CountListener countListener) {
        PurchaseAlternativesListMainAdapter.countListener = countListener;
    }

    @Override
    public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
        super.onRowItemClick(parent, view, section, row, id);
        adapterClickListener.rowClicked(row);
    }

    @Override
    public int numberOfSections() {
        return headers.size();
    }

    @Override
    public int numberOfRows(int section) {
        // Creates an empty list for an unseen section, so later getRowItem and getRowView calls on
        // it find a list rather than null.
        if (rows.get(section) == null) {
            rows.put(section, new ArrayList<Row>());
        }
        return rows.get(section).size();
    }

    @Override
    public Object getRowItem(int section, int row) {
        return rows.get(section).get(row);
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        return rows.get(section).get(row).getRowView(section, row, convertView, parent);
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // An out-of-range section prints its exception and leaves header null.
        Row header = null;
        try {
            header = headers.get(section);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ((HeaderRow) header).getRowView(section, 0, convertView, parent);
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasSectionHeaderView(int section) {
        // Reports no header view for any section.
        return false;
    }

    @Override
    public int getSectionHeaderItemViewType(int section) {
        return 0;
    }


    /**
     * Checks the active network through the Facebook SDK's application context; no active network
     * gives null and so false, and otherwise the network must be both connected and available.
     */
    public boolean isOnline() {
        Context context = FacebookSdk.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    /**
     * Replaces the header, then appends an unidentified-product row whose mode string is online or
     * offline according to isOnline at call time; the section list is created on first use.
     */
    public void addUnidentified(File imageFile, String barcodeText) {
        PrefsWrapper prefs = PrefsWrapper.with(FoodSwitchApp.getAppContext());
        // Marks the purchase screen as the source in preferences, as setPurchaseProducts and
        // addGenericMessage also do.
        prefs.save("FROM_SCREEN_PURCHASE", "purchase");

        addHeaderLabel(context.getResources().getString(R.string.selected_product), 0, 1);

        Row row;
        if (isOnline()) {
            row = new UnidentifiedRow(inflater, imageFile, barcodeText, context, "online");
        } else {
            row = new UnidentifiedRow(inflater, imageFile, barcodeText, context, "offline");
        }
        List<Row> list = rows.get(headers.size() - 1);
        if (list == null) {
            rows.put(headers.size() - 1, new ArrayList<Row>());
            list = rows.get(headers.size() - 1);
        }

        list.add(row);
        rows.put(headers.size() - 1, list);
    }

    /**
     * Wraps a product that carries a message in an Hsr label and adds it as a message row;
     * hsr_score travels with the label so a later delete can deduct it, with -1 meaning no score.
     */
    public void addGenericMessage(String message, String name, int gluten_status, String barcode, Date created_date_time, double hsr_score) {

        addHeaderLabel(context.getResources().getString(R.string.selected_product), 0, 1);

        List<Row> list = rows.get(1);

        PrefsWrapper prefs = PrefsWrapper.with(FoodSwitchApp.getAppContext());
        prefs.save("FROM_SCREEN_PURCHASE", "purchase");

        addHeaderLabel(context.getResources().getString(R.string.selected_product), 0, 1);

        Hsr product = new Hsr();
        product.setGlutenStatus(gluten_status);
        product.setMessage(message);
        product.setTitle(name);
        product.setBarcode(barcode);
        product.setDate(created_date_time);
        product.setHsr_score(hsr_score);

        addPurchaseProductMessage(product);
        notifyDataSetChanged();
    }

    /**
     * Keeps a single header: any existing one is cleared first, so calling this again only
     * replaces the title and the row section key stays 0.
     */
    public void addHeaderLabel(String labelName, int id, int filter) {
        HeaderRow header = new HeaderRow(inflater, labelName, id, context, filter);
        if (headers.size() != 0) {
            headers.clear();
        }
        headers.add(header);
    }


    /**
     * Appends one row per product without clearing the existing rows; currentLabel decides whether
     * each product becomes a Tll or an Hsr label, copying its barcode, score, name and date.
     */
    public void setPurchaseProducts(List<ProductItem> vProducts) {
        List<Row> list = rows.get(1);

        PrefsWrapper prefs = PrefsWrapper.with(FoodSwitchApp.getAppContext());
        prefs.save("FROM_SCREEN_PURCHASE", "purchase");

        addHeaderLabel(context.getResources().getString(R.string.selected_product), 0, 1);


        this.productItems = vProducts;

        if (currentLabel == 0) {
            for (ProductItem p : vProducts) {
                Tll product = new Tll(p);
                product.setBarcode(p.barcode);
                product.setHsr_score(p.getHsr_score());
                product.setTitle(p.getName());
                product.setDate(p.getDate());
                this.addPurchaseProduct(product);
            }
        } else {
            for (ProductItem p : vProducts) {
                Hsr product = new Hsr(p);
                product.setBarcode(p.barcode);
                product.setHsr_score(p.getHsr_score());
                product.setTitle(p.getName());
                product.setDate(p.getDate());
                this.addPurchaseProduct(product);
            }
        }
    }


    /**
     * Resets the pending delete flag, registers the remove listener and appends a row chosen by
     * label class; only Hsr and Tll labels produce a row.
     */
    public void addPurchaseProduct(Label label) {
        Row row = null;
        Constants.deletePurchase = false;

        PurchaseSwipeBtnView.setAdapterListener(adapterRemoveListener);
        if (label instanceof Hsr) {
            row = new ExpandableHsrRowPurchase(inflater, (Hsr) label, context);
            if (currentFilter == 2) {
                row.setGlutenStatus(((Hsr) label).getGlutenStatus() - 1);
            }
            ((ExpandableHsrRowPurchase) row).setAdapterListener(adapterClickListener);
        } else if (label instanceof Tll) {
            row = new ExpandableTllRowPurchase(inflater, (Tll) label, context);
            if (currentFilter == 2) {
                row.setGlutenStatus(((Tll) label).getGlutenStatus() - 1);
            }
            ((ExpandableTllRowPurchase) row).setAdapterListener(adapterClickListener);
        }

        List<Row> list = rows.get(headers.size() - 1);



        if (list == null) {
            rows.put(headers.size() - 1, new ArrayList<Row>());
            list = rows.get(headers.size() - 1);
        }
        // The position is the row's index at insertion, e.g. 0 for the first row of an empty list;
        // removing a row does not renumber the rows after it.
        row.setPosition(list.size());

        list.add(row);
        rows.put(headers.size() - 1, list);
        notifyDataSetChanged();
    }


    /**
     * Works like addPurchaseProduct but always builds a message row, so the label must be an Hsr.
     */
    public void addPurchaseProductMessage(Label label) {
        Row row = null;
        Constants.deletePurchase = false;

        PurchaseSwipeBtnView.setAdapterListener(adapterRemoveListener);
        row = new ExpandableMessageRowPurchase(inflater, (Hsr) label, context);
        if (currentFilter == 2) {
            row.setGlutenStatus(((Hsr) label).getGlutenStatus() - 1);
        }
        ((ExpandableMessageRowPurchase) row).setAdapterListener(adapterClickListener);

        List<Row> list = rows.get(headers.size() - 1);

        if (list == null) {
            rows.put(headers.size() - 1, new ArrayList<Row>());
            list = rows.get(headers.size() - 1);
        }
        row.setPosition(list.size());

        list.add(row);
        rows.put(headers.size() - 1, list);
        notifyDataSetChanged();
    }

    /**
     * Reads the current purchase record and subtracts the given product count,
     * HSR product count and HSR score from its stored totals.
     *
     * @param count     number to subtract from the product count
     * @param total     number to subtract from the HSR product count
     * @param hsr_score score to subtract from the total HSR score
     */
    public void fetchdataCount(int count, int total, double hsr_score) {
        String path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        FirebaseFirestore fstore = FirebaseFirestore.getInstance();

        // Reads the stored totals, subtracts the given amounts and writes the results back through
        // updateProductCount. sessionManager must already be set, as checkBarcodeRecord does, and
        // a missing document means nothing is written.
        fstore.collection(path).document(sessionManager.getPurchaseID()).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    if (task.getResult().exists()) {
                        // Counts are parsed from their string form and a missing field counts as
                        // 0. For example, products_count 5, total_hsr_products 3 and
                        // total_hsr_score 10.5, after deleting one product scored 3.5, give 4, 2
                        // and 7.0.
                        int intTotal = task.getResult().getData().get("total_hsr_products") != null ? Integer.parseInt(task.getResult().getData().get("total_hsr_products").toString()) : 0;
                        int intCount = task.getResult().getData().get("products_count") != null ? Integer.parseInt(task.getResult().getData().get("products_count").toString()) : 0;
                        double hsrScore = task.getResult().getData().get("total_hsr_score") != null ? task.getResult().getDouble("total_hsr_score") : 0D;
                        intCount = intCount - count;
                        intTotal = intTotal - total;
                        hsrScore = hsrScore - hsr_score;

                        updateProductCount(sessionManager.getPurchaseID(), intCount, intTotal, hsrScore);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                android.util.Log.e("fail", e.toString());
            }
        });
    }


    /**
     * Merges the new totals and an updated_date into the record, so its other fields are kept; the
     * timestamp takes Utils.getCurrentTimestamp() as its seconds with zero nanoseconds.
     */
    private void updateProductCount(String purchase_id, int products_count, int total_hsr_products, double hsrScore) {

        long currentTimestamp = Utils.getCurrentTimestamp();
        Timestamp timestamp = new Timestamp(currentTimestamp, 0);

        Map<String, Object> data = new HashMap<>();
        data.put("products_count", products_count);
        data.put("total_hsr_products", total_hsr_products);
        data.put("total_hsr_score", hsrScore);
        data.put("updated_date", timestamp);

        db = FirebaseFirestore.getInstance();
        String path = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        db.collection(path).document(purchase_id)
                .set(data, SetOptions.merge())
                .addOnSuccessListener(unused -> android.util.Log.d("Status", "SuccessUpdate"))
                .addOnFailureListener(e -> android.util.Log.e("exception", e.getMessage()));
    }
}
