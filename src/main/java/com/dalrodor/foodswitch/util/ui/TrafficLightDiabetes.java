/*
 * Draws a row of six nutrient cells, each a coloured badge bitmap carrying a weight, an optional
 * low/medium/high label and a name at the bottom. Callers fill parallel slot arrays through the
 * setters. onMeasure turns the offered width into a height, text scale and frame, and onDraw, run
 * after measuring, steps through the cells left to right on that frame. A single Paint is reused
 * for all text, so each step sets the size, colour and typeface it needs before drawing. Two
 * specific names are split over two lines using a second name array.
 */
package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalrodor.foodswitch.R;

import java.util.Locale;

public class TrafficLightDiabetes extends View {
    private static Context context;

    /**
     * Colour codes kept in colorItem; 1 to 3 each get their own cell drawable and a white label,
     * while 0 and unknown values get the grey cell and no label.
     */
    public static final int COLOR_WHITE = 0;
    public static final int COLOR_GREEN = 1;
    public static final int COLOR_YELLOW = 2;
    public static final int COLOR_RED = 3;

    /**
     * Pixel gap added after each cell when stepping to the next; onMeasure also takes four of
     * these off the frame width.
     */
    private static int spBettwenCells = 13;
    private static int spPartCell = 1;


    /**
     * Slot order as the setters use it: 0 energy, 1 protein, 2 saturates, 3 carbs, 4 fibre, 5
     * salt; the placeholders stay until a setter replaces them.
     */
    private String weightItem[] = new String[]{"? kJ", "? kJ", "? g", "? g", "? g", "? g"};
    private String valueItem[] = new String[]{"? %", "? %", "? %", "? %", "<?%", "? %"};
    private int colorItem[] = new int[]{TrafficLightDiabetes.COLOR_WHITE, TrafficLightDiabetes.COLOR_WHITE, TrafficLightDiabetes.COLOR_WHITE, TrafficLightDiabetes.COLOR_WHITE, TrafficLightDiabetes.COLOR_WHITE, TrafficLightDiabetes.COLOR_WHITE};

    /**
     * Static, so every instance shares them; onDraw reloads both on each pass, and entry i of the
     * second array is the lower line for name i.
     */
    private static String[] itemsName;
    private static String[] itemsNameKwsecond;

    private float scaleText = 1;

    private RectF vFrame = new RectF();
    private RectF cellFrame = new RectF();
    private Paint vPaint = new Paint();
    private Context mContext = null;


    public TrafficLightDiabetes(Context context) {
        super(context);
        mContext = context;
    }

