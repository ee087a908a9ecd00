/*
 * Draws a titled list of horizontal bars, one per score segment, each showing its score range, a
 * grey track and a fill proportional to its proportion, with percent ticks along the bottom.
 * setScoreSegments stores the data, rescales ratioStep to the largest proportion, and requests a
 * new measure and redraw, since the height is 28dp per segment plus two 28dp rows. A tap records
 * its coordinates; on the redraw, the row under it shows its exact percent centred on the track.
 * Rows are drawn from the last segment to the first, so the last list entry appears at the top.
 */
package com.velvano.widget.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velvano.eve.pojo.ScoreSegment;

import java.util.List;

public class ScoreSegmentChartView extends View {
	/**
	 * Index 0 colors fills up to half the scale, and index 1 colors fills beyond it.
	 */
	static final int[] segmentColors = { 0xFF66CCFF, 0xFFFF9966 };
	static final int trackColor = 0xFFF0F0F0;
	Paint titlePaint;
	Paint labelPaint;
	Paint tickPaint;
	Paint barPaint;
	List<ScoreSegment> segments;
	
	String title;
	/**
	 * Tick i is labelled startRatio + i × ratioStep, for i from 0 to tickCount - 1.
	 */
	int tickCount = 3;
	float startRatio = 0;
	float ratioStep = 0.15f;

	float touchX = -1;
	float touchY = -1;
	
	
	public ScoreSegmentChartView(Context context) {
		this(context, null);
	}

	public ScoreSegmentChartView(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public ScoreSegmentChartView(Context context, AttributeSet attr,
			int defStyle) {
		super(context, attr, defStyle);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		titlePaint = new Paint();
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setAntiAlias(true);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setColor(0xFF7B7B7B);
		titlePaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics));
		
