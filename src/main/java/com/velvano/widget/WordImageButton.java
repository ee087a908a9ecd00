package com.velvano.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Placeholder for a button's missing art: an ImageButton (so also an ImageView) that writes its
 * contentDescription, the button's word, in its middle over its image.
 */
public class WordImageButton extends ImageButton {

	public WordImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 0xDE000000 is black at alpha 222 of 255, about 87% opaque.
		drawWord(this, canvas, 0xDE000000);
	}

	/** The word at 12sp, smaller where it would be wider than the view. */
	static void drawWord(ImageView view, Canvas canvas, int color) {
		if (view.getContentDescription() == null) return;
		String word = view.getContentDescription().toString();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setFakeBoldText(true);
		paint.setTextAlign(Paint.Align.CENTER);
		// scaledDensity follows the user's font size setting as well as screen density.
		paint.setTextSize(12 * view.getResources().getDisplayMetrics().scaledDensity);
		// A word 200px wide at 12sp in a 100px view scales by 100 * 0.9 / 200 = 0.45, so it spans
		// 90px. A narrower word keeps 12sp.
		paint.setTextSize(Math.min(paint.getTextSize(), paint.getTextSize() * view.getWidth() * 0.9f / paint.measureText(word)));
		// ascent is negative, so this baseline centres the text vertically. With height 100,
		// ascent -30 and descent 8, the baseline is at 61.
		canvas.drawText(word, view.getWidth() / 2f, (view.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
