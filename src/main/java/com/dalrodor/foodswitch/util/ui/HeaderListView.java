package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list of the sections of a SectionAdapter, headers scrolling with their rows.
 */
public class HeaderListView extends ListView {

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the sections of adapter and sends clicks on its rows to its onRowItemClick.
     */
    public void setAdapter(SectionAdapter adapter) {
        super.setAdapter(adapter);
        setOnItemClickListener(adapter);
    }
}
