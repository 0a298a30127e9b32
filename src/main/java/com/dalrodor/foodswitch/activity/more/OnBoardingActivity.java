/*
 * Shows the tutorial pages in a ViewPager with a circle indicator. setTutorialsData pairs the
 * title, content and image string arrays by index into Tutorial beans, and drops the last page in
 * one country setup. The list goes to TutorialViewAdapter, and the indicator follows the pager.
 * For the Kuwait and Arabic country settings the pager opens at the last title's index. The up
 * button either returns to HostActivity or just finishes, depending on a "parent" extra. onResume
 * reports the screen to Firebase Analytics.
 */
package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.adapter.TutorialViewAdapter;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.beans.Tutorial;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class OnBoardingActivity extends BaseActionBar {

    private ViewPager mPager;
    private TutorialViewAdapter mPagerAdapter;
    private RadioGroup rgPageIndicator;

    Tutorial tutorial;
    ArrayList<Tutorial> tutorials;


    String[] tutorialTitle;
    String[] tutorialContent;
    String[] tutorialImg;
    String[] tutorialImgCrowdFunding;

    /**
     * Zero means no parent. Only the up handler reads the real value from the intent extras.
     */
    int parentActivity = 0;

    CirclePageIndicator circlePageIndicator;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();

        initActionBar();

        mPager = (ViewPager) findViewById(R.id.vPagerTutorial);
        // A failure while building the data is printed, not thrown. The adapter then receives the
        // list built up to the failing index.
        try {
            setTutorialsData();
        } catch (Exception e) {

            e.printStackTrace();
        }
        mPagerAdapter = new TutorialViewAdapter(tutorials, this);
        mPager.setAdapter(mPagerAdapter);

        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // The indicator is bound only after the pager has its adapter, because CirclePageIndicator
        // rejects a pager that has no adapter.
        circlePageIndicator.setViewPager(mPager);

        // The stored country is checked, ignoring case, against both constants. For either one the
        // pager jumps to tutorialTitle.length - 1, which is index 4 when there are five titles.
        if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)||getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {

            mPager.setCurrentItem(tutorialTitle.length - 1);
        }
    }
    private void setTutorialsData() {

        tutorials = new ArrayList<Tutorial>();
        tutorialTitle = getResources().getStringArray(R.array.tutorialTitle);
        tutorialContent = getResources().getStringArray(R.array.tutorialContent);
        tutorialImg = getResources().getStringArray(R.array.tutorial_imgs);
        tutorialImgCrowdFunding = getResources().getStringArray(R.array.tutorial_imgs_crowd_funding);

        // The content and image arrays are read at the same index as the titles, so each needs at
        // least as many entries. Otherwise an ArrayIndexOutOfBoundsException ends the loop and is
        // caught in onCreate.
        for (int i = 0; i < tutorialTitle.length; i++) {
            // A fresh Tutorial is made on each pass. The shared field only holds the current one,
            // so each list entry is a separate object.
            tutorial = new Tutorial();
            tutorial.setTutorialTitle(tutorialTitle[i]);
            tutorial.setTutorialContent(tutorialContent[i]);

            // The crowd_funding_enable bool resource chooses the image array: tutorial_imgs when
            // true, tutorial_imgs_crowd_funding when false.
            if (!getResources().getBoolean(R.bool.crowd_funding_enable)){

                tutorial.setTutorialImg(tutorialImgCrowdFunding[i]);
            }else
                tutorial.setTutorialImg(tutorialImg[i]);

            // Only the last index is filtered. With the default country AU it is kept only if
            // USER_REGISTRATION is not "no", and for any other country it is always kept. Example:
            // five titles, AU and "no" give four pages.
            if (i==tutorialTitle.length-1) {
                if (!Constants.USER_REGISTRATION.equalsIgnoreCase("no")&&Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                    tutorials.add(tutorial);
                }else if (!Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
                    tutorials.add(tutorial);
            }
            else
                tutorials.add(tutorial);

        }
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
                // Launches that pass a positive "parent" extra go to HostActivity. A missing
                // bundle, or a value of zero or less, just finishes with the back transition.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    parentActivity = bundle.getInt("parent", 0);
                    if (parentActivity > 0) {
                        Intent intent = new Intent(this, HostActivity.class);

                        // HostActivity gets parent=100 in its extras. This activity finishes after
                        // the start, so it is not left on the back stack.
                        intent.putExtra("parent", 100);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                        setScreenNavigationBack();

                    }
                } else {
                    finish();
                    setScreenNavigationBack();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void initActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setContentInsetStartWithNavigation(0);
        toolbar_title.setText(R.string.overview);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);


        Drawable upArrow = getResources().getDrawable(R.drawable.back_button);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


    }


    @Override
    public void onResume() {
        super.onResume();
        // The instance is fetched on every resume, because onCreate never sets this field.
        mFirebaseAnalytics =FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, this.getResources().getString(R.string.screen_tutorial), this.getResources().getString(R.string.screen_tutorial));
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called. The activity finishes directly with the back
        // transition, the same as the up button when there is no parent extra.
        finish();
        setScreenNavigationBack();

    }
}
