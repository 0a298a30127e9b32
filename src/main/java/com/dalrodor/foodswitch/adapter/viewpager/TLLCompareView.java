/*
 * Builds one compare-mode page for a traffic-light label. It stores the root and gluten status in
 * BaseView, writes the per-100 heading, then fills the TrafficLight for energy, fat, saturates,
 * sugars and salt in turn. Both compare buttons share one listener that opens ScanCompareBarcode
 * with this product's barcode.
 */
package com.dalrodor.foodswitch.adapter.viewpager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ScanCompareBarcode;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.databinding.TllBigCompareBinding;
import com.dalrodor.foodswitch.util.ui.TrafficLight;

import java.util.Locale;

/**
 * Label page of the TLL pager in compare mode: the traffic light panel and the compare buttons,
 * which scan further products against this one.
 */
public class TLLCompareView extends BaseView {

    public TLLCompareView(LayoutInflater inflater, final Tll tll, int glutenStatus, final Context context) {
        TllBigCompareBinding binding = TllBigCompareBinding.inflate(inflater);
        setView(binding.getRoot());
        setGlutenStatus(glutenStatus);
        Locale l = new Locale("en", "US");
        String g = context.getString(R.string.g);
        TrafficLight light = binding.trafficLight;
        binding.titleTll.setText(tll.getTitle());
        // Only a serving_unit of 0.0 shows grams; any other value shows mL.
        binding.eachServe.setText(context.getString(R.string.each100) + " " + (tll.getServing_unit() == 0.0 ? g : "mL"));
        // The energy colour is 0 for every product, whatever its data.
        light.setEnergyColor(0);
        // A kJ of -1 marks missing energy and shows "-" for both fields; otherwise 1500.4 kJ and
        // 358.6 kcal give "1500kJ-359kcal", and a daily percent of 17.5 goes through Math.round to
        // "18%".
        boolean energy = tll.getEnergy().getValueKJ() != -1;
        light.setEnergyWeight(energy ? String.format(l, "%.0f", tll.getEnergy().getValueKJ()) + "kJ-" + String.format(l, "%.0f", tll.getEnergy().getValuekcal()) + "kcal" : "-");
        light.setEnergyValue(energy ? Math.round(tll.getEnergy().getDaily_percent()) + "%" : "-");
        // Each nutrient below follows one pattern: a value of -1 shows "-" for weight and percent
        // and colour 0; otherwise the weight has one decimal, so 12.34 becomes "12.3" plus the g
        // string, and the percent is rounded to a whole number.
        boolean fat = tll.getFat().getValue() != -1;
        light.setFatWeight(fat ? String.format(l, "%.1f", tll.getFat().getValue()) + g : "-");
        light.setFatValue(fat ? Math.round(tll.getFat().getDaily_percent()) + "%" : "-");
        light.setFatColor(fat ? tll.getFat().getColor() : 0);
        boolean sat = tll.getSaturatedFat().getValue() != -1;
        light.setSaturatesWeight(sat ? String.format(l, "%.1f", tll.getSaturatedFat().getValue()) + g : "-");
        light.setSaturatesValue(sat ? Math.round(tll.getSaturatedFat().getDaily_percent()) + "%" : "-");
        light.setSaturatesColor(sat ? tll.getSaturatedFat().getColor() : 0);
        boolean sugar = tll.getSugar().getValue() != -1;
        light.setSugarsWeight(sugar ? String.format(l, "%.1f", tll.getSugar().getValue()) + g : "-");
        light.setSugarsValue(sugar ? Math.round(tll.getSugar().getDaily_percent()) + "%" : "-");
        light.setSugarsColor(sugar ? tll.getSugar().getColor() : 0);
        boolean salt = tll.getSalt().getValue() != -1;
        light.setSaltWeight(salt ? String.format(l, "%.1f", tll.getSalt().getValue()) + g : "-");
        light.setSaltValue(salt ? Math.round(tll.getSalt().getDaily_percent()) + "%" : "-");
        light.setSaltColor(salt ? tll.getSalt().getColor() : 0);
        View.OnClickListener compare = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScanCompareBarcode.class);
                intent.putExtra("TAG_TLL_COMPARE_BUTTON", tll.getBarcode());
                context.startActivity(intent);
            }
        };
        binding.bSearch.setOnClickListener(compare);
        binding.btnCompareTll.setOnClickListener(compare);
    }
}
