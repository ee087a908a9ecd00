/*
 * Reacts only to the end of an animation on a Snackbar; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.animation.Animation;

public class SnackbarAnimationListener3 implements Animation.AnimationListener {
	final Snackbar snackbar;

	public SnackbarAnimationListener3(Snackbar snackbar) {
		this.snackbar = snackbar;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The value from Snackbar.d is checked for null before its onShown is called;
		// SnackbarQueue.notifyShown then gets the result of Snackbar.a in either case.
		if (Snackbar.d(this.snackbar) != null) {
			Snackbar.d(this.snackbar).onShown(this.snackbar);
		}
		SnackbarQueue.getInstance().notifyShown(Snackbar.a(this.snackbar));
	}
}
