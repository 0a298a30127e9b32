/*
 * Draws a rating badge: a circular gauge whose gray arc fills with a rating held between 0 and 5,
 * with the value and two labels inside. Beside it sits a rounded panel with four bitmap cells,
 * each with a caption and a value, and five star icons placed around the arc. onMeasure derives
 * all geometry from the width and stores it in shared RectF fields. onDraw then reads those fields
 * and overwrites some of them while painting. The setters change the rating or the cell text and
 * call invalidate, so the next onDraw repaints with the new values.
 */
package com.dalrodor.foodswitch.util.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.util.Constants;

public class StarRating extends View {
	private float scaleText =  1;
    private RectF vFrame = new RectF();
    private RectF vCircle = new RectF();
    private RectF vRectContent = new RectF();
    private RectF vArcOut = new RectF();
    private int widthFrameLine = 2;
    private Paint vPaint = new Paint();
    /**
     * Starts at 5, which fills the whole gauge. setHealthStar keeps it within 0 to 5.
     */
    private float healthRating = 5;
    private static final int CL_WHITE = 0xFFFFFFFF;
    private static final int CL_BLACK = Color.rgb(64, 64, 65);
    /**
     * Indexes 0 to 3 are energy, saturated fat, sugars and sodium, matching the setters and
     * nameCell. onDraw splits index 0 on "_" and reads element 1, so that string must contain an
     * underscore.
     */
    private String[] valueCell = {getContext().getString(R.string.value_cell_zero) ,getContext().getString(R.string.value_cell_one), getContext().getString(R.string.value_cell_two), getContext().getString(R.string.value_cell_three)};
    private String valuePer = getContext().getString(R.string.per100) + getContext().getString(R.string.g);
    Bitmap frameCellDrawable;
    /**
     * Static, so every instance's init overwrites the one shared reference.
     */
    private static Resources res = null;
    private Context mContext = null;
    Typeface fontBold;
    Typeface fontCondensedBold;
    
    
    /**
     * All three constructors go through init. init reads only the context, ignoring attrs and
     * defStyle.
     */
    public StarRating(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StarRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StarRating(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, 0);
    }
    
