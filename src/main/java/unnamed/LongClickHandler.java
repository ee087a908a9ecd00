package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Handler callback for a SubsamplingScaleImageView. A message whose what is 1 runs the view's
 * long-click sequence, and every message is reported as handled.
 */
public class LongClickHandler implements Handler.Callback {

    final SubsamplingScaleImageView view;

    public LongClickHandler(SubsamplingScaleImageView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Acts only when SubsamplingScaleImageView.a(view) returns non-null; any other message
        // code falls through.
        if (message.what == 1 && SubsamplingScaleImageView.a(view) != null) {
            SubsamplingScaleImageView.a(view, 0);
            SubsamplingScaleImageView.a(view, SubsamplingScaleImageView.a(view));
            view.performLongClick();
            SubsamplingScaleImageView.b(view, (View.OnLongClickListener) null);
        }
        // Returning true consumes every message, including codes this callback ignores.
        return true;
    }
}
