package com.velvano.eve.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.MainActivityBackgroundTask;
import unnamed.MainFilterClickListener;
import unnamed.MainMenuClickListener;
import unnamed.MainSearchClickListener;
import unnamed.MainTabClickListener;

/**
 * Subclass that binds the tabs, reads the Position and connectionConflict extras, runs the
 * message count in the background and routes the login result.
 */
public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        tabViews = new ArrayList<ViewGroup>();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("Position")) {
                position = extras_.getInt("Position");
            }
            if (extras_.containsKey("connectionConflict")) {
                connectionConflict = extras_.getBoolean("connectionConflict");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A plain Context has no result channel, so it only starts the activity.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabViews.clear();
        int[] ids = {R.id.main_tab_home, R.id.main_tab_message, R.id.main_tab_friend, R.id.main_tab_me};
        for (int id : ids) {
            ViewGroup view = ((ViewGroup) hasViews.findViewById(id));
            if (view != null) {
                tabViews.add(view);
            }
        }
        View view = hasViews.findViewById(R.id.main_tab_home);
        if (view != null) {
            view.setOnClickListener(new MainTabClickListener(this));
        }
        view = hasViews.findViewById(R.id.main_tab_message);
        if (view != null) {
            view.setOnClickListener(new MainMenuClickListener(this));
        }
        view = hasViews.findViewById(R.id.main_tab_friend);
        if (view != null) {
            view.setOnClickListener(new MainSearchClickListener(this));
        }
        view = hasViews.findViewById(R.id.main_tab_me);
        if (view != null) {
            view.setOnClickListener(new MainFilterClickListener(this));
        }
        initViews();
    }

    @Override
    void updateMessageCount() {
        BackgroundExecutor.execute(new MainActivityBackgroundTask(this, "", 0, ""));
    }

    private void superUpdateMessageCount() {
        super.updateMessageCount();
    }

    /**
     * Called by the background task on its executor thread.
     */
    public static void runBackgroundTask(MainActivity_ activity) {
        activity.superUpdateMessageCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                onLoginResult(resultCode);
                break;
        }
    }

}
