/*
 * Hosts the main screen: four tab fragments stacked in one container and switched by hiding all of
 * them and showing one, a bottom clock-in button, and a clock label refreshed once a minute.
 * onCreate restores or derives whether the boss tab is shown, adds the fragments on first start
 * only, injects views, sizes the bottom bar, starts location and fetches user info. The clock-in
 * status is read from shared preferences by getWorkStatus; workBtnClick and workOrReset send the
 * toggled status to the server, then post it on EventBus and show it on the label. EventBus also
 * delivers login and API-error events, which open the login screen only while this activity is
 * visible.
 */
package com.melratra.ucarenginner.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.bean.HomeCountItem;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.home.EventUpdateStatus;
import com.melratra.ucarenginner.bean.home.UserInfoBean;
import com.melratra.ucarenginner.bean.login.LoginEvent;
import com.melratra.ucarenginner.bean.login.UserBean;
import com.melratra.ucarenginner.bean.main.WorkerStatus;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.LocationManager;
import com.melratra.ucarenginner.manage.UserManager;
import com.melratra.ucarenginner.network.ApiException;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.socket.bean.OrderPlayLoad;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private final static String TAG = "MainActivity";


    @InjectView(R.id.rg_tab)
    RadioGroup rg_tab;

    @InjectView(R.id.rb_boss)
    RadioButton rb_boss;

    @InjectView(R.id.tv_status)
    TextView tv_status;

    @InjectView(R.id.worker)
    LinearLayout worker;

    /**
     * Static, so the first back press is remembered across instances; a Timer thread sets it back
     * to false 3000 ms after the first press.
     */
    private static Boolean isExit = false;

    /**
     * True only between onResume and onPause; the login redirects check it so only the activity on
     * screen reacts.
     */
    private boolean isVisible = false;

    private TextView tv_time;

    UserInfoBean userInfo;

    /**
     * Parallel to homeCountIcon: the same index gives a label and its icon, and both arrays hold
     * eight entries.
     */
    int[] homeCount = {R.string.home_count_jifen, R.string.home_count_lingqian, R.string.home_count_dingdan, R.string.home_count_pingjia, R.string.home_count_tjyj, R.string.home_count_wdqb, R.string.home_count_hdzx, R.string.home_count_yjfk};
    int[] homeCountIcon = {R.drawable.homeiconjf, R.drawable.homeiconmoney, R.drawable.homeiconlist, R.drawable.homeicontalk, R.drawable.homeicontjyj, R.drawable.homeiconqb, R.drawable.homeiconactivity, R.drawable.homeiconyjfk};
    /**
     * Filled by homeCountItemsData, one array of at most pageSize items per page.
     */
    List<HomeCountItem[]> homeCountItems = new ArrayList<>();
    int pageSize = 4;
    /**
     * Controls whether the boss tab is shown and how wide the clock-in button is; it is read from
     * saved state under the key TAG, or from AuthManager.isAdmin on a fresh start.
     */
    boolean bossPage = false;
    /**
     * The clock's timer, then its per-minute interval; released in onDestroy.
     */
    Subscription clockSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            bossPage = savedInstanceState.getBoolean(TAG, false);
        } else {
            bossPage = AuthManager.isAdmin();
        }

        setContentView(R.layout.activity_main);


        tv_time = (TextView) findViewById(R.id.tv_time);
        EventBus.getDefault().register(this);

        // After recreation the fragment manager restores these fragments itself, so adding them
        // again would stack duplicates; showFragment later looks them up by these same tags.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_wrap, new SettingsFragment(), getString(R.string.setting_page))
                    .add(R.id.fl_wrap, new BossManagerFragment(), getString(R.string.boss_page))
                    .add(R.id.fl_wrap, new ContactFragment(), getString(R.string.chat_page))
                    .add(R.id.fl_wrap, new HomeFragment(), getString(R.string.main_page))
                    .commit();
        }
        // Must come after setContentView so the ids exist, and before initBottomNav, which uses
        // rb_boss, worker and rg_tab.
        ButterKnife.inject(this);


        initBottomNav();

        // Paired with LocationManager.stop in onDestroy; workOrReset reads the location this
        // provides.
        LocationManager.start();


        // 生成首页头部数据
        homeCountItemsData();
        newOrder();
        userInfo();

        // From here on each tab selection goes through onCheckedChanged to showFragment.
        rg_tab.setOnCheckedChangeListener(this);

        setUserStatus(getWorkStatus());

        // The first tick waits until the next minute begins: at 10:07:42 the timer is 60 - 42 = 18
        // s and fires at 10:08:00; at second 0 it waits a full 60 s. The tick then hands over to
        // interval for the following minutes.
        Calendar c = Calendar.getInstance();
        tv_time.setText(getFormatTime(c));
        clockSubscription = Observable.timer(60 - c.get(Calendar.SECOND), TimeUnit.SECONDS).map(new Func1<Long, String>() {
            @Override
            public String call(Long aLong) {
                return getFormatTime(Calendar.getInstance());

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                tv_time.setText(s);
                interval();
            }
        });
    }

    /**
     * The clock-in button takes a quarter of the window width, or width / 4.5 when the boss tab is
     * shown, e.g. 1080 px gives 270 px or 240 px. The button is pinned bottom-right at 65 dp tall,
     * and the 56 dp tab bar spans the width with a right margin of that same width, so the tabs
     * fill the rest.
     */
    private void initBottomNav() {
        float workWidth;
        if (bossPage) {
            rb_boss.setVisibility(View.VISIBLE);
            workWidth = MyUtils.getWindowWidth(this) / 4.5f;
        } else {
            rb_boss.setVisibility(View.GONE);
            workWidth = MyUtils.getWindowWidth(this) / 4f;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(workWidth), MyUtils.dip2px(this, 65));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        worker.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MyUtils.dip2px(this, 56));
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.setMargins(0, 0, Math.round(workWidth), 0);
        rg_tab.setLayoutParams(params1);
    }


    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Runs when the launching intent carries an order under "anzhi": only its id is passed on to
     * PushOrderActivity under the same key.
     */
    private void newOrder() {
        if (getIntent().getParcelableExtra("anzhi") != null) {
            OrderPlayLoad orderPlayLoad = getIntent().getParcelableExtra("anzhi");
            if (orderPlayLoad != null) {
                Intent intent = new Intent(this, PushOrderActivity.class);
                intent.putExtra("anzhi", orderPlayLoad.getId());
                startActivity(intent);
            }
        }
    }

    /**
     * Replaces clockSubscription with a repeating one-minute interval, so onDestroy unsubscribes
     * whichever of the two is current; the first emission comes one minute after this call.
     */
    private void interval() {
        clockSubscription = Observable.interval(1, TimeUnit.MINUTES).map(new Func1<Long, String>() {
            @Override
            public String call(Long aLong) {
                return getFormatTime(Calendar.getInstance());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                tv_time.setText(s);
            }
        });
    }

    /**
     * 24-hour time with an unpadded hour and a two-digit minute: 9:05 gives "9:05" and 14:30 gives
     * "14:30".
     */
    private String getFormatTime(Calendar c) {
        int m = c.get(Calendar.MINUTE);
        return c.get(Calendar.HOUR_OF_DAY) + ":" + (m < 10 ? "0" + m : m);
    }


    /**
     * On success the user data is posted on EventBus for any subscriber, and clock-in is enabled
     * only when orgId is nonzero; with orgId 0 the button gets the grey background and ignores
     * taps. Any exception in the handler is caught and printed, so the user is then not cached
     * either.
     */
    private void userInfo() {
        UserAPI.userInfo(new BaseUICallBack<UserBean>(UserBean.class) {

            @Override
            public void success(UserBean body) {
                try {
                    EventBus.getDefault().post(body.getData());

                    worker.setClickable(body.getData().getOrgId() == 0 ? false : true);
                    worker.setBackgroundResource(body.getData().getOrgId() == 0 ? R.drawable.home_circle_grey : R.drawable.home_circle);
                    UserManager.cacheUser(MainActivity.this, body.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Only the visible activity opens the login screen and finishes; a hidden instance ignores the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventNeedLogon(LoginEvent loginEvent) {
        if (isVisible) {
            Intent intentLogin = new Intent(this, LoginActivity.class);
            startActivity(intentLogin);
            finish();
        }
    }

    /**
     * Splits the eight labels into pages of pageSize: 8 % 4 = 0 and 8 / 4 = 2, so page is 2 and
     * each page gets four items, indexed from i * pageSize + j.
     */
    private void homeCountItemsData() {
        homeCountItems.clear();

        int remainder = homeCount.length % pageSize;
        int pageMin = homeCount.length / pageSize;
        int page;
        if (homeCount.length <= pageSize) {
            page = 1;
        } else {
            if (remainder > 0) {
                page = pageMin + 1;
            } else {
                page = pageMin;
            }
        }

        for (int i = 0; i < page; i++) {
            HomeCountItem[] homeCountItem;

            int max;

            if (i == page && remainder >= 0) {
                max = remainder;
            } else {
                max = pageSize;
            }

            homeCountItem = new HomeCountItem[max];

            for (int j = 0; j < max; j++) {
                int resId = homeCount[i * pageSize + j];
                // Formats each label with 0 as its argument, so every count starts at zero.
                String text = getResources().getString(resId, 0);
                HomeCountItem item = new HomeCountItem(text, homeCountIcon[i * pageSize + j]);
                homeCountItem[j] = item;
            }
            homeCountItems.add(homeCountItem);
        }
    }

    /**
     * Hides every fragment and shows only the one tagged for the chosen tab, all in one
     * transaction; a missing fragment or an id outside the four cases leaves all of them hidden.
     */
    public void showFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (id) {
            case R.id.rb_home:
                Fragment mainFragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.main_page));
                if (mainFragment != null) {
                    transaction.show(mainFragment);
                }
                break;
            case R.id.rb_online:
                Fragment chatFragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.chat_page));
                if (chatFragment != null) {
                    transaction.show(chatFragment);
                }
                break;
            case R.id.rb_boss:
                Fragment bossFragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.boss_page));
                if (bossFragment != null) {
                    transaction.show(bossFragment);
                }
                break;
            case R.id.rb_setting:
                Fragment settingFragment = getSupportFragmentManager().findFragmentByTag(getString(R.string.setting_page));
                if (settingFragment != null) {
                    transaction.show(settingFragment);
                }
                break;
        }

        transaction.commit();
    }

    /**
     * Adds a hide for every fragment the manager holds; with none, the transaction is left
     * unchanged.
     */
    public void hideFragments(FragmentTransaction transaction) {
        List<Fragment> mFragment = getSupportFragmentManager().getFragments();
        if (mFragment != null && mFragment.size() > 0) {
            for (Fragment fragment : mFragment) {
                transaction.hide(fragment);
            }
        }
    }

    public void setUserStatus(int workStatus) {
        // A reply may still arrive after onDestroy has reset the views.
        if (tv_status == null) {
            return;
        }
        // The label names the next action, not the current state: while working or repairing it
        // shows home_work_down, otherwise home_work_up.
        tv_status.setText(getString(R.string.home_work_status, isWork(workStatus) ? getString(R.string.home_work_down) : getString(R.string.home_work_up)));
    }

    /**
     * The status is read once when tapped and captured, so the toggle in workOrReset starts from
     * the value the dialog text was built from. The request is sent from the listener given to
     * setNegativeListener.
     */
    @OnClick(R.id.worker)
    public void workBtnClick(final View view) {
        final int workStatus = getWorkStatus();
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setContext("是否确认打卡" + (isWork(workStatus) ? getString(R.string.home_work_down) : getString(R.string.home_work_up)), "确认", "取消");
        confirmDialog.setNegativeListener(new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                workOrReset(view, workStatus);
            }
        });
        confirmDialog.show();
    }

    /**
     * The button stays unclickable until onFinish turns it back on, which blocks a second request
     * while one is in flight. Work or repair becomes rest, and any other status, including init,
     * becomes work.
     */
    private void workOrReset(final View view, int workStatus) {
        view.setClickable(false);

        final int newStatus = isWork(workStatus) ? WorkerStatus.rest : WorkerStatus.work;
        String userId = AuthManager.getId();

        String position = LocationManager.getmLocationDetails(this);
        // Without a location fix both coordinates are sent as 0; the server call takes latitude
        // before longitude.
        double longitude = LocationManager.getLocation(this) == null ? 0 : LocationManager.getLocation(this).getLongitude();
        double latitude = LocationManager.getLocation(this) == null ? 0 : LocationManager.getLocation(this).getLatitude();

        UserAPI.workStatus(userId, newStatus, position, latitude, longitude, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                // The text comes from the new status, so a switch to work reports home_work_up.
                MyUtils.toast(MainActivity.this, "打卡" + (isWork(newStatus) ? getString(R.string.home_work_up) : getString(R.string.home_work_down)) + "成功");

                // Posted before the label update so subscribers learn the new status too.
                EventBus.getDefault().post(new EventUpdateStatus(newStatus));
                setUserStatus(newStatus);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setClickable(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the double-press exit; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击退出，按两次退出程序
            exitBy2Click();
        }
        return false;
    }

    /**
     * The first press arms the exit and shows a hint; a second press within 3000 ms finishes the
     * activity, and after that the timer disarms it.
     */
    private void exitBy2Click() {
        Timer tExit = null;
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 3000);
        } else {
            finish();
        }
    }


    /**
     * Unregistering stops EventBus from holding this activity, and reset nulls the injected views.
     * LocationManager.stop pairs with start in onCreate, and the clock stops with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clockSubscription.unsubscribe();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
        LocationManager.stop();
    }

    @Override
    protected void onResume() {
        // The JPush calls and isVisible are paired with the same two in onPause.
        super.onResume();
        JPushInterface.onResume(this);
        this.isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        this.isVisible = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate, so a recreated activity keeps the same tab layout instead of
        // asking AuthManager again.
        outState.putBoolean(TAG, bossPage);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ApiException apiException) {
        // The message is matched case-insensitively; only this one clears the stored auth and user
        // data, and any other message is shown as a toast.
        if ("error.user.not.found".equalsIgnoreCase(apiException.getMessage())) {
            try {
                // 清除认证和用户信息
                AuthManager.destroy(this);
                UserManager.destroy(this);
                String logClassName = getClass().getSimpleName();
                String loginClassName = LoginActivity.class.getSimpleName();
                // The login screen opens only while this activity is visible; the two clear-task
                // flags leave it as the only activity in a new task.
                if (isVisible && !logClassName.equalsIgnoreCase(loginClassName)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Toast.makeText(this, apiException.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showFragment(checkedId);
    }

    /**
     * An empty or missing preference counts as WorkerStatus.init; a non-numeric stored value makes
     * parseInt throw NumberFormatException.
     */
    public int getWorkStatus() {
        String status = MyUtils.getSp(this, getString(R.string.sp_setting), "workStatus");
        return TextUtils.isEmpty(status) ? WorkerStatus.init : Integer.parseInt(status);
    }

    /**
     * Repair counts as working, so clock-in from repair also toggles to rest.
     */
    public boolean isWork(int status) {
        return status == WorkerStatus.work || status == WorkerStatus.repair;
    }
}