    public TrafficLightDiabetes(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * A BitmapDrawable hands back its own bitmap; other drawables are painted into a fresh
     * ARGB_8888 bitmap at their intrinsic size, which Bitmap.createBitmap rejects with an
     * exception when that size is not positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bmp = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;
        // Density turns the dp numbers in onDraw into pixels; 10 dp text is 30 px at density 3.
        scaleText = getContext().getResources().getDisplayMetrics().density;


        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        widthSize = Math.max(
                widthSize,
                getPaddingLeft() + getSuggestedMinimumWidth() + getPaddingRight());

        // Height is a fixed fraction of the width, e.g. 800 px wide gives (int) 308.632 = 308 px
        // before padding; heightMeasureSpec is not read.
        heightSize = (int) (widthSize * 0.38579f);
        // With padding included, the frame below runs from one pixel inside the left and top
        // padding to 52 px short of the right padding and 40 px above the bottom; at 800 px wide
        // with no padding that is x 1 to 747 and y 1 to 268.
        heightSize = getPaddingTop() + heightSize + getPaddingBottom();

        // initiate sizes
        vFrame.set(1 + getPaddingLeft(),
                1 + getPaddingTop(),
                widthSize - getPaddingRight() - 1 - 4 * spBettwenCells, heightSize - 40);

        vPaint.setAntiAlias(true);
        vPaint.setColor(Color.WHITE);
        vPaint.setTextAlign(Align.CENTER);
        vPaint.setStrokeWidth(1);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Resources res;
        Bitmap b;
        res = getResources();
        float currX = vFrame.left;

        // Names come from the itemsNameKW array here; the loop count is its length, and the same
        // index reads colorItem, weightItem and itemsNameKwsecond, so each of those needs at least
        // that many entries.
        itemsName = getResources().getStringArray(R.array.itemsNameKW);
        itemsNameKwsecond = getResources().getStringArray(R.array.itemsNameKWsecond);
        Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_condensed_regular.ttf");
        Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_bold.ttf");

        for (int i = 0; i < itemsName.length; i++) {

            // draw cell material
            b = TrafficLightDiabetes.drawableToBitmap(res.getDrawable(getCellTopColor(colorItem[i])));
            // Each cell is 17% of the frame width and the full frame height; with the 746 px frame
            // that is 126.82 px wide and 267 px tall.
            cellFrame.set(currX, vFrame.top, currX + (vFrame.width() * .17f), vFrame.top + vFrame.height());
            // The badge is resized to the cell and then stretched into cellFrame, so it covers the
            // whole cell.
            canvas.drawBitmap(getResizedBitmap(b, cellFrame.height(), cellFrame.width()), null, cellFrame, vPaint);


            if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
                if (i == 2) {
                    vPaint.setTextSize(9 * scaleText);
                    vPaint.setColor(getResources().getColor(R.color.dark_blue));

                } else {
                    vPaint.setTextSize(12 * scaleText);
                    vPaint.setColor(getResources().getColor(R.color.dark_blue));

                }


            } else {
                vPaint.setTextSize(12 * scaleText);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                vPaint.setColor(getResources().getColor(R.color.dark_blue));
            }


            // Coloured cells get an 11 dp white label 40 dp above the centre; code 0 cells get
            // none.
            if (colorItem[i] == TrafficLightDiabetes.COLOR_GREEN) {
                // set size and color of description's text
                vPaint.setTextSize(11 * scaleText);
                vPaint.setColor(Color.WHITE);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                canvas.drawText(getResources().getString(R.string.low), cellFrame.centerX(), cellFrame.centerY() - 40 * scaleText, vPaint);

            } else if (colorItem[i] == TrafficLightDiabetes.COLOR_YELLOW) {
                // set size and color of description's text

                vPaint.setColor(Color.WHITE);
                vPaint.setTextSize(11 * scaleText);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                canvas.drawText(getResources().getString(R.string.med), cellFrame.centerX(), cellFrame.centerY() - 40 * scaleText, vPaint);
            } else if (colorItem[i] == TrafficLightDiabetes.COLOR_RED) {
                vPaint.setColor(Color.WHITE);

                vPaint.setTextSize(11 * scaleText);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                canvas.drawText(getResources().getString(R.string.hi), cellFrame.centerX(), cellFrame.centerY() - 40 * scaleText, vPaint);

            }


            // Slots from index 1 onward show their weight on one line, 7 dp above the centre.
            if (i > 0) {

                vPaint.setTextSize(10 * scaleText);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                vPaint.setColor(getResources().getColor(R.color.dark_blue));
                canvas.drawText(weightItem[i], cellFrame.centerX(), cellFrame.centerY() - 7 * scaleText, vPaint);
            } else {
                // Energy slot: its text may hold two values separated by an underscore, handled
                // below.
                vPaint.setColor(Color.WHITE);
                if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {

                    vPaint.setTextSize(10 * scaleText);

                } else {
                    vPaint.setTextSize(12 * scaleText);

                }
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                canvas.drawText("", cellFrame.centerX(), cellFrame.centerY() - 40 * scaleText, vPaint);

                // A "-" value is drawn on one line, 7 dp above the centre, without splitting.
                if (weightItem[i].equals("-")) {
                    vPaint.setColor(getResources().getColor(R.color.dark_blue));
                    vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                    vPaint.setTextSize(10 * scaleText);
                    canvas.drawText(weightItem[i], cellFrame.centerX(), cellFrame.centerY() - 7 * scaleText, vPaint);

                } else {
                    // For example "1046kJ_250kcal" gives "1046kJ" 11 dp above the centre and
                    // "250kcal" 2 dp above it, so the second line lands where a single value would
                    // be drawn.
                    String[] weightItem2 = weightItem[i].split("_");
                    // Exact match on the default locale string, so only ar_KW and ar_AR get the
                    // smaller 8 dp text.
                    if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
                        vPaint.setTextSize(8 * scaleText);
                    } else {
                        vPaint.setTextSize(10 * scaleText);
                    }
                    vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                    vPaint.setColor(getResources().getColor(R.color.dark_blue));

                    // a value without a second part (e.g. the default "? kJ") is drawn on one line
                    if (weightItem2.length < 2 || weightItem2[1].equals("-1kcal"))
                        canvas.drawText(weightItem2[0], cellFrame.centerX(), cellFrame.centerY() - 2 * scaleText, vPaint);
                    else {

                        canvas.drawText(weightItem2[0], cellFrame.centerX(), cellFrame.centerY() - 11 * scaleText, vPaint);
                        canvas.drawText(weightItem2[1], cellFrame.centerX(), cellFrame.centerY() - 2 * scaleText, vPaint);

                    }
                }
            }

