package com.velvano.eve.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.astuetz.PagerSlidingTabStrip;
import com.velvano.eve.R;
import com.velvano.eve.activity.MainActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.mvvm.model.MicroyanFragmentViewModel;
import com.velvano.eve.plugin.FragmentPlugin;
import com.velvano.eve.pojo.event.Event;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

import unnamed.MicroyanPageChangeListener;
import unnamed.MicroyanRefreshTask;

/**
 * Tabbed host whose pages come from the plugin list delivered through showPluginList.
 */
@EFragment(R.layout.fragment_microyan)
public class MicroyanFragment extends EveFragment implements MainActivity.BackKeyListener, MicroyanFragmentViewModel.IView {
    private static final String TAG = MicroyanFragment.class.getName();

    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @ViewById(R.id.toolbar)
    View toolbar;
    @ViewsById({R.id.fab1, R.id.fab2, R.id.fab3})
    List<FloatingActionButton> fabs;
    List<FragmentPlugin> plugins;
    Fragment[] fragments;
    MicroyanFragmentViewModel viewModel;

    @AfterViews
    void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取得窗口属性
            final Window window = getActivity().getWindow();
            //5.0以上设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Same status bar setup as the other tabs, but black here.
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        viewModel = new MicroyanFragmentViewModel(getActivity(), this);
        viewModel.getPluginList();
        // The adapter constructor sizes the fragment cache. With plugins still null, that size is
        // 0 and getCount returns 0.
        viewPager.setAdapter(new MicroyanPagerAdapter(getChildFragmentManager()));
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new MicroyanPageChangeListener(MicroyanFragment.this));
        viewPager.postDelayed(new MicroyanRefreshTask(MicroyanFragment.this), 250);
    }

    /**
     * A page that implements FloatingActionButtonListener takes over the three fabs. Otherwise
     * every shown fab is hidden, so buttons from the previous page do not linger.
     */
    public void setupFabsForCurrentPage() {
        Fragment currentFragment = ((MicroyanPagerAdapter) viewPager.getAdapter()).getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof FloatingActionButtonListener) {
            ((FloatingActionButtonListener) currentFragment).setupFabs(fabs);
        } else {
            for (FloatingActionButton fab : fabs) {
                if (fab.isShown()) {
                    fab.hide();
                }
            }
        }
    }

    public void notifyPagerSelected() {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // May be called before init has attached the adapter.
        if(pagerAdapter == null){
            return;
        }
        Fragment currentFragment = ((MicroyanPagerAdapter) pagerAdapter).getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof ViewPagerFragment) {
            ((ViewPagerFragment) currentFragment).onPagerSelected();
        }
    }


    @Override
    public void showPluginList(List<FragmentPlugin> plugins) {
        this.plugins = plugins;
        ensureFragmentCapacity();
        // The plugin list can arrive before the adapter exists. In that case only the cache is
        // sized, and the adapter reads the list on creation.
        if(viewPager.getAdapter()!=null){
            viewPager.getAdapter().notifyDataSetChanged();
            tabStrip.notifyDataSetChanged();
        }
    }

    /**
     * The cache only grows and keeps already created fragments at their indexes. For example,
     * length 3 with 5 plugins becomes length 5 with two null slots. It never shrinks.
     */
    private void ensureFragmentCapacity() {
        int size = plugins == null ? 0 : plugins.size();
        if (fragments == null) {
            fragments = new Fragment[size];
        } else if (fragments.length < size) {
            fragments = Arrays.copyOf(fragments, size);
        }
    }

    @Override
    public boolean onBackKeyDown() {
        boolean result = false;
        // Off the first tab, back returns to tab 0 and is consumed. On tab 0 it returns false so
        // the activity handles it.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, true);
            result = true;
        }

        return result;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public static class MicroyanFragmentEvent extends Event {
        public static final int SWITCH_PLUGIN = 1;
        public String pluginKey;

        public MicroyanFragmentEvent(int event) {
            super(event);
        }
    }

    public void onEvent(MicroyanFragmentEvent event) {
        switch (event.getEvent()) {
            case MicroyanFragmentEvent.SWITCH_PLUGIN:
                // There is no break, so if several plugins share the key the last one is selected.
                // An unknown key changes nothing.
                for (int i = 0; i < plugins.size(); i++) {
                    if (plugins.get(i).getKey().equals(event.pluginKey)) {
                        viewPager.setCurrentItem(i,true);
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration also delivers the last MicroyanFragmentEvent posted before this
        // fragment started, so a plugin switch requested earlier still applies.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public interface FloatingActionButtonListener {
        void setupFabs(List<FloatingActionButton> fabs);
    }

    class MicroyanPagerAdapter extends FragmentPagerAdapter {

        public MicroyanPagerAdapter(FragmentManager fm) {
            super(fm);
            MicroyanFragment.this.ensureFragmentCapacity();
        }

        Fragment getCurrentFragment() {
            int current = MicroyanFragment.this.viewPager.getCurrentItem();
            // Returns null when the current page lies beyond the cache or has not been created
            // yet.
            return current < MicroyanFragment.this.fragments.length ? MicroyanFragment.this.fragments[current] : null;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created lazily and cached by position. The plugin key is stored in
            // their arguments so getItemPosition can find them again after the list changes.
            Fragment fragment = MicroyanFragment.this.fragments[position];
            if (fragment == null) {
                fragment = MicroyanFragment.this.plugins.get(position).createFragment();
                Bundle bundle = fragment.getArguments();
                if(bundle==null){
                    bundle = new Bundle();
                }
                bundle.putString("pluginKey",MicroyanFragment.this.plugins.get(position).getKey());
                fragment.setArguments(bundle);
                MicroyanFragment.this.fragments[position] = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return MicroyanFragment.this.plugins == null ? 0 : MicroyanFragment.this.plugins.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return MicroyanFragment.this.plugins.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns the new index of the plugin with the same key. -2 is
            // PagerAdapter.POSITION_NONE, which makes the ViewPager drop the page.
            String pluginKey = ((Fragment) object).getArguments().getString("pluginKey");
            for (int i = 0; i < plugins.size(); i++) {
                if (plugins.get(i).getKey().equals(pluginKey)) {
                    return i;
                }
            }
            return -2;
        }
    }
}
