/*
 * Supplies a three-page ViewPager for one product in a purchase list. Pages 0 and 2 are
 * PurchaseSwipeBtnView panels given the barcode, the screen name and the row position. Page 1 is
 * HSRViewCompare when the session's compare setting is on; otherwise it is ViewMessagePurchase
 * when the product carries a message, or HSRViewPurchase. Each page is keyed by its BaseView,
 * whose root view is added and later removed. The swipe panels copy mRowPosition when they are
 * built, so setOnRowClickListener has to run before the pages are created.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.adapter.viewpager.BaseView;
import com.dalrodor.foodswitch.adapter.viewpager.HSRViewCompare;
import com.dalrodor.foodswitch.adapter.viewpager.HSRViewPurchase;
import com.dalrodor.foodswitch.adapter.viewpager.PurchaseSwipeBtnView;
import com.dalrodor.foodswitch.adapter.viewpager.ViewMessagePurchase;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;

public class ViewHsrPagerAdapterPurchase extends PagerAdapter {
    Hsr hsr;
    String top;
    private int glutenStatus = 0;
    Context context;
    BaseView view;
    private int mRowPosition;
    private PurchaseAlternativesListMainAdapter.AdapterClickListener onRowClickListener;
    private String screenName ;
    public ViewHsrPagerAdapterPurchase(Context context, Hsr hsr,int glutenStatus,String screenName){

        this.hsr = hsr;
        this.context = context;
        this.glutenStatus = glutenStatus;
        this.screenName = screenName;
        top = "";
    }
    /**
     * Wraps a ProductItem in a new Hsr and keeps the given top value, which the other constructor
     * sets to an empty string.
     */
    public ViewHsrPagerAdapterPurchase(Context context, ProductItem hsr,int glutenStatus,String screenName,String top){

        this.hsr = new Hsr(hsr);
        this.context = context;
        this.glutenStatus = glutenStatus;
        this.screenName = screenName;
        this.top= top;
    }


    @Override
    public Object instantiateItem(@NonNull View collection, int position) {
        LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = null;
        switch (position) {
            case 0:
                // mRowPosition is copied into the panel here, so it is 0 unless
                // setOnRowClickListener ran before this page was instantiated.
                view = new PurchaseSwipeBtnView(inflater, context, hsr.getBarcode(),screenName,mRowPosition);
                break;
            case 1:
                SessionManager sessionManager=new SessionManager(context);
                // Reads getCompareEnabled, a different setting from the getCompareEnabledNew flag
                // used by ViewHsrPagerAdapter. The compare page is added and returned early, so it
                // is not added twice and gets no row listeners.
                if (sessionManager.getCompareEnabled()){
                    view = new HSRViewCompare(inflater,hsr,glutenStatus, context);
                    ((ViewPager) collection).addView(view.getView(), 0);
                    return view;
                }
                // A non-empty message on the Hsr swaps the detail page for the message page;
                // getMessage must return a non-null value here.
                if (!hsr.getMessage().equals("")) {
                    view = new ViewMessagePurchase(inflater, hsr, glutenStatus, top, context);
                }else view = new HSRViewPurchase(inflater,hsr,glutenStatus,top, context);
                // Only direct children of the page root get the listener, and each reports
                // mRowPosition as read at tap time.
                if (onRowClickListener != null) {
                    for (int i = 0; i < ((ViewGroup) view.getView()).getChildCount(); i++) {
                        View child = ((ViewGroup) view.getView()).getChildAt(i);
                        Log.e("TAG","OnRowClickListener: "+onRowClickListener);
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.e("TAG","view.getView() OnClickListener call");
                                onRowClickListener.rowClicked(mRowPosition);
                            }
                        });
                    }
                }
                break;
            case 2:
                view = new PurchaseSwipeBtnView(inflater, context, hsr.getBarcode(),screenName,mRowPosition);
                break;
            default:
                break;
        }

        ((ViewPager) collection).addView(view.getView(), 0);
        return view;
    }

    /**
     * Removes the page root held by the BaseView key that instantiateItem returned.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(((BaseView)object).getView());
    }

    /**
     * Pages are keyed by their BaseView, so a view belongs to a page when it is that BaseView's
     * root.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((BaseView)object).getView();
    }

    /**
     * Sets both the listener that page 1's children call and the position that page's listeners
     * and the swipe panels report.
     */
    public void setOnRowClickListener (PurchaseAlternativesListMainAdapter.AdapterClickListener onRowClickListener, int mRowPosition){
        this.onRowClickListener = onRowClickListener;
        this.mRowPosition = mRowPosition;
    }
    /**
     * Fixed at three, matching the three cases handled in instantiateItem.
     */
    @Override
    public int getCount() {
        return 3;
    }
}
