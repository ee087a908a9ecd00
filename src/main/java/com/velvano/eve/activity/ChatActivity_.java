package com.velvano.eve.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.ChatViewModel_;
import com.velvano.eve.pojo.AccountInfo;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass that binds ChatActivity's views, extras and view model; start it via intent().
 */
public final class ChatActivity_
    extends ChatActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String ACCOUNT_INFO_EXTRA = "accountInfo";
    public final static String PLATFORM_ID_EXTRA = "platformId";
    public final static String IS_CUSTOMER_SERVICE_EXTRA = "cs";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_chat);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        viewModel = ChatViewModel_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ChatActivity_.IntentBuilder_ intent(Context context) {
        return new ChatActivity_.IntentBuilder_(context);
    }

    public static ChatActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChatActivity_.IntentBuilder_(fragment);
    }

    public static ChatActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChatActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((android.support.v7.widget.Toolbar) hasViews.findViewById(R.id.toolbar));
        recyclerView = ((android.support.v7.widget.RecyclerView) hasViews.findViewById(R.id.recycler_view));
        voiceToggle = ((android.widget.ImageView) hasViews.findViewById(R.id.voice_toggle));
        inputEdit = ((android.widget.EditText) hasViews.findViewById(R.id.input));
        sendButton = ((android.widget.Button) hasViews.findViewById(R.id.send_btn));
        pressToSpeakView = ((android.widget.TextView) hasViews.findViewById(R.id.press_to_speak));
        boardToggle = ((android.widget.ImageView) hasViews.findViewById(R.id.board_toggle));
        recordingView = ((android.widget.ImageView) hasViews.findViewById(R.id.recording_container));
        loadChat();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 52:
                onPickImageResult(resultCode, data);
                break;
            case 53:
                onTakePhotoResult(resultCode, data);
                break;
        }
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ACCOUNT_INFO_EXTRA)) {
                accountInfo = ((AccountInfo) extras_.getSerializable(ACCOUNT_INFO_EXTRA));
            }
            if (extras_.containsKey(PLATFORM_ID_EXTRA)) {
                platformId = ((Integer) extras_.get(PLATFORM_ID_EXTRA));
            }
            if (extras_.containsKey(IS_CUSTOMER_SERVICE_EXTRA)) {
                isCustomerService = extras_.getBoolean(IS_CUSTOMER_SERVICE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChatActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChatActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChatActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChatActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
