/*
 * Draws a titled bar chart of score lines, with one column per ScoreLine holding up to three
 * vertical bars, a horizontal grid with score labels, year labels under the columns, and a fixed
 * two-by-two color legend below. setScores stores the data and drops the cached ScorePlot. onDraw
 * builds the plot and legend rectangles from the view size on the first draw with data, then
 * builds the ScorePlot when it is missing. The ScorePlot creates a ScoreColumn per entry and one
 * shared YAxis from their overall minimum and maximum. A tap stores its coordinates and requests a
 * redraw, during which a column whose bounds contain the tap draws a detail tag listing its
 * values.
 */
package com.velvano.widget.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.pojo.ScoreLine;
import com.velvano.utils.EveLog;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

public class SchoolScoreChartView extends View {
	private final String TAG = SchoolScoreChartView.class.getName();
	
	/**
	 * Text sizes are in sp and are converted when each paint is built.
	 */
	int axisTextSize = 12;
	int axisColor = 0xFF505050;
	
	int titleTextSize = 15;
	int titleColor =0xFF7B7B7B;	
	
	Paint titlePaint, barPaint, labelPaint;

	/**
	 * These colors are shared by the bars, the legend swatches and the detail tag, so one value
	 * keeps all three consistent.
	 */
	static final int colorControl = 0xFFFFCC66;
	static final int colorScore 	= 0xFF9999CC;
	static final int colorMyScore = 0xFFFF6666;
	static final int colorRefScore = 0xFF666699;
	
	String title;
	
	ScorePlot plot;
	Legend legend;
	
	/**
	 * -1 marks "no tap yet"; columns start at least 35dp from the left and top edges, so this
	 * point is never inside one.
	 */
	float touchX = -1; 
	float touchY = -1;
	
	public SchoolScoreChartView(Context context){
		this(context, null);
	}
	
	public SchoolScoreChartView(Context context, AttributeSet attr){
		this(context, attr, 0);
	}
	
