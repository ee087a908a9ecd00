/*
 * Base for floating-button background handling. Subclasses decide how the background, tint,
 * elevation, ripple, drawable state and visibility listeners are applied to the view. This class
 * keeps the target view and the shadow delegate for them and builds the border drawable from
 * design-library stroke colours. The three state-set arrays are shared constants that subclasses
 * can use when they react to state changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.view.View;

public abstract class FloatingButtonImpl {

    static final int ANIM_DURATION = 200;

    static final int[] PRESSED_ENABLED_STATE_SET = {
            android.R.attr.state_pressed,
            android.R.attr.state_enabled};
    static final int[] FOCUSED_ENABLED_STATE_SET = {
            android.R.attr.state_focused,
            android.R.attr.state_enabled};
    static final int[] EMPTY_STATE_SET = new int[0];

    final View view;

    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    final ViewDelegate shadowDelegate;

    FloatingButtonImpl(View view, ViewDelegate shadowDelegate) {
        this.view = view;
        this.shadowDelegate = shadowDelegate;
    }

    public abstract void setBackgroundDrawable(Drawable originalBackground,
            ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode,
            int pressedTranslationZ, int hoverZ);

    public abstract void setBackgroundTintList(ColorStateList tint);

    public abstract void setBackgroundTintMode(PorterDuff.Mode tintMode);

    public abstract void setElevation(float elevation);

    public abstract void setHoverElevation(float hoverElevation);

    public abstract void setRippleColor(int rippleColor);

    public abstract void onStateChanged(int[] state);

    public abstract void onCompatShadowChanged();

    public abstract void addVisibilityListener(@Nullable VisibilityListener vl);

    public abstract void removeVisibilityListener(@Nullable VisibilityListener vl);

    public interface VisibilityListener {
        public void onShown();

        public void onHidden();
    }

    /**
     * Factory used by createBorderDrawable. A subclass in this package can override it to supply a
     * different ShadowDrawable without changing how the border is configured.
     */
    ShadowDrawable createShadowDrawable() {
        return new ShadowDrawable();
    }

    /**
     * Builds the border as a ShadowDrawable with four stroke colours taken from resources, a
     * corner radius equal to borderWidth, and a fill of the tint's default colour. backgroundTint
     * must not be null, because its default colour is read directly.
     */
    Drawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        final Resources resources = view.getResources();
        final ShadowDrawable borderDrawable = createShadowDrawable();
        borderDrawable.setColors(resources.getColor(R.color.design_fab_stroke_top_outer_color),
                resources.getColor(R.color.design_fab_stroke_top_inner_color),
                resources.getColor(R.color.design_fab_stroke_end_inner_color),
                resources.getColor(R.color.design_fab_stroke_end_outer_color));
        // The width is only cast to float, so a borderWidth of 4 gives a corner radius of 4.0.
        borderDrawable.setCornerRadius((float) borderWidth);
        borderDrawable.setFillColor(backgroundTint.getDefaultColor());
        return borderDrawable;
    }

}
