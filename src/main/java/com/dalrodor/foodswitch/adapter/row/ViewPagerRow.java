/*
 * Shows a swipeable pager row whose pages come from ViewHsrPagerAdapter or ViewTllPagerAdapter for
 * one ProductItem, depending on isHsrLabel. Each getRowView call checks connectivity once and
 * reuses a recycled view only if its ViewPagerTag holds the pager for that state; otherwise it
 * inflates the online or offline layout. It then sets a new adapter carrying the gluten status and
 * screen name and restores the page. The second constructor keeps only a Label and an inflater.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.FacebookSdk;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.ViewHsrPagerAdapter;
import com.dalrodor.foodswitch.adapter.ViewTllPagerAdapter;
import com.dalrodor.foodswitch.beans.Label;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.ui.CustomViewPager;
import com.dalrodor.foodswitch.util.ui.CustomViewPagerOffline;

/**
 * Description about this Class:Viewpager row will be shown in listview
 */
public class ViewPagerRow implements Row {

    protected int glutenStatus = 0;
    /**
     * Holder from the most recent bind, reassigned on every getRowView call.
     */
    protected ViewPagerTag viewPagerTag = null;
    private Label mLabel = null;
    private boolean isHsrLabel = false;
    private ProductItem productItem;
    private int mCurrentPage = 1;
    private LayoutInflater inflater;
    private Context context;
    private String screenName;


    public ViewPagerRow(Context context, LayoutInflater mInflater, ProductItem productItem, boolean isHsrLabel, String screenName) {
        this.isHsrLabel = isHsrLabel;
        this.productItem = productItem;
        this.inflater = mInflater;
        this.context = context;
        this.screenName = screenName;
        glutenStatus = 0;
    }

    /**
     * Keeps the Label that getLabel returns; context, product item and screen name stay null and
     * isHsrLabel stays false.
     */
    public ViewPagerRow(LayoutInflater mInflater, Label label) {
        this.mLabel = label;
        inflater = mInflater;
        glutenStatus = 0;
    }

    /**
     * <h1>getRowView</h1>
     * <p>
     * This method is use to get the
     * view object of viewpager.
     * </p>
     *
     * @param section -
     * @param row     -
     * @param convertView  @Return View
     */
    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        // A new tag is prepared up front but is kept only when a new layout is inflated.
        viewPagerTag = new ViewPagerTag();
        Log.d("ViewGroup",""+parent);
        Log.i("TAG","getRowView(int section, int row, View convertView, ViewGroup parent) ");
        // A view tagged with a ViewPagerTag is reused only when it holds the pager field that
        // matches the current connectivity. Otherwise a new layout is inflated.
        boolean online = isOnline();
        if (convertView != null && convertView.getTag() instanceof ViewPagerTag
                && (online ? ((ViewPagerTag) convertView.getTag()).viewPager != null
                : ((ViewPagerTag) convertView.getTag()).viewPagerOffline != null)) {
            viewPagerTag = (ViewPagerTag) convertView.getTag();
        } else {

            if (online) {
                convertView = inflater.inflate(R.layout.swipe_pager, null);
                viewPagerTag.viewPager = (CustomViewPager) convertView.findViewById(R.id.vp_label);
            } else {
                convertView = inflater.inflate(R.layout.swipe_pager_offline, null);
                viewPagerTag.viewPagerOffline = (CustomViewPagerOffline) convertView.findViewById(R.id.vp_label);
            }
            convertView.setTag(viewPagerTag);
        }

        // The same connectivity result picks which pager field is bound.
        if (online) {

            if (viewPagerTag != null && viewPagerTag.viewPager != null) {
                // Every bind creates a new adapter, even for a reused pager, so the pages take the
                // current glutenStatus and screenName.
                if (isHsrLabel) {
                    ViewHsrPagerAdapter viewpagerAdapter = new
                            ViewHsrPagerAdapter(context, productItem, glutenStatus,screenName,"top");
                    viewPagerTag.viewPager.setAdapter(viewpagerAdapter);
                } else {
                    viewPagerTag.viewPager.setAdapter(new
                            ViewTllPagerAdapter(context, productItem, glutenStatus,screenName,"top"));
                }

                // When the pager's positionAfterSwipe is -1, it snaps to item 1 without animation;
                // any other value, such as 2, is scrolled to with animation.
                if (-1 == viewPagerTag.viewPager.positionAfterSwipe) {
                    viewPagerTag.viewPager.setCurrentItem(1, false);
                } else {
                    viewPagerTag.viewPager.setCurrentItem(viewPagerTag.viewPager.positionAfterSwipe, true);
                }
            }


        } else {

            if (viewPagerTag != null && viewPagerTag.viewPagerOffline != null) {
                if (isHsrLabel) {
                    ViewHsrPagerAdapter viewpagerAdapter = new
                            ViewHsrPagerAdapter(context, productItem, glutenStatus,screenName,"top");
                    viewPagerTag.viewPagerOffline.setAdapter(viewpagerAdapter);
                } else {
                    viewPagerTag.viewPagerOffline.setAdapter(new
                            ViewTllPagerAdapter(context, productItem, glutenStatus,screenName,"top"));
                }

                // Same page restore as the online branch, applied to the offline pager.
                if (-1 == viewPagerTag.viewPagerOffline.positionAfterSwipe) {
                    viewPagerTag.viewPagerOffline.setCurrentItem(1, false);
                } else {
                    viewPagerTag.viewPagerOffline.setCurrentItem(viewPagerTag.viewPagerOffline.positionAfterSwipe, true);
                }
            }


        }

        return convertView;
    }

    /**
     * Reads the active network through the Facebook SDK's application context and returns true
     * only when a network exists, is connected and is available; with no active network it returns
     * false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) FacebookSdk.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    @Override
    public int getGlutenStatus() {
        return glutenStatus;
    }

    @Override
    public void setGlutenStatus(int glutenStatus) {
        // Accepts 0 to 5, a wider range than the Tll rows, and anything else becomes 0, so 6
        // stores 0 and 5 stays 5.
        if (glutenStatus > 5 || glutenStatus < 0) {
            glutenStatus = 0;
        }
        this.glutenStatus = glutenStatus;
    }

    @Override
    public Label getLabel() {
        return mLabel;
    }


    /**
     * Always -1; setPosition ignores its argument.
     */
    @Override
    public int getPosition() {
        return -1;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public boolean isExtended() {
        return false;
    }

    @Override
    public void changeExtendedStatus() {
    }

    /**
     * Only one field is filled in each inflated view, depending on connectivity at the time of
     * inflation.
     */
    public static class ViewPagerTag {

        public CustomViewPager viewPager;
        public CustomViewPagerOffline viewPagerOffline;

    }


}
