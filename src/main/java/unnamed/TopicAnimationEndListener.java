/*
 * Removes the given image view from the given container when the animation it listens to ends. The
 * view therefore stays in the layout only as long as the animation runs.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvano.eve.activity.TopicDetailActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class TopicAnimationEndListener extends AnimatorListenerAdapter {

    final TopicDetailActivity activity;

    final ViewGroup container;

    final ImageView imageView;

    public TopicAnimationEndListener(TopicDetailActivity activity, ViewGroup container, ImageView imageView) {
        this.activity = activity;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.removeView(imageView);
    }
}