	public SchoolScoreChartView(Context context, AttributeSet attr,
			int defStyle) {
		super(context, attr, defStyle);
		
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		titlePaint = new Paint();
		titlePaint.setColor(titleColor);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, titleTextSize, displayMetrics));
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setAntiAlias(true);
		
		barPaint = new Paint();		
		barPaint.setColor(colorControl);
		barPaint.setStyle(Paint.Style.FILL);
		barPaint.setAntiAlias(true);

		labelPaint = new Paint();
		labelPaint.setColor(0xFF3C3C3C);
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, displayMetrics));
		labelPaint.setTextAlign(Paint.Align.LEFT);
	}
		
	List<ScoreLine> scores;
	
	public void setScores( List<ScoreLine> scores, String title ) {
		this.scores = scores;
		this.title = title;
		// rebuild the plot from the new scores on the next draw
		plot = null;
		invalidate();
	}
	
	@Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    
    	int width = MeasureSpec.getSize(widthMeasureSpec);
    	int height = 0;
    	int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    	int heightByContent = MeasureSpec.getSize(heightMeasureSpec);
    	switch(heightMode) {
    		case MeasureSpec.EXACTLY:
    			height = heightByContent;
    			break;
    		case MeasureSpec.AT_MOST:
    			// Without an exact height the view falls back to 240dp.
    			height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getResources().getDisplayMetrics());
    			break;
    		case MeasureSpec.UNSPECIFIED:
    		default:
    			height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getResources().getDisplayMetrics());
    	}
    	setMeasuredDimension(width, height);
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		if ( scores == null || scores.isEmpty() ) {
			return;
		}
				
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// The plot spans the full width between a 35dp title strip and a 50dp legend strip. It is
		// built on the first draw with data and then reused, so it keeps the size the view had at
		// that time.
		if ( plotRect == null ) {
			plotRect = new RectF(0, 0+TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, displayMetrics), 0+viewWidth,
					0+viewHeight-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics));
		}
		if ( legendRect == null ) {
			// Indented 35dp so the legend lines up with the plot's y-axis label margin.
			legendRect = new RectF(0+TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, displayMetrics), plotRect.bottom, plotRect.right, 0+viewHeight);
		}
			
		// Rebuilt only after setScores has cleared the plot, so the axis and columns reflect the
		// latest scores.
		if ( plot == null ) {
			plot = new ScorePlot(plotRect, scores);
		}
		if ( legend == null ) {
			legend = new Legend(legendRect);
		}		
		
		// Title is centred horizontally with its baseline 15dp from the top; the grid is drawn
		// next, then the bars over it, then the legend.
		canvas.drawText(title, 0+viewWidth/2.0f, 0+TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, displayMetrics), titlePaint);		
		plot.draw(canvas);
		legend.drawLegend(canvas);
		
	}
	
	RectF plotRect;
	RectF legendRect;		
		
	class Legend {
		/*
		 * Two-by-two legend:
		---------------------------
			省控线		我的分数
			录取分数线	预测录取分
		---------------------------		
		 */
		RectF bounds;
		
		String[] labels = {"省控线", "我的分数", "录取分数线", "预测录取分"};
		/**
		 * Indexed in parallel with labels: colors[i] is the swatch for labels[i].
		 */
		int[] colors = {colorControl, colorMyScore, colorScore, colorRefScore};
		Paint fillPaint;
		Paint textPaint;
		
		public Legend(RectF bounds) {
			this.bounds = bounds;
			fillPaint = new Paint();
			fillPaint.setStyle(Paint.Style.FILL);
			textPaint = new Paint();
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setAntiAlias(true);
			textPaint.setColor(0xFF3C3C3C);
			textPaint.setTextAlign(Paint.Align.LEFT);
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));
			
		}
		void drawLegend(Canvas aCanvas) {
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			float lenTxtPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
			float lenSquare = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
			float lenAxisPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);
			for ( int i = 0; i < labels.length; i++ ) {
				RectF rcItem = new RectF();
				// Item i sits in column i%2 and row i/2; for i = 3 that is the right half of the
				// lower row. Each swatch is vertically centred in its quarter-height band.
				rcItem.left = bounds.left+(i%2)*(bounds.width()/2)+lenAxisPadding;
				rcItem.top = bounds.top+(i/2)*(bounds.height()/2)+bounds.height()/4-lenSquare/2;
				// The swatch is 16dp wide and 10dp tall.
				rcItem.right = rcItem.left+lenTxtPadding;
				rcItem.bottom = rcItem.top+lenSquare;
				
				fillPaint.setColor(colors[i]);
				aCanvas.drawRect(rcItem, fillPaint);
				
				// The label starts 10dp after the swatch, with its baseline 8dp below the swatch
				// top.
				aCanvas.drawText(labels[i], rcItem.right+lenAxisPadding*2, rcItem.top+lenTxtPadding/2, textPaint);
			}
		}
	}
	
	/**
	 * Null, zero and negative values all count as absent, so no bar is made for them.
	 */
	boolean isPositive(Integer number) {
		return null != number && number > 0;
	}
	
	class ScorePlot {
		RectF bounds;
		List<ScoreLine> scores;

		List<ScoreColumn> bars;
		
		YAxis axis;
		
		public ScorePlot(RectF aBounds, List<ScoreLine> aChartData) {
			this.bounds = aBounds;
			this.scores = aChartData;

			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			
			bars = new ArrayList<ScoreColumn>(); 
			
			// Columns share the width right of a 35dp y-label margin, and 30dp at the bottom is
			// kept for year labels; both match the YAxis margins.
			float lenPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, displayMetrics);
			float lenStart = this.bounds.left + lenPadding;
			// onDraw builds a plot only for a non-empty list, so the divisor here is at least 1;
			// e.g. 300px shared by 5 lines gives 60px columns.
			float barWidth = (this.bounds.right - lenStart) / aChartData.size();
			for ( int i=0; i < aChartData.size(); i++ ) {
				ScoreLine aItem = aChartData.get(i);
				
				float left = lenStart+i*barWidth;
				float top = this.bounds.top;
				float right = left + barWidth;
				float bottom = this.bounds.bottom-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, displayMetrics);
				RectF rcItem = new RectF(left, top, right, bottom);
				
				ScoreColumn next = new ScoreColumn(aItem, rcItem);
				bars.add(next);
			}
			
			// Columns with no positive values return null and are skipped. If every column is
			// empty, maxValue stays 0 and minValue stays Integer.MAX_VALUE.
			int maxValue = 0;
			int minValue = Integer.MAX_VALUE;
			Integer itemMax = 0;
			Integer itemMin = 0;
			for(ScoreColumn next : bars) {
				itemMax = next.getMaxValue();
				itemMin = next.getMinValue();
				if ( itemMax != null && itemMax > maxValue) {
					maxValue = itemMax;
				}
				minValue = (itemMin != null && itemMin < minValue) ? itemMin: minValue;
			}
			// One year label per score line, in list order, used as the x-axis labels under the
			// columns.
			List<String> yearLabels = new ArrayList<String>();
			for(ScoreLine next : scores) {
				yearLabels.add(next.getYear());
			}
			axis = new YAxis(minValue, maxValue, yearLabels);			
		}
		void draw(Canvas aCanvas) {
			axis.drawGrid(aCanvas, bounds);
			for (ScoreColumn aItem : bars) {
				aItem.drawBars(aCanvas, axis);
			}		
		}
	}
	
	class ScoreColumn {
		ScoreLine score;
		List<ColorValue> bars;		
		RectF bounds;
		boolean selected = false;
		
		public ScoreColumn(ScoreLine score, RectF rect) {
			// Fails with an assertion error for a null entry in the list.
			Assert.assertNotNull(score);
			
			this.score = score;
			this.bounds = rect;
			this.bars = new ArrayList<ColorValue>();
			
			EveLog.d(TAG, "combinedchartbar");

			// Bars are added in this order: control line, then the score or, only when the score
			// is not positive, the reference score, then the user's score. A column therefore
			// holds zero to three bars.
			if ( isPositive(score.getControlLine()) ) {
				this.bars.add(new ColorValue(score.getControlLine(), colorControl));
			}
			if ( isPositive(score.getScore()) ) {
				this.bars.add(new ColorValue(score.getScore(), colorScore));
			} else if (isPositive(score.getRefScore())) {
				this.bars.add(new ColorValue(score.getRefScore(), colorRefScore));
			}
			if ( isPositive(score.getMyScore()) ) {
				this.bars.add(new ColorValue(score.getMyScore(), colorMyScore));
			}
		}
		
		public Integer getMinValue() {
			Integer result = null;
			for ( ColorValue bar: this.bars) {
				// Keeps the smaller value; the result stays null when the column has no bars, and
				// getMaxValue works the same way with the larger value.
				result = (result != null && result <= bar.value) ? result: bar.value;
			}
			return result;
		}	
		
		public Integer getMaxValue() {

			Integer result = null;
			for ( ColorValue bar: this.bars) {
				result = (result != null && result >= bar.value) ? result: bar.value;
			}
			return result;
		}
		
		public void drawBars(Canvas canvas, YAxis axis) {
			// compute the width for each bar;
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			float barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
			// Bars are 8dp wide, packed edge to edge and centred in the column: 3 bars of 16px in
			// a 60px column start 6px in.
			float left = (this.bounds.width()-bars.size()*barWidth)/2+this.bounds.left;
			// Pixels per score point across the axis range: with axis 400..600 on 200px, 1px per
			// point, so a value of 550 draws a bar 150px tall.
			float heightPerUnit = this.bounds.height()/(axis.getMax()-axis.getMin());
			for (int i = 0; i < this.bars.size(); i++) {
				ColorValue next = this.bars.get(i);
				float barLeft = left+i*barWidth;
				RectF bar = new RectF(barLeft, 
						this.bounds.bottom - (next.value - axis.getMin())*heightPerUnit, 
						barLeft+barWidth, 
						this.bounds.bottom);
				barPaint.setColor(next.color);
				canvas.drawRect(bar, barPaint);
			}
			

			// Selection is recomputed on every draw from the last tap, so a tap in another column
			// moves the tag there.
			this.selected= this.bounds.contains(touchX, touchY);
			if ( this.selected ){
				float tagItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
				// The tag is 40dp wide and 15dp tall per bar, centred on the column.
				RectF tagBounds = new RectF(
						this.bounds.centerX() - tagItemHeight*2,
						this.bounds.centerY() - tagItemHeight*1.5f*this.bars.size()/2,
						this.bounds.centerX() + tagItemHeight*2,
						this.bounds.centerY() + tagItemHeight*1.5f*this.bars.size()/2);

				// The nine-patch background is stretched to the tag bounds before the rows are
				// drawn over it.
				NinePatchDrawable bgDrawable = (NinePatchDrawable)getResources().getDrawable(R.drawable.score_chart_view_detail_bg);
				if ( bgDrawable != null ) {
					bgDrawable.setBounds((int)tagBounds.left, (int)tagBounds.top, (int)tagBounds.right, (int)tagBounds.bottom);
					bgDrawable.draw(canvas);
				}	
				
				
				// The first swatch is a 5dp square, 5dp in from the tag's left and top; each later
				// row moves down 15dp.
				RectF tagItemBounds = new RectF(
						tagBounds.left+tagItemHeight/2, 
						tagBounds.top + 0.5f*tagItemHeight, 
						tagBounds.left+tagItemHeight, 
						tagBounds.top + tagItemHeight
						);
				for (int i = 0; i < this.bars.size(); i++) {
					ColorValue next = this.bars.get(i);
					barPaint.setColor(next.color);
					canvas.drawRect(tagItemBounds, barPaint);
					
					// The value text starts 5dp right of its swatch and is roughly centred on it.
					canvas.drawText(String.valueOf(next.value), tagItemBounds.right+0.5f*tagItemHeight, tagItemBounds.centerY()+labelPaint.getTextSize()*0.3f, labelPaint);
					
					tagItemBounds.top+=1.5f*tagItemHeight;
					tagItemBounds.bottom+=1.5f*tagItemHeight;
				}
			}
			
		}
		
	}
	
	class YAxis {
		int rawMin;
		int rawMax;
		List<String> labels;
		int labelCount;
		
		int axisMin;
		int step;
		int divisions = 4;
		
		Paint paint;

		/**
		 * Given in dp and converted to pixels in the constructor.
		 */
		float leftMargin = 35;
		float bottomMargin = 30;
		
		public YAxis(int aMin, int aMax, List<String> aLabels) {
			this.rawMin = aMin;
			this.rawMax = aMax;
			this.labels = aLabels;
			this.labelCount = aLabels.size();
			
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			this.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.leftMargin, displayMetrics);
			this.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.bottomMargin, displayMetrics);
						
			// The axis minimum is the raw minimum lowered by 10 and truncated to a multiple of 10,
			// and the maximum is computed the same way upward. The span is split into four steps,
			// each rounded up to a multiple of 10 and at least 10. Example: min 452 and max 618
			// give axisMin 440 and axisMax 620, so step = 45 → 50 and getMax returns 640.
			this.axisMin = 10*((aMin-10)/10);
			int axisMax = 10*((aMax+10)/10);
			this.step = (axisMax-axisMin)/this.divisions;
			this.step = 10*((step+9)/10);
			this.step = this.step < 10 ? 10: this.step;

			paint = new TextPaint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(axisColor);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);
			paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, axisTextSize, displayMetrics));
		}
		
		void drawGrid(Canvas aCanvas, RectF portionBounds) {
			Paint gridPaint = new Paint();
			gridPaint.setColor(0xFFCACBCC);
			gridPaint.setStyle(Paint.Style.FILL);
			
			// The grid area excludes the left label margin and the bottom year-label margin.
			RectF lineRange = new RectF(portionBounds.left+leftMargin, portionBounds.top, portionBounds.right, portionBounds.bottom-bottomMargin);
			float deltaY = lineRange.height()*1.0f/this.divisions;
			// Draws five lines for four divisions, labelled axisMin + step × i; the bottom line
			// has no label.
			for(int i = 0; i <= this.divisions; i++) {
				float top = lineRange.bottom-i*deltaY;
				aCanvas.drawLine(lineRange.left, top, lineRange.right, top, gridPaint);
				
				if ( i != 0 ) {
					aCanvas.drawText(String.valueOf(this.axisMin+this.step*i), 
							portionBounds.left+leftMargin/2, 
							top+gridPaint.getTextSize()*0.7f, 
							paint);
				}
			}
			
			// Year labels are centred in equal-width slots below the grid, one per score line.
			float deltaX = lineRange.width()*1.0f/this.labelCount;
			for (int i = 0; i < this.labelCount; i++) {
				float left = lineRange.left+i*deltaX;
				aCanvas.drawText(this.labels.get(i), 
						left+deltaX/2,
						lineRange.bottom+bottomMargin/2+gridPaint.getTextSize()*0.7f,
						paint);
			}
		}
		
		int getMin() {
			return this.axisMin;
		}
		int getMax() {
			// Derived from the rounded step, so the maximum can exceed the rounded raw maximum
			// (640 rather than 620 in the example above).
			return this.axisMin+this.divisions*this.step;
		}		
	}
	
	class ColorValue {
		int value;
		int color;
		
		public ColorValue(int aValue, int aColor) {
			this.value = aValue;
			this.color = aColor;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
        float y = event.getY();
        
		// Only ACTION_DOWN records a tap; every event is still passed on to the View
		// implementation.
		switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
            findSelectedSegment(x, y);
            break;
        }
        return super.onTouchEvent(event);
	}
	
	public void findSelectedSegment(float x, float y){
		// The stored point is read by each ScoreColumn on the next draw to decide whether it is
		// selected.
		touchX = x;
		touchY = y;
		postInvalidate();
	}

}
