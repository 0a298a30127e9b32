/*
 * Shows one product row as a three-page ViewPager: pages 0 and 2 are swipe-button views for the
 * product's barcode and page 1 is the product itself, so the row can be swiped either way from its
 * middle. instantiateItem builds a BaseView for each page and returns it as the page key, and
 * isViewFromObject and destroyItem unwrap that key through getView. setOnRowClickListener stores
 * the listener and row index that the middle page's click handler reads.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.adapter.viewpager.BaseView;
import com.dalrodor.foodswitch.adapter.viewpager.SwipeBtnView;
import com.dalrodor.foodswitch.adapter.viewpager.TLLCompareView;
import com.dalrodor.foodswitch.adapter.viewpager.TLLView;
import com.dalrodor.foodswitch.adapter.viewpager.TLLViewDiabetes;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.Locale;

public class ViewTllPagerAdapter extends PagerAdapter {

    Context context;
    Tll tll;
    /**
     * Holds only the most recently instantiated page; each instantiateItem call overwrites it.
     */
    BaseView view;
    /**
     * Passed to the product views; the Tll constructor sets it to an empty string.
     */
    String top;
    private String screenName;
    private AlternativesListMainAdapter.AdapterClickListener onRowClickListener;


    private int mRowPosition;

    private int glutenStatus = 0;

    public ViewTllPagerAdapter(Context context, Tll tll, int glutenStatus, String screenName) {
        this.tll = tll;
        this.context = context;
        this.glutenStatus = glutenStatus;
        this.screenName = screenName;
        this.top = "";
    }

    /**
     * Wraps the ProductItem in a new Tll, so pages built from either constructor read the same
     * type.
     */
    public ViewTllPagerAdapter(Context context, ProductItem item, int glutenStatus, String screenName, String top) {
        this.tll = new Tll(item);
        this.context = context;
        this.glutenStatus = glutenStatus;
        this.screenName = screenName;
        this.top = top;

    }

    @Override
    public Object instantiateItem(View collection, int position) {
        LayoutInflater inflater = (LayoutInflater) collection.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = null;

        // The pages on both sides of the product row show the swipe buttons
        if (position == 0) {
            view = new SwipeBtnView(inflater, context, tll.getBarcode(), screenName);
        } else if (position == 1) {

            SessionManager sessionManager = new SessionManager(context);
            // With comparing enabled, the compare view is added and returned here, so it never
            // gets the row click listener set further down.
            if (sessionManager.getCompareEnabledNew()) {
                view = new TLLCompareView(inflater, tll, glutenStatus, context);
                ((ViewPager) collection).addView(view.getView(), 0);
                return view;
            }
                int filter = sessionManager.getFilter();

                // The diabetes layout is used when the default locale is ar_KW and the filter is
                // 7, or whenever the app's default country equals COUNTRY_NAME_SE, whatever the
                // locale.
                if ((Locale.getDefault().toString().equals("ar_KW")
                        && filter == 7) || Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
                    view = new TLLViewDiabetes(inflater, tll, glutenStatus, top, context);
                } else {
                    view = new TLLView(inflater, tll, glutenStatus, top, context);
                }
            // The listener is checked only when this page is created, so setOnRowClickListener
            // must run before instantiation; the row index, by contrast, is read when the click
            // happens.
            if (onRowClickListener != null) {
                view.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRowClickListener.rowClicked(mRowPosition);

                    }
                });
            }

        } else if (position == 2) {
            view = new SwipeBtnView(inflater, context, tll.getBarcode(), screenName);
        }
        ((ViewPager) collection).addView(view.getView(), 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        ((ViewPager) collection).removeView(((BaseView) view).getView());
    }

    @Override
    public int getCount() {
        // Fixed at three pages: button page, product page, button page.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Matches by identity against the root view that instantiateItem added to the pager.
        return view == ((BaseView) object).getView();
    }

    public void setOnRowClickListener(AlternativesListMainAdapter.AdapterClickListener clickListener, int position) {
        this.onRowClickListener = clickListener;
        this.mRowPosition = position;
    }
}
