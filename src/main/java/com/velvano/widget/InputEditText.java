/*
 * A text field with a floating hint and a clear button. The constructor inflates its layout, reads
 * a hint text and a style index from attributes, applies the colors for that style, and attaches a
 * clear-button listener and a text watcher. The watcher compares the text before and after each
 * edit: going from empty to non-empty moves the hint from its resting place to the editor's top
 * and shows the clear button, and the reverse moves it back and hides the button. The hint
 * positions are measured once, at the first such change, and reused afterwards. getText, setText
 * and setInputType pass through to the inner EditText.
 */
package com.velvano.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvano.eve.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import unnamed.ClearButtonListener;

public class InputEditText extends FrameLayout{

    // -------------------nested-type---------------------------------
    public enum Style{
        Light,Blue;
        public static Style fromValue(int value){
            // Maps by ordinal, 0 to Light and 1 to Blue; any other value throws
            // ArrayIndexOutOfBoundsException.
            return values()[value];
        }
    }

    private class HintTextWatcher implements TextWatcher{
        private String lastText;
        private AnimatorSet showAnimator;
        private AnimatorSet hideAnimator;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the text as it was before the edit, because afterTextChanged sees only the new
            // text.
            this.lastText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Acts only when the text crosses between empty and non-empty; going from "ab" to "a"
            // matches neither branch.
            if(!TextUtils.isEmpty(this.lastText) && TextUtils.isEmpty(s.toString())){
                // 删除
                buildAnimator(true).start();
                // An empty field has nothing to clear, so the button is hidden.
                clearButton.setVisibility(GONE);
            }
            else if(TextUtils.isEmpty(this.lastText) && !TextUtils.isEmpty(s.toString())){
                // 增加
                buildAnimator(false).start();
                clearButton.setVisibility(VISIBLE);
            }
        }

        private AnimatorSet buildAnimator(boolean hide){
            // Both animators are built on first use, once the views have been laid out, and then
            // cached, so later layout changes do not move their end points.
            if(this.showAnimator == null || this.hideAnimator == null){

                Rect hintRect = new Rect();
                Rect editorRect = new Rect();
                Point globalOffset = new Point();
                hintView.getGlobalVisibleRect(hintRect);
                findViewById(R.id.editor_content).getGlobalVisibleRect(editorRect, globalOffset);

                // Shifting both rects by the editor's global offset puts them in the editor's
                // coordinates; with the hint at global top 300 and the editor at 260, the hint
                // becomes 40 and the editor 0.
                hintRect.offset(-globalOffset.x,-globalOffset.y);
                editorRect.offset(-globalOffset.x,-globalOffset.y);

                showAnimator = new AnimatorSet();
                // The show animation moves the hint from its resting top to the editor's top in
                // 250 ms; the hide animation below reverses it.
                showAnimator.play(ObjectAnimator.ofFloat(hintView, "y", hintRect.top, editorRect.top));
                showAnimator.setDuration(250);

                hideAnimator = new AnimatorSet();
                hideAnimator.play(ObjectAnimator.ofFloat(hintView,"y", editorRect.top, hintRect.top));
                hideAnimator.setDuration(250);
            }
            return hide?hideAnimator:showAnimator;
        }
    }
    // -------------------static-field--------------------------------
    private static final String logTag = InputEditText.class.getName();

    // -------------------private-field------------------------------
    public EditText editText;

    TextView hintView;
    String hintText;
    Style style;

    View clearButton;
    // -------------------constructor------------------------------
    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.input_edit_text, this, true);
        this.editText = (EditText) findViewById(R.id.edit_text);
        this.hintView = (TextView)findViewById(R.id.hint_view);
        this.clearButton = findViewById(R.id.clear_btn);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InputEditText, 0, 0);
        try {
            // styleable indices: 0 = hint, 1 = style
            this.hintText = a.getString(0);
            // When the style attribute is missing, 0 selects Light.
            this.style = Style.fromValue(a.getInt(1, 0));
        }
        finally {
            a.recycle();
        }
        this.hintView.setText(this.hintText);
        // Runs after the views are found, because it styles all three of them.
        setupStyle(this.style);
        this.clearButton.setOnClickListener(new ClearButtonListener(this));
        // The watcher is added last, so filling in the hint and style does not trigger it.
        this.editText.addTextChangedListener(new HintTextWatcher());
    }
    // -------------------public-------------------------------------
    public void setupStyle(Style style){
        // The switch reads the argument, so the style passed is the one applied.
        switch (style){
            case Light:
                this.editText.setBackgroundResource(R.drawable.input_bg_light);
                // Light draws blue text on the light background, and the hint uses the same blue
                // on white.
                this.editText.setTextColor(Color.parseColor("#468ae5"));

                this.clearButton.setBackgroundResource(R.drawable.input_delete_bg_light);

                this.hintView.setBackgroundColor(Color.WHITE);
                this.hintView.setTextColor(Color.parseColor("#468ae5"));
                break;
            case Blue:
                this.editText.setBackgroundResource(R.drawable.input_bg_blue);
                this.editText.setTextColor(Color.WHITE);

                this.clearButton.setBackgroundResource(R.drawable.input_delete_bg_blue);

                this.hintView.setBackgroundColor(Color.parseColor("#468ae5"));
                this.hintView.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Returns the field's live Editable, so editing it changes the field and fires the watcher.
     */
    public Editable getText(){
        return this.editText.getText();
    }

    public void setText(CharSequence text){
        // Fires the watcher like typing does, so the hint animates and the clear button toggles
        // when the text crosses between empty and non-empty.
        this.editText.setText(text);
    }

    public void setInputType(int type){
        this.editText.setInputType(type);
    }
}
