/*
 * Fills the rows of product search results for ListRowAdapter, which inflates or reuses each row
 * and hands it to setRow with its item.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.models.SearchLabelItem;

import java.util.List;

/**
 * {@link ListRowAdapter} over product search results: each row shows the product name and its GTIN.
 */
public class SearchListAdapter extends ListRowAdapter<SearchLabelItem> {

    public SearchListAdapter(Context context, int layoutResourceId, List<SearchLabelItem> data) {
        super(context, layoutResourceId, data);
    }

    @Override
    protected void setRow(View row, SearchLabelItem item) {
        ((TextView) row.findViewById(R.id.txt_title_lstgr)).setText(item.getName().replaceAll("\"", ""));
        ((TextView) row.findViewById(R.id.txt_qnt_lstgr)).setText(item.getGtin());
        // Only the arrow is set: setEditViews is not called, so edit mode never changes the remove
        // view of these rows, and each row shows the name without double quotes and the GTIN.
        setSideArrow(row);
    }
}
