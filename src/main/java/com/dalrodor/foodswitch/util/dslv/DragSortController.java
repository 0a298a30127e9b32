package com.dalrodor.foodswitch.util.dslv;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Touch listener of a DragSortRecyclerView. With sorting enabled and drag init mode 0 (on down), a
 * press on a row's drag handle lifts the row, which follows the finger and is dropped at the row
 * under it. With removing enabled and remove mode 0 (click remove), a tap on a row's remove view
 * removes the row. Other modes (1: on drag, fling remove) start nothing. Touches that start
 * neither pass on to the list, so it scrolls and clicks as usual.
 */
public class DragSortController implements View.OnTouchListener {

    private final DragSortRecyclerView list;
    private int dragHandleId;
    private int clickRemoveId;
    private boolean removeEnabled;
    private boolean sortEnabled;
    private int dragInitMode;
    private int removeMode;

    // the row being dragged or pressed on its remove view, and its list position
    private View dragRow;
    private View removeRow;
    private int touchPos;
    private int downY;

    public DragSortController(DragSortRecyclerView list) {
        this.list = list;
    }

    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    public void setClickRemoveId(int id) {
        clickRemoveId = id;
    }

    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    public void setDragInitMode(int mode) {
        dragInitMode = mode;
    }

    public void setRemoveMode(int mode) {
        removeMode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchPos = list.pointToPosition(x, y);
                if (touchPos == AdapterView.INVALID_POSITION) {
                    return false;
                }
                View row = list.getChildAt(touchPos - list.getFirstVisiblePosition());
                if (sortEnabled && dragInitMode == 0 && list.isFloatViewManager(this) && hits(row, dragHandleId, x, y)) {
                    dragRow = row;
                    downY = y;
                    row.setTranslationZ(8 * row.getResources().getDisplayMetrics().density);
                    return true;
                }
                if (removeEnabled && removeMode == 0 && hits(row, clickRemoveId, x, y)) {
                    removeRow = row;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragRow != null) {
                    dragRow.setTranslationY(y - downY);
                }
                return dragRow != null || removeRow != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragRow != null || removeRow != null;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragRow != null) {
                    dragRow.setTranslationY(0);
                    dragRow.setTranslationZ(0);
                    if (up) {
                        list.drop(touchPos, positionAt(y));
                    }
                } else if (removeRow != null && up && hits(removeRow, clickRemoveId, x, y)) {
                    list.removeItem(touchPos);
                }
                dragRow = null;
                removeRow = null;
                return handled;
        }
        return false;
    }

    // Whether (x, y) in list coordinates lies on the shown view with this id inside row.
    private boolean hits(View row, int id, int x, int y) {
        View view = id == 0 ? null : row.findViewById(id);
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(view, rect);
        return rect.contains(x, y);
    }

    // The list position of the row at height y, the first or last shown row above or below them.
    private int positionAt(int y) {
        int count = list.getChildCount();
        for (int i = 0; i < count; i++) {
            if (y < list.getChildAt(i).getBottom()) {
                return list.getFirstVisiblePosition() + i;
            }
        }
        return list.getFirstVisiblePosition() + count - 1;
    }
}
