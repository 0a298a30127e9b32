package com.dalrodor.foodswitch.activity.more;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.adapter.TutorialViewAdapter;
import com.dalrodor.foodswitch.beans.Tutorial;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Purchase-tracking tutorial, a pager like {@link OnBoardingActivity} over the same four images as
 * the purchase tab's first-time slider (PurchaseFragment); Get started closes it.
 */
public class PurchaseTrackingTutorialActivity extends BaseActionBar {

    String[] tutorialImg = {"purchase_first", "purchase_second", "purchase_third", "purchase_fourth_small"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_tracking_tutorial);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();
        initActionBar();

        ArrayList<Tutorial> tutorials = new ArrayList<>();
        for (String img : tutorialImg) {
            Tutorial tutorial = new Tutorial();
            tutorial.setTutorialTitle("");
            tutorial.setTutorialContent("");
            tutorial.setTutorialImg(img);
            tutorials.add(tutorial);
        }
        ViewPager mPager = (ViewPager) findViewById(R.id.vPagerTutorial);
        mPager.setAdapter(new TutorialViewAdapter(tutorials, this));
        ((CirclePageIndicator) findViewById(R.id.indicator)).setViewPager(mPager);

        findViewById(R.id.btn_get_started).setOnClickListener(v -> {
            finish();
            setScreenNavigationBack();
        });
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(R.string.purchase_tracking_tutorial);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.back_button);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
