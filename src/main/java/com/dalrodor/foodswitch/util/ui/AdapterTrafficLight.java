/*
 * Draws five circles side by side, one per equal-width cell, each filled with the colour that its
 * stored code selects. The five public setters store a code and ask for a redraw. onMeasure makes
 * the view one cell tall, so the cells come out square.
 */
package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The traffic light of a list row: five circles for energy, fat, saturates, sugars and salt, each
 * coloured by a TrafficLight.COLOR_* value (any other value is grey like COLOR_WHITE).
 */
public class AdapterTrafficLight extends View {

    // grey, green, amber and red, indexed by TrafficLight.COLOR_WHITE..COLOR_RED
    private static final int[] CIRCLE_COLORS = {Color.rgb(189, 189, 189), Color.rgb(67, 160, 71),
            Color.rgb(255, 179, 0), Color.rgb(229, 57, 53)};
    /**
     * Codes for the five circles, all 0 until set, so a fresh view draws five grey circles.
     */
    private final int[] colorCircle = new int[5];
    private final Paint vPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdapterTrafficLight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One row of five square cells.
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is one cell plus vertical padding: a width of 200 with 10 padding on each side
        // and none above or below gives (200 - 20) / 5 = 36, which resolveSize keeps within the
        // spec.
        setMeasuredDimension(w, resolveSize((w - getPaddingLeft() - getPaddingRight()) / 5
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / 5f;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each circle spans 80% of the smaller of cell width and height: a 36 by 36 cell gives
        // radius 14.4, which leaves a gap between circles.
        float radius = Math.min(cell, height) * 0.4f;
        for (int i = 0; i < 5; i++) {
            int c = colorCircle[i];
            // Codes outside 0..3 draw as index 0.
            vPaint.setColor(CIRCLE_COLORS[c >= 0 && c < CIRCLE_COLORS.length ? c : 0]);
            canvas.drawCircle(getPaddingLeft() + cell * (i + 0.5f), getPaddingTop() + height / 2, radius, vPaint);
        }
    }

    private void setColorCircle(int index, int color) {
        colorCircle[index] = color;
        // invalidate schedules onDraw, so the new code shows on the next frame.
        invalidate();
    }

    public void setColorCircle1(int color) {
        setColorCircle(0, color);
    }

    public void setColorCircle2(int color) {
        setColorCircle(1, color);
    }

    public void setColorCircle3(int color) {
        setColorCircle(2, color);
    }

    public void setColorCircle4(int color) {
        setColorCircle(3, color);
    }

    public void setColorCircle5(int color) {
        setColorCircle(4, color);
    }
}
