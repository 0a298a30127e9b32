package com.dalrodor.foodswitch.adapter.viewpager;

import android.view.View;

/**
 * One page of a label pager: its root view and the gluten status that picks its colour bar.
 */
public class BaseView {

    private View view;
    private int glutenStatus;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getGlutenStatus() {
        return glutenStatus;
    }

    public void setGlutenStatus(int glutenStatus) {
        this.glutenStatus = glutenStatus;
    }
}
