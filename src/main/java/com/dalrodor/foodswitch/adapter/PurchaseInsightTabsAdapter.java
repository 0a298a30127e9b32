/*
 * Supplies a pager with fragments and tab titles held in two parallel lists that addFragment fills
 * in step, so position n maps to the nth fragment and the nth title. switchFragment swaps the
 * fragment at a position while keeping its title.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PurchaseInsightTabsAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private Context mContext;

    public PurchaseInsightTabsAdapter(FragmentManager fm, Context mContext) {
        super(fm);
        this.mContext = mContext;
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     *
     * @param vPosition position of the fragment which should switched
     * @param vFragment new fragment added to position
     */
    public void switchFragment(int vPosition, Fragment vFragment) {

        // Rejects a position beyond the list and a null fragment, using messages from string
        // resources.
        if (vPosition > mFragmentList.size()) {
            throw new IndexOutOfBoundsException(mContext.getResources().getString(R.string.index_out_of_bound));
        } else if (vFragment == null) {
            throw new NullPointerException(mContext.getResources().getString(R.string.out_of_bound_else_msg));
        } else {
            mFragmentList.set(vPosition, vFragment);

            Log.e("TAG", " switchFragment (int vPosition, Fragment vFragment)");

            notifyDataSetChanged();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
