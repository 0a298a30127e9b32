/*
 * Fills a ViewPager with a TutorialViewAdapter built from four image names, links a circle
 * indicator to the pager, and closes the screen from the get-started button.
 */
package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;
import com.dalrodor.foodswitch.adapter.TutorialViewAdapter;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Purchase-tracking tutorial, a pager like {@link OnBoardingActivity} over the same four images as
 * the purchase tab's first-time slider (PurchaseFragment); Get started closes it.
 */
public class PurchaseTrackingTutorialActivity extends ToolbarPageActivity {

    /**
     * The array order is the page order, and each name is handed unchanged to
     * TutorialViewAdapter.imagesOnly.
     */
    String[] tutorialImg = {"purchase_first", "purchase_second", "purchase_third", "purchase_fourth_small"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_purchase_tracking_tutorial, R.string.purchase_tracking_tutorial, true);

        ViewPager mPager = (ViewPager) findViewById(R.id.vPagerTutorial);
        // The adapter is set before the indicator is attached, because the indicator reads the
        // page count from the pager's adapter.
        mPager.setAdapter(new TutorialViewAdapter(TutorialViewAdapter.imagesOnly(tutorialImg), this));
        ((CirclePageIndicator) findViewById(R.id.indicator)).setViewPager(mPager);

        // The button calls finish and then setScreenNavigationBack, the same order the back key
        // follows on the other pages here.
        findViewById(R.id.btn_get_started).setOnClickListener(v -> {
            finish();
            setScreenNavigationBack();
        });
    }
}
