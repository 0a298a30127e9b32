/*
 * Builds the swipe page next to a purchased product, with every button but delete hidden. Delete
 * sets the shared deletePurchase flag and asks the remove listener to drop the row at the given
 * position.
 */
package com.dalrodor.foodswitch.adapter.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrodor.foodswitch.adapter.PurchaseAlternativesListMainAdapter;
import com.dalrodor.foodswitch.databinding.SwipeLabelLeftBinding;
import com.dalrodor.foodswitch.util.Constants;

/**
 * The swipe page beside a purchased product: its delete button removes the product at the row
 * position from the purchase through the adapter's remove listener.
 */
public class PurchaseSwipeBtnView extends BaseView {

    /**
     * Static, so one listener serves every page built; until setAdapterListener is called, a
     * delete tap does nothing.
     */
    private static PurchaseAlternativesListMainAdapter.AdapterRemoveListener adapterListener;

    public PurchaseSwipeBtnView(LayoutInflater inflater, Context context, String barcode, String screenName, int rowPosition) {
        SwipeLabelLeftBinding binding = SwipeLabelLeftBinding.inflate(inflater);
        setView(binding.getRoot());
        binding.btnSwipeAddtolist.setVisibility(View.GONE);
        binding.btnSwipeReportissue.setVisibility(View.GONE);
        binding.btnSwipeSharethis.setVisibility(View.GONE);
        binding.btnSwipeDelete.setOnClickListener(v -> {
            if (adapterListener != null) {
                // The flag is set only when a listener exists, and before rowDelete runs.
                Constants.deletePurchase = true;
                adapterListener.rowDelete(rowPosition);
            }
        });
    }

    public static void setAdapterListener(PurchaseAlternativesListMainAdapter.AdapterRemoveListener listener) {
        adapterListener = listener;
    }
}
