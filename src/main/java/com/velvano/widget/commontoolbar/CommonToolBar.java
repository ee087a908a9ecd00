/*
 * Builds a toolbar from an inflated layout: a title, a left icon over a separate click area, and a
 * right control that is either an image or a text button. The constructor reads the title,
 * visibility flags, image and text from XML attributes and shows the matching views; the setters
 * change them later. All clicks come to onClick, which forwards them to the single
 * OnToolBarClickListener when one is set.
 */
package com.velvano.widget.commontoolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;

public class CommonToolBar extends FrameLayout implements View.OnClickListener {

    View leftClickView;
    TextView titleView;
    ImageView leftButton;
    ImageView rightButton;
    TextView rightTextButton;

    String title;
    Boolean leftBtnVisible;
    Boolean rightBtnVisible;
    int rightImageRes;
    String rightText;
    OnToolBarClickListener clickListener;

    public CommonToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_tool_bar, this, true);

        titleView = (TextView)this.findViewById(R.id.title);
        leftButton = (ImageView)this.findViewById(R.id.left_btn);
        rightButton = (ImageView)this.findViewById(R.id.right_btn);
        rightTextButton = (TextView)this.findViewById(R.id.text_right_btn);
        leftClickView = this.findViewById(R.id.left_click_view);

        // Attributes are read by their index in R.styleable.CommonToolBar
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommonToolBar, 0, 0);
        try {
            // Index 2 is not read. rightImageRes defaults to -1, which is used below as the
            // no-image marker.
            title = array.getString(0);
            leftBtnVisible = array.getBoolean(1, false);
            rightBtnVisible = array.getBoolean(3, false);
            rightImageRes = array.getResourceId(4, -1);
            rightText = array.getString(5);
        }finally {
            array.recycle();
        }

        if(title != null){
            titleView.setText(title);
        }

        // The left click listener is attached here when visible from XML,
        // or later by setLeftBtnVisible(true).
        if(leftBtnVisible) {
            leftButton.setVisibility(VISIBLE);
            leftClickView.setOnClickListener(this);
        }

        // Both right controls get the listener even while hidden, so whichever one is made visible
        // already forwards its clicks.
        rightButton.setOnClickListener(this);
        rightTextButton.setOnClickListener(this);

        // When the right control is visible, text wins over an image: the text button shows and
        // the image stays hidden. Without text the image shows, and it keeps its layout default
        // when no resource was given.
        if(rightBtnVisible && rightText!= null){
            rightTextButton.setVisibility(VISIBLE);
            rightTextButton.setText(rightText);
        }else if(rightBtnVisible){
            rightButton.setVisibility(VISIBLE);
            if(rightImageRes != -1) {
                rightButton.setImageResource(rightImageRes);
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public OnToolBarClickListener getOnToolBarClickListener() {
        return clickListener;
    }

    public void setOnToolBarClickListener(OnToolBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_btn:
            case R.id.text_right_btn:{
                // Clicks that come before a listener is set are dropped. Both right controls
                // report the same onRightBtnClick.
                if(clickListener != null){
                    clickListener.onRightBtnClick();
                }
            }
            break;
            case R.id.left_click_view:{
                if(clickListener != null){
                    clickListener.onLeftBtnClick();
                }
            }
        }
    }

    public void setRightTextButtonEnable(boolean enable) {
        this.rightTextButton.setEnabled(enable);
    }

    public Boolean isLeftBtnVisible() {
        return leftBtnVisible;
    }

    /**
     * visible is unboxed, so passing null throws. Hiding only changes the icon; a listener set
     * earlier on the click area stays attached.
     */
    public void setLeftBtnVisible(Boolean visible) {
        this.leftBtnVisible = visible;
        leftButton.setVisibility(visible ? VISIBLE : GONE );
        if(visible) {
            leftClickView.setOnClickListener(this);
        }
    }

    public Boolean isRightBtnVisible() {
        return rightBtnVisible;
    }

    /**
     * Only the image button is toggled; the text button keeps its visibility.
     */
    public void setRightBtnVisible(Boolean visible) {
        this.rightBtnVisible = visible;
        rightButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Left clicks come from the left click area, and right clicks come from either right control.
     */
    public interface OnToolBarClickListener{
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
