package com.dalrodor.foodswitch.adapter.viewpager;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.databinding.MessageBigRowBinding;

/**
 * The detail page of a purchased product whose group shows a message instead of its label: title
 * and message.
 */
public class ViewMessagePurchase extends BaseView {

    public ViewMessagePurchase(LayoutInflater inflater, Label label, int glutenStatus, String top, Context context) {
        MessageBigRowBinding binding = MessageBigRowBinding.inflate(inflater);
        setView(binding.getRoot());
        setGlutenStatus(glutenStatus);
        binding.titleHsr.setText(label.getTitle());
        binding.messageView.setText(label.getMessage());
        binding.starRating.setVisibility(View.GONE);
        binding.phSugarLayout.setVisibility(View.GONE);
        binding.hsrScannedDate.setVisibility(View.GONE);
        // "top" rows have no arrow and a left-aligned title, as in HSRViewPurchase.
        if (top.equals("top")) {
            binding.upArrow.setVisibility(View.GONE);
            binding.titleHsr.setGravity(Gravity.LEFT);
        } else {
            binding.upArrow.setVisibility(View.VISIBLE);
        }
    }
}
