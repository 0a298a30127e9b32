/*
 * An image view that, when its drawable reports a positive intrinsic width, takes the offered
 * width and a height that keeps the drawable's aspect ratio. Otherwise it measures as
 * AppCompatImageView does.
 */
package com.dalrodor.foodswitch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ProportionalImageView extends AppCompatImageView {

    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable d = getDrawable();

        // scale the height to keep the drawable's aspect ratio at the given width
        if(d != null && d.getIntrinsicWidth() > 0)
        {
            // Uses the width spec's size whatever its mode, and ignores heightMeasureSpec in this
            // branch.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates, e.g. width 300 with a 200x100 drawable gives 300*100/200 =
            // 150. The positive-width check prevents dividing by zero or by -1, the value a
            // drawable reports when it has no intrinsic size.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
