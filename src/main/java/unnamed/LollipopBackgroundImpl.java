/*
 * Supplies the API 21 background and elevation behaviour of a view for ScaleVisibilityHelper,
 * using the platform ripple, tinting and state list animators. setBackgroundDrawable builds the
 * drawable chain: a tinted copy of the background, optionally layered over a border, wrapped in a
 * RippleDrawable. The tint and ripple setters later change parts of that chain, so
 * setBackgroundDrawable must run before them. Pressed and focused states lift the view through
 * translationZ, elevation goes through ViewCompat, and state changes and compat shadow changes
 * need no work here.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

@TargetApi(21)
public class LollipopBackgroundImpl extends ScaleVisibilityHelper {

    /**
     * Wrapped, mutated copy of the background. setBackgroundTintList and setBackgroundTintMode act
     * on it.
     */
    private Drawable tintedDrawable;
    private RippleDrawable rippleDrawable;
    /**
     * Border drawn under the tinted background, or null when borderSize is 0 or less. It is
     * retinted together with the background.
     */
    private Drawable elevationShadow;
    /**
     * Stays null in edit mode, in which case applyInterpolator passes null to each animator.
     */
    private Interpolator interpolator;

    public LollipopBackgroundImpl(View view, ViewDelegate delegate) {
        super(view, delegate);
        // We only want to load the interpolator if we are rendering
        if (!view.isInEditMode()) {
            interpolator = AnimationUtils.loadInterpolator(
                    this.view.getContext(),
                    android.R.interpolator.fast_out_slow_in);
        }
    }

    @Override
    void setBackgroundDrawable(Drawable originalBackground, ColorStateList rippleColor, PorterDuff.Mode tintMode, int rippleColorVal, int borderSize) {
        // mutate() keeps tint changes from reaching other drawables that share the same constant
        // state.
        tintedDrawable = DrawableCompat.wrap(originalBackground.mutate());
        // The ColorStateList parameter becomes the initial tint of both the background and the
        // border, while only rippleColorVal colors the ripple itself.
        DrawableCompat.setTintList(tintedDrawable, rippleColor);
        if (tintMode != null) {
            DrawableCompat.setTintMode(tintedDrawable, tintMode);
        }

        //If we have a 'border', layer a border Drawable under the background
        final Drawable backgroundDrawable;
        // For example, borderSize 2 gives a LayerDrawable of the border followed by the tinted
        // background, so the border is drawn beneath it.
        if (borderSize > 0) {
            this.elevationShadow = createBorderDrawable(borderSize, rippleColor);
            backgroundDrawable = new LayerDrawable(new Drawable[]{this.elevationShadow, this.tintedDrawable});
        } else {
            this.elevationShadow = null;
            backgroundDrawable = this.tintedDrawable;
        }

        rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColorVal), backgroundDrawable, null);
        delegate.setBackground(rippleDrawable);
        delegate.setPadding(0, 0, 0, 0);
    }

    @Override
    void setBackgroundTintList(ColorStateList tint) {
        // tintedDrawable is set only in setBackgroundDrawable, so that call must come first.
        DrawableCompat.setTintList(tintedDrawable, tint);
        if (elevationShadow != null) {
            DrawableCompat.setTintList(elevationShadow, tint);
        }
    }

    @Override
    void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(tintedDrawable, tintMode);
    }

    @Override
    void setRippleColor(int rippleColor) {
        // rippleDrawable also exists only after setBackgroundDrawable. The new color replaces the
        // one built from rippleColorVal.
        rippleDrawable.setColor(ColorStateList.valueOf(rippleColor));
    }

    @Override
    void onStateChanged(int[] state) {
        // no-op
    }

    @Override
    public void setElevation(float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    @Override
    void setTranslationZ(float translationZ) {
        // Each call builds a fresh StateListAnimator that replaces the previous one. A
        // StateListAnimator plays the first state spec that matches, so pressed and focused come
        // before the enabled state. An enabled, pressed view rises to translationZ, while an
        // enabled idle view returns to 0.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // Animate translationZ to our translationZ value when we're focused or pressed
        stateListAnimator.addState(pressedState,
                applyInterpolator(ObjectAnimator.ofFloat(view, "translationZ", translationZ)));
        stateListAnimator.addState(focusedState,
                applyInterpolator(ObjectAnimator.ofFloat(view, "translationZ", translationZ)));
        // Otherwise, animate translationZ to 0
        stateListAnimator.addState(enabledState,
                applyInterpolator(ObjectAnimator.ofFloat(view, "translationZ", 0f)));
        // Now apply the animator
        view.setStateListAnimator(stateListAnimator);
    }

    @Override
    void onCompatShadowChanged() {
        // no-op
    }

    /**
     * Applies the fast_out_slow_in interpolator loaded in the constructor and returns the same
     * animator, so the call can be passed straight to addState.
     */
    private Animator applyInterpolator(Animator animator) {
        animator.setInterpolator(interpolator);
        return animator;
    }

    @Override
    ShadowImpl createImpl() { return new ShadowImplDefault(); }
}
