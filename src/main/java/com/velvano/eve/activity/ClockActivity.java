package com.velvano.eve.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.fragment.ClockRankFragment_;
import com.velvano.eve.fragment.ClockRuleDialog;
import com.velvano.eve.fragment.ViewPagerFragment;
import com.velvano.eve.mvvm.model.CheckInViewModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ClockInCallback;
import unnamed.ClockPageChangeListener;
import unnamed.ClockPageResetRunnable;
import unnamed.ClockStatusCallback;
import unnamed.ClockTabCheckedListener;

/**
 * Morning and evening clock-in with three rank tabs: today, continuous days and total days.
 */
@EActivity(R.layout.activity_clock)
public class ClockActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.viewpager)
    public ViewPager viewPager;
    @ViewById(R.id.clock_tabs)
    RadioGroup tabGroup;
    @ViewById(R.id.check_in_input)
    public EditText checkInInput;
    @ViewById(R.id.check_in_btn)
    public Button checkInButton;
    @Bean
    CheckInViewModel viewModel;

    public int selectedPage = 0;
    final int[] tabIds = {R.id.btn_today, R.id.btn_continuity, R.id.btn_total};
    final Fragment[] fragments = new Fragment[3];

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "早晚打卡", true);
        viewPager.setAdapter(new RankPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ClockPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new ClockTabCheckedListener(this));
        // The pager does not report its first page as selected, so page 0 is loaded once it is up.
        viewPager.post(new ClockPageResetRunnable(this));
        viewModel.clockStatus(new ClockStatusCallback(this));
    }

    @Click(R.id.check_in_btn)
    public void checkIn() {
        String content = checkInInput.getText().toString();
        checkInButton.setEnabled(false);
        viewModel.checkIn(content, new ClockInCallback(this, content));
    }

    @Click(R.id.clock_me)
    public void openClockMe() {
        ClockMeActivity_.intent(this).start();
    }

    public void notifyPagerSelected(int index) {
        Fragment fragment = fragments[index];
        if (fragment != null && fragment.getView() != null) {
            ((ViewPagerFragment) fragment).onPagerSelected();
        }
    }

    public void checkRadio(int index) {
        tabGroup.check(tabIds[index]);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("打卡规则").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        new ClockRuleDialog().show(getSupportFragmentManager(), "rule");
        return true;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    class RankPagerAdapter extends FragmentPagerAdapter {

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position is the rank type: 0 today, 1 continuous, 2 total.
            return ClockRankFragment_.builder().arg("rankType", position).build();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            fragments[position] = (Fragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
