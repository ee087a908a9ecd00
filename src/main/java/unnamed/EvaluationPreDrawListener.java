/*
 * Waits for the first pre-draw pass, which comes after layout, and then asks the evaluation
 * fragment to show its panel.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.velvano.eve.fragment.EvaluationFragment;

public class EvaluationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final EvaluationFragment fragment;
    final ViewTreeObserver observer;

    public EvaluationPreDrawListener(EvaluationFragment fragment, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes showPanel run only once. Returning false cancels the draw
        // for this frame.
        observer.removeOnPreDrawListener(this);
        fragment.showPanel();
        return false;
    }

}
