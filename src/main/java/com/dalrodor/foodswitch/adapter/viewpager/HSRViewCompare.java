/*
 * Builds one compare-mode page for a Health Star Rating label. It inflates the binding, stores the
 * root and gluten status in BaseView, and fills the star panel from the Hsr values. Both buttons
 * then share one listener that opens ScanCompareBarcode with this product's barcode.
 */
package com.dalrodor.foodswitch.adapter.viewpager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ScanCompareBarcode;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.databinding.HsrBigCompareBinding;

import java.util.Locale;

/**
 * Label page of the HSR pager in compare mode: the health star panel and the compare buttons,
 * which scan further products against this one.
 */
public class HSRViewCompare extends BaseView {

    public HSRViewCompare(LayoutInflater inflater, final Hsr hsr, int glutenStatus, final Context context) {
        HsrBigCompareBinding binding = HsrBigCompareBinding.inflate(inflater);
        setView(binding.getRoot());
        setGlutenStatus(glutenStatus);
        // A fixed US locale keeps %.0f writing a dot and Western digits on any device locale.
        Locale l = new Locale("en", "US");
        String g = " " + context.getString(R.string.g);
        binding.titleHsr.setText(hsr.getTitle());
        binding.starRating.setHealthStar(hsr.getHSRScore().floatValue());
        // Missing energy (no Nutrient, or kJ of -1) shows "-_-"; otherwise %.0f rounds, so 1500.4
        // kJ and 358.6 kcal give "1500kJ_359kcal".
        binding.starRating.setValueEnergy(hsr.getEnergy() == null || hsr.getEnergy().getValueKJ() == -1 ? "-_-"
                : String.format(l, "%.0f", hsr.getEnergy().getValueKJ()) + "kJ_" + String.format(l, "%.0f", hsr.getEnergy().getValuekcal()) + "kcal");
        // -1 marks a missing value; any other value is appended as Double.toString gives it, so
        // 2.5 becomes "2.5 " plus the g string.
        binding.starRating.setValueSatFat(hsr.getFat() == -1 ? "-" : hsr.getFat() + g);
        binding.starRating.setValueSugars(hsr.getSugars() == -1 ? "-" : hsr.getSugars() + g);
        binding.starRating.setValueSodium(hsr.getSodium() == -1 ? "-" : String.format(l, "%.0f", hsr.getSodium()) + " mg");
        // Only a serving_unit of 0.0 picks grams; any other value, including the default -1.0,
        // shows mL.
        binding.starRating.setValuePer(context.getString(R.string.per100) + (hsr.getServing_unit() == 0.0 ? context.getString(R.string.g) : "mL"));
        View.OnClickListener compare = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScanCompareBarcode.class);
                intent.putExtra("TAG_TLL_COMPARE_BUTTON", hsr.getBarcode());
                context.startActivity(intent);
            }
        };
        binding.bSearch.setOnClickListener(compare);
        binding.btnCompare.setOnClickListener(compare);
    }
}
