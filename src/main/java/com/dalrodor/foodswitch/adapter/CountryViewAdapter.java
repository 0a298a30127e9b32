/*
 * Binds CountryModel rows and keeps the checked state in the models rather than in the views, so
 * the tick survives view recycling. onBindViewHolder shows imgRight only for a checked model and
 * installs a click handler that rewrites every model's flag. The list is shared with the caller by
 * reference, so the caller sees the new selection. An optional ItemClickListener, set through
 * setClickListener, then receives the tapped row.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.foodswitch.databinding.SelectCountryRowBinding;
import com.dalrodor.foodswitch.models.CountryModel;

import java.util.List;

/**
 * Country rows of the country screens. One row at a time is checked: a tap checks it, unchecks
 * the others and reports the row's language and country to the listener.
 */
public class CountryViewAdapter extends RecyclerView.Adapter<CountryViewAdapter.ViewHolder> {

    private final List<CountryModel> mData;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public CountryViewAdapter(Context context, List<CountryModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SelectCountryRowBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CountryModel country = mData.get(position);
        holder.binding.imgFlag.setImageDrawable(country.getCountryFlag());
        holder.binding.tvCountryName.setText(country.getCountryName());
        holder.binding.tvCountryLang.setText(country.getCountryLang());
        // INVISIBLE rather than GONE keeps the tick's space, so the row's text does not shift when
        // it is ticked.
        holder.binding.imgRight.setVisibility(country.isChacked() ? View.VISIBLE : View.INVISIBLE);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag and then setting one keeps at most one row checked: tapping
                // row 2 while row 0 is checked leaves only row 2 checked, and notifyDataSetChanged
                // rebinds every row to redraw the ticks.
                for (CountryModel c : mData) {
                    c.setChacked(false);
                }
                mData.get(position).setChacked(true);
                notifyDataSetChanged();
                // The listener is optional and is called after the flags change, so it already
                // sees the tapped row as checked.
                if (mClickListener != null) {
                    // The language is passed before the country name, matching the order of the
                    // interface's parameters.
                    mClickListener.onItemClick(holder, position, mData.get(position).getCountryLang(), mData.get(position).getCountryName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * May be set at any time; passing null stops taps from being reported, although they still
     * change the checked row.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final SelectCountryRowBinding binding;

        ViewHolder(SelectCountryRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the tapped holder, its position and that row's language and country name.
     */
    public interface ItemClickListener {
        void onItemClick(ViewHolder holder, int position, String language, String country);
    }
}
