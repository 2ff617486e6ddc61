/*
 * Hosts the main screen: a ViewPager of two fragments, home first and person second, kept in step
 * with a RadioGroup tab bar. Setup runs through the base class callbacks, with initViewContainer
 * building the fragment list before the adapter that reads it, then checking the home tab. Tab
 * checks move the pager in onCheckedChanged, and a settling pager checks the matching tab in
 * onPageScrollStateChanged, so each listener drives the other's widget. The time of the last back
 * press is held in backTime, so only a second press within three seconds leaves.
 */
package com.quanerel.housekeeping.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.mobile.basic.core.manager.ActivityLifecycleManager;
import com.app.mobile.component.base.BaseActivity;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.adapter.BaseFragmentPagerAdapter;
import com.quanerel.housekeeping.bean.RecordInfo;
import com.quanerel.housekeeping.ui.contract.MainContract;
import com.quanerel.housekeeping.ui.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainContract.View, MainContract.Presenter> implements MainContract.View, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;

    /**
     * Filled from the launching intent's extra by the ARouter injector; stays false when the extra
     * is missing.
     */
    public boolean isNeedVerity = false;

    private RadioGroup rg_tab_bar;
    private RadioButton rb_channel;
    private RadioButton rb_message;
    private RadioButton rb_better;
    private ViewPager vpager;
    private Fragment mHomeFragment;
    private Fragment mPersonFragment;
    private BaseFragmentPagerAdapter mAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 until the first
     * one.
     */
    private long backTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Finishes the activities tracked by ActivityLifecycleManager before the base setup runs.
        ActivityLifecycleManager.getInstance().finishActivities();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE
        };
    }

    @Override
    public MainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public boolean isShowToolbar() {
        return false;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    protected Object getLoaderLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void loaderData() {

    }

    @Override
    protected void initViewContainer(View view) {
        // initData must run first because initView hands the fragments list to the adapter.
        initData();
        initView();
        // Checking the home tab fires onCheckedChanged, which moves the pager to PAGE_ONE.
        rb_channel.setChecked(true);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms stores backTime; a second at 12,500 ms is 2,500 ms later,
        // within 3,000, so the activity closes; at 14,000 ms it would instead reset backTime and
        // toast again.
        if (backTime != 0 && (System.currentTimeMillis() - backTime) <= 3000) {
            super.onBackPressed();
        } else {
            backTime = System.currentTimeMillis();
            showToast("再按一次退出");
        }
    }

    private void initData() {
        mHomeFragment = new HomeFragment();
        mPersonFragment = new PersonFragment();
        fragments.add(mHomeFragment);
        fragments.add(mPersonFragment);
    }

    private void initView() {
        this.rg_tab_bar = this.findViewById(R.id.rg_tab_bar);
        this.rb_channel = this.findViewById(R.id.main_home);
        this.rb_message = this.findViewById(R.id.main_srvice);
        this.rb_better = this.findViewById(R.id.main_mine);
        rg_tab_bar.setOnCheckedChangeListener(this);

        this.vpager = this.findViewById(R.id.vpager);
        this.mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        this.vpager.setAdapter(mAdapter);
        this.vpager.setCurrentItem(PAGE_ONE);
        vpager.addOnPageChangeListener(this);
        // A limit of 3 exceeds the two pages, so neither page is dropped when off screen.
        vpager.setOffscreenPageLimit(3);
    }

    @Override
    public void getUserInfoComplete(RecordInfo info) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_home:
                vpager.setCurrentItem(PAGE_ONE);
                break;
            case R.id.main_srvice:
                vpager.setCurrentItem(PAGE_TWO);
                break;
            case R.id.main_mine:
                vpager.setCurrentItem(PAGE_THREE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {
        int currentItem;
        // Only the settling state is handled, when the pager already reports its target page; page
        // 0 checks the home tab and page 1 checks rb_better, while other indexes leave the tabs
        // alone.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            currentItem = vpager.getCurrentItem();
            switch (currentItem) {
                case PAGE_ONE:
                    rb_channel.setChecked(true);
                    break;
                case PAGE_TWO:
                    rb_better.setChecked(true);
                    break;
            }
        }
    }


    @Override
    public void onMenuItemClick(MenuItem item) {

    }
}