    /**
     * A BitmapDrawable returns its own backing bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, so it needs a positive intrinsic width and height.
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable instanceof BitmapDrawable) 
        {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    
    private void init(Context context, AttributeSet attrs, int defStyle) {
        res = getResources();
        mContext = context;
        fontCondensedBold = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_condensed_regular.ttf");
        fontBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_regular.ttf");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        // Try for a width based on our minimum
    	
    	scaleText = getContext().getResources().getDisplayMetrics().density;
        // The measured height is always a third of the width plus vertical padding, whatever the
        // height spec asks. For example, w=300 with no padding gives h=100, vCircle (2,2)-(98,98),
        // lengthRect about 41.28, and vRectContent from x=50, y≈8.72 to x=298, y≈91.28. scaleText,
        // read from the display density just above, scales every text size in onDraw.
        int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int w = Math.max(minw, MeasureSpec.getSize(widthMeasureSpec));

        // Height is a third of the width plus the vertical padding
        int h = w/3 + getPaddingTop() + getPaddingBottom();

        vFrame.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), 
                h-getPaddingBottom());
                // The right and bottom edges both come from the height, which keeps the circle at
                // the left end, inset by the frame line width.
                vCircle.set(getPaddingLeft() + widthFrameLine , getPaddingTop() + widthFrameLine, h-getPaddingBottom() - widthFrameLine, h-getPaddingBottom() - widthFrameLine);
                
                float lengthRect = (float) (vCircle.height()/2.325581);
                // The content panel starts at the circle's center, so the circle is drawn over its
                // left half.
                vRectContent.set(vCircle.centerX() ,  vCircle.centerY() - lengthRect, w - getPaddingRight() -  widthFrameLine , vCircle.centerY() + lengthRect );

        setMeasuredDimension(w, h);
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);
                
        // The layers depend on this order: black outlines first, then white fills inset by the
        // line width, which leave only outline rings visible.
        vPaint.setColor(CL_BLACK);
        vPaint.setStyle(Paint.Style.STROKE);
        vPaint.setStrokeWidth(widthFrameLine);
        vPaint.setAntiAlias(true);
        canvas.drawOval(vCircle, vPaint);
        canvas.drawRoundRect(vRectContent, 5, 5, vPaint);
        vPaint.setTypeface(fontBold);                       
        vPaint.setColor(CL_WHITE);
        vPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(vCircle.centerX(), vCircle.centerY(), vCircle.width()/2 - widthFrameLine, vPaint);
        vArcOut.set(vRectContent.left + widthFrameLine, vRectContent.top + widthFrameLine, 
                vRectContent.left + vRectContent.width() - widthFrameLine/2 , vRectContent.top + vRectContent.height() - widthFrameLine/2);
        canvas.drawRoundRect(vArcOut, 5, 5, vPaint);
        vPaint.setStyle(Paint.Style.STROKE);
        vPaint.setColor(CL_BLACK);
        // The gauge bounds are a square centered on the circle, two thirds of its width.
        vArcOut.set(vCircle.centerX() - vCircle.width()/3, vCircle.centerY() - vCircle.height()/3 , 
                vCircle.centerX() + vCircle.width()/3 , vCircle.centerY() + vCircle.height()/3);
               // The track is a black 250° arc starting at 145°. A narrower white arc, trimmed 2°
               // at each end, is laid over it, leaving a black outline around a white track.
               vPaint.setStrokeWidth(vCircle.width()/4 - 2);
        canvas.drawArc(vArcOut, 145, 250, false, vPaint);
        vPaint.setColor(CL_WHITE);
        vPaint.setStrokeWidth(vCircle.width()/4-6);
        canvas.drawArc(vArcOut, 147, 246, false, vPaint);
        vPaint.setColor(getResources().getColor(R.color.hsr_text_gray_color));
        vPaint.setStrokeWidth(vCircle.width()/4 - 2);
       
        // Each whole rating step fills a 50° segment, drawn 52° wide so neighbors overlap without
        // gaps. The final call draws the fractional rest. For 3.5, the loop draws at 145, 195 and
        // 245, leaves i=4, and the last arc starts at 295 with a sweep of 50*(3.5-4+1)=25. For 0
        // the loop never runs and the sweep is 0. For 5 the fill ends at 395, which is 145+250.
        int i = 1;
        for(i = 1; i < healthRating; i++ )
        {
        	canvas.drawArc(vArcOut, 145 + (i - 1) * 50, 52, false, vPaint); 
        }
        
        canvas.drawArc(vArcOut, 145 + (i - 1) * 50, 50 * (healthRating - i  + 1), false, vPaint);
           
        vPaint.setStrokeWidth(1);
        vPaint.setStyle(Paint.Style.FILL_AND_STROKE );
        vPaint.setTextSize(15*scaleText);
        vPaint.setTextAlign(Paint.Align.CENTER);
        // Float.toString always shows a decimal, so 5 prints as "5.0".
        canvas.drawText(Float.toString(healthRating), vCircle.centerX() , vCircle.centerY() + vCircle.width()/8, vPaint);
        vPaint.setTextSize(8*scaleText);
        vPaint.setTypeface(fontCondensedBold);
        canvas.drawText(getContext().getString(R.string.health_star), vCircle.centerX() , vCircle.centerY() + vCircle.width()/4 + vCircle.width()/24, vPaint);
        canvas.drawText(getContext().getString(R.string.rating), vCircle.centerX() , vCircle.centerY() + vCircle.width()/4 + vCircle.width()/24 + vCircle.width()/12+ 1, vPaint);
        
        // The panel frame starts 4 px right of the circle's right edge.
        float startFrameX  = vCircle.centerX() + vCircle.width()/2 + 4; 
        vFrame.set(startFrameX, vRectContent.top + 10, vCircle.centerX() + vRectContent.width() - 10, vRectContent.top + vRectContent.height()*0.755952f );
        // Every onDraw decodes and resizes its bitmaps afresh.
        frameCellDrawable = drawableToBitmap(res.getDrawable(R.drawable.star_rating_cell_frame));
        canvas.drawBitmap(getResizedBitmap(frameCellDrawable, vFrame.height(), vFrame.width()), null, vFrame , vPaint);
        // The panel's height and width are saved here because vFrame is then overwritten per cell.
        // The column centers and value text below use these saved sizes.
        float textSize = 8*scaleText, vFrameHeight = vFrame.height(), vFrameWidth = vFrame.width(), offsetFirstCellX = 4, offsetFirstCellY = 4, offsetEndCellX = 3;
        // Four nutrient cells share the same resized cell bitmap
        vFrame.set(vFrame.left + offsetFirstCellX, vFrame.top + offsetFirstCellY, vFrame.left + vFrameWidth/4 - offsetEndCellX,  vFrame.top + vFrame.height()*0.65f + offsetFirstCellY);
        frameCellDrawable = drawableToBitmap(res.getDrawable(R.drawable.star_rating_cell_1));
        Bitmap cellBitmap = getResizedBitmap(frameCellDrawable, vFrame.height(), vFrame.width());
        canvas.drawBitmap(cellBitmap, null, vFrame , vPaint);  
        // Each later cell starts a quarter of the panel width further from startFrameX and keeps
        // the previous top and height. All four reuse the first cell's bitmap, and drawBitmap with
        // a null source scales it into each slightly different rect.
        vFrame.set(startFrameX + vFrameWidth/4 + offsetEndCellX , vFrame.top, startFrameX + vFrameWidth*2/4 - offsetEndCellX - 1, vFrame.top + vFrame.height() );
        canvas.drawBitmap(cellBitmap, null, vFrame , vPaint); 
        vFrame.set(startFrameX + vFrameWidth*2/4 + offsetEndCellX,  vFrame.top, startFrameX + vFrameWidth*3/4 - offsetEndCellX - 2, vFrame.top + vFrame.height() );
        canvas.drawBitmap(cellBitmap, null, vFrame , vPaint); 
        vFrame.set(startFrameX + vFrameWidth*3/4 + offsetEndCellX,  vFrame.top,  startFrameX + vFrameWidth - 2*offsetEndCellX, vFrame.top + vFrame.height());
        canvas.drawBitmap(cellBitmap, null, vFrame , vPaint);
        
        vPaint.setStrokeWidth(1);
        vPaint.setColor(CL_WHITE);
        vPaint.setTextSize(textSize);
        String[] nameCell = {getContext().getString(R.string.energy_caps),getContext().getString(R.string.sat_fat_caps),getContext().getString(R.string.sugars_caps), getContext().getString(R.string.sodium_caps)};
        if (Constants.DEFAULT_APP_COUNTRY.equals(Constants.COUNTRY_NAME_KW))
        	vPaint.setTextSize(8*scaleText);
        // With centered alignment, column j centers at startFrameX + j*W/4 + W/8. For W=200 that
        // is x offsets 25, 75, 125 and 175.
        for(int j = 0; j < 4; j++)
        canvas.drawText(nameCell[j], startFrameX  + j*vFrameWidth/4 +  vFrameWidth/8, vFrame.centerY() , vPaint);
         vPaint.setColor(getResources().getColor(R.color.hsr_text_gray_color));
         vPaint.setTypeface(fontBold);			
         vPaint.setTextSize(7*scaleText);
         
         for(int j = 0; j < 4; j++){
        	 
         // The energy cell shows a title line and a value line, split from one underscore-joined
         // string. The other cells show a single line.
         if (j == 0) {
         	String[] cellArray =  valueCell[j].split("_");
             String cellTitle = cellArray[0];
             String cellValue = cellArray[1];
             
         	canvas.drawText(cellTitle, startFrameX  + j*vFrameWidth/4 +  vFrameWidth/8, vFrame.top + 0.75f*vFrameHeight, vPaint);
             canvas.drawText(cellValue, startFrameX  + j*vFrameWidth/4 +  vFrameWidth/8, vFrame.top + 0.9f*vFrameHeight, vPaint);    
         }
         
         else
        	 canvas.drawText(valueCell[j], startFrameX  + j*vFrameWidth/4 +  vFrameWidth/8, vFrame.top + 0.8f*vFrameHeight, vPaint); 	   
          }
         vPaint.setTextSize(7*scaleText);
		// The per-amount label sits under the last column, 3 px right of its center, near the
		// panel's bottom.
		canvas.drawText(valuePer, startFrameX  + 7*vFrameWidth/8  + 3, vRectContent.top +vRectContent.height() - 7*scaleText/2 , vPaint); 
		Matrix matrix = new Matrix();
		float radius = vArcOut.width()/2 - 1;
		double angle = Math.toRadians(50);

		// Place the five star icons around the rating arc
		float sizeBitmap = vCircle.width()/4 - 0.3f*vCircle.width()/4;
		frameCellDrawable = drawableToBitmap(res.getDrawable(R.drawable.star_1));
		Bitmap mBitmap = getResizedBitmap(frameCellDrawable, sizeBitmap, sizeBitmap );
		matrix.reset();
		// The matrix first centers the bitmap on the origin, then moves it to a point on the gauge
		// circle. The sine is subtracted because screen y grows downward. At -170° the point is
		// (cx-0.985r, cy+0.174r), which is 170° clockwise from three o'clock. That is the middle
		// of the first 145–195 segment. Each following star moves 50° on to the middle of the next
		// segment.
		matrix.postTranslate(-mBitmap.getWidth()/2 , -mBitmap.getHeight()/2 );
		angle = Math.toRadians(-170);
		matrix.postTranslate( (float) (vArcOut.centerX() + Math.cos(angle)*radius), (float) (vArcOut.centerY() - Math.sin(angle)*radius));
		canvas.drawBitmap(mBitmap, matrix, vPaint);
		
		frameCellDrawable = drawableToBitmap(res.getDrawable(R.drawable.star_2));
		mBitmap = getResizedBitmap(frameCellDrawable, sizeBitmap, sizeBitmap );
		matrix.reset();
		matrix.postTranslate(-mBitmap.getWidth()/2 , -mBitmap.getHeight()/2 );
		angle = Math.toRadians(-220);
		matrix.postTranslate( (float) (vArcOut.centerX() + Math.cos(angle)*radius), (float) (vArcOut.centerY() -  radius*Math.sin(angle)));
		canvas.drawBitmap(mBitmap, matrix, vPaint);
		
		frameCellDrawable = drawableToBitmap(res.getDrawable(R.drawable.star_3));
		mBitmap = getResizedBitmap(frameCellDrawable, sizeBitmap, sizeBitmap );
		matrix.reset();
		matrix.postTranslate(-mBitmap.getWidth()/2 , -mBitmap.getHeight()/2 );
		angle = Math.toRadians(-270);
		matrix.postTranslate( (float) (vArcOut.centerX() + Math.cos(angle)*radius), (float) (vArcOut.centerY() -  radius*Math.sin(angle)));
		canvas.drawBitmap(mBitmap, matrix, vPaint);
		
		frameCellDrawable = drawableToBitmap(res.getDrawable(R.drawable.star_4));
		mBitmap = getResizedBitmap(frameCellDrawable, sizeBitmap, sizeBitmap );
		matrix.reset();
		matrix.postTranslate(-mBitmap.getWidth()/2 , -mBitmap.getHeight()/2 );
		angle = Math.toRadians(-320);
		matrix.postTranslate( (float) (vArcOut.centerX() + Math.cos(angle)*radius), (float) (vArcOut.centerY() -  radius*Math.sin(angle)));
		canvas.drawBitmap(mBitmap, matrix, vPaint);

		frameCellDrawable = drawableToBitmap(res.getDrawable(R.drawable.star_5));
		mBitmap = getResizedBitmap(frameCellDrawable, sizeBitmap, sizeBitmap );
		matrix.reset();
		matrix.postTranslate(-mBitmap.getWidth()/2 , -mBitmap.getHeight()/2 );
		angle = Math.toRadians(-370);
		matrix.postTranslate( (float) (vArcOut.centerX() + Math.cos(angle)*radius), (float) (vArcOut.centerY() -  radius*Math.sin(angle)));
		canvas.drawBitmap(mBitmap, matrix, vPaint); 
	}

    /**
     * @param mValueCell The mValueCell value  to set
     */
    public void setHealthStar(Float mValueCell) {
        // Values below 0 become 0 and values above 5 become 5, so 7.2 becomes 5. A null argument
        // throws on unboxing.
        healthRating = mValueCell.floatValue() < 0 ? 0 : mValueCell.floatValue();
        healthRating = healthRating > 5 ? 5 : healthRating;
        invalidate();
    }
  
