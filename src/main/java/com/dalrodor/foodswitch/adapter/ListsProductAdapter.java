package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.beans.TemplateProducts;

import java.util.ArrayList;

/**
 * {@link ListRowAdapter} over the products of one list: each row shows the product name. In edit
 * mode the remove view shows; the drag handle is always shown.
 */
public class ListsProductAdapter extends ListRowAdapter<TemplateProducts> {

    public ListsProductAdapter(Context context, int layoutResourceId, ArrayList<TemplateProducts> data) {
        super(context, layoutResourceId, data);
    }

    @Override
    protected void setRow(View row, TemplateProducts item) {
        ((TextView) row.findViewById(R.id.txt_title_lstgr)).setText(item.getName().replaceAll("\"", ""));
        row.findViewById(R.id.txt_qnt_lstgr).setVisibility(View.GONE);
        setEditViews(row);
    }
}
