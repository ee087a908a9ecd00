/*
 * Draws one horizontal bar row per gender rate: the sex label at the left, a grey rounded track
 * with a colored fill proportional to the rate's ratio, and the ratio as a whole percent to the
 * right of the track. setGenderRates stores the list, then asks for a new measure and a redraw.
 * onMeasure reserves 30dp of height per rate, and onDraw spaces rows 30dp apart (three of its 10dp
 * units), so the two must change together. With a null or empty list the view measures zero high
 * and draws nothing.
 */
package com.velvano.widget.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velvano.eve.pojo.SchoolProfile;

import java.util.List;

public class SchoolGenderRatioChartView extends View {
    Paint textPaint = new Paint();
    Paint barPaint;
    List<SchoolProfile.GenderRate> rates;
    
    public SchoolGenderRatioChartView(Context context) {
        this(context, null);
    }
    public SchoolGenderRatioChartView(Context context, AttributeSet attrs){
        this(context, attrs, 0);    
    }
    public SchoolGenderRatioChartView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        
        textPaint.setColor(0xFF505050);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, this.getResources().getDisplayMetrics()));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
                
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
    }
    public void setGenderRates(List<SchoolProfile.GenderRate> rates) {
        this.rates = rates;
        // The height follows the number of rates, so the view is measured again.
        requestLayout();
        invalidate();
    }
    @Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    
    	int width = MeasureSpec.getSize(widthMeasureSpec);
    	// Used as the height of one row: three rates at density 2 give 3 × 60 = 180px.
    	float horzPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
    	
    	int height = 0;
    	if( rates != null && !rates.isEmpty() ){
    		// The compound assignment truncates the float product back to an int.
    		height += horzPadding * rates.size();
    	}
    	
        setMeasuredDimension(width, height);
    }
    
    int colorFor(SchoolProfile.GenderRate rate) {
    	// A rate whose sex equals the fixed label gets blue; any other value gets the red color.
    	return "男生".equals(rate.getSex()) ? 0xFF66CCFF : 0xFFFA7F76;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	
    	// Base unit of 10dp: each row is 3 units tall, and the track is inset 4.5 units from the
    	// left for the label, 5.6 units from the right for the percent, and 1 unit top and bottom.
    	float horzPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    	
    	if( rates == null || rates.isEmpty() ) return;
    	RectF rcItemRange = new RectF(0, 0, getWidth(), horzPadding * 3);
    	for (SchoolProfile.GenderRate rate: rates) {
    		
    		RectF rcLabel = new RectF(
    			rcItemRange.left + horzPadding * 4.5f,
    			rcItemRange.top + horzPadding,
    			rcItemRange.right - horzPadding * 5.60f,
    			rcItemRange.bottom - horzPadding
    			);
    		// Lowering the baseline by 30% of the text size roughly centres the glyphs on the
    		// row's centre line.
    		float baselineOffset = textPaint.getTextSize() * 0.3f;
    		textPaint.setTextAlign(Paint.Align.LEFT);
    		canvas.drawText(rate.getSex(), rcItemRange.left, rcItemRange.centerY() + baselineOffset, textPaint);
    		// The percent is truncated, not rounded: a ratio of 0.456 shows 45%.
    		canvas.drawText(String.format("%d%%", (int)(rate.getRatio() * 100)), 
    				rcLabel.right + horzPadding, baselineOffset + rcItemRange.centerY(), textPaint);
    		
    		float radius = horzPadding * 0.3f;
    		barPaint.setColor(0xFFF0F0F0);
    		canvas.drawRoundRect(rcLabel, radius, radius, barPaint);

    		barPaint.setColor(colorFor(rate));
    		// The fill width is ratio × track width, so 0.5 on a 200px track fills 100px, matching
    		// the percent text, which reads the ratio as a 0..1 fraction.
    		canvas.drawRoundRect(new RectF(rcLabel.left, rcLabel.top, rcLabel.left + rate.getRatio() * rcLabel.width(), rcLabel.bottom), radius, radius, barPaint);
    		
    		// Moves the row rectangle down by its own height for the next rate.
    		rcItemRange.offset(0, rcItemRange.height());
		}
    }
}
