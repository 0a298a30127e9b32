/*
 * Draws a row of five nutrient cells, each a coloured badge bitmap with a name, an optional
 * low/medium/high label, a weight and a percentage, sized from the width the parent offers.
 * Callers fill three parallel slot arrays through the setters, one slot per nutrient: weight text,
 * percentage text and colour code. onMeasure derives the height, text scale and drawing frame from
 * the width. onDraw, which the framework runs after measuring, walks the slots left to right
 * inside that frame. One shared Paint is reconfigured before each piece of text, so each draw step
 * sets its own size, colour and typeface.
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

public class TrafficLight extends View {
    private static Context context;

    /**
     * Colour codes stored in colorItem: getCellTopColor maps each to a cell drawable, and onDraw
     * adds a text label for codes 1 to 3; code 0, the default, gets the grey cell and no label.
     */
    public static final int COLOR_WHITE = 0;
    public static final int COLOR_GREEN = 1;
    public static final int COLOR_YELLOW = 2;
    public static final int COLOR_RED = 3;

    /**
     * Horizontal gap in pixels between neighbouring cells; onMeasure shrinks the frame by four
     * gaps so that five cells and four gaps fill the width exactly.
     */
    private static int spBettwenCells = 13;
    private static int spPartCell = 1;

    /**
     * Parallel per-slot state, with index 0 energy, 1 fat, 2 saturates, 3 sugars and 4 salt as the
     * setters use them; the placeholder texts show until a setter replaces them.
     */
    private String weightItem[] = new String[]{"? kJ", "? g", "? g", "? g", "? g"};
    private String valueItem[] = new String[]{"? %", "? %", "? %", "<?%", "? %"};
    private int colorItem[] = new int[]{TrafficLight.COLOR_WHITE, TrafficLight.COLOR_WHITE, TrafficLight.COLOR_WHITE, TrafficLight.COLOR_WHITE, TrafficLight.COLOR_WHITE};

    /**
     * Static, so shared by every instance; onDraw reloads both from resources on each pass.
     */
    private static String[] itemsName;
    private static String[] itemsNameKw;

    /**
     * Screen density, set in onMeasure; each text size and vertical offset in onDraw is a dp value
     * multiplied by it, so 14 becomes 28 pixels at density 2.
     */
    private float scaleText = 1;

    private RectF vFrame = new RectF();
    private RectF cellFrame = new RectF();
    private Paint vPaint = new Paint();
    private Context mContext = null;


    public TrafficLight(Context context) {
        super(context);
        mContext = context;
    }

    public TrafficLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Returns a BitmapDrawable's own bitmap unchanged; any other drawable is rendered into a new
     * ARGB_8888 bitmap of its intrinsic size, so a drawable without a positive intrinsic width and
     * height makes Bitmap.createBitmap throw.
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
        scaleText = getContext().getResources().getDisplayMetrics().density;


        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        widthSize = Math.max(
                widthSize,
                getPaddingLeft() + getSuggestedMinimumWidth() + getPaddingRight());

        // Height follows from the width alone and heightMeasureSpec is not consulted: a 1000 px
        // width gives (int) 385.79 = 385, plus top and bottom padding.
        heightSize = (int) (widthSize * 0.38579f);
        // The frame set next starts one pixel inside the top-left padding, ends 40 px above the
        // bottom and is 4 * 13 = 52 px narrower than the padded width; with width 1000 and no
        // padding it spans x 1 to 947 (width 946) and y 1 to 345.
        heightSize = getPaddingTop() + heightSize + getPaddingBottom();

        // initiate sizes
        vFrame.set(1 + getPaddingLeft(),
                1 + getPaddingTop(),
                widthSize - getPaddingRight() - 1 - 4 * spBettwenCells, heightSize - 40);

        // Centre alignment makes the x passed to drawText the middle of the text, which is why
        // each label is drawn at cellFrame.centerX().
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

        // The loop runs once per entry of this resource array and uses the same index into the
        // three slot arrays, so the array must not have more than five entries.
        itemsName = getResources().getStringArray(R.array.itemsName);
        itemsNameKw = getResources().getStringArray(R.array.itemsNameKW);
        Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_condensed_regular.ttf");
        Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_bold.ttf");

        for (int i = 0; i < itemsName.length; i++) {

            // draw cell material
            b = TrafficLight.drawableToBitmap(res.getDrawable(getCellTopColor(colorItem[i])));
            // Each cell is a fifth of the frame width and the full frame height; with the 946 px
            // frame that is 189.2 px wide, placed at x 1, 203.2, 405.4, 607.6 and 809.8, the last
            // ending at 999.
            cellFrame.set(currX, vFrame.top, currX + (vFrame.width() * .2f), vFrame.top + vFrame.height());
            // The bitmap is first rescaled to the cell size and then drawn into cellFrame with no
            // source rectangle, so the whole bitmap fills the cell.
            canvas.drawBitmap(getResizedBitmap(b, cellFrame.height(), cellFrame.width()), null, cellFrame, vPaint);


            // Exact string match on the default locale: only ar_KW and ar_AR take this branch, so
            // a plain ar or ar_SA locale uses the other one. This branch leaves the typeface as an
            // earlier draw left it.
            if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {
                if (i == 2) {
                    vPaint.setTextSize(9 * scaleText);
                    vPaint.setColor(getResources().getColor(R.color.dark_blue));

                } else {
                    vPaint.setTextSize(14 * scaleText);
                    vPaint.setColor(getResources().getColor(R.color.dark_blue));

                }


            } else {
                vPaint.setTextSize(14 * scaleText);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                vPaint.setColor(getResources().getColor(R.color.dark_blue));
            }
            // set measurement description
            canvas.drawText(itemsName[i], cellFrame.centerX(), cellFrame.centerY() - 18 * scaleText, vPaint);


            // Coloured cells get a white label 40 dp above the centre; a code 0 cell or any
            // unknown code draws no label here.
            if (colorItem[i] == TrafficLight.COLOR_GREEN) {
                // set size and color of description's text
                vPaint.setTextSize(12 * scaleText);
                vPaint.setColor(Color.WHITE);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                canvas.drawText(getResources().getString(R.string.low), cellFrame.centerX(), cellFrame.centerY() - 40 * scaleText, vPaint);

            } else if (colorItem[i] == TrafficLight.COLOR_YELLOW) {
                // set size and color of description's text

                vPaint.setColor(Color.WHITE);
                vPaint.setTextSize(12 * scaleText);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                canvas.drawText(getResources().getString(R.string.med), cellFrame.centerX(), cellFrame.centerY() - 40 * scaleText, vPaint);
            } else if (colorItem[i] == TrafficLight.COLOR_RED) {
                vPaint.setColor(Color.WHITE);

                vPaint.setTextSize(12 * scaleText);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                canvas.drawText(getResources().getString(R.string.hi), cellFrame.centerX(), cellFrame.centerY() - 40 * scaleText, vPaint);

            }


            if (i > 0) {

                vPaint.setTextSize(10 * scaleText);
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                vPaint.setColor(getResources().getColor(R.color.dark_blue));
                canvas.drawText(weightItem[i], cellFrame.centerX(), cellFrame.centerY() - 2 * scaleText, vPaint);
            } else {
                // The energy slot may hold two values joined by an underscore; the size chosen
                // here is overridden in each branch below before any visible text is drawn.
                vPaint.setColor(Color.WHITE);
                if (Locale.getDefault().toString().equals("ar_KW") || Locale.getDefault().toString().equals("ar_AR")) {

                    vPaint.setTextSize(10 * scaleText);

                } else {
                    vPaint.setTextSize(12 * scaleText);

                }
                vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                canvas.drawText("", cellFrame.centerX(), cellFrame.centerY() - 40 * scaleText, vPaint);

                if (weightItem[i].equals("-")) {
                    vPaint.setColor(getResources().getColor(R.color.dark_blue));
                    vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
                    vPaint.setTextSize(10 * scaleText);
                    canvas.drawText(weightItem[i], cellFrame.centerX(), cellFrame.centerY() - 2 * scaleText, vPaint);

                } else {
                    // For example "250kJ_60kcal" splits into "250kJ", drawn 2 dp above the centre,
                    // and "60kcal", drawn 10 dp below it.
                    String[] weightItem2 = weightItem[i].split("_");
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

                        canvas.drawText(weightItem2[0], cellFrame.centerX(), cellFrame.centerY() - 2 * scaleText, vPaint);
                        canvas.drawText(weightItem2[1], cellFrame.centerX(), cellFrame.centerY() + 10 * scaleText, vPaint);

                    }
                }
            }


            // The percentage goes in large white text 37 dp below the centre of every cell,
            // whatever its colour.
            vPaint.setTextSize(18 * scaleText);
            vPaint.setTypeface(getResources().getFont(R.font.poppins_semi_bold));
            vPaint.setColor(Color.WHITE);
            canvas.drawText(valueItem[i], cellFrame.centerX(), cellFrame.centerY() + 37 * scaleText, vPaint);

            currX = currX + (vFrame.width() * .2f) + spBettwenCells;
        }


    }

    /**
     * The setters only store into the slot arrays and do not call invalidate(), so a change made
     * after the view has been drawn shows at its next redraw.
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


    public void setFatWeight(String aWeight) {
        weightItem[1] = aWeight;
    }

    public void setFatValue(String aValue) {
        valueItem[1] = aValue;
    }

    public void setFatColor(int anColor) {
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


    public void setSugarsWeight(String aWeight) {
        weightItem[3] = aWeight;
    }

    public void setSugarsValue(String aValue) {
        valueItem[3] = aValue;
    }

    public void setSugarsColor(int anColor) {
        colorItem[3] = anColor;
    }


    public void setSaltWeight(String aWeight) {
        weightItem[4] = aWeight;
    }

    public void setSaltValue(String aValue) {
        valueItem[4] = aValue;
    }

    public void setSaltColor(int anColor) {
        colorItem[4] = anColor;
    }

    /**
     * Scales bm to the given size, with height before width in the parameter list: a 100 x 300
     * bitmap asked for 189.2 x 344 gets scale factors 1.892 and about 1.147, and createBitmap with
     * filtering on builds the result.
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
     * Maps a colour code to its cell drawable; any value outside 0 to 3 falls back to the grey
     * cell, as code 0 does.
     */
    private int getCellTopColor(int aColor) {
        switch (aColor) {
            case TrafficLight.COLOR_WHITE:
                return R.drawable.grey_tll;
            case TrafficLight.COLOR_GREEN:
                return R.drawable.green_tll;
            case TrafficLight.COLOR_YELLOW:
                return R.drawable.amber_tll;
            case TrafficLight.COLOR_RED:
                return R.drawable.red_tll;
        }
        return R.drawable.grey_tll;
    }


}
