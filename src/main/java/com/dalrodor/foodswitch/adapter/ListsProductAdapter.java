package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.TemplateProducts;

import java.util.ArrayList;

/**
 * {@link ArrayAdapter} over the products of one list: each row shows the product name. In edit
 * mode the remove view shows; the drag handle is always shown.
 */
public class ListsProductAdapter extends ArrayAdapter<TemplateProducts> {

    private boolean isEditMode;
    private LayoutInflater inflater;
    private int layoutResourceId;

    public ListsProductAdapter(Context context, int layoutResourceId, ArrayList<TemplateProducts> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_title_lstgr)).setText(getItem(position).getName().replaceAll("\"", ""));
        convertView.findViewById(R.id.txt_qnt_lstgr).setVisibility(View.GONE);
        ListsGroupAdapter.setEditViews(convertView, isEditMode);
        return convertView;
    }

    public void setIsEditMode(boolean mode) {
        isEditMode = mode;
        notifyDataSetChanged();
    }
}