            // Names are drawn in white at 10 dp near the bottom of the cell.
            vPaint.setTextSize(10 * scaleText);
            vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
            vPaint.setColor(Color.WHITE);
            // these names are split over two lines
            if (itemsName[i].equals("الدّهون")) {
                // Matched names sit 32 dp below the centre, with their second-array entry 9 dp
                // lower at 41 dp; other names use a single line at 37 dp.
                canvas.drawText(itemsName[i], cellFrame.centerX(), cellFrame.centerY() + 32 * scaleText, vPaint);
                canvas.drawText(itemsNameKwsecond[i], cellFrame.centerX(), cellFrame.centerY() + 41 * scaleText, vPaint);
            } else if (itemsName[i].equals("صافي")) {
                canvas.drawText(itemsName[i], cellFrame.centerX(), cellFrame.centerY() + 32 * scaleText, vPaint);
                canvas.drawText(itemsNameKwsecond[i], cellFrame.centerX(), cellFrame.centerY() + 41 * scaleText, vPaint);
            } else {
                canvas.drawText(itemsName[i], cellFrame.centerX(), cellFrame.centerY() + 37 * scaleText, vPaint);
            }

            // The step is 16% of the frame width plus the gap, 119.36 + 13 = 132.36 px for the 746
            // px frame, so cells start at x 1, 133.36, 265.72, 398.08, 530.44 and 662.8, leaving
            // about 5.5 px between cells, with the last ending near 789.6.
            currX = currX + (vFrame.width() * .16f) + spBettwenCells;
        }


    }

    /**
     * Setters only write the slot arrays; nothing calls invalidate(), so values set after the
     * first draw appear at the next redraw.
     */
    public void setEnergyWeight(String aWeight) {
        weightItem[0] = aWeight;
    }

    public void setEnergyValue(String aValue) {
        valueItem[0] = aValue;
    }

    public void setEnergyColor(int anColor) {
        colorItem[0] = anColor;
    }


    public void setProteinWeight(String aWeight) {
        weightItem[1] = aWeight;
    }

    public void setProteinValue(String aValue) {
        valueItem[1] = aValue;
    }

    public void setProteinColor(int anColor) {
        colorItem[1] = anColor;
    }


    public void setSaturatesWeight(String aWeight) {
        weightItem[2] = aWeight;
    }

    public void setSaturatesValue(String aValue) {
        valueItem[2] = aValue;
    }

    public void setSaturatesColor(int anColor) {
        colorItem[2] = anColor;
    }


    public void setCarbsWeight(String aWeight) {
        weightItem[3] = aWeight;
    }

    public void setCarbsValue(String aValue) {
        valueItem[3] = aValue;
    }

    public void setCarbsColor(int anColor) {
        colorItem[3] = anColor;
    }


    public void setFibreWeight(String aWeight) {
        weightItem[4] = aWeight;
    }

    public void setFibreValue(String aValue) {
        valueItem[4] = aValue;
    }

    public void setFibreColor(int anColor) {
        colorItem[4] = anColor;
    }

    public void setSaltWeight(String aWeight) {
        weightItem[5] = aWeight;
    }

    public void setSaltValue(String aValue) {
        valueItem[5] = aValue;
    }

    public void setSaltColor(int anColor) {
        colorItem[5] = anColor;
    }

    /**
     * Builds a copy of bm scaled to the target size, with height given before width: a 120 x 360
     * source for a 126.82 x 267 cell gets an x scale of about 1.057 and a y scale of about 0.742,
     * with filtering on.
     */
    public Bitmap getResizedBitmap(Bitmap bm, float newHeight, float newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        // CALCULATE THE SCALE
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;

        // CREATE MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();

        // RESIZE THE BITMAP
        matrix.postScale(scaleWidth, scaleHeight);

        //RECREATE THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Turns a colour code into the cell drawable; values other than 1, 2 and 3 all end on the grey
     * cell.
     */
    private int getCellTopColor(int aColor) {
        switch (aColor) {
            case TrafficLightDiabetes.COLOR_WHITE:
                return R.drawable.grey_tll;
            case TrafficLightDiabetes.COLOR_GREEN:
                return R.drawable.green_tll;
            case TrafficLightDiabetes.COLOR_YELLOW:
                return R.drawable.amber_tll;
            case TrafficLightDiabetes.COLOR_RED:
                return R.drawable.red_tll;
        }
        return R.drawable.grey_tll;
    }


}
