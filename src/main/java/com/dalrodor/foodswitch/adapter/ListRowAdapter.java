package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dalrodor.foodswitch.R;

import java.util.List;
import java.util.Locale;

/**
 * {@link ArrayAdapter} whose rows all come from one layout with a drag handle; a subclass fills a
 * row from its item. The lists' adapters show the remove view in edit mode.
 */
public abstract class ListRowAdapter<T> extends ArrayAdapter<T> {

    private boolean isEditMode;
    private LayoutInflater inflater;
    private int layoutResourceId;

    public ListRowAdapter(Context context, int layoutResourceId, List<T> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);
        }
        setRow(convertView, getItem(position));
        return convertView;
    }

    protected abstract void setRow(View row, T item);

    // Remove view only in edit mode; the handle shows the side arrow of the locale.
    protected void setEditViews(View row) {
        row.findViewById(R.id.click_remove).setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        setSideArrow(row);
    }

    protected static void setSideArrow(View row) {
        ((ImageView) row.findViewById(R.id.drag_handle)).setImageResource(
                Locale.getDefault().toString().equalsIgnoreCase("en_KW") ? R.drawable.side_arrow_ar : R.drawable.side_arrow);
    }

    public void setIsEditMode(boolean mode) {
        isEditMode = mode;
        notifyDataSetChanged();
    }
}
