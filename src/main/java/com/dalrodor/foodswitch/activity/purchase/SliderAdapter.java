package com.dalrodor.foodswitch.activity.purchase;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalrodor.foodswitch.beans.Tutorial;
import com.dalrodor.foodswitch.databinding.PurchaseSliderBinding;

import java.util.ArrayList;

/**
 * The first-run purchase tutorial: one purchase_slider page per tutorial, showing the drawable its
 * image names.
 */
public class SliderAdapter extends PagerAdapter {

    private final ArrayList<Tutorial> tutorials;
    private final Activity activity;

    public SliderAdapter(ArrayList<Tutorial> tutorials, Activity activity) {
        this.tutorials = tutorials;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return tutorials.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PurchaseSliderBinding binding = PurchaseSliderBinding.inflate(activity.getLayoutInflater(), container, false);
        binding.imgTutorial.setImageResource(activity.getResources()
                .getIdentifier(tutorials.get(position).getTutorialImg(), "drawable", activity.getPackageName()));
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
