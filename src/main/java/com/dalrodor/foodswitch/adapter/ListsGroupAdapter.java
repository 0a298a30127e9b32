package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.ListsGroup;

import java.util.ArrayList;

/**
 * {@link ListRowAdapter} over the stored lists: each row shows the list name and its product count.
 * In edit mode the remove view shows; the drag handle is always shown.
 */
public class ListsGroupAdapter extends ListRowAdapter<ListsGroup> {

    public ListsGroupAdapter(Context context, int layoutResourceId, ArrayList<ListsGroup> data) {
        super(context, layoutResourceId, data);
    }

    @Override
    protected void setRow(View row, ListsGroup item) {
        ((TextView) row.findViewById(R.id.txt_title_lstgr)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.txt_qnt_lstgr)).setText(String.valueOf(item.getProducts_count()));
        setEditViews(row);
    }
}
