/*
 * Shows the signed-in user's saved purchase baskets from Firestore, with a first-run tutorial
 * slider, a sort sheet, an edit mode, a banner comparing the two latest baskets, and an in-app
 * review prompt. Every onResume calls refreshSlider, which shows the tutorial or calls
 * fetchInsightData; that loads insight documents and then calls fetchdata, which builds
 * PurchaseModel rows, deletes records with zero products, sorts by the stored choice and binds the
 * adapter. Instance fields (list, insights, adapter, toggleEditMode) link the callbacks, while
 * static flags on Constants and PurchaseActivity carry state set by other screens.
 * listViewInClickMode dereferences adapter, so it expects fetchdata or the sort sheet to have
 * bound one first.
 */
package com.dalrodor.foodswitch.fragments.purchase;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.WriteBatch;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ScanPurchaseActivity;
import com.dalrodor.foodswitch.activity.more.PurchaseTrackingTutorialActivity;
import com.dalrodor.foodswitch.activity.purchase.AutoScrollViewPager;
import com.dalrodor.foodswitch.activity.purchase.PurchaseActivity;
import com.dalrodor.foodswitch.activity.purchase.SliderAdapter;
import com.dalrodor.foodswitch.adapter.PurchaseListAdapter;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.Tutorial;
import com.dalrodor.foodswitch.fragments.BaseFragment;
import com.dalrodor.foodswitch.models.PurchaseModel;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;
import com.dalrodor.foodswitch.util.dslv.DragSortController;
import com.dalrodor.foodswitch.util.dslv.DragSortRecyclerView;
import com.viewpagerindicator.CirclePageIndicator;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PurchaseFragment extends BaseFragment {

    /**
     * Number of tutorial pages; it matches the four entries of tutorialImg, so position
     * MAX_LAYOUTS - 1 (3) is the last page in the slider listener.
     */
    private static final int MAX_LAYOUTS = 4;
    SessionManager sessionManager;
    private RelativeLayout relative_add;
    /**
     * Image names handed to each Tutorial in order, one slider page per entry.
     */
    String[] tutorialImg = {"purchase_first","purchase_second","purchase_third","purchase_fourth_small"};
    private CirclePageIndicator circlePageIndicator;
    private RelativeLayout empty_list_layout;
    private RelativeLayout purchase_list_layout;
    private ProgressBar prBarListFragment;
    private PurchaseListAdapter adapter;
    private RelativeLayout compare_layout;
    private TextView like_titleTxt;
    ImageView like_or_dislike;
    ImageView cross;
    View bg_line1;
    private TextView text_done;

    RelativeLayout slider;
    TextView text_insights;
    ImageButton btn_graph;
    Button btn_add;
    ImageButton btn_sort;
    TextView sortText;
    ImageButton btn_edit;
    /**
     * Rows in display order; adapter positions in onItemClick index straight into this list, so it
     * must be the same list the adapter was built from.
     */
    ArrayList<PurchaseModel> list;
    private DragSortRecyclerView list_lists;
    /**
     * Each map holds "purchaseId" and "insightDocumentId" from one insight document; null until
     * fetchInsightData first succeeds, and left as it was when that query fails.
     */
    ArrayList<Map<String,Object>> insights;
    View view;
    /**
     * True while edit mode is on; handed to the adapter and checked by the item click listener to
     * ignore taps.
     */
    private boolean toggleEditMode;
    Button btn_get_started;
    /**
     * Mirrors whether the slider is on its last page; only onPageSelected writes it.
     */
    private boolean isLastPageSwiped;
    private boolean is_empty_visiable=false;
    Tutorial tutorial;
    ArrayList<Tutorial> tutorials;
    Activity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Becomes true once the slider reaches its last page; after that every scroll event stops
     * auto-scrolling.
     */
    public boolean flagEnable = false;
    private int listSize;
    ReviewInfo reviewInfo;
    ReviewManager  manager ;
    /**
     * Kept as a field so the cross handler in singleButtonBottomSheetDialog can dismiss the sheet
     * it created.
     */
    BottomSheetDialog bottomSheetDialog = null;

    /**
     * Keeps the Activity so the Firestore callbacks can read resources through mActivity; it is
     * set only when the context really is an Activity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            mActivity =(Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is chosen by screen height in pixels: a 1080x1920 screen gets the
        // small-screen layout, a 1440x2560 screen the regular one.
        super.onCreateView(inflater, container, savedInstanceState);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        if (height <=1920){
            view = inflater.inflate(R.layout.purchase_fragment_small_screen,container,false);
        }else{
            view = inflater.inflate(R.layout.purchase_fragment,container,false);
        }

        // Created here because launchinAppReview, reached from onResume, uses it.
        manager = ReviewManagerFactory.create(getActivity());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // The cast requires the host to be a HostActivity; any other host throws
        // ClassCastException here.
        sessionManager = ((HostActivity) getActivity()).getUserSessionManager();

        empty_list_layout = view.findViewById(R.id.empty_list_layout);
        purchase_list_layout = view.findViewById(R.id.purchase_list_layout);
        relative_add = view.findViewById(R.id.relative_add);
        prBarListFragment = view.findViewById(R.id.prBarListFragment);
        slider = view.findViewById(R.id.slider);
        text_insights = view.findViewById(R.id.text_insights);
        btn_graph = view.findViewById(R.id.btn_graph);
        btn_add = view.findViewById(R.id.btn_add);
        btn_sort = view.findViewById(R.id.btn_sort);
        sortText = view.findViewById(R.id.sortText);
        btn_edit = view.findViewById(R.id.btn_edit);
        list_lists = view.findViewById(R.id.list_lists);
        like_titleTxt = view.findViewById(R.id.like_titleTxt);
        compare_layout = view.findViewById(R.id.compare_layout);
        like_or_dislike = view.findViewById(R.id.like_or_dislike);
        cross = view.findViewById(R.id.cross);
        bg_line1 = view.findViewById(R.id.bg_line1);
        text_done = view.findViewById(R.id.text_done);

        // Clears PurchaseActivity.refresh and marks the next purchase as the first before opening
        // PurchaseActivity in add mode, signalled by the "ADD_NEW_PURCHASE" extra.
        btn_add.setOnClickListener(view -> {
            PurchaseActivity.refresh=false;
            Constants.is_first_purchase = true;
            Intent intent = new Intent(getActivity(), PurchaseActivity.class);
            intent.putExtra("DEFAULT_PURCHASE", "ADD_NEW_PURCHASE");
            startActivity(intent);
        });


        btn_sort.setOnClickListener(view -> {
            sorting();
        });

        sortText.setOnClickListener(view -> {
            sorting();
        });

        // Enters edit mode; listViewInClickMode swaps the toolbar buttons and tells the adapter.
        btn_edit.setOnClickListener(view -> {
            toggleEditMode = true;
            listViewInClickMode();
        });

        // Leaves edit mode; listViewInClickMode then applies the same normal-mode visibility again
        // and resets the touch and click listeners.
        text_done.setOnClickListener(view -> {
            btn_graph.setVisibility(View.VISIBLE);
            text_insights.setVisibility(View.VISIBLE);
            btn_edit.setVisibility(View.VISIBLE);
            btn_sort.setVisibility(View.VISIBLE);
            sortText.setVisibility(View.GONE);
            toggleEditMode = false;
            text_done.setVisibility(View.GONE);
            listViewInClickMode();
        });
        // The graph button and the insights text both open the same insights sheet.
        btn_graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                singleButtonBottomSheetDialog();
            }
        });

        text_insights.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleButtonBottomSheetDialog();
                    }
                }
        );

        TextView product_scan = view.findViewById(R.id.product_scan);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        // Opens the scanner with two extras telling it the request came from this screen and which
        // event started it.
        product_scan.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ScanPurchaseActivity.class);
            intent.putExtra("FROM_PURCHASE_SCREEN", "FROM_PURCHASE_SCREEN");
            intent.putExtra("FROM_PURCHASE_SCREEN_EVENT", "ADD_NEW_PURCHASE_START_SCAN");
            startActivity(intent);
        });

        // Hides the comparison banner only until a later fetch shows it again.
        cross.setOnClickListener(view -> {
            bg_line1.setVisibility(View.GONE);
            compare_layout.setVisibility(View.GONE);
        });


        return view;
    }


    /**
     * Rebuilds the list from scratch on each call, so repeated resumes do not append duplicate
     * pages; titles and content are left empty and only the image name varies.
     */
    private void setTutorialsData() {
        tutorials = new ArrayList<>();
        for (int i=0;i<tutorialImg.length;i++){
            tutorial = new Tutorial();
            tutorial.setTutorialTitle("");
            tutorial.setTutorialContent("");
            tutorial.setTutorialImg(tutorialImg[i]);
            tutorials.add(tutorial);
        }
    }

    /**
     * Runs on every resume. While the session's first-time flag is set, only the slider shows and
     * every list, empty, progress and add layout is hidden; otherwise the slider is hidden and
     * data loading starts at once.
     */
    private void refreshSlider(){

        if (sessionManager.getPurchaseFirstTime()){

            slider.setVisibility(View.VISIBLE);
            empty_list_layout.setVisibility(View.GONE);
            prBarListFragment.setVisibility(View.GONE);
            purchase_list_layout.setVisibility(View.GONE);
            relative_add.setVisibility(View.GONE);

            setTutorialsData();
            SliderAdapter sliderAdapter = new SliderAdapter(tutorials,getActivity());

            AutoScrollViewPager viewPager = view.findViewById(R.id.view_pager);
            btn_get_started = view.findViewById(R.id.btn_get_started);
            viewPager.setAdapter(sliderAdapter);
            circlePageIndicator = view.findViewById(R.id.indicator);
            circlePageIndicator.setViewPager(viewPager);
            // Pages advance every 4000 ms; the page-change listener below decides when
            // auto-scrolling stops.
            viewPager.setInterval(4000);
            viewPager.startAutoScroll();
            viewPager.setCycle(false);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // On reaching the last page, auto-scroll stops, the static first-time flag
                    // clears and flagEnable is set. On other pages, before flagEnable, scrolling
                    // carries on only while Constants.is_autoscroll_first_time is still true;
                    // after flagEnable any scroll stops it. Auto-scrolling therefore runs only on
                    // a first viewing that has not yet reached the end or been paused.
                    if (position == MAX_LAYOUTS-1 ) {
                        viewPager.stopAutoScroll();
                        Constants.is_autoscroll_first_time =false;
                        flagEnable =true;
                    }else{
                        if (!flagEnable){
                            if (!Constants.is_autoscroll_first_time){
                                viewPager.stopAutoScroll();
                            }
                        }else{
                            viewPager.stopAutoScroll();
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // The Get Started button is visible only on the last page (position 3), so the
                    // tutorial can be left only after seeing every page.
                    if (position == MAX_LAYOUTS - 1){
                        isLastPageSwiped = true;
                        btn_get_started.setVisibility(View.VISIBLE);
                    }else{
                        isLastPageSwiped = false;
                        btn_get_started.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Get Started hides the tutorial; clearing the first-time flag keeps it from showing on
            // later resumes.
            btn_get_started.setOnClickListener(view -> {
                sessionManager.setPurchaseFirstTime(false);
                slider.setVisibility(View.GONE);
                relative_add.setVisibility(View.VISIBLE);
                fetchInsightData();
            });

        }else{
            // Returning users skip the tutorial and go straight to loading their baskets.
            slider.setVisibility(View.GONE);
            relative_add.setVisibility(View.VISIBLE);
            fetchInsightData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the static flag means that when the slider is seen again after leaving the
        // screen, the first scroll event stops auto-scrolling.
        Constants.is_autoscroll_first_time = false;
    }

    /**
     * Shows the progress bar and queries insight documents whose userId equals the session
     * document id. On success it rebuilds insights (empty when nothing matches) and then calls
     * fetchdata. On failure it still calls fetchdata with insights unchanged, so purchase records
     * load whether or not insights do.
     */
    public void fetchInsightData(){
        empty_list_layout.setVisibility(View.GONE);
        prBarListFragment.setVisibility(View.VISIBLE);
        purchase_list_layout.setVisibility(View.VISIBLE);

        // The collection path is the folder prefix plus the collection name, concatenated with no
        // separator added here.
        String firebase_collection = Constants.FIREBASE_FOLDER_NAME;
        firebase_collection+=Constants.COLLECTION_INSIGHT_NUTRIENT;
        final CollectionReference purchaseInsightList_DB = FirebaseFirestore.getInstance().collection(firebase_collection);
        Query query = purchaseInsightList_DB.whereEqualTo("userId", sessionManager.getDocumentID());
        query.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                if (!task.getResult().isEmpty()) {
                    insights = new ArrayList<>();
                    for (int i=0;i<task.getResult().size();i++){
                        Map<String,Object> map = new HashMap<>();
                        // Each matching insight document must carry a purchaseId field, since
                        // toString is called on it directly; the map pairs that id with the
                        // insight document's own id.
                        map.put("purchaseId",task.getResult().getDocuments().get(i).get("purchaseId").toString());
                        map.put("insightDocumentId",task.getResult().getDocuments().get(i).getId());
                        insights.add(map);
                    }
                    fetchdata();
                }else {
                    insights = new ArrayList<>();
                    fetchdata();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                fetchdata();
            }
        });
    }

    /**
     * Queries purchase records whose user_id equals the session document id. Records with a
     * products_count of zero are deleted through fetchdataProducts and left out of list; every
     * other record becomes a PurchaseModel. The list is then sorted by the stored sort choice, the
     * comparison banner is decided (latest-first only), and the adapter is bound or the empty
     * layout shown.
     */
    public void fetchdata(){
        String firebase_collection = Constants.FIREBASE_FOLDER_NAME;
        firebase_collection+=Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        //Fetching Data from FireBase
        final CollectionReference purchaseList_DB = FirebaseFirestore.getInstance().collection(firebase_collection);
        Query query = purchaseList_DB.whereEqualTo("user_id", sessionManager.getDocumentID());
        query.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                if (!task.getResult().isEmpty()) {
                    list = new ArrayList<>();
                    is_empty_visiable = false;
                    for (int i = 0; i < task.getResult().size(); i++) {
                        // products_count must be present and parse as an int here, since
                        // requireNonNull throws otherwise; a zero count marks an empty basket that
                        // is removed from the database and not listed.
                        if (Integer.parseInt(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("products_count")).toString()) == 0){
                            // Nothing reads is_empty_visiable: the empty layout is shown after
                            // the loop when list is still empty.
                            if (task.getResult().size() == 1){
                                is_empty_visiable = true;
                            }
                            fetchdataProducts(task.getResult().getDocuments().get(i).getId());
                        }else{
                            PurchaseModel purchaseModel = new PurchaseModel();
                            // The record id is compared, ignoring case, with each insight's
                            // purchaseId until the first match. For example, with insights [{A,
                            // X}, {B, Y}] and record B, the first pass sets "blank" and the second
                            // sets Y and stops; with no match, a null list or an empty list the
                            // value stays "blank".
                            if (insights != null){
                                if (insights.size()>0){
                                    for (int j=0;j<insights.size();j++){
                                        if (task.getResult().getDocuments().get(i).getId().equalsIgnoreCase(insights.get(j).get("purchaseId").toString())){
                                            purchaseModel.setInsightDocumentId(insights.get(j).get("insightDocumentId").toString());
                                            break;
                                        }else{
                                            purchaseModel.setInsightDocumentId("blank");
                                        }
                                    }
                                }else{
                                    purchaseModel.setInsightDocumentId("blank");
                                }
                            }else{
                                purchaseModel.setInsightDocumentId("blank");
                            }
                            // The Firestore document id serves as the purchase id that the item
                            // click later stores in the session.
                            purchaseModel.setPurchaseId(task.getResult().getDocuments().get(i).getId());

                            if (task.getResult().getDocuments().get(i).get("store_name") == null) {
                                purchaseModel.setStore_name("");
                            } else {
                                purchaseModel.setStore_name(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("store_name")).toString());
                            }
                            if (task.getResult().getDocuments().get(i).get("purchase_date_time") == null) {
                                purchaseModel.setDate("");
                            } else {
                                purchaseModel.setDate(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("purchase_date_time")).toString());
                            }

                            // created_date_time must be present, because requireNonNull throws on
                            // a missing timestamp; its seconds become the created-date string that
                            // the banner later parses as dd/MM/yyyy.
                            purchaseModel.setCreated_date(Utils.getDateFB(Objects.requireNonNull(task.getResult().getDocuments().get(i).getTimestamp("created_date_time")).getSeconds()));
                            purchaseModel.setCreated_date_time(task.getResult().getDocuments().get(i).getDate("created_date_time"));
                            purchaseModel.setUpdated_date(task.getResult().getDocuments().get(i).getDate("updated_date"));
                            if (task.getResult().getDocuments().get(i).get("products_count") == null) {
                                purchaseModel.setProducts_count(0);
                            } else {
                                purchaseModel.setProducts_count(Integer.parseInt(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("products_count")).toString()));
                            }
                            if (task.getResult().getDocuments().get(i).getDouble("total_hsr_score") == null) {
                                purchaseModel.setTotal_hsr_score(0.0);
                            } else {
                                purchaseModel.setTotal_hsr_score(task.getResult().getDocuments().get(i).getDouble("total_hsr_score"));
                            }
                            if (task.getResult().getDocuments().get(i).get("total_hsr_products") == null) {
                                purchaseModel.setTotal_hsr_products(0);
                            } else {
                                purchaseModel.setTotal_hsr_products(Integer.parseInt(Objects.requireNonNull(task.getResult().getDocuments().get(i).get("total_hsr_products")).toString()));
                            }
                            // The average per rated product is divided by 5, rounded to two
                            // decimals, multiplied back by 5 and rounded to two decimals again,
                            // which snaps it to steps of 0.05. For example, a score of 10 over 3
                            // products gives 0.6667, rounds to 0.67, becomes 3.35 and stays 3.35;
                            // 17 over 5 gives 0.68 and then 3.4. Zero rated products give 0.0 and
                            // skip the division.
                            double avg_products_score = 0;
                            if (purchaseModel.getTotal_hsr_products() == 0){
                                purchaseModel.setAvg_hsr_score(0.0);
                            }else{
                                avg_products_score = (purchaseModel.getTotal_hsr_score() / purchaseModel.getTotal_hsr_products())/5;
                                DecimalFormat df = new DecimalFormat("#.##");
                                df.setRoundingMode(RoundingMode.CEILING);
                                double output = Math.round(Math.round(avg_products_score * Math.pow(10, 2)) / Math.pow(10, 2) * 5 * Math.pow(10, 2)) / Math.pow(10, 2);
                                purchaseModel.setAvg_hsr_score(output);

                            }

                            list.add(purchaseModel);
                        }
                    }

                    // An empty stored choice counts as latest-first. The comparator orders by
                    // purchase date parsed as dd/MM/yyyy, newest first, and breaks ties by
                    // updated_date, newest first. If either date fails to parse, the raw strings
                    // are compared in descending order; if an updated date is null, the exception
                    // is caught and the pair counts as equal.
                    if (sessionManager.getStoreSorting().equals("") || sessionManager.getStoreSorting().equals(mActivity.getResources().getString(R.string.latest_first))){
                        if (list !=null){
                            list.sort((o1, o2) -> {
                                int ret = 0;
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                try {
                                    Date date1 = sdf.parse(o1.getDate());
                                    Date date2 = sdf.parse(o2.getDate());
                                    if (date1.equals(date2)) {
                                        try {
                                            Date updatedDate1 = o1.getUpdated_date();
                                            Date updatedDate2 = o2.getUpdated_date();
                                            ret = updatedDate2.compareTo(updatedDate1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ret = date2.compareTo(date1);
                                    }
                                } catch (ParseException e) {
                                    ret = o2.getDate().compareTo(o1.getDate()); // To compare string values
                                    e.printStackTrace();
                                }

                                return ret;

                            });
                        }
                        // The banner shows only once per return from PurchaseActivity: both static
                        // flags are cleared here, and it needs at least two baskets, comparing
                        // list[0] (most recent) with list[1].
                        if (PurchaseActivity.isRefresh){
                            PurchaseActivity.isRefresh = false;
                            if (Constants.is_show_card_msg){
                                Constants.is_show_card_msg = false;
                                if (list.size()>=2){
                                    compare_layout.setVisibility(View.VISIBLE);
                                    bg_line1.setVisibility(View.VISIBLE);

                                    int hsr_score_earlier_index = (int)Math.round((list.get(1).getTotal_hsr_score()/list.get(1).getTotal_hsr_products())*2);
                                    int hsr_score_recent_index = (int)Math.round((list.get(0).getTotal_hsr_score()/list.get(0).getTotal_hsr_products())*2);

                                    // Turns the earlier basket's created date from dd/MM/yyyy into
                                    // dd/MM/yy for the message; if parsing fails, date_earlier
                                    // stays an empty string and the message ends without a date.
                                    String date_earlier = "";
                                    String date = list.get(1).getCreated_date();
                                    DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                    Date result = null;
                                    try {
                                        result = df.parse(date);
                                        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yy");
                                        date_earlier = sdf2.format(result);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // No banner when the two averages are equal or either is zero
                                    // (zero means no rated products). When the earlier average is
                                    // higher, the dislike drawable and thumbs-down background are
                                    // used; otherwise the like drawable, green background and the
                                    // R.string.dislike_msg text.
                                    if (list.get(1).getAvg_hsr_score().equals(list.get(0).getAvg_hsr_score())){
                                        compare_layout.setVisibility(View.GONE);
                                        bg_line1.setVisibility(View.GONE);
                                    }else if(list.get(0).getAvg_hsr_score() == 0){
                                        compare_layout.setVisibility(View.GONE);
                                        bg_line1.setVisibility(View.GONE);
                                    }else if (list.get(1).getAvg_hsr_score() == 0) {
                                        compare_layout.setVisibility(View.GONE);
                                        bg_line1.setVisibility(View.GONE);
                                    } else if (list.get(1).getAvg_hsr_score() > list.get(0).getAvg_hsr_score()) {
                                        like_or_dislike.setBackgroundResource(R.drawable.dislike);
                                        compare_layout.setBackgroundResource(R.drawable.thumbs_down_bg);
                                        like_titleTxt.setText(mActivity.getResources().getString(R.string.hi_like) + sessionManager.getFirebaseFirstName() + ", " + mActivity.getResources().getString(R.string.your_latest_basket_is_less_healthy_than_your_previous_basket_of) + " " + date_earlier + ".");
                                    } else {
                                        like_or_dislike.setBackgroundResource(R.drawable.like);
                                        compare_layout.setBackgroundResource(R.drawable.green_bg);
                                        like_titleTxt.setText(mActivity.getResources().getString(R.string.hi_like)+sessionManager.getFirebaseFirstName()+", "+mActivity.getResources().getString(R.string.dislike_msg)+date_earlier+".");
                                    }
                                }else{
                                    compare_layout.setVisibility(View.GONE);
                                    bg_line1.setVisibility(View.GONE);
                                }
                            }else{
                                compare_layout.setVisibility(View.GONE);
                                bg_line1.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        // Oldest-first hides the banner and sorts ascending by purchase date, with
                        // ties broken by updated_date ascending and unparsable dates compared as
                        // strings ascending.
                        if (sessionManager.getStoreSorting().equals(Objects.requireNonNull(mActivity).getResources().getString(R.string.oldest_first))){
                            compare_layout.setVisibility(View.GONE);
                            bg_line1.setVisibility(View.GONE);
                            if (list !=null){
                                list.sort((o1, o2) -> {
                                    int ret = 0;
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                    try {
                                        Date date1 = sdf.parse(o1.getDate());
                                        Date date2 = sdf.parse(o2.getDate());
                                        if (date1.equals(date2)) {
                                            try {
                                                Date updatedDate1 = o1.getUpdated_date();
                                                Date updatedDate2 = o2.getUpdated_date();
                                                ret = updatedDate1.compareTo(updatedDate2);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ret = date1.compareTo(date2);
                                        }
                                    } catch (ParseException e) {
                                        ret = o1.getDate().compareTo(o2.getDate()); // To compare string values
                                        e.printStackTrace();
                                    }

                                    return ret;


                                });
                            }
                        }else if (sessionManager.getStoreSorting().equals(Objects.requireNonNull(mActivity).getResources().getString(R.string.basket_health_ratings))){
                            // Health-rating order hides the banner and sorts by average score,
                            // highest first; equal scores fall back to newest purchase date, then
                            // newest updated_date. Any exception, such as a parse failure or a
                            // null date, leaves that pair equal.
                            compare_layout.setVisibility(View.GONE);
                            bg_line1.setVisibility(View.GONE);
                            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            if (list != null) {
                                list.sort((o1, o2) -> {
                                    int ret = 0;
                                    try {
                                        if (o2.getAvg_hsr_score().equals(o1.getAvg_hsr_score())) {
                                            Date date1 = sdf.parse(o1.getDate());
                                            Date date2 = sdf.parse(o2.getDate());
                                            if (date1.equals(date2)) {
                                                Date updatedDate1 = o1.getUpdated_date();
                                                Date updatedDate2 = o2.getUpdated_date();
                                                ret = updatedDate2.compareTo(updatedDate1);
                                            } else {
                                                ret = date2.compareTo(date1);
                                            }
                                        } else {
                                            ret = o2.getAvg_hsr_score().compareTo(o1.getAvg_hsr_score());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    return ret;
                                });

                            }
                        }
                    }

                    // When every record was empty (and deleted), the empty layout shows.
                    if (!list.isEmpty()) {
                        // A fresh adapter is built on every fetch and the list is reset to normal,
                        // non-edit mode.
                        empty_list_layout.setVisibility(View.GONE);
                        prBarListFragment.setVisibility(View.GONE);
                        purchase_list_layout.setVisibility(View.VISIBLE);
                        btn_sort.setVisibility(View.VISIBLE);
                        btn_edit.setVisibility(View.VISIBLE);
                        sortText.setVisibility(View.GONE);

                        // The query callback may arrive after the fragment has detached, so
                        // binding is skipped when there is no activity.
                        if (getActivity() != null) {
                            adapter = new PurchaseListAdapter(getActivity(), R.layout.purchase_list_item, list);
                            list_lists.setAdapter(adapter);
                            toggleEditMode = false;
                            listViewInClickMode();
                        }
                    } else {
                        // With no listable baskets, edit is hidden and the sort label shows beside
                        // the sort button.
                        empty_list_layout.setVisibility(View.VISIBLE);
                        prBarListFragment.setVisibility(View.GONE);
                        purchase_list_layout.setVisibility(View.GONE);
                        btn_sort.setVisibility(View.VISIBLE);
                        sortText.setVisibility(View.VISIBLE);
                        btn_edit.setVisibility(View.GONE);
                    }




                } else {
                    // No purchase records at all: the empty layout shows and the next purchase is
                    // flagged as the first.
                    empty_list_layout.setVisibility(View.VISIBLE);
                    prBarListFragment.setVisibility(View.GONE);
                    purchase_list_layout.setVisibility(View.GONE);
                    btn_sort.setVisibility(View.VISIBLE);
                    sortText.setVisibility(View.VISIBLE);
                    btn_edit.setVisibility(View.GONE);
                    Constants.is_first_purchase = true;
                }
            }
        }).addOnFailureListener(e -> {
            // On query failure the error is logged and the empty layout shown; the sort and edit
            // buttons keep their previous visibility.
            Log.e("fail", e.toString());
            empty_list_layout.setVisibility(View.VISIBLE);
            prBarListFragment.setVisibility(View.GONE);
            purchase_list_layout.setVisibility(View.GONE);
        });

    }


    /**
     * Deletes one empty purchase record: it reads its products subcollection, batches a delete for
     * every product document, commits, and deletes the parent only after a successful commit. With
     * an empty subcollection the parent is deleted directly. Read and commit failures are ignored,
     * so the parent record then stays and is tried again on the next fetch.
     */
    public void fetchdataProducts(String purchase_list_id) {
        String firebase_collection = Constants.FIREBASE_FOLDER_NAME + Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        final FirebaseFirestore db_fs = FirebaseFirestore.getInstance();
        // One batch per purchase record, created before the read so the callback can fill it.
        WriteBatch batch = db_fs.batch();
        db_fs.collection(firebase_collection).document(purchase_list_id).collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH)
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        if (!task.getResult().isEmpty()) {
                            for (int i = 0; i < task.getResult().size(); i++) {
                                DocumentReference productRef = db_fs.collection(firebase_collection).document(purchase_list_id).collection(Constants.COLLECTION_PRODUCTS_PATH_AUTH).document(task.getResult().getDocuments().get(i).getId());
                                batch.delete(productRef);
                            }
                            // The parent document is deleted only once the products are gone.
                            batch.commit().addOnSuccessListener(aVoid -> deleteDataComplete(purchase_list_id));
                        }else {
                            deleteDataComplete(purchase_list_id);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }
    /**
     * Deletes the purchase record document itself; the log line is written on completion whatever
     * the outcome.
     */
    private void deleteDataComplete(String purchase_list_id) {
        String firebase_collection = Constants.FIREBASE_FOLDER_NAME;
        firebase_collection+=Constants.COLLECTION_PATH_PURCHASE_RECORDS;
        final FirebaseFirestore db_fs = FirebaseFirestore.getInstance();
        db_fs.collection(firebase_collection).document(purchase_list_id)
                .delete()
                .addOnCompleteListener(task -> com.dalrodor.foodswitch.util.Log.d("TAG", "DocumentSnapshot successfully deleted!"));
    }

    /*---------------------------------------------------------------------------
     *
     * Set the edit mode for the purchase list items
     *
     * -------------------------------------------------------------------------
     */
    public void listViewInClickMode()
    {
        // The adapter receives the mode first. Edit mode hides graph, insights and edit and shows
        // Done; normal mode does the reverse. Both leave the sort button visible and the sort
        // label hidden.
        adapter.setIsEditMode(toggleEditMode);

        if (toggleEditMode)
        {
            btn_graph.setVisibility(View.GONE);
            text_insights.setVisibility(View.GONE);
            text_done.setVisibility(View.VISIBLE);
            btn_edit.setVisibility(View.GONE);
            sortText.setVisibility(View.GONE);
            btn_sort.setVisibility(View.VISIBLE);
        }
        else
        {
            btn_graph.setVisibility(View.VISIBLE);
            text_insights.setVisibility(View.VISIBLE);
            text_done.setVisibility(View.GONE);
            btn_edit.setVisibility(View.VISIBLE);
            sortText.setVisibility(View.GONE);
            btn_sort.setVisibility(View.VISIBLE);
        }

        // A new controller is attached on each call with sorting and removal both disabled, so
        // drag-reordering and swipe-removal stay off in either mode; the init and remove modes are
        // set to 1.
        DragSortController controller;
        controller = new DragSortController(list_lists);
        controller.setDragInitMode(1);
        controller.setRemoveMode(1);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(false);
        list_lists.setOnTouchListener(controller);


        // The click listener is set again on each call; it checks toggleEditMode itself.
        list_lists.setOnItemClickListener(onItemClickListener);
    }

    /**
     * In normal mode a tap stores the chosen basket's id, store name and date in the session,
     * where PurchaseActivity can read them, and opens it with the "PURCHASE_LIST" extra. Taps in
     * edit mode are ignored.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            if (!toggleEditMode) {
                sessionManager.setPurchaseID(list.get(position).getPurchaseId());
                sessionManager.setStoreName(list.get(position).getStore_name());
                sessionManager.setPurchaseDate(list.get(position).getDate());
                // Only the top row counts as the first purchase, and which basket that is depends
                // on the current sort order.
                if (position == 0) {
                    Constants.is_first_purchase = true;
                } else {
                    Constants.is_first_purchase = false;
                }
                Intent intent = new Intent(getActivity(), PurchaseActivity.class);
                intent.putExtra("DEFAULT_PURCHASE", "PURCHASE_LIST");
                startActivity(intent);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // The analytics screen name is chosen from the slider's visibility before refreshSlider
        // runs, so it reflects the state left from the previous visit, or the layout's initial
        // visibility on a fresh view.
        if (slider.getVisibility() == View.VISIBLE){
            mFirebaseAnalytics.setCurrentScreen(getActivity(), getResources().getString(R.string.purchase_tutorial), getResources().getString(R.string.purchase_tutorial));
        }else{
            mFirebaseAnalytics.setCurrentScreen(getActivity(), getResources().getString(R.string.purchase_list), getResources().getString(R.string.purchase_list));
        }

        // Reloads the tutorial state and the basket list on every resume, including after
        // returning from PurchaseActivity.
        refreshSlider();

        // The review prompt needs the feature switch on and Constants.HC_COUNT of at least 5. It
        // then launches when no timestamp is stored (0) or when at least 30 whole days have
        // passed: 45 days launches, 10 days does not.
        if (Constants.APP_REVIEW_ENABLE_OR_DSIABLE){
            if(Constants.HC_COUNT >= 5) {
                long differenceInMillis = Utils.getSystemCurrentdayMilliseconds() - sessionManager.getAppReviewTimeStamp();
                // toDays truncates, so 29.9 days counts as 29 and does not yet qualify.
                int differenceInDay = (int) TimeUnit.MILLISECONDS.toDays(differenceInMillis);
                if (sessionManager.getAppReviewTimeStamp() == 0){
                    launchinAppReview();
                }else{
                    if (differenceInDay>=30){
                        launchinAppReview();
                    }
                }
            }
        }
    }

    /**
     * Requests review info from the Play review manager. On success it launches the review flow
     * and stores today's timestamp when the flow task succeeds, which restarts the 30-day wait. On
     * failure it shows a toast and falls back to the rate-app dialog.
     */
    private void launchinAppReview() {
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener( task -> {

            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                reviewInfo = task.getResult();

                com.dalrodor.foodswitch.util.Log.d("REVIEW INFO OBJE", reviewInfo.toString());

                // This local holds the same result as the field set above and is what the flow is
                // launched with.
                ReviewInfo reviewInfo = task.getResult();
                if (manager != null) {
                    Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnCompleteListener(reviewCompleteTask -> {
                        com.dalrodor.foodswitch.util.Log.d("myTag", "Review process completed");
                        if (reviewCompleteTask.isSuccessful()) {
                            sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                        }
                    });
                }
            } else {
                Toast.makeText(getActivity(),"Some Problem",Toast.LENGTH_SHORT).show();
                showRateAppFallbackDialog();
            }


        });
    }
    /**
     * The negative and neutral buttons store today's timestamp, pausing the prompt for 30 days.
     * The positive button only opens the store, so the next qualifying resume prompts again.
     * Dismissing does nothing.
     */
    private void showRateAppFallbackDialog() {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialogInterface, i) -> {
                    redirectToPlayStore();
                })
                .setNegativeButton(R.string.rate_btn_neg, (dialogInterface, i) -> {
                    sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                })
                .setNeutralButton(R.string.rate_btn_nut, (dialogInterface, i) -> {
                    sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                })
                .setOnDismissListener(dialogInterface -> {
                });
        dialog.show();
    }

    /**
     * Tries the market: scheme first; when no app can handle it, ActivityNotFoundException
     * switches to the web store page for the same package name.
     */
    public void redirectToPlayStore() {
        final String appPackageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Sets the host's shared static toolbar title; any exception, such as the toolbar not existing
     * yet, is swallowed.
     */
    @Override
    public void initActionBar() {

        try {
            HostActivity.toolbarTitle.setText(getResources().getString(R.string.limit));
        } catch (Exception e) {
        }
    }

    /**
     * Clearing first stops items left by other fragments from piling up before filter_menu is
     * inflated.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();
        inflater.inflate(R.menu.filter_menu, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    /**
     * Add is consumed with no action, edit and done only invalidate the menu, help opens the
     * tutorial activity, and anything else goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                break;
            case R.id.action_edit:
            case R.id.action_done:
                getActivity().invalidateOptionsMenu();
                break;
            case R.id.action_help:
                startActivity(new Intent(getActivity(), PurchaseTrackingTutorialActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The choice pending in the sort sheet; it is written to the session only when Done is
     * pressed.
     */
    private String sortingPurchase;

    /**
     * Opens a bottom sheet with three radio options, pre-checked from the stored choice. Each
     * radio unchecks the others and records its choice in sortingPurchase; Done is enabled only
     * when that choice differs from the stored one. Done saves the choice, re-sorts the in-memory
     * list with no new query, hides the banner and rebinds the adapter in normal mode.
     */
    public void sorting() {
        sortingPurchase = sessionManager.getStoreSorting();
        BottomSheetDialog dialog;
        View view = getLayoutInflater().inflate(R.layout.sorting_layout, null);
        RelativeLayout cross = view.findViewById(R.id.cross);
        RelativeLayout alpha_layout = view.findViewById(R.id.alpha_layout);
        TextView title = view.findViewById(R.id.title);
        TextView recent_txt = view.findViewById(R.id.recent_txt);
        TextView healthiest_txt = view.findViewById(R.id.healthiest_txt);
        TextView least_txt = view.findViewById(R.id.least_txt);
        title.setText(R.string.sort_baskets);
        recent_txt.setText(R.string.latest_first);
        // The views are relabelled, so recent_img means latest first, healthiest_img means oldest
        // first and least_img means health rating; the fourth option is hidden.
        healthiest_txt.setText(R.string.oldest_first);
        least_txt.setText(R.string.basket_health_ratings);
        alpha_layout.setVisibility(View.GONE);
        Button btnsingle = view.findViewById(R.id.btnsingle);
        btnsingle.setText(getString(R.string.done));
        dialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        // Touching outside does not close the sheet; only the cross or Done does.
        dialog.setCanceledOnTouchOutside(false);

        btnsingle.setOnClickListener(view1 -> {
            dialog.cancel();
            prBarListFragment.setVisibility(View.VISIBLE);
            //set the currently selected value to the SessionManager's StoreSorting
            sessionManager.setStoreSorting(sortingPurchase);
            // The comparators here match those in fetchdata for the same choice, so the order
            // stays the same whether it comes from a fetch or from the sheet.
            if (sessionManager.getStoreSorting().equals("") || sessionManager.getStoreSorting().equals(getString(R.string.latest_first))){
                compare_layout.setVisibility(View.GONE);
                bg_line1.setVisibility(View.GONE);
                if (list !=null){
                    list.sort((o1, o2) -> {
                        int ret = 0;
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            Date date1 = sdf.parse(o1.getDate());
                            Date date2 = sdf.parse(o2.getDate());
                            if (date1.equals(date2)) {
                                try {
                                    Date updatedDate1 = o1.getUpdated_date();
                                    Date updatedDate2 = o2.getUpdated_date();
                                    ret = updatedDate2.compareTo(updatedDate1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ret = date2.compareTo(date1);
                            }
                        } catch (ParseException e) {
                            ret = o2.getDate().compareTo(o1.getDate()); // To compare string values
                            e.printStackTrace();
                        }

                        return ret;
                    });
                }

            }else if (sessionManager.getStoreSorting().equals(getString(R.string.oldest_first))){
                compare_layout.setVisibility(View.GONE);
                bg_line1.setVisibility(View.GONE);
                if (list !=null){
                    list.sort((o1, o2) -> {
                        int ret = 0;
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            Date date1 = sdf.parse(o1.getDate());
                            Date date2 = sdf.parse(o2.getDate());
                            if (date1.equals(date2)) {
                                try {
                                    Date updatedDate1 = o1.getUpdated_date();
                                    Date updatedDate2 = o2.getUpdated_date();
                                    ret = updatedDate1.compareTo(updatedDate2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ret = date1.compareTo(date2);
                            }
                        } catch (ParseException e) {
                            ret = o1.getDate().compareTo(o2.getDate()); // To compare string values
                            e.printStackTrace();
                        }

                        return ret;


                    });
                }

            }else if (sessionManager.getStoreSorting().equals(getString(R.string.basket_health_ratings))){
                compare_layout.setVisibility(View.GONE);
                bg_line1.setVisibility(View.GONE);
                if (list != null) {
                    final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    list.sort((o1, o2) -> {
                        int ret = 0;
                        try {
                        if (o1.getAvg_hsr_score().equals(o2.getAvg_hsr_score())){
                            Date date1 = sdf.parse(o1.getDate());
                            Date date2 = sdf.parse(o2.getDate());
                            if (date1.equals(date2)) {
                                Date updatedDate1 = o1.getUpdated_date();
                                Date updatedDate2 = o2.getUpdated_date();
                                ret = updatedDate2.compareTo(updatedDate1);
                            } else {
                                ret = date2.compareTo(date1);
                            }
                        } else {
                            ret = o2.getAvg_hsr_score().compareTo(o1.getAvg_hsr_score());
                        }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        return ret;
                    });

                }
            }
            // After any re-sort the list layout and edit button are shown and a new adapter is
            // bound, whatever the list holds.
            empty_list_layout.setVisibility(View.GONE);
            prBarListFragment.setVisibility(View.GONE);
            purchase_list_layout.setVisibility(View.VISIBLE);
            btn_sort.setVisibility(View.VISIBLE);
            btn_edit.setVisibility(View.VISIBLE);

            if (getActivity() != null) {
                adapter = new PurchaseListAdapter(getActivity(), R.layout.purchase_list_item, list);
                list_lists.setAdapter(adapter);
                toggleEditMode = false;
                listViewInClickMode();
            }


        });
        cross.setOnClickListener(v -> {
            dialog.dismiss();
        });

        RadioButton recent_img = view.findViewById(R.id.recent_img);
        RadioButton healthiest_img = view.findViewById(R.id.healthiest_img);
        RadioButton least_img = view.findViewById(R.id.least_img);
        RadioButton alpha_img = view.findViewById(R.id.alpha_img);

        // The radios are checked before their listeners are attached, so this initial state does
        // not fire them or change the Done button.
        if (sessionManager.getStoreSorting().equals("") || sessionManager.getStoreSorting().equals(getString(R.string.latest_first))){
            recent_img.setChecked(true);
            healthiest_img.setChecked(false);
            least_img.setChecked(false);
            alpha_img.setChecked(false);
        }else if (sessionManager.getStoreSorting().equals(getString(R.string.oldest_first))) {
            recent_img.setChecked(false);
            healthiest_img.setChecked(true);
            least_img.setChecked(false);
            alpha_img.setChecked(false);
        } else if (sessionManager.getStoreSorting().equals(getString(R.string.basket_health_ratings))){
            recent_img.setChecked(false);
            healthiest_img.setChecked(false);
            least_img.setChecked(true);
            alpha_img.setChecked(false);
        }

        // Selecting latest first records it; Done stays disabled when latest first is already
        // stored or nothing is stored, since both mean the same order.
        recent_img.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                healthiest_img.setChecked(false);
                least_img.setChecked(false);
                alpha_img.setChecked(false);
                sortingPurchase = getString(R.string.latest_first);
                if (sessionManager.getStoreSorting().equals("") || sessionManager.getStoreSorting().equals(getString(R.string.latest_first))){
                    btnsingle.setEnabled(false);
                    btnsingle.setBackgroundResource(R.drawable.submit_button_gray);
                }else{
                    btnsingle.setEnabled(true);
                    btnsingle.setBackgroundResource(R.drawable.donload_btn_bg);
                }
            }
        });

        // For example, with latest first stored, tapping this option records oldest first and
        // enables Done with the active background.
        healthiest_img.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                recent_img.setChecked(false);
                least_img.setChecked(false);
                alpha_img.setChecked(false);
                sortingPurchase = getString(R.string.oldest_first);
                if (sessionManager.getStoreSorting().equals(getString(R.string.oldest_first))){
                    btnsingle.setEnabled(false);
                    btnsingle.setBackgroundResource(R.drawable.submit_button_gray);
                }else{
                    btnsingle.setEnabled(true);
                    btnsingle.setBackgroundResource(R.drawable.donload_btn_bg);
                }
            }
        });

        // Records health-rating order; Done is disabled only when that order is already stored.
        least_img.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                healthiest_img.setChecked(false);
                recent_img.setChecked(false);
                alpha_img.setChecked(false);
                sortingPurchase = getString(R.string.basket_health_ratings);
                if (sessionManager.getStoreSorting().equals(getString(R.string.basket_health_ratings))){
                    btnsingle.setEnabled(false);
                    btnsingle.setBackgroundResource(R.drawable.submit_button_gray);
                }else{
                    btnsingle.setEnabled(true);
                    btnsingle.setBackgroundResource(R.drawable.donload_btn_bg);
                }
            }
        });
    }

    /**
     * Picks the small or regular insights layout by screen height, as onCreateView does, and shows
     * it in a bottom sheet that cannot be cancelled by touching outside. Closing it through the
     * cross calls onResume directly, which reloads the list and re-runs the review check before
     * the sheet is dismissed.
     */
    public void singleButtonBottomSheetDialog() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        View view;
        if (height <=1920){
            view = getLayoutInflater().inflate(R.layout.insight_popup_small, null);
        }else{
            view = getLayoutInflater().inflate(R.layout.insights_popup, null);
        }
        ImageView cross =view.findViewById(R.id.cross);
        // The sheet is created only while attached; the cross handler dismisses whatever sheet the
        // field currently holds.
        if (getActivity() != null) {
            bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            bottomSheetDialog.setCanceledOnTouchOutside(false);
        }
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResume();
                bottomSheetDialog.dismiss();
            }
        });
    }
}
