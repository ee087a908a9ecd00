/*
 * Binds FriendInviteActivity's toolbar and list once the layout is set, then calls setupViews.
 * onCreate swaps in a private notifier so that this activity's registration in init_ lands on it.
 * It then runs the superclass onCreate, puts the previous notifier back and loads the layout,
 * whose notification triggers onViewChanged. IntentBuilder_ can start the screen from a Context, a
 * framework Fragment or a support Fragment, and onKeyDown routes the back key on old platform
 * versions.
 */
package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass that binds FriendInviteActivity's views; start it via intent().
 */
public final class FriendInviteActivity_
    extends FriendInviteActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current notifier, so this activity's own notifier is swapped in
        // first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_friend_invite);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so the views are rebound however the content is set.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FriendInviteActivity_.IntentBuilder_ intent(Context context) {
        return new FriendInviteActivity_.IntentBuilder_(context);
    }

    public static FriendInviteActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FriendInviteActivity_.IntentBuilder_(fragment);
    }

    public static FriendInviteActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FriendInviteActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so it is
        // called here. A repeat count of 0 limits this to the first press of a held key.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key event is still passed to the superclass, including after onBackPressed has run.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        recyclerView = ((android.support.v7.widget.RecyclerView) hasViews.findViewById(R.id.recycler_view));
        // setupViews runs only after both fields are assigned.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FriendInviteActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FriendInviteActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FriendInviteActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FriendInviteActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch order is support fragment, then framework fragment, then Activity, then
            // plain context. Each fragment constructor sets only its own field, so at most one
            // fragment branch applies.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                // Only the framework fragment path passes the launch options along with the
                // request code.
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive a result, so requestCode is dropped here.
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
