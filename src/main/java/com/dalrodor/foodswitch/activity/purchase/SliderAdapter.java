/*
 * Extends TutorialViewAdapter and overrides only instantiateItem, so the page count and page
 * removal come from the parent class. Each page inflates purchase_slider into the container and
 * sets its image from the parent's drawable(position).
 */
package com.dalrodor.foodswitch.activity.purchase;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalrodor.foodswitch.adapter.TutorialViewAdapter;
import com.dalrodor.foodswitch.beans.Tutorial;
import com.dalrodor.foodswitch.databinding.PurchaseSliderBinding;

import java.util.ArrayList;

/**
 * The first-run purchase tutorial: one purchase_slider page per tutorial, showing the drawable its
 * image names.
 */
public class SliderAdapter extends TutorialViewAdapter {

    /**
     * Kept for its layout inflater when pages are built.
     */
    private final Activity activity;

    public SliderAdapter(ArrayList<Tutorial> tutorials, Activity activity) {
        super(tutorials, activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching to the parent, then added by hand, so the same root view is
        // both placed in the pager and returned as the page's key.
        PurchaseSliderBinding binding = PurchaseSliderBinding.inflate(activity.getLayoutInflater(), container, false);
        binding.imgTutorial.setImageResource(drawable(position));
        container.addView(binding.getRoot());
        return binding.getRoot();
    }
}
