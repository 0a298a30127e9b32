/*
 * Shows a nutrient purchase-insight screen: it loads one Firestore document whose id arrives in
 * the intent, rebuilds its "insightData" list as org.json, and parses that with Gson into
 * ViewInsightModel objects. It then draws one stacked bar per nutrient label and one tab per
 * label, each tab backed by a PurchaseInsightFragment. onCreate sets the locale, toolbar and
 * views, and fetchdata then runs asynchronously. Its success callback calls setGraph, which calls
 * calculateValue for each nutrient to size the bar segments and store product counts;
 * setupViewPager then builds the tabs. The tab listener reads those stored counts and highlights
 * the selected nutrient's bar by dimming the others, and the labels "Energy", "SatFat", "Protein",
 * "Sugars" and "Sodium" must match case-insensitively in setGraph, calculateValue and
 * setupViewPager alike.
 */
package com.dalrodor.foodswitch.activity.purchase;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.adapter.PurchaseInsightTabsAdapter;
import com.dalrodor.foodswitch.fragments.purchase.PurchaseInsightFragment;
import com.dalrodor.foodswitch.models.Others;
import com.dalrodor.foodswitch.models.PurchaseDatum;
import com.dalrodor.foodswitch.models.ViewInsightModel;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the views for five nutrient bar graphs and the product totals behind them; all
 * state lives in fields filled by initView and by the Firestore callback.
 */
public class ViewInsightPurchaseActivity extends BaseActionBar {

    /**
     * Line under the graphs, rewritten on each tab selection with the selected nutrient's product
     * count.
     */
    TextView total_product;

    // Energy
    LinearLayout energy;
    /**
     * Each nutrient group has a container made visible only when its label arrives, a graph whose
     * alpha marks selection, a label text, and five segments: nice_blue, dark_brown, yellow and
     * purple take the first four purchase entries and light_green the "others" remainder. The sat
     * fat, protein, sugar and sodium groups below follow the same layout.
     */
    LinearLayout energy_graph;
    TextView energy_text;
    RelativeLayout energy_light_green;
    RelativeLayout energy_purple;
    RelativeLayout energy_yellow;
    RelativeLayout energy_dark_brown;
    RelativeLayout energy_nice_blue;

    // Sat Fat
    LinearLayout sat_fat;
    LinearLayout sat_fat_graph;
    TextView sat_fat_text;
    RelativeLayout sat_fat_light_green;
    RelativeLayout sat_fat_purple;
    RelativeLayout sat_fat_yellow;
    RelativeLayout sat_fat_dark_brown;
    RelativeLayout sat_fat_nice_blue;

    // Protien
    LinearLayout protien;
    LinearLayout protien_graph;
    TextView protien_text;
    RelativeLayout protien_light_green;
    RelativeLayout protien_purple;
    RelativeLayout protien_yellow;
    RelativeLayout protien_dark_brown;
    RelativeLayout protien_nice_blue;

    // Sugar
    LinearLayout sugar;
    LinearLayout sugar_graph;
    TextView sugar_text;
    RelativeLayout sugar_light_green;
    RelativeLayout sugar_purple;
    RelativeLayout sugar_yellow;
    RelativeLayout sugar_dark_brown;
    RelativeLayout sugar_nice_blue;

    //Sodium
    LinearLayout sodium;
    LinearLayout sodium_graph;
    TextView sodium_text;
    RelativeLayout sodium_light_green;
    RelativeLayout sodium_purple;
    RelativeLayout sodium_yellow;
    RelativeLayout sodium_dark_brown;
    RelativeLayout sodium_nice_blue;