    /**
     * Replaces the sodium cell's single-line value. The index matches the sodium caption in
     * onDraw.
     */
    public void setValueSodium(String value) {
    	valueCell[3] = value;
    	invalidate();
    }
   
    public void setValueSugars(String value) {
    	valueCell[2] = value;
    	invalidate();
    }   

    public void setValueSatFat(String value) {
    	valueCell[1] = value;
    	invalidate();
    }

    /**
     * The energy string is split on "_" when drawn, so it must contain an underscore.
     */
    public void setValueEnergy(String value) {
    	valueCell[0] = value;
    	invalidate();
    }

    public void setValuePer(String value) {
    	valuePer = value;
    	invalidate();
    }
	
	/**
	 * The height parameter comes before the width. Scaling a 100x50 bitmap to width 25 and height
	 * 20 uses factors 0.25 and 0.4, and filtering is turned on for the scaled result.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, float newHeight, float newWidth) {
		int width = bm.getWidth();

		int height = bm.getHeight();

		float scaleWidth = newWidth / width;

		float scaleHeight = newHeight / height;

		// CREATE A MATRIX FOR THE MANIPULATION

		Matrix matrix = new Matrix();

		// RESIZE THE BIT MAP

		matrix.postScale(scaleWidth, scaleHeight);

		// RECREATE THE NEW BITMAP

		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,

		matrix, true);

		return resizedBitmap;

		}
	
}
