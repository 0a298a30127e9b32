/*
 * Shows the tutorial as swipeable pages and then sends the user on to HostActivity.
 * setTutorialsData builds Tutorial items from parallel string arrays. The list feeds a
 * TutorialViewAdapter in a ViewPager, and a CirclePageIndicator tracks the current page. When
 * Kuwait or Arabic is the default country, the pager opens on the last page. The Get started
 * button starts HostActivity with parent 100 and finishes. The home button does the same when the
 * screen was opened with a positive "parent" extra.
 */
package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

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

public class TutorialActivity extends BaseActionBar {

    private ViewPager mPager;
    private TutorialViewAdapter mPagerAdapter;
    private RadioGroup rgPageIndicator;
    Button btn_get_started;
    CirclePageIndicator circlePageIndicator;
    ArrayList<Tutorial> tutorials;
    Tutorial tutorial;
    String[] tutorialTitle, tutorialContent, tutorialImg, tutorialImgCrowdFunding;
    FirebaseAnalytics mFirebaseAnalytics;
    int parentActivity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Applies the session's default country and language through LocaleHelper before
        // setTutorialsData reads the tutorial string arrays.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        btn_get_started = (Button) findViewById(R.id.btn_get_started);
        mPager = (ViewPager) findViewById(R.id.vPagerTutorial);
        // A failure while building the list is only logged; the adapter then receives whatever
        // tutorials holds.
        try {
            setTutorialsData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPagerAdapter = new TutorialViewAdapter(tutorials, this);
        mPager.setAdapter(mPagerAdapter);

        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        circlePageIndicator.setViewPager(mPager);
        // right-to-left countries start on the last page
        if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW) || getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
            mPager.setCurrentItem(tutorialTitle.length - 1);
        }
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {


                // Both branches make the button visible, so selecting any page shows it.
                if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW) || getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
                    btn_get_started.setVisibility(View.VISIBLE);
                } else {
                    btn_get_started.setVisibility(View.VISIBLE);
                }
            }
        });


        btn_get_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared Constants flag before leaving for HostActivity with parent
                // 100.
                Constants.is_get_started_btn_required = false;
                Intent intent = new Intent(TutorialActivity.this, HostActivity.class);
                intent.putExtra("parent", 100);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Builds one Tutorial per title; the content and image arrays are indexed in step with the
     * titles, so each must be at least as long as the title array. The crowd-funding image set is
     * used when the crowd_funding_enable resource is false, and the regular set otherwise.
     */
    private void setTutorialsData() {
        tutorials = new ArrayList<>();
        tutorialTitle = getResources().getStringArray(R.array.tutorialTitle);
        tutorialContent = getResources().getStringArray(R.array.tutorialContent);
        tutorialImg = getResources().getStringArray(R.array.tutorial_imgs);
        tutorialImgCrowdFunding = getResources().getStringArray(R.array.tutorial_imgs_crowd_funding);
        for (int i = 0; i < tutorialTitle.length; i++) {
            tutorial = new Tutorial();
            tutorial.setTutorialTitle(tutorialTitle[i]);
            tutorial.setTutorialContent(tutorialContent[i]);
            if (getResources().getBoolean(R.bool.crowd_funding_enable) == false) {
                tutorial.setTutorialImg(tutorialImgCrowdFunding[i]);
            } else {
                tutorial.setTutorialImg(tutorialImg[i]);
            }
            // the last page is shown only when registration applies to the country
            if(i == tutorialTitle.length -1 ) {
                // For Australia the last page is added only when USER_REGISTRATION is not "no";
                // for any other default country it is always added. For example, Australia with
                // "no" and five titles yields four pages.
                if (!Constants.USER_REGISTRATION.equalsIgnoreCase("no")
                        && Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)){
                    tutorials.add(tutorial);
                } else {
                    if(!Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                        tutorials.add(tutorial);
                    }
                }
            } else{
                tutorials.add(tutorial);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // A "parent" extra above 0 makes home start HostActivity with parent 100. With no
                // extras or a parent of 0 or less, home just finishes and calls
                // setScreenNavigationBack.
                Bundle extras = getIntent().getExtras();
                if(extras != null) {
                    parentActivity = extras.getInt("parent", 0);
                    if(parentActivity > 0) {
                        Intent intent = new Intent(TutorialActivity.this, HostActivity.class);
                        intent.putExtra("parent", 100);
                        startActivity(intent);
                        finish();
                        return true;
                    }

                }
                finish();
                setScreenNavigationBack();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the tutorial screen to Firebase Analytics on every resume, using the same string
        // as both the screen name and the class override.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_tutorial), getResources().getString(R.string.screen_tutorial));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
