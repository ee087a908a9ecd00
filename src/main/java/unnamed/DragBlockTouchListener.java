/*
 * Consumes every touch on the view it is set on while the swipe callback reports a drag in
 * progress, and lets touches through otherwise.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class DragBlockTouchListener implements View.OnTouchListener {
    final SwipeDragCallback callback;

    DragBlockTouchListener(SwipeDragCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return callback.dragging;
    }
}
