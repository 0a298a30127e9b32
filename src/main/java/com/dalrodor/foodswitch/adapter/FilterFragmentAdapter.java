package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrodor.foodswitch.beans.FilterRow;
import com.dalrodor.foodswitch.databinding.ListItemCustomCheckboxBinding;

import java.util.ArrayList;

/**
 * Rows of the switch chooser: title, description and a radio button showing the checked switch.
 * Taps are handled by the list's item click listener, so the radio button takes no clicks.
 */
public class FilterFragmentAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<FilterRow> data;

    /**
     * enabledCount, the number of switches enabled in the remote config, does not change the rows.
     */
    public FilterFragmentAdapter(Context context, ArrayList<FilterRow> data, int enabledCount) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemCustomCheckboxBinding binding = convertView == null
                ? ListItemCustomCheckboxBinding.inflate(inflater, parent, false)
                : ListItemCustomCheckboxBinding.bind(convertView);
        FilterRow row = data.get(position);
        binding.listItemTitle.setText(row.getTitle());
        binding.listItemDescription.setText(row.getContent());
        binding.anonymousUserText.setVisibility(View.GONE);
        binding.listItemRadiobutton.setClickable(false);
        binding.listItemRadiobutton.setFocusable(false);
        binding.listItemRadiobutton.setChecked(row.isChecked());
        return binding.getRoot();
    }
}
