/*
 * Draws a ring chart of student source shares, with one colored arc per entry and a label beside
 * the ring for each arc. setStudentSource stores the list and asks for a redraw. onDraw walks the
 * list in order and turns each ratio into a sweep angle that starts where the previous arc ended.
 * Each arc's mid angle picks one of four quadrant label slots from getLabelRect, and getPointOnArc
 * gives the ring point where the leader line to that label starts. All sizes are multiples of
 * unit, which is 10dp in pixels.
 */
package com.velvano.widget.chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velvano.eve.pojo.SchoolProfile;

import java.util.List;

public class StudentSourceChartView extends View {

    static final int[] sliceColors = {
            0xFF99CC66,
            0xFFFFCB64,
            0xFFFF9966,
            0xFFCCCC66,
            0xFF666699,
            0xFF6699CC,
            0xFF66CCCC
    };

    List<SchoolProfile.SourceRate> rates;
    Paint arcPaint;
    Paint textPaint;

    /**
     * Given in tenths of unit; the constructor turns it into pixels, so 63 becomes 6.3 units,
     * which is 63dp.
     */
    float radius = 63;
    float unit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    RectF arcBounds;
    RectF bounds;

    Paint dotPaint;
    Paint linePaint;

    RectF[] labelRects;

    public StudentSourceChartView(Context context) {
        this(context, null);
    }

    public StudentSourceChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudentSourceChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = radius * unit * 0.1f;
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(1.4f * unit);
        arcPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(unit);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xFF7B7B7B);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xFFCACBCC);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public void setStudentSource(List<SchoolProfile.SourceRate> rates) {
        this.rates = rates;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes the spec size, but height is fixed at 15 units (150dp) whatever the spec
        // asks.
        setMeasuredDimension(w, (int) (14 * unit + unit));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (rates == null || rates.isEmpty()) {
            return;
        }

        // Bounds are built on the first draw that has data and are reused afterwards; the ring is
        // centered in the view.
        if (bounds == null) {
            bounds = new RectF(0, 0, getWidth(), getHeight());
            arcBounds = new RectF(bounds.centerX() - radius, bounds.centerY() - radius,
                    bounds.centerX() + radius, bounds.centerY() + radius);
        }

        // The slots are reset on each draw, so label stacking in getLabelRect starts over every
        // frame.
        labelRects = new RectF[4];

        float start = 0;
        for (int i = 0; i < rates.size(); i++) {
            SchoolProfile.SourceRate rate = rates.get(i);

            // Ratios are fractions of 1: a ratio of 0.25 sweeps 90 degrees. Angles run clockwise
            // from the 3 o'clock position.
            float angle = 360 * rate.getRatio();
            arcPaint.setColor(sliceColors[i % 4]);
            canvas.drawArc(arcBounds, start, angle, false, arcPaint);

            float mid = start + 0.5f * angle;
            RectF rect = getLabelRect(mid);
            dotPaint.setColor(sliceColors[i % 4]);
            canvas.drawCircle(rect.left + unit * 0.7f, rect.centerY(), unit * 0.3f, dotPaint);
            // A label right of the ring center gets the line at its left edge; any other label
            // gets it at its right edge, so the line ends on the side nearest the ring.
            boolean right = rect.left > arcBounds.centerX();
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(formatLabel(rate), rect.left + unit * 1.5f, rect.centerY() + textPaint.getTextSize() * 0.3f, textPaint);
            PointF from = getPointOnArc(mid);
            PointF to = new PointF(right ? rect.left : rect.right, rect.centerY());

            canvas.drawLine(from.x, from.y, to.x, to.y, linePaint);

            start += angle;
        }
    }

    String formatLabel(SchoolProfile.SourceRate rate) {
        // The percentage is truncated, so a ratio of 0.256 shows as 25%.
        return String.format("%s %d%%", rate.getArea(), (int)(rate.getRatio() * 100));
    }

    RectF getLabelRect(float mid) {
        // Quadrant index: 0 is lower right, 1 lower left, 2 upper left and 3 upper right, since
        // canvas y grows downward. For mid 45 the label goes right of the ring, starting at the
        // vertical center. A second label in that quadrant moves the same rect 1.5 units lower and
        // returns it.
        int pos = (int) (mid / 90);
        RectF rect = labelRects[pos];
        if (rect == null) {
            float left = pos == 0 || pos == 3 ? arcBounds.right + 1.7f * unit : bounds.left;
            float top = pos == 0 || pos == 1 ? bounds.centerY() : bounds.top;
            float right = pos == 0 || pos == 3 ? bounds.right : arcBounds.left - 1.4f * unit;
            float bottom = top + 1.5f * unit;
            rect = new RectF(left, top, right, bottom);
            labelRects[pos] = rect;
        } else {
            rect.offset(0, 1.5f * unit);
        }
        return rect;
    }

    PointF getPointOnArc(float angle) {
        // Adding half of the 1.4-unit stroke width puts the point on the ring's outer edge; angle
        // 90 gives a point straight below the center.
        float r = radius + unit * 0.7f;
        return new PointF((float) (arcBounds.centerX() + r *  Math.cos(Math.toRadians(angle))),
                          (float) (arcBounds.centerY() + r * Math.sin(Math.toRadians(angle))));
    }

}
