package com.melratra.ucarenginner.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.login.UserBean;
import com.melratra.ucarenginner.bean.personalcenter.PageBean;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.ui.personalcenter.interfaces.IGetUserInfo;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyUtils {

    // ---------- SharedPreferences ----------

    /** The stored string, "" when missing. */
    public static String getSp(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveSp(Context context, String file, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    // ---------- screen ----------

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // ---------- Rx ----------

    /** Work on the io threads, results on the main thread. */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    // ---------- money ----------

    /** Two decimals, rounded half up: "12.5" gives "12.50"; text that is no number gives "0.00". */
    public static String Scale(String value) {
        try {
            return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String Scale(double value) {
        return Scale(String.valueOf(value));
    }

    /** The R.string.money text of the two-decimal amount. */
    public static String getMoney(Context context, String money) {
        return context.getString(R.string.money, Scale(money));
    }

    // ---------- title bar (BaseActivity's action bar, layout activity_base_simple) ----------

    public static void initTitle(BaseActivity activity, String title) {
        activity.onSimpleActionBar();
        activity.setSimpleActionBar(title, "", null);
    }

    /** Also shows the right-hand action text with the listener, and returns that view. */
    public static TextView initTitle(BaseActivity activity, String title, String right, View.OnClickListener listener) {
        activity.onSimpleActionBar();
        activity.setSimpleActionBar(title, right, listener);
        return (TextView) activity.getActionBar().getCustomView().findViewById(R.id.action);
    }

    // ---------- empty view (layout view_empty: iv_empty, tv_msg, tv_empty) ----------

    public static View initEmptyView(Context context, int imageRes, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(imageRes);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        return view;
    }

    /** With a button (R.id.tv_empty) showing buttonText that calls listener. */
    public static View initEmptyView(Context context, int imageRes, String msg, String buttonText, View.OnClickListener listener) {
        View view = initEmptyView(context, imageRes, msg);
        TextView button = (TextView) view.findViewById(R.id.tv_empty);
        button.setVisibility(View.VISIBLE);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        return view;
    }

    // ---------- pull-to-refresh lists ----------

    /**
     * Both pull directions; the first load (onPullDownToRefresh) starts once the list is attached.
     */
    public static void initListView(final PullToRefreshListView listView, ListAdapter adapter, final PullToRefreshBase.OnRefreshListener2 listener) {
        initListViewFragment(listView, adapter, listener);
        listView.post(new Runnable() {
            @Override
            public void run() {
                listener.onPullDownToRefresh(listView);
            }
        });
    }

    /** Like initListView, but the caller starts the first load itself. */
    public static void initListViewFragment(PullToRefreshListView listView, ListAdapter adapter, PullToRefreshBase.OnRefreshListener2 listener) {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        listView.setOnRefreshListener(listener);
    }

    /**
     * Whether a page follows the last loaded one (currentPage * pageSize < total). If not, it says
     * so and ends the pull.
     */
    public static boolean pageHasNext(Context context, PageBean page, int pageSize, PullToRefreshListView listView) {
        if (page != null && page.getCurrentPage() * pageSize < page.getTotal()) {
            return true;
        }
        toast(context, "没有更多数据了");
        closeRefresh(listView);
        return false;
    }

    /**
     * Records pageNo as the page loaded; page 1 replaces the adapter's rows, later pages add to them.
     */
    @SuppressWarnings("unchecked")
    public static void findPage(PageBean page, int pageNo, PullToRefreshListView listView, SimpleBaseAdapter adapter, List rows) {
        if (page != null) {
            page.setCurrentPage(pageNo);
        }
        if (pageNo == 1) {
            adapter.update(rows == null ? new ArrayList() : rows);
        } else {
            adapter.add(rows);
        }
    }

    /** Ends the refresh animation. */
    public static void closeRefresh(PullToRefreshListView listView) {
        listView.onRefreshComplete();
    }

    public static void setPullText(PullToRefreshListView listView) {
        ILoadingLayout labels = listView.getLoadingLayoutProxy();
        labels.setPullLabel("下拉刷新");
        labels.setReleaseLabel("松开刷新");
        labels.setRefreshingLabel("正在刷新...");
    }

    // ---------- misc ----------

    /** Loads the user (UserAPI.userInfo) and hands it to callBack. */
    public static void getUserInfo(Context context, final IGetUserInfo callBack) {
        UserAPI.userInfo(new BaseUICallBack<UserBean>(UserBean.class) {
            @Override
            public void success(UserBean body) {
                callBack.success(body.getData());
            }
        });
    }

    public static boolean hasItem(int position, int count) {
        return position >= 0 && position < count;
    }

    /** An 11-digit mainland mobile number. */
    public static boolean matchesPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /** Whether WeChat is installed, as the WeChat SDK tells. */
    public static boolean validateWx(Context context) {
        return WXAPIFactory.createWXAPI(context, null, false).isWXAppInstalled();
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A focusable popup of width dp (height wraps) that closes on an outside touch. */
    public static PopupWindow initPopupWindow(Activity activity, View view, int width) {
        PopupWindow popupWindow = new PopupWindow(view, dip2px(activity, width), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
