package com.velvano.eve.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.cache.SettingCache;
import com.velvano.eve.fragment.FriendFragment_;
import com.velvano.eve.fragment.MeFragment2_;
import com.velvano.eve.fragment.MessageFragment;
import com.velvano.eve.fragment.MessageFragment_;
import com.velvano.eve.fragment.MicroyanFragment_;
import com.velvano.eve.pojo.event.Event;
import com.velvano.eve.service.SchoolService;
import com.velvano.eve.service.ServiceManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewsById;

import unnamed.LoginPromptDialogListener;
import unnamed.MessageCountUpdater;
import unnamed.PopupAdResponseListener;

/**
 * Main screen: four bottom tabs (plugin pager, inbox, friends, me), the unread badge on the inbox
 * tab and the popup ad.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends EveActionBarActivity {
    @ViewsById({R.id.main_tab_home, R.id.main_tab_message, R.id.main_tab_friend, R.id.main_tab_me})
    public List<ViewGroup> tabViews;
    @Extra("Position")
    int position;
    @Extra("connectionConflict")
    boolean connectionConflict;

    Fragment[] fragments = new Fragment[4];
    int currentTab = -1;

    @AfterViews
    void initViews() {
        selectTab(position);
        EventBus.getDefault().register(this);
        updateMessageCount();
        if (connectionConflict) {
            new AlertDialog.Builder(this).setTitle("下线通知").setMessage("您的账号已在其他设备登录，请重新登录")
                    .setPositiveButton("重新登录", new LoginPromptDialogListener(this))
                    .setNegativeButton("取消", null).show();
        }
        SchoolService schoolService = (SchoolService) ServiceManager.getInstance(this).getService(ServiceManager.SCHOOL_SERVICE);
        schoolService.readPopupAd(null, new PopupAdResponseListener(this, this, SettingCache.getInstance(this)));
    }

    @Click({R.id.main_tab_home, R.id.main_tab_message, R.id.main_tab_friend, R.id.main_tab_me})
    public void onTabClick(View view) {
        selectTab(tabViews.indexOf(view));
    }

    /**
     * The tab's fragment is attached and the previous one detached, so its view is rebuilt and it
     * sets its own toolbar as the action bar again.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabViews.size() || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.detach(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTabFragment(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.attach(fragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == index);
            tabViews.get(i).setAlpha(i == index ? 1f : 0.5f);
        }
        currentTab = index;
    }

    Fragment createTabFragment(int index) {
        switch (index) {
            case 0:
                return MicroyanFragment_.builder().build();
            case 1:
                return MessageFragment_.builder().build();
            case 2:
                return FriendFragment_.builder().build();
            default:
                return MeFragment2_.builder().build();
        }
    }

    @Background
    void updateMessageCount() {
        runOnUiThread(new MessageCountUpdater(this, MessageFragment.getMessageCount(this)));
    }

    public void onEvent(MainActivityEvent event) {
        if (event.getEvent() == MainActivityEvent.UPDATE_MESSAGE_COUNT) {
            updateMessageCount();
        }
    }

    @OnActivityResult(2)
    void onLoginResult(int resultCode) {
        if (1 == resultCode) {
            updateMessageCount();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = currentTab >= 0 ? fragments[currentTab] : null;
        if (fragment instanceof BackKeyListener && ((BackKeyListener) fragment).onBackKeyDown()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * A tab fragment that handles the back key itself returns true.
     */
    public interface BackKeyListener {
        boolean onBackKeyDown();
    }

    public static class MainActivityEvent extends Event {
        public static final int UPDATE_MESSAGE_COUNT = 1;

        public MainActivityEvent(int event) {
            super(event);
        }
    }
}
