package com.velvano.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

/**
 * Placeholder for a floating button's missing art: writes its contentDescription, the button's
 * word, in white over its image. Showing and hiding the button shows and hides the word with it.
 */
public class WordFloatingActionButton extends FloatingActionButton {

	public WordFloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The word is drawn after super, so it lies on top of the image.
		super.onDraw(canvas);
		// White, for contrast on the button's filled background. Nothing is drawn when there is no
		// contentDescription.
		WordImageButton.drawWord(this, canvas, Color.WHITE);
	}
}