		labelPaint = new Paint();
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setColor(0xFF505050);
		labelPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));

		tickPaint = new Paint();
		tickPaint.setStyle(Paint.Style.FILL);
		tickPaint.setAntiAlias(true);
		tickPaint.setTextAlign(Paint.Align.LEFT);
		tickPaint.setColor(0xFF505050);
		tickPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics));

		barPaint = new Paint();
		barPaint.setStyle(Paint.Style.FILL);
		barPaint.setAntiAlias(true);
	}

	public void setScoreSegments(List<ScoreSegment> segments, String title) {
		this.title = title;
		this.segments = segments;
		updateStep();
		// The height follows the number of segments, so the view is measured again.
		requestLayout();
		invalidate();
	}

	void updateStep() {
		if(segments != null && !segments.isEmpty()) {
			float maxRatio = 0.30f;
			for(ScoreSegment segment: segments) {
				maxRatio = maxRatio < segment.getProportion().floatValue() ? segment
						.getProportion().floatValue() : maxRatio;
			}
			// The largest proportion, never below 0.30, is rounded up to a tenth and halved so
			// that two steps span it: a maximum of 0.42 gives round(4.7) = 5, so 0.5 / 2 = 0.25
			// and the ticks read 0%, 25%, 50%.
			this.ratioStep = (Math.round(maxRatio * 10 + 0.5f) / 10.0f) / 2;
		}
	}

	float toBarFraction(float ratio) {
		// Fraction of the full tick scale: 0.42 / (0.25 × 2) = 0.84 of the track.
		return ratio / (this.ratioStep * (this.tickCount - 1));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = MeasureSpec.getSize(widthMeasureSpec);

		int height = 0;
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float highItem = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				28, displayMetrics);
		// Reserves one row for the title and one for the tick labels.
		height += (int) (highItem * 2);
		if (segments != null && !segments.isEmpty()) {
			height += highItem * segments.size();
		}

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int viewWidth = getWidth();
		int viewHeight = getHeight();
		if (segments == null || segments.isEmpty()) {
			return;
		}
		
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float lenPadding = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);		
		float highItem = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				28, displayMetrics);
		
		final RectF titleRegion = new RectF(0, 0, viewWidth, highItem);
		// Region below the title, inset 26dp on the left and 40dp on the right.
		RectF excludeRegion = new RectF(0+2.6f*lenPadding, titleRegion.bottom, viewWidth-4*lenPadding, viewHeight);

		drawTitle(titleRegion, this.title, canvas);
		drawSegments(excludeRegion, canvas);
	}
		
	void drawTitle(RectF titleRegion, String title, Canvas aCanvas) {
		
		aCanvas.drawText(title, titleRegion.centerX(), titleRegion.centerY(),
				titlePaint);
	}
	
	String formatRange(ScoreSegment seg) {
		// A null segment gets an empty label.
		String result = "";
		if ( seg != null ) {
			result = String.format("%d-%d", seg.getMinScore(), seg.getMaxScore());
		}
		return result;
	}

	void drawSegments(RectF bounds, Canvas aCanvas) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float lenPadding = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
		// Each row is 28dp high, with a 10dp bar centred vertically in it.
		float itemHeight = 2.8f * lenPadding;

		RectF rcBar = new RectF();
		// The bar starts 72dp past the region's left edge, leaving room for the range label.
		rcBar.left = bounds.left + 7.2f*lenPadding;
		rcBar.top = bounds.top + (itemHeight - lenPadding)/2;
		rcBar.right = bounds.right;
		rcBar.bottom = rcBar.top + lenPadding;
		
		int selectedIndex = -1;
		if ( bounds.contains(touchX, touchY ) ) {
			// Converts the tap's y position to a row index, reversed because rows are drawn
			// bottom-up: with 4 segments, a tap in the top row gives 4 - 0 - 1 = 3, and a tap in
			// the tick area gives -1, which matches no row.
			selectedIndex = segments.size() - (int)((touchY-bounds.top)/itemHeight) - 1;
		}
		
		for (int i = segments.size() - 1; i >= 0; i--) {
			ScoreSegment segment = segments.get(i);
			// 背景
			barPaint.setColor(trackColor);
			// Resets the width, which the previous fill or label step left changed.
			rcBar.right = bounds.right;
			aCanvas.drawRoundRect(rcBar, lenPadding / 3, lenPadding / 3,
					barPaint);
			float fraction = this.toBarFraction(segment.getProportion().floatValue());
			barPaint.setColor(segmentColors[fraction > 0.5 ? 1: 0]);
			rcBar.right = rcBar.left + fraction* rcBar.width();
			aCanvas.drawRoundRect(rcBar, lenPadding / 3, lenPadding / 3,
					barPaint);

			labelPaint.setTextAlign(Paint.Align.LEFT);
			aCanvas.drawText(formatRange(segment), 
					bounds.left, 
					rcBar.centerY() + labelPaint.getTextSize() * 0.3f, 
					labelPaint);

			if ( selectedIndex == i) {
				labelPaint.setTextAlign(Paint.Align.CENTER);
				rcBar.right = bounds.right;
				float baselineOffset = labelPaint.getTextSize() * 0.3f;
				// The percent is truncated and centred on the full track width set just above.
				aCanvas.drawText(String.format("%d%%", (int)(segment.getProportion().floatValue()* 100)), 
						rcBar.centerX(), 
						baselineOffset + rcBar.centerY(), 
						labelPaint);			
			}

			// Moves the bar rectangle down one row for the next segment.
			rcBar.top = rcBar.top + itemHeight;
			rcBar.bottom = rcBar.top + lenPadding;
		}

		// Tick labels sit on a baseline 10dp above the bottom of the region.
		float yAxis = bounds.bottom-lenPadding;
		float xAxis = rcBar.left;
		rcBar.right = bounds.right;
		// Ticks are spread evenly across the track; the first is left-aligned and the last
		// right-aligned so their text stays within the track.
		float deltaX = rcBar.width() / (this.tickCount - 1);
		for (int i = 0; i < this.tickCount; i++) {
			if ( 0 == i ) {
				tickPaint.setTextAlign(Paint.Align.LEFT);
			} else if ( i == (this.tickCount-1) ) {
				tickPaint.setTextAlign(Paint.Align.RIGHT);
			} else {
				tickPaint.setTextAlign(Paint.Align.CENTER);
			}
			aCanvas.drawText(String.format("%d%%", (int)((this.startRatio + i * this.ratioStep) * 100)), 
					xAxis + i * deltaX, 
					yAxis, 
					tickPaint);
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
		touchX = x;
		touchY = y;
		postInvalidate();//重绘方法，会调用onDraw方法
	}
}
