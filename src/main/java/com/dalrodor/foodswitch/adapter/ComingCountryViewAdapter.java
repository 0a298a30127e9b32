/*
 * Binds a list of ComingCountryModel items to select_coming_country_row rows through view binding.
 * Each row shows a flag, a name and a language, and no click listener is set on any row.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.foodswitch.databinding.SelectComingCountryRowBinding;
import com.dalrodor.foodswitch.models.ComingCountryModel;

import java.util.List;

/**
 * Rows of the countries that are coming soon; they are shown only, not chosen.
 */
public class ComingCountryViewAdapter extends RecyclerView.Adapter<ComingCountryViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * itself.
     */
    private final List<ComingCountryModel> mData;
    private final LayoutInflater mInflater;

    public ComingCountryViewAdapter(Context context, List<ComingCountryModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SelectComingCountryRowBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field is set on each bind, so a recycled row never keeps text or a flag from
        // another country.
        ComingCountryModel country = mData.get(position);
        holder.binding.imgFlag.setImageDrawable(country.getCountryFlag());
        holder.binding.tvCountryName.setText(country.getCountryName());
        holder.binding.tvCountryLang.setText(country.getCountryLang());
    }

    @Override
    public int getItemCount() {
        // Counts the shared list as it stands now, so the count changes as soon as the caller
        // changes the list.
        return mData.size();
    }

    /**
     * Keeps the row binding so that rebinding reaches the views without looking them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final SelectComingCountryRowBinding binding;

        ViewHolder(SelectComingCountryRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
