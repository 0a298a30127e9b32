/*
 * Contract for one row of the sectioned product lists: it builds its view for a section and row
 * index, and carries its position, expanded state, gluten status and Label.
 */
package com.dalrodor.foodswitch.adapter.row;

import android.view.View;
import android.view.ViewGroup;

import com.dalrodor.foodswitch.beans.Label;

/**
 * One row of the sectioned product lists.
 */
public interface Row {

    View getRowView(int section, int row, View convertView, ViewGroup parent);

    int getPosition();

    void setPosition(int position);

    boolean isExtended();

    void changeExtendedStatus();

    int getGlutenStatus();

    void setGlutenStatus(int glutenStatus);

    Label getLabel();
}
