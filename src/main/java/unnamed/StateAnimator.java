/*
 * Plays view animations tied to drawable states. Entries are registered in order and the target
 * view is held weakly. updateState picks the first entry whose state set matches the drawable
 * state; when the match changes, it clears the old animation and starts the new one if the target
 * is visible. Detaching or replacing the target clears this helper's animations from the old view
 * and resets the current entry.
 */
package unnamed;

import android.util.StateSet;
import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

 final class StateAnimator {

    static class StateEntry {

        final int[] stateSet;
        final Animation animation;

        private StateEntry(int[] stateSet, Animation animation) {
            this.stateSet = stateSet;
            this.animation = animation;
        }

        int[] getStateSet() {
            return stateSet;
        }

        Animation getAnimation() {
            return animation;
        }

    }

    private final ArrayList<StateEntry> states = new ArrayList<StateEntry>();
    private StateEntry currentState = null;

    Animation currentAnimation = null;

    private WeakReference<View> targetView;

    private Animation.AnimationListener listener = new ClearAnimationListener(this);

    /**
     * Add animation which will be applied when the given state is set.
     *
     * @param stateSet   the state on which this animation will be applied
     * @param animation the attached animation
     */
    public void addStateAnimation(int[] stateSet, Animation animation) {
        StateEntry stateEntry = new StateEntry(stateSet, animation);
        // The shared listener replaces any listener the caller had set on this Animation.
        animation.setAnimationListener(listener);
        // Order matters, because updateState picks the earliest added entry that matches.
        this.states.add(stateEntry);
    }

    Animation getCurrentAnimation() {
        return this.currentAnimation;
    }

    View getTargetView() {
        return targetView == null ? null : targetView.get();
    }

    void setTargetView(View tv) {
        View view = getTargetView();
        // Passing the current view again does nothing; passing null detaches the old view and
        // leaves no target.
        if (view != tv) {
            if (view != null) {
                clearTarget();
            }

            if (tv != null) {
                targetView = new WeakReference<View>(tv);
            }
        }
    }

    private void clearTarget() {
        View view = getTargetView();
        int count = states.size();
        for (int i = 0; i < count; i++) {
            StateEntry stateEntry = states.get(i);
            Animation animation = stateEntry.getAnimation();
            // Only animations registered here are cleared, so an unrelated animation on the view
            // keeps running.
            if (view.getAnimation() == animation) {
                view.clearAnimation();
            }
        }
        targetView = null;
        currentState = null;
        currentAnimation = null;
    }

    void updateState(int[] drawableState) {
        StateEntry matchState = null;
        int count = states.size();
        for (int i = 0; i < count; i++) {
            StateEntry state = states.get(i);
            // stateSetMatches treats an empty spec as matching every state, so an entry added with
            // an empty array hides all entries added after it.
            if (StateSet.stateSetMatches(state.getStateSet(), drawableState)) {
                matchState = state;
                break;
            }
        }

        if (matchState != currentState) {
            if (currentState != null) {
                stopCurrentAnimation();
            }

            currentState = matchState;

            View view = getTargetView();
            // With no visible target the entry is still recorded as current, so a later update
            // with the same state will not start it.
            if (matchState != null && view != null && view.getVisibility() == View.VISIBLE) {
                startStateAnimation(matchState);
            }
        }
    }

    private void startStateAnimation(StateEntry animState) {
        currentAnimation = animState.getAnimation();
        View view = getTargetView();
        if (view != null) {
            view.startAnimation(currentAnimation);
        }
    }

    private void stopCurrentAnimation() {
        if (currentAnimation != null) {
            View view = getTargetView();
            if (view != null && view.getAnimation() == currentAnimation) {
                view.clearAnimation();
            }
            currentAnimation = null;
        }
    }

    ArrayList<StateEntry> getStates() {
        return states;
    }

    /**
     * Unlike stopCurrentAnimation, this keeps currentAnimation and currentState, so the same state
     * arriving again does not restart the animation.
     */
    public void cancelAnimation() {
        if (currentAnimation != null) {
            View view = getTargetView();
            if (view != null && view.getAnimation() == currentAnimation) {
                view.clearAnimation();
            }
        }
    }
}
