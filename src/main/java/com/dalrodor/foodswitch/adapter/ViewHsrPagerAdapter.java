/*
 * Supplies a three-page ViewPager for one product. Pages 0 and 2 are SwipeBtnView panels built
 * from the product barcode and the screen name. Page 1 is an HSRView, or an HSRViewCompare when
 * the session's new compare setting is on. Each page is a BaseView whose root view is added to the
 * pager, and that BaseView is returned as the page key used by isViewFromObject and destroyItem.
 * setOnRowClickListener has to be called before page 1 is built for its children to report taps.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.dalrodor.foodswitch.adapter.viewpager.BaseView;
import com.dalrodor.foodswitch.adapter.viewpager.HSRView;
import com.dalrodor.foodswitch.adapter.viewpager.HSRViewCompare;
import com.dalrodor.foodswitch.adapter.viewpager.SwipeBtnView;
import com.dalrodor.foodswitch.beans.Hsr;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;

public class ViewHsrPagerAdapter extends PagerAdapter {
    Hsr hsr;
    String top;
    private int glutenStatus = 0;
    Context context;
    /**
     * Holds the most recently instantiated page; each call to instantiateItem overwrites it.
     */
    BaseView view;
    private int mRowPosition;
    private AlternativesListMainAdapter.AdapterClickListener onRowClickListener;
    private String screenName ;
    public ViewHsrPagerAdapter(Context context, Hsr hsr,int glutenStatus,String screenName){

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
    public ViewHsrPagerAdapter(Context context, ProductItem hsr,int glutenStatus,String screenName,String top){

        this.hsr = new Hsr(hsr);
        this.context = context;
        this.glutenStatus = glutenStatus;
        this.screenName = screenName;
        this.top= top;
    }

    /**
     * Gets ConnectivityManager through the Facebook SDK's application context. Returns true only
     * when there is an active network that reports itself both connected and available.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)FacebookSdk.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    @Override
    public Object instantiateItem(@NonNull View collection, int position) {
        LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = null;

        switch (position) {
            case 0:
                view = new SwipeBtnView(inflater, context, hsr.getBarcode(),screenName);
                break;
            case 1:
                SessionManager sessionManager=new SessionManager(context);
                // The compare view is added and returned here, which skips the shared addView at
                // the end so it is not added twice; it gets no row click listeners.
                if (sessionManager.getCompareEnabledNew()){
                    view = new HSRViewCompare(inflater,hsr,glutenStatus, context);
                    ((ViewPager) collection).addView(view.getView(), 0);
                    return view;
                }
                view = new HSRView(inflater,hsr,glutenStatus,top, context);
                // Only direct children of the page root get the listener. Each one reports
                // mRowPosition as read at tap time, so a later setOnRowClickListener call changes
                // the position reported.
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
                view = new SwipeBtnView(inflater, context, hsr.getBarcode(),screenName);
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
     * Listeners are attached only while page 1 is being instantiated, so this has to be called
     * before that happens.
     */
    public void setOnRowClickListener (AlternativesListMainAdapter.AdapterClickListener onRowClickListener, int mRowPosition){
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
