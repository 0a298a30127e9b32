/*
 * Builds the signed-out Purchase screen. It picks a layout by screen height and feeds the four
 * tutorial images into an auto-scrolling pager with a page indicator. Both sign-in buttons go to
 * one shared handler. The two layouts expose the same views, which are pulled into locals so the
 * setup below runs once for either binding.
 */
package com.dalrodor.foodswitch.fragments.purchase;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.activity.purchase.AutoScrollViewPager;
import com.dalrodor.foodswitch.activity.purchase.SliderAdapter;
import com.dalrodor.foodswitch.adapter.TutorialViewAdapter;
import com.dalrodor.foodswitch.databinding.PurchaseAnonymousFragmentBinding;
import com.dalrodor.foodswitch.databinding.PurchaseAnonymousFragmentSmallScreenBinding;
import com.dalrodor.foodswitch.fragments.BaseFragment;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The Purchase tab for a signed-out user: the purchase tutorial pages and a button to sign in.
 */
public class PurchaseAnonymousFragment extends BaseFragment {

    /**
     * Drawable names of the pages in display order; the array's last index decides when the
     * get-started button appears.
     */
    private static final String[] tutorialImg = {"purchase_first", "purchase_second", "purchase_third", "purchase_fourth_small"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view;
        AutoScrollViewPager viewPager;
        CirclePageIndicator indicator;
        Button btnGetStarted, login;
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        // Same screen split as PurchaseFragment.
        if (size.y <= 1920) {
            PurchaseAnonymousFragmentSmallScreenBinding binding = PurchaseAnonymousFragmentSmallScreenBinding.inflate(inflater, container, false);
            view = binding.getRoot();
            viewPager = binding.viewPager;
            indicator = binding.indicator;
            btnGetStarted = binding.btnGetStarted;
            login = binding.login;
        } else {
            PurchaseAnonymousFragmentBinding binding = PurchaseAnonymousFragmentBinding.inflate(inflater, container, false);
            view = binding.getRoot();
            viewPager = binding.viewPager;
            indicator = binding.indicator;
            btnGetStarted = binding.btnGetStarted;
            login = binding.login;
        }

        viewPager.setAdapter(new SliderAdapter(TutorialViewAdapter.imagesOnly(tutorialImg), getActivity()));
        indicator.setViewPager(viewPager);
        viewPager.setInterval(4000);
        viewPager.setCycle(false);
        viewPager.startAutoScroll();
        // Hidden at first because the pager opens on page 0; the listener below shows it only on
        // the last page, position 3 of the 4.
        btnGetStarted.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                btnGetStarted.setVisibility(position == tutorialImg.length - 1 ? View.VISIBLE : View.GONE);
            }
        });

        // One handler serves both buttons, so reaching the last page and tapping get-started leads
        // to the same sign-in screen as the login button.
        View.OnClickListener signIn = v -> {
            startActivity(new Intent(getActivity(), FireBaseAuthActivity.class));
            // The host activity is finished after sign-in starts, so pressing back on the sign-in
            // screen does not return here.
            getActivity().finish();
        };
        btnGetStarted.setOnClickListener(signIn);
        login.setOnClickListener(signIn);
        return view;
    }
}
