/*
 * Adapts the platform ValueAnimator update callback to the compat UpdateListener interface, so
 * each animation frame calls the wrapped listener's no-argument onAnimationUpdate.
 */
package unnamed;

import android.animation.ValueAnimator;

class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
            final ValueAnimatorWrapper owner;
     final ValueAnimatorCompat.Impl.UpdateListener listener;

    AnimatorUpdateForwarder(ValueAnimatorWrapper owner, ValueAnimatorCompat.Impl.UpdateListener listener)
    {
         this.owner = owner;
         this.listener = listener;
    }

     @Override
     public void onAnimationUpdate(ValueAnimator animator)
    {
         // The animator argument is not passed on, so the listener receives no value from this
         // call.
         listener.onAnimationUpdate();
    }
}
