/*
 * Lists help topics in a vertical RecyclerView through MoreAdapter. onCreate applies the stored
 * locale, sets the entry transition, configures the toolbar and builds the rows. The rows depend
 * on whether the default locale is ar_KW and on feature flags in Constants. The up button finishes
 * with the back transition, while the system back key keeps the default behaviour.
 */
package com.dalrodor.foodswitch.activity.more;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.adapter.MoreAdapter;
import com.dalrodor.foodswitch.models.MoreViewModel;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;

import java.util.ArrayList;
import java.util.Locale;

public class FAQActivity extends BaseActionBar {

    private RecyclerView help_support_recycler;
    private MoreAdapter moreAdapter;

    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_support);

        mFirebaseAnalytics =FirebaseAnalytics.getInstance(this);

        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Initialize the contents like adapter, recyclerview etc.
     */
    private void initView() {
        help_support_recycler = (RecyclerView) findViewById(R.id.help_support_recycler);
        ArrayList<MoreViewModel> helpArrayList = new ArrayList<>();


        // The locale string is compared ignoring case. Arabic Kuwait always gets exactly these two
        // rows, and none of the flags below are checked for it.
        if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW")){
            helpArrayList.add(new MoreViewModel(getResources().getString(R.string.about_fs_menu), null));
            helpArrayList.add(new MoreViewModel(getResources().getString(R.string.about_diabetes_faq), null));

        }else {

            // Every other locale starts with this row, and flags add more. Example: with
            // ADDED_ENABLE true, PH_ENABLE false and USER_REGISTRATION "Yes", the list is
            // how-it-works, added sugar, purchase tracking and purchase insights, four rows. With
            // both flags false and registration "NO", it is only this one row.
            helpArrayList.add(new MoreViewModel(getResources().getString(R.string.how_the_app_work), null));

            if (Constants.ADDED_ENABLE)
                helpArrayList.add(new MoreViewModel(getResources().getString(R.string.about_added_sugar), null));
            if (Constants.PH_ENABLE)
                helpArrayList.add(new MoreViewModel(getResources().getString(R.string.about_planetary_health), null));
            // Any value other than "no", in any letter case, counts as registration being on. Both
            // purchase rows depend on it together.
            if (!Constants.USER_REGISTRATION.equalsIgnoreCase("no")) {
                helpArrayList.add(new MoreViewModel(getResources().getString(R.string.about_purcase_tracking), null));
                helpArrayList.add(new MoreViewModel(getResources().getString(R.string.about_purchase_insights), null));
            }

        }

        // LinearLayoutManager defaults to a vertical list. The adapter receives the finished list,
        // so rows are shown in the order they were added.
        help_support_recycler.setLayoutManager(new LinearLayoutManager(this));
        moreAdapter = new MoreAdapter(this, helpArrayList);
        help_support_recycler.setAdapter(moreAdapter);
    }


    /**
     * Initialisation of the toolbar view
     */
    private void initActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        // The built-in title is hidden so the custom toolbar_title TextView shows the FAQ heading
        // instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setContentInsetStartWithNavigation(0);
        toolbar_title.setText(getResources().getString(R.string.frequently_asked_question));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Replaces the default up arrow with the back_button drawable.
        Drawable upArrow = getResources().getDrawable(R.drawable.back_button);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle button activities
        switch (item.getItemId()) {
            //To close the activity when Back button is clicked from action bar
            case android.R.id.home:
                // Finishes, then applies the back transition. True consumes the event, and other
                // items go to the superclass.
                finish();
                setScreenNavigationBack();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour, with no extra transition, unlike the up button.
        super.onBackPressed();
    }


}
