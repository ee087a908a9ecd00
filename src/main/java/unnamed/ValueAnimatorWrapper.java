/*
 * ValueAnimatorCompat.Impl backed by one platform ValueAnimator that is created with the instance
 * and used by every override. Listener registration wraps compat listeners in forwarder objects
 * that keep this wrapper as owner. The value setters pass exactly two endpoints.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorWrapper extends ValueAnimatorCompat.Impl
{
             final ValueAnimator animator = new ValueAnimator();

     @Override
     public void start()
    {
         animator.start();
    }

    @Override
    public boolean isRunning()
    {
         return animator.isRunning();
    }

     @Override
     public void setInterpolator(Interpolator interpolator)
    {
         animator.setInterpolator(interpolator);
    }

    @Override
    public void addUpdateListener(ValueAnimatorCompat.Impl.UpdateListener listener)
    {
         // Each call adds a new forwarder, so adding the same listener twice gives two callbacks
         // per frame.
         animator.addUpdateListener(new AnimatorUpdateForwarder(this, listener));
    }

    @Override
    public void addListener(ValueAnimatorCompat.Impl.AnimatorListener listener)
    {
         animator.addListener(new AnimatorListenerForwarder(this, listener));
    }

    @Override
    public void setIntValues(int from, int to)
    {
         // Only a start and an end value are set, so the animation runs between exactly two
         // points.
         animator.setIntValues(new int[] { from, to });
    }

    @Override
    public int getIntValue()
    {
        // The cast needs an Integer animated value, which holds after setIntValues; after
        // setFloatValues it throws ClassCastException.
        return ((Integer)animator.getAnimatedValue()).intValue();
    }

     @Override
     public void setFloatValues(float from, float to)
    {
         animator.setFloatValues(new float[] { from, to });
    }

    @Override
    public float getFloatValue()
    {
         // The cast needs a Float value, so this getter matches setFloatValues, not setIntValues.
         return ((Float)animator.getAnimatedValue()).floatValue();
    }

     @Override
     public void setDuration(int duration)
    {
         // The int duration widens to the long that setDuration takes, and getDuration returns it
         // as that long.
         animator.setDuration(duration);
    }

    @Override
    public void cancel()
    {
         animator.cancel();
    }

     @Override
     public float getFraction()
    {
         return animator.getAnimatedFraction();
    }

     @Override
     public void end()
    {
         animator.end();
    }

    @Override
    public long getDuration()
    {
         return animator.getDuration();
    }
}
