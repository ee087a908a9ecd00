/*
 * When the mode-switch animation ends, shows the panel and button icon that match the activity's
 * buttonMode, then slides the bottom bar back into view.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ModeSwitchAnimListener extends AnimatorListenerAdapter {
    final ModeSwitchAnimation owner;

    ModeSwitchAnimListener(ModeSwitchAnimation animator) {
        this.owner = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // buttonMode true shows the button panel with the keyboard icon. False shows the input
        // panel with the button icon. Exactly one of the two panels is visible.
        this.owner.activity.modeSwitchButton.setImageResource(this.owner.activity.buttonMode ? R.drawable.qa_mode_keyboard : R.drawable.qa_mode_btn);
        this.owner.activity.buttonPanel.setVisibility(this.owner.activity.buttonMode ? View.VISIBLE : View.GONE);
        this.owner.activity.inputPanel.setVisibility(this.owner.activity.buttonMode ? View.GONE : View.VISIBLE);
        // Slide the bottom bar back in once it has been laid out with its new content
        this.owner.activity.bottomBar.getViewTreeObserver().addOnPreDrawListener(new SlideInPreDrawListener(this));
    }
}