    /**
     * Rebuilt in setupViewPager whenever the data loads.
     */
    PurchaseInsightTabsAdapter purchaseInsightTabsAdapter;
    /**
     * Pager holding one PurchaseInsightFragment per nutrient; the tabs are linked to it in
     * setupViewPager.
     */
    ViewPager frameLayout;
    TabLayout tabs;
    ProgressBar prBarListFragment;
    SessionManager sessionManager;

    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Document id read from the "insightDocumentID" intent extra in onCreate; fetchdata builds its
     * document reference from it, so it must be set first.
     */
    String insightDocument;
    /**
     * Full height in dp of every stacked bar; calculateValue splits it among the segments so that
     * each bar's segments add up to 130 dp.
     */
    int graphHeight = 130;

    /**
     * Product counts per nutrient, summed in calculateValue over the "others" bucket and all
     * purchase entries; they stay zero until calculateValue has run for that nutrient.
     */
    int total_energy_product,total_sat_fat_product,total_protien_product,total_suagrs_product,total_sodiums_product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_insight_purchase);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Applies the session's stored country and language before initActionBar and initView read
        // string resources.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),getUserSessionManager().getDefaluAppCountry(),getUserSessionManager().getDefaluAppLanguage());

        setScreenNavigation();
        // Read before initView, because initView starts fetchdata, which needs this id.
        insightDocument = getIntent().getStringExtra("insightDocumentID");
        initActionBar();
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Binds the views, starts the asynchronous load and registers the tab listener; the listener
     * is in place before the Firestore callback populates the tabs, because Task listeners added
     * without an executor run later on the main thread.
     */
    private void initView() {
        sessionManager = new SessionManager(this);
        frameLayout = findViewById(R.id.frameLayout);
        prBarListFragment = findViewById(R.id.prBarListFragment);
        tabs = findViewById(R.id.tabs);
        initRelativeViews();
        fetchdata();

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Identifies the nutrient by the selected tab's title, which setupViewPager set
                // from the same string resources compared below; a title matching none of them
                // leaves the views unchanged.
                String tab_selected = Objects.requireNonNull(tabs.getTabAt(tabs.getSelectedTabPosition())).getText().toString();

                if (tab_selected.equalsIgnoreCase(getString(R.string.purchase_insight_energy))) {
                    // Puts the selected bar at full opacity and the other four at 0.3, and makes
                    // its label black against insight_light; each branch below repeats this
                    // pattern for its own nutrient.
                    energy_graph.setAlpha(1);
                    sat_fat_graph.setAlpha((float) 0.3);
                    protien_graph.setAlpha((float) 0.3);
                    sugar_graph.setAlpha((float) 0.3);
                    sodium_graph.setAlpha((float) 0.3);

                    energy_text.setTextColor(getColor(R.color.black));
                    sat_fat_text.setTextColor(getColor(R.color.insight_light));
                    protien_text.setTextColor(getColor(R.color.insight_light));
                    sugar_text.setTextColor(getColor(R.color.insight_light));
                    sodium_text.setTextColor(getColor(R.color.insight_light));

                    // For example, if calculateValue summed 12 products for Energy, this reads
                    // "Total 12 products evaluated".
                    total_product.setText("Total " + total_energy_product + " products evaluated");
                } else if (tab_selected.equalsIgnoreCase(getString(R.string.purchase_insight_sat))) {
                    energy_graph.setAlpha((float) 0.3);
                    sat_fat_graph.setAlpha(1);
                    protien_graph.setAlpha((float) 0.3);
                    sugar_graph.setAlpha((float) 0.3);
                    sodium_graph.setAlpha((float) 0.3);

                    energy_text.setTextColor(getColor(R.color.insight_light));
                    sat_fat_text.setTextColor(getColor(R.color.black));
                    protien_text.setTextColor(getColor(R.color.insight_light));
                    sugar_text.setTextColor(getColor(R.color.insight_light));
                    sodium_text.setTextColor(getColor(R.color.insight_light));


                    total_product.setText("Total " + total_sat_fat_product + " products evaluated");
                } else if (tab_selected.equalsIgnoreCase(getString(R.string.purchase_insight_protein))) {
                    energy_graph.setAlpha((float) 0.3);
                    sat_fat_graph.setAlpha((float) 0.3);
                    protien_graph.setAlpha(1);
                    sugar_graph.setAlpha((float) 0.3);
                    sodium_graph.setAlpha((float) 0.3);

                    energy_text.setTextColor(getColor(R.color.insight_light));
                    sat_fat_text.setTextColor(getColor(R.color.insight_light));
                    protien_text.setTextColor(getColor(R.color.black));
                    sugar_text.setTextColor(getColor(R.color.insight_light));
                    sodium_text.setTextColor(getColor(R.color.insight_light));

                    total_product.setText("Total " + total_protien_product + " products evaluated");
                } else if (tab_selected.equalsIgnoreCase(getString(R.string.purchase_insight_sugars))) {
                    energy_graph.setAlpha((float) 0.3);
                    sat_fat_graph.setAlpha((float) 0.3);
                    protien_graph.setAlpha((float) 0.3);
                    sugar_graph.setAlpha(1);
                    sodium_graph.setAlpha((float) 0.3);

                    energy_text.setTextColor(getColor(R.color.insight_light));
                    sat_fat_text.setTextColor(getColor(R.color.insight_light));
                    protien_text.setTextColor(getColor(R.color.insight_light));
                    sugar_text.setTextColor(getColor(R.color.black));
                    sodium_text.setTextColor(getColor(R.color.insight_light));

                    total_product.setText("Total " + total_suagrs_product + " products evaluated");
                } else if (tab_selected.equalsIgnoreCase(getString(R.string.purchase_insight_sodium))) {
                    energy_graph.setAlpha((float) 0.3);
                    sat_fat_graph.setAlpha((float) 0.3);
                    protien_graph.setAlpha((float) 0.3);
                    sugar_graph.setAlpha((float) 0.3);
                    sodium_graph.setAlpha(1);

                    energy_text.setTextColor(getColor(R.color.insight_light));
                    sat_fat_text.setTextColor(getColor(R.color.insight_light));
                    protien_text.setTextColor(getColor(R.color.insight_light));
                    sugar_text.setTextColor(getColor(R.color.insight_light));
                    sodium_text.setTextColor(getColor(R.color.black));

                    total_product.setText("Total " + total_sodiums_product + " products evaluated");
                }

            }

            // Nothing to undo here, because the next onTabSelected resets all five bars and labels
            // itself.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            // The highlighting from the first selection is still in place, so nothing is redone.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Binds every graph view, then picks the label text size from the screen width.
     */
    private void initRelativeViews() {

        //Energy
        energy = findViewById(R.id.energy);
        energy_graph = findViewById(R.id.energy_graph);
        energy_light_green = findViewById(R.id.energy_light_green);
        energy_purple = findViewById(R.id.energy_purple);
        energy_yellow = findViewById(R.id.energy_yellow);
        energy_dark_brown = findViewById(R.id.energy_dark_brown);
        energy_nice_blue = findViewById(R.id.energy_nice_blue);

        // Sat Fat
        sat_fat = findViewById(R.id.sat_fat);
        sat_fat_graph = findViewById(R.id.sat_fat_graph);
        sat_fat_light_green = findViewById(R.id.sat_fat_light_green);
        sat_fat_purple = findViewById(R.id.sat_fat_purple);
        sat_fat_yellow = findViewById(R.id.sat_fat_yellow);
        sat_fat_dark_brown = findViewById(R.id.sat_fat_dark_brown);
        sat_fat_nice_blue = findViewById(R.id.sat_fat_nice_blue);

        // Protien
        protien = findViewById(R.id.protien);
        protien_graph = findViewById(R.id.protien_graph);
        protien_light_green = findViewById(R.id.protien_light_green);
        protien_purple = findViewById(R.id.protien_purple);
        protien_yellow = findViewById(R.id.protien_yellow);
        protien_dark_brown = findViewById(R.id.protien_dark_brown);
        protien_nice_blue = findViewById(R.id.protien_nice_blue);

        // Sugar
        sugar = findViewById(R.id.sugar);
        sugar_graph = findViewById(R.id.sugar_graph);
        sugar_light_green = findViewById(R.id.sugar_light_green);
        sugar_purple = findViewById(R.id.sugar_purple);
        sugar_yellow = findViewById(R.id.sugar_yellow);
        sugar_dark_brown = findViewById(R.id.sugar_dark_brown);
        sugar_nice_blue = findViewById(R.id.sugar_nice_blue);

        // Sodium
        sodium = findViewById(R.id.sodium);
        sodium_graph = findViewById(R.id.sodium_graph);
        sodium_light_green = findViewById(R.id.sodium_light_green);
        sodium_purple = findViewById(R.id.sodium_purple);
        sodium_yellow = findViewById(R.id.sodium_yellow);
        sodium_dark_brown = findViewById(R.id.sodium_dark_brown);
        sodium_nice_blue = findViewById(R.id.sodium_nice_blue);

        // TEXTVIEWS
        energy_text = findViewById(R.id.energy_text);
        sat_fat_text = findViewById(R.id.sat_fat_text);
        protien_text = findViewById(R.id.protien_text);
        sugar_text = findViewById(R.id.sugar_text);
        sodium_text = findViewById(R.id.sodium_text);

        total_product = findViewById(R.id.total_product);

        // getSize reports the display size in pixels.
        Display mdisp = getWindowManager().getDefaultDisplay();
        Point mdispSize = new Point();
        mdisp.getSize(mdispSize);
        int maxX = mdispSize.x;
        int maxY = mdispSize.y;


        // Widths up to 720 px get 7 sp labels and wider screens 8 sp; setTextSize with no unit
        // uses sp.
        if (maxX <= 720) {
            energy_text.setTextSize(7);
            sat_fat_text.setTextSize(7);
            protien_text.setTextSize(7);
            sugar_text.setTextSize(7);
            sodium_text.setTextSize(7);
        } else {
            energy_text.setTextSize(8);
            sat_fat_text.setTextSize(8);
            protien_text.setTextSize(8);
            sugar_text.setTextSize(8);
            sodium_text.setTextSize(8);
        }

    }


    /**
     * Walks the models once, revealing each recognised nutrient's container and sizing its bar.
     * Labels outside the five are ignored, and a repeated label resizes the same bar with the
     * later entry's data.
     */
    private void setGraph(List<ViewInsightModel> insightModelList) {
        for (int i = 0; i < insightModelList.size(); i++) {
            if (insightModelList.get(i).getLabel().equalsIgnoreCase("Energy")) {
                energy.setVisibility(View.VISIBLE);
                calculateValue(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers(),"Energy");

            } else if (insightModelList.get(i).getLabel().equalsIgnoreCase("SatFat")) {
                sat_fat.setVisibility(View.VISIBLE);
                calculateValue(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers(),"SatFat");

            } else if (insightModelList.get(i).getLabel().equalsIgnoreCase("Protein")) {
                protien.setVisibility(View.VISIBLE);
                calculateValue(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers(),"Protein");

            } else if (insightModelList.get(i).getLabel().equalsIgnoreCase("Sugars")) {
                sugar.setVisibility(View.VISIBLE);
                calculateValue(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers(),"Sugars");

            } else if (insightModelList.get(i).getLabel().equalsIgnoreCase("Sodium")) {
                sodium.setVisibility(View.VISIBLE);
                calculateValue(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers(),"Sodium");

            }
        }
    }


    // Scales the bars of a nutrient's graph to their share of the total value

    private void calculateValue(List<PurchaseDatum> purchaseDatumList, Others othersdata,String sortText) {
        Double total = 0.0;
        int total_product_distribution = 0;
        // The "others" bucket adds to the total and count only when its product count is nonzero;
        // the same test decides below whether the light_green segment is shown.
        if (othersdata.getProductCount() != 0) {
            total = Double.parseDouble(String.valueOf(othersdata.getTotalValue()));
            total_product_distribution = othersdata.getProductCount();
            Log.i("Initial Values "+sortText,""+total);
        }
        // Every purchase entry adds to the total and the count, though only the first four entries
        // get segments.
        for (int i = 0; i < purchaseDatumList.size(); i++) {
            total = total + purchaseDatumList.get(i).getTotalValue();
            total_product_distribution = total_product_distribution + purchaseDatumList.get(i).getProductCount();
            Log.i("Initial Values "+sortText,""+total);
        }

        // Converts value to dp. With others valued 20 and entries 40, 30, 20 and 10, the total is
        // 120 and the factor is 130/120 ≈ 1.083, giving t1 = 43, t2 = 32, t3 = 21 and t4 = 10
        // after truncation.
        Double multiplyFactor = (Double) (graphHeight/total);
        // Requires at least four purchase entries; with fewer, get throws
        // IndexOutOfBoundsException.
        int t1 = (int) (multiplyFactor*purchaseDatumList.get(0).getTotalValue());
        int t2 = (int) (multiplyFactor*purchaseDatumList.get(1).getTotalValue());
        int t3 = (int) (multiplyFactor*purchaseDatumList.get(2).getTotalValue());
        int t4 = (int) (multiplyFactor*purchaseDatumList.get(3).getTotalValue());
        int last_layout_size;
        LinearLayout.LayoutParams last_param = null;
        // Display density, used only in the log output below.
        final float scale = getResources().getDisplayMetrics().density;

        if (othersdata.getProductCount() != 0) {
            // The remainder goes to the others segment and absorbs truncation loss: in the example
            // it is 130 − 106 = 24 dp, although the exact share of others is about 21.7.
            last_layout_size = graphHeight - (t1 + t2 + t3 + t4);

            last_param = new LinearLayout.LayoutParams(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, last_layout_size, getResources().getDisplayMetrics())
            );
        } else {
            // Without "others" the fourth bar fills the remaining height
            t4 = graphHeight - (t1 + t2 + t3);
            // For example, without others and with entries 40, 30, 20 and 10, the factor is 1.3,
            // so t1 to t3 are 52, 39 and 26 and t4 becomes 130 − 117 = 13. last_param stays null
            // here, which hides the light_green segment below.
            last_layout_size = 0;
        }

        Log.i("After Convert "+sortText, "Grapht height: " + graphHeight + "  " + t1 + " " + t2 + " " + t3 + " " + t4 + " " + last_layout_size);

        // Every segment is 35 dp wide, and each height is its dp value converted to pixels with
        // the current display metrics.
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, t1, getResources().getDisplayMetrics())
        );
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, t2, getResources().getDisplayMetrics())
        );
        LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, t3, getResources().getDisplayMetrics())
        );
        LinearLayout.LayoutParams p4 = new LinearLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, t4, getResources().getDisplayMetrics())
        );

        Log.i(sortText, "" + (int) (t1 * scale + 0.5f) + " " + (int) (t2 * scale + 0.5f) + " " + (int) (t3 * scale + 0.5f) + " " + (int) (t2 * scale + 0.5f) + " " + (int) (last_layout_size * scale + 0.5f));


        // Stores this nutrient's product count for the tab listener, then gives the four segments
        // their sizes in the order of the first four purchase entries.
        if (sortText.equalsIgnoreCase("Energy")) {
            total_energy_product = total_product_distribution;
            energy_nice_blue.setLayoutParams(p1);
            energy_dark_brown.setLayoutParams(p2);
            energy_yellow.setLayoutParams(p3);
            energy_purple.setLayoutParams(p4);
            // A null last_param means there is no others bucket, so light_green is removed from
            // the layout (GONE) instead of being drawn at zero height.
            if (last_param == null) {
                energy_light_green.setVisibility(View.GONE);
            } else {
                energy_light_green.setVisibility(View.VISIBLE);
                energy_light_green.setLayoutParams(last_param);
            }

        } else if (sortText.equalsIgnoreCase("SatFat")) {
            total_sat_fat_product = total_product_distribution;
            sat_fat_nice_blue.setLayoutParams(p1);
            sat_fat_dark_brown.setLayoutParams(p2);
            sat_fat_yellow.setLayoutParams(p3);
            sat_fat_purple.setLayoutParams(p4);

            if (last_param == null) {
                sat_fat_light_green.setVisibility(View.GONE);
            } else {
                sat_fat_light_green.setVisibility(View.VISIBLE);
                sat_fat_light_green.setLayoutParams(last_param);
            }


        } else if (sortText.equalsIgnoreCase("Protein")) {
            total_protien_product = total_product_distribution;
            protien_nice_blue.setLayoutParams(p1);
            protien_dark_brown.setLayoutParams(p2);
            protien_yellow.setLayoutParams(p3);
            protien_purple.setLayoutParams(p4);

            if (last_param == null) {
                protien_light_green.setVisibility(View.GONE);
            } else {
                protien_light_green.setVisibility(View.VISIBLE);
                protien_light_green.setLayoutParams(last_param);
            }

        } else if (sortText.equalsIgnoreCase("Sugars")) {
            total_suagrs_product = total_product_distribution;
            sugar_nice_blue.setLayoutParams(p1);
            sugar_dark_brown.setLayoutParams(p2);
            sugar_yellow.setLayoutParams(p3);
            sugar_purple.setLayoutParams(p4);

            if (last_param == null) {
                sugar_light_green.setVisibility(View.GONE);
            } else {
                sugar_light_green.setVisibility(View.VISIBLE);
                sugar_light_green.setLayoutParams(last_param);
            }

        } else if (sortText.equalsIgnoreCase("Sodium")) {
            total_sodiums_product = total_product_distribution;
            sodium_nice_blue.setLayoutParams(p1);
            sodium_dark_brown.setLayoutParams(p2);
            sodium_yellow.setLayoutParams(p3);
            sodium_purple.setLayoutParams(p4);

            if (last_param == null) {
                sodium_light_green.setVisibility(View.GONE);
            } else {
                sodium_light_green.setVisibility(View.VISIBLE);
                sodium_light_green.setLayoutParams(last_param);
            }

        }

    }

    /**
     * Converts width and height from dp to pixels and replaces the view's layout params with new
     * RelativeLayout params of that size, so any margins or rules held by the old params are
     * dropped.
     */
    public void setWidthAndHeight(Context context, RelativeLayout mview, int width, int height) {
        int widthpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
        int heightpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                widthpx,
                heightpx
        );
        mview.setLayoutParams(layoutParams);
    }


    /**
     * Builds a fresh adapter with one fragment per recognised label, in list order, titled by the
     * matching string resource; these titles are what the tab listener compares against.
     */
    private void setupViewPager(ViewPager viewPager, List<ViewInsightModel> insightModelList) {
        purchaseInsightTabsAdapter = new PurchaseInsightTabsAdapter(getSupportFragmentManager(), this);
        for (int i = 0; i < insightModelList.size(); i++) {
            if (insightModelList.get(i).getLabel().equalsIgnoreCase("Energy")) {
                purchaseInsightTabsAdapter.addFragment(new PurchaseInsightFragment(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers()), getString(R.string.purchase_insight_energy));
            } else if (insightModelList.get(i).getLabel().equalsIgnoreCase("SatFat")) {
                purchaseInsightTabsAdapter.addFragment(new PurchaseInsightFragment(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers()), getString(R.string.purchase_insight_sat));
            } else if (insightModelList.get(i).getLabel().equalsIgnoreCase("Protein")) {
                purchaseInsightTabsAdapter.addFragment(new PurchaseInsightFragment(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers()), getString(R.string.purchase_insight_protein));
            } else if (insightModelList.get(i).getLabel().equalsIgnoreCase("Sugars")) {
                purchaseInsightTabsAdapter.addFragment(new PurchaseInsightFragment(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers()), getString(R.string.purchase_insight_sugars));
            } else if (insightModelList.get(i).getLabel().equalsIgnoreCase("Sodium")) {
                purchaseInsightTabsAdapter.addFragment(new PurchaseInsightFragment(insightModelList.get(i).getPurchaseData(),insightModelList.get(i).getOthers()), getString(R.string.purchase_insight_sodium));
            }
        }

        viewPager.setAdapter(purchaseInsightTabsAdapter);
        // Links the tabs to the pager so that they follow its pages.
        tabs.setupWithViewPager(frameLayout);

    }


    /**
     * Shows the title in the custom toolbar_title view with the built-in title hidden, and
     * replaces the Up arrow with back_button.
     */
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setContentInsetStartWithNavigation(0);
        toolbar_title.setText("Purchase Insights");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        Drawable back_button = getResources().getDrawable(R.drawable.back_button);
        getSupportActionBar().setHomeAsUpIndicator(back_button);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity and then calls setScreenNavigationBack; any other item falls
        // through to the superclass.
        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Shows the progress bar, requests the document from the collection named by joining the two
     * constants, and hides the bar again in both the complete and the failure listener.
     */
    public void fetchdata() {
        prBarListFragment.setVisibility(View.VISIBLE);
        String firestoreCollection = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_INSIGHT_NUTRIENT;
        DocumentReference task = FirebaseFirestore.getInstance().collection(firestoreCollection).document(insightDocument);
        task.get().addOnCompleteListener((OnCompleteListener<DocumentSnapshot>) task1 -> {
            prBarListFragment.setVisibility(View.GONE);
            // A failed task or a missing document leaves the graphs and tabs empty.
            if (task1.isSuccessful() && task1.getResult().exists()) {
                DocumentSnapshot document = task1.getResult();
                // Firestore returns the array field as a List of Maps, which is rebuilt as
                // org.json so Gson can parse it from text. If the field is absent or not a List,
                // the cast or the iteration throws, and the exception is caught below.
                Object insightData = document.get("insightData");


                JSONArray jsonArray = new JSONArray();

                try {
                    jsonArray = listToJSONArray((List<Object>) insightData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                // If the conversion above fails, jsonArray is still empty at this point.
                List<ViewInsightModel> viewInsightModels = Arrays.asList(gson.fromJson(jsonArray.toString(), ViewInsightModel[].class));

                // The empty array left by a failed conversion parses to zero models, so nothing
                // below runs.
                if (viewInsightModels.size() > 0) {
                    // setGraph runs first so that the product counts exist before the tabs, and
                    // with them the listener's selections, appear.
                    setGraph(viewInsightModels);
                    setupViewPager(frameLayout, viewInsightModels);
                    prBarListFragment.setVisibility(View.GONE);

                    // A screen view is logged only when data was actually drawn.
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "insight - nutrient");
                    params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Nutrient Insights");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
                }
            }
        }).addOnFailureListener((OnFailureListener) e -> {
            prBarListFragment.setVisibility(View.GONE);

        });
    }


    /**
     * Recursively copies a Firestore map into a JSONObject: nested maps and lists are converted in
     * turn, and other values are put as they are. A JSONException on one entry is printed and that
     * entry is left out, while the remaining entries are still copied.
     */
    private JSONObject mapToJSON(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Map) {
                try {
                    jsonObject.put(key, mapToJSON((Map<String, Object>) value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (value instanceof List) {
                try {
                    jsonObject.put(key, listToJSONArray((List<Object>) value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * Same conversion for lists, keeping element order; this put declares no checked exception, so
     * no try is needed here.
     */
    private JSONArray listToJSONArray(List<Object> list) {
        JSONArray jsonArray = new JSONArray();
        for (Object value : list) {
            if (value instanceof Map) {
                jsonArray.put(mapToJSON((Map<String, Object>) value));
            } else if (value instanceof List) {
                jsonArray.put(listToJSONArray((List<Object>) value));
            } else {
                jsonArray.put(value);
            }
        }
        return jsonArray;
    }

}
