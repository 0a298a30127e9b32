package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.ListsGroup;

import java.util.ArrayList;
import java.util.Locale;

/**
 * {@link ArrayAdapter} over the stored lists: each row shows the list name and its product count.
 * In edit mode the remove view shows; the drag handle is always shown.
 */
public class ListsGroupAdapter extends ArrayAdapter<ListsGroup> {

    private boolean isEditMode;
    private LayoutInflater inflater;
    private int layoutResourceId;

    public ListsGroupAdapter(Context context, int layoutResourceId, ArrayList<ListsGroup> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);
        }
        ListsGroup item = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_title_lstgr)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.txt_qnt_lstgr)).setText(String.valueOf(item.getProducts_count()));
        setEditViews(convertView, isEditMode);
        return convertView;
    }

    // Remove view only in edit mode; the handle shows the side arrow of the locale.
    static void setEditViews(View row, boolean editMode) {
        row.findViewById(R.id.click_remove).setVisibility(editMode ? View.VISIBLE : View.GONE);
        ((ImageView) row.findViewById(R.id.drag_handle)).setImageResource(
                Locale.getDefault().toString().equalsIgnoreCase("en_KW") ? R.drawable.side_arrow_ar : R.drawable.side_arrow);
    }

    public void setIsEditMode(boolean mode) {
        isEditMode = mode;
        notifyDataSetChanged();
    }
}
