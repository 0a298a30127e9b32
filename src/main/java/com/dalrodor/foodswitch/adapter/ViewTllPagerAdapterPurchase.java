/*
 * Shows one purchase row as a three-page ViewPager: pages 0 and 2 are purchase swipe-button views
 * and page 1 shows the product, a message, or a comparison. instantiateItem wraps each page in a
 * BaseView, adds its root view to the pager and returns the wrapper, which destroyItem and
 * isViewFromObject unwrap through getView. setOnRowClickListener supplies the row index used both
 * by the button pages and by the middle page's click handler, so it should be called before the
 * pages are built.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.adapter.viewpager.BaseView;
import com.dalrodor.foodswitch.adapter.viewpager.PurchaseSwipeBtnView;
import com.dalrodor.foodswitch.adapter.viewpager.TLLCompareView;
import com.dalrodor.foodswitch.adapter.viewpager.TLLViewPurchase;
import com.dalrodor.foodswitch.adapter.viewpager.ViewMessagePurchase;
import com.dalrodor.foodswitch.beans.Tll;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.SessionManager;

public class ViewTllPagerAdapterPurchase extends PagerAdapter {

    Context context;
    Tll tll;
    /**
     * Only the last page built is kept here; each instantiateItem call replaces it.
     */
    BaseView view;
    String top;
    private String screenName;
    /**
     * Stays 0 until setOnRowClickListener runs.
     */
    private int mRowPosition;
    private PurchaseAlternativesListMainAdapter.AdapterClickListener onRowClickListener;

    private int glutenStatus = 0;

    public ViewTllPagerAdapterPurchase(Context context, Tll tll, int glutenStatus, String screenName) {
        this.tll = tll;
        this.context = context;
        this.glutenStatus = glutenStatus;
        this.screenName = screenName;
        this.top = "";
    }

    public ViewTllPagerAdapterPurchase(Context context, ProductItem item, int glutenStatus, String screenName, String top) {
        // Builds a Tll from the item so the page views can take it like the other constructor's
        // Tll.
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
                // mRowPosition is copied into the button view at construction, so a later
                // setOnRowClickListener does not reach button pages that are already built.
                view = new PurchaseSwipeBtnView(inflater, context, tll.getBarcode(), screenName, mRowPosition);
        } else if (position == 1) {
            SessionManager sessionManager = new SessionManager(context);
            // The compare page returns early and so skips the row click listener below.
            if (sessionManager.getCompareEnabled()) {
                view = new TLLCompareView(inflater, tll, glutenStatus, context);
                ((ViewPager) collection).addView(view.getView(), 0);
                return view;
            }
            // A Tll whose message is non-empty gets the message page instead of the purchase
            // product page; getMessage must not return null, or equals throws.
            if (!tll.getMessage().equals("")) {
                view = new ViewMessagePurchase(inflater, tll, glutenStatus, top, context);
            } else {
                view = new TLLViewPurchase(inflater, tll, glutenStatus, top, context);
            }
            // Attached only if a listener was set before this page was created; the clicked row
            // index is read at click time.
            if (onRowClickListener != null) {
                view.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRowClickListener.rowClicked(mRowPosition);

                    }
                });
            }
        } else if (position == 2) {
                view = new PurchaseSwipeBtnView(inflater, context, tll.getBarcode(), screenName, mRowPosition);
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
        // Always three pages, the middle one holding the row.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Compares the page's view with the wrapper's root view by identity.
        return view == ((BaseView) object).getView();
    }

    public void setOnRowClickListener(PurchaseAlternativesListMainAdapter.AdapterClickListener clickListener, int position) {
        this.onRowClickListener = clickListener;
        this.mRowPosition = position;
    }
}
