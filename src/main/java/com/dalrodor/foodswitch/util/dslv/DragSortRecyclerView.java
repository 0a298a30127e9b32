package com.dalrodor.foodswitch.util.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place and removed, through a DragSortController
 * set as its touch listener and float view manager. The list changes no data itself: it reports a
 * drag to the DropListener and a removal to the RemoveListener, which update the adapter.
 */
public class DragSortRecyclerView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private DragSortController floatViewManager;

    public DragSortRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The controller that may lift rows and move them with the finger. Without one no row can be
     * dragged.
     */
    public void setFloatViewManager(DragSortController manager) {
        floatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    boolean isFloatViewManager(DragSortController controller) {
        return floatViewManager == controller;
    }

    void drop(int from, int to) {
        if (dropListener != null && from != to) {
            dropListener.drop(from, to);
        }
    }

    void removeItem(int which) {
        if (removeListener != null) {
            removeListener.remove(which);
        }
    }
}
