/*
 * Shows one nutrient's purchase figures as two expandable lists: one group per PurchaseDatum, then
 * at most one group for Others. The data travels as Gson JSON in the fragment arguments, so it
 * survives the fragment being recreated through the no-argument constructor. onCreateView parses
 * it back before the adapters read the fields. A single adapter class serves both lists, switching
 * on isOthers to choose its source and to pin the others group to the last name and colour.
 */
package com.dalrodor.foodswitch.fragments.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.databinding.FragmentPurchaseInsightBinding;
import com.dalrodor.foodswitch.databinding.PurchaseInsightListItemBinding;
import com.dalrodor.foodswitch.databinding.PurchaseListGroupBinding;
import com.dalrodor.foodswitch.models.Others;
import com.dalrodor.foodswitch.models.PurchaseDatum;
import com.dalrodor.foodswitch.util.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One nutrient tab of the purchase insights: its buckets in the order of the graph bars, then the
 * others. Each group shows its value and expands to its product count.
 */
public class PurchaseInsightFragment extends Fragment {

    /** The buckets in the order of the data, with the colours of their bars; then the others. */
    private static final int[] NAMES = {R.string.breakfast, R.string.dairy, R.string.meals, R.string.snacks, R.string.others};
    /**
     * COLOURS is indexed in step with NAMES, and index 4 of both belongs to the others group.
     */
    private static final int[] COLOURS = {R.color.insight_nice_blue, R.color.insight_dark_brown, R.color.insight_yellow,
            R.color.insight_purple, R.color.insight_light_green};
    private List<PurchaseDatum> purchaseData;
    private Others others;

    public PurchaseInsightFragment() {
    }

    /**
     * Both values are stored as JSON strings in the arguments rather than in fields, because the
     * framework recreates fragments through the empty constructor and only the arguments carry
     * over.
     */
    public PurchaseInsightFragment(List<PurchaseDatum> purchaseData, Others others) {
        Bundle args = new Bundle();
        args.putString("purchaseData", new Gson().toJson(purchaseData));
        args.putString("others", new Gson().toJson(others));
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPurchaseInsightBinding binding = FragmentPurchaseInsightBinding.inflate(inflater, container, false);
        // The parsed array is copied into an ArrayList the adapter can index. This must run before
        // setAdapter below, since both adapters read purchaseData and others.
        purchaseData = new ArrayList<>(Arrays.asList(new Gson().fromJson(getArguments().getString("purchaseData"), PurchaseDatum[].class)));
        others = new Gson().fromJson(getArguments().getString("others"), Others.class);
        binding.expandableListViewSample.setAdapter(new Buckets(false));
        binding.expandableListViewOthers.setAdapter(new Buckets(true));
        return binding.getRoot();
    }

    /** The buckets, or the single others group. */
    private class Buckets extends BaseExpandableListAdapter {

        /**
         * True for the others list, where the group position is ignored and the single group reads
         * from others.
         */
        private final boolean isOthers;

        Buckets(boolean isOthers) {
            this.isOthers = isOthers;
        }

        private int count(int group) {
            return isOthers ? others.getProductCount() : purchaseData.get(group).getProductCount();
        }

        private double value(int group) {
            return isOthers ? others.getTotalValue() : purchaseData.get(group).getTotalValue();
        }

        @Override
        public int getGroupCount() {
            if (isOthers) {
                // The others group is shown only when there are others with at least one product,
                // so a count of 0 hides it entirely.
                return others != null && others.getProductCount() != 0 ? 1 : 0;
            }
            return purchaseData == null ? 0 : purchaseData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has exactly one child, the row holding its product count and value.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return isOthers ? others : purchaseData.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getGroup(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            PurchaseListGroupBinding group = PurchaseListGroupBinding.inflate(getLayoutInflater(), parent, false);
            // Bucket groups take their label and colour by position, so the first datum shows as
            // breakfast and the fourth as snacks; the others group always takes index 4.
            group.listTitle.setText(NAMES[isOthers ? 4 : groupPosition]);
            group.viewGroup.setBackgroundResource(COLOURS[isOthers ? 4 : groupPosition]);
            // The total goes through Utils.roundOneDecimal, the same way as in the child row.
            group.topValue.setText(String.valueOf(Utils.roundOneDecimal(value(groupPosition))));
            // The arrow is turned 180 degrees while its group is open.
            group.arrow.setRotation(isExpanded ? 180 : 0);
            return group.getRoot();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            PurchaseInsightListItemBinding item = PurchaseInsightListItemBinding.inflate(getLayoutInflater(), parent, false);
            // The child row repeats the group's total next to its product count, for example "7
            // products".
            item.expandedListItem.setText(count(groupPosition) + " products");
            item.nutrientsValue.setText(String.valueOf(Utils.roundOneDecimal(value(groupPosition))));
            return item.getRoot();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
