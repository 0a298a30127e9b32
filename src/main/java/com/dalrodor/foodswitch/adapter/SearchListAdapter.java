package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.models.SearchLabelItem;

import java.util.List;
import java.util.Locale;

/**
 * {@link ArrayAdapter} over product search results: each row shows the product name and its GTIN.
 */
public class SearchListAdapter extends ArrayAdapter<SearchLabelItem> {

    private LayoutInflater inflater;
    private int layoutResourceId;

    public SearchListAdapter(Context context, int layoutResourceId, List<SearchLabelItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);
        }
        SearchLabelItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_title_lstgr)).setText(item.getName().replaceAll("\"", ""));
        ((TextView) convertView.findViewById(R.id.txt_qnt_lstgr)).setText(item.getGtin());
        ((ImageView) convertView.findViewById(R.id.drag_handle)).setImageResource(
                Locale.getDefault().toString().equalsIgnoreCase("en_KW") ? R.drawable.side_arrow_ar : R.drawable.side_arrow);
        return convertView;
    }
}
