/*
 * One Runnable, posted on a main-looper Handler, drives the scrolling. startAutoScroll clears any
 * pending run and posts it after the interval, and each run moves one page and posts itself again.
 * stopAutoScroll, or detaching from the window, removes the pending run and clears the flag that
 * each run checks first.
 */
package com.dalrodor.foodswitch.activity.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval while auto-scroll is on. With cycle off
 * it stays on the last page; with cycle on it goes back to the first.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds, used both as the first delay and as the delay between pages.
     */
    private long interval = 1500;
    private boolean cycle = true;
    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // A missing adapter ends the chain as well, because the run returns without posting
            // itself again.
            if (!autoScroll || getAdapter() == null) {
                return;
            }
            int count = getAdapter().getCount();
            int item = getCurrentItem() + 1;
            // With 4 pages on page 3, item becomes 4, which is at least 4: with cycle on it wraps
            // to 0, and with cycle off the run returns without posting again, so scrolling stops
            // until startAutoScroll is called.
            if (item >= count) {
                if (!cycle) {
                    return;
                }
                item = 0;
            }
            setCurrentItem(item, true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A run that is already posted keeps its old delay; the new interval applies from the next
     * post.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the pending run first stops repeated start calls from stacking several chains,
        // each of which would move the pager on.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detaching leaves the handler no pending run that would still point at
        // this view.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
