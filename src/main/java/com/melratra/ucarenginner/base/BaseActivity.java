/*
 * Common base for screens. It registers each instance with EventBus from onCreate to onDestroy and
 * turns bus events into UI effects on the main thread. API errors become toasts or a forced
 * logout, an Auth event caches the login, sets the push alias and starts the socket service, and
 * OpenDialogEvent tokens show or hide one tagged progress dialog. The isVisible flag is set in
 * onResume and onActivityResult and cleared in onPause and hideLoadingDialog, and it gates both
 * the login redirect and the dialog events. Helpers cover the custom action bar, toasts, starting
 * activities and web pages, dialog fragments and the phone dialer.
 */
package com.melratra.ucarenginner.base;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.bean.login.LoginEvent;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.UserManager;
import com.melratra.ucarenginner.network.ApiException;
import com.melratra.ucarenginner.network.okhttp.event.OpenDialogEvent;
import com.melratra.ucarenginner.socket.LongSocketService;
import com.melratra.ucarenginner.ui.home.LoginActivity;
import com.melratra.ucarenginner.ui.web.H5Activity;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Set;

public class BaseActivity extends FragmentActivity {

    /**
     * Paired with mIsFinishing, it would make finish() take two calls, the first only marking
     * mIsFinishing. It is private and never set in this class, so it stays false and each finish()
     * call goes straight to super.finish().
     */
    private boolean mOverrideExitAniamtion = false;
    private boolean mIsFinishing;
    /**
     * True while the screen is in front. login() and the OpenDialogEvent handler do nothing while
     * it is false.
     */
    protected boolean isVisible = true;

    /**
     * Time of the latest accepted show event; a delayed close compares against it to learn whether
     * a newer show arrived meanwhile.
     */
    long start = 0;
    /**
     * Minimum time a progress dialog is meant to stay up; a close sooner than this is postponed.
     */
    long waitMillis = 600;

    /**
     * The bus stays registered until onDestroy, so paused activities in the back stack also
     * receive events. Each one shows its own toast for an ApiException, while the visibility
     * checks keep hidden ones from redirecting or showing dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册Bus
        EventBus.getDefault().register(this);
    }

    /**
     * Only clears isVisible and dismisses nothing. Until onResume or onActivityResult sets the
     * flag again, dialog events are ignored and login() does not redirect.
     */
    protected void hideLoadingDialog() {
        isVisible = false;
    }

    public  void onSimpleActionBar(){
        onSimpleActionBar(R.layout.activity_base_simple);
    }

    /**
     * Needs a theme with a framework action bar, since getActionBar() is used unchecked. The
     * layout must hold a view with id android.R.id.home, whose click finishes the activity. Call
     * this before setSimpleActionBar, which reads views from this custom view.
     */
    public  void onSimpleActionBar(int layResId){
        ActionBar _actionBar = getActionBar();
        _actionBar.setDisplayShowCustomEnabled(true);
        _actionBar.setCustomView(layResId);
        _actionBar.setDisplayShowHomeEnabled(false);
        _actionBar.setDisplayHomeAsUpEnabled(false);
        _actionBar.setDisplayUseLogoEnabled(false);
        _actionBar.setDisplayShowTitleEnabled(false);

        _actionBar.getCustomView().findViewById(android.R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Looks up android.R.id.title and R.id.action inside the custom view set by onSimpleActionBar.
     * The action view is made visible only for non-empty text, so an empty or null actionText
     * leaves it as the layout declares it.
     */
    public  void setSimpleActionBar(String title,String actionText,View.OnClickListener actionlistener){
        ActionBar _actionBar = getActionBar();
        TextView _title = (TextView) _actionBar.getCustomView().findViewById(android.R.id.title);
        _title.setText(title);
        if (!TextUtils.isEmpty(actionText)){
            TextView _action = (TextView) _actionBar.getCustomView().findViewById(R.id.action);
            _action.setVisibility(View.VISIBLE);
            _action.setText(actionText);
            _action.setOnClickListener(actionlistener);
        }
    }

    public  void setSimpleActionBar(int title,int actionText,View.OnClickListener actionlistener){
        // A resource id of 0 stands for no action and is mapped to an empty string, so the action
        // view stays untouched.
        setSimpleActionBar(getString(title),actionText == 0 ? "": getString(actionText),actionlistener);
    }

    public  void setSimpleActionBar(int title){
        setSimpleActionBar(getString(title),"",null);
    }

    public void mToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void mToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Trims surrounding whitespace, so a field holding only spaces yields an empty string.
     */
    public String getStr(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Also treats the literal text null in any case as empty, e.g. NULL gives true. There is no
     * trimming, so a single space gives false.
     */
    public boolean isNull(String str) {
        return str == null || "".equals(str) || "null".equalsIgnoreCase(str);
    }

    /**
     * 打开一个activity
     *
     * @param pClass 目标activity
     * @param pBundle 参数
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * 打开H5页面
     *
     * @param h5 页面参数
     */
    protected void openH5Activity(H5 h5) {
        Bundle bundle = new Bundle();
        // H5Activity has to read the page parameters back under this same key.
        bundle.putParcelable("anzhi", h5);
        openActivity(H5Activity.class, bundle);
    }

    /**
     * 打开一个activity
     *
     * @param pClass 目标activity
     */
    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here on key down, and the event still goes on to the
        // superclass afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        if (mOverrideExitAniamtion && !mIsFinishing) {
            mIsFinishing = true;
        } else {
            mIsFinishing = false;
            super.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Feeds the analytics and push SDKs their resume callback, paired with the pause calls in
        // onPause.
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
        isVisible = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        isVisible = false;
        // Drops any progress dialog on leaving the screen, because close events are ignored while
        // isVisible is false and the dialog would otherwise stay.
        dismissDialog();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ApiException apiEeception) {
        // Only the message error.user.not.found forces a logout: stored auth and user data are
        // cleared, then login() redirects if this screen is visible. Any other message is shown as
        // a toast.
        if ("error.user.not.found".equalsIgnoreCase(apiEeception.getMessage())) {
            try {
                AuthManager.destroy(this);
                UserManager.destroy(this);
                login();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mToast(apiEeception.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Auth auth) {
        try {
            try {
                // The steps run in order inside one try. If caching throws, the push alias and
                // socket connection are skipped and the error is only printed.
                AuthManager.cacheAuth(this, auth); //缓存授权
                // The alias joins a fixed prefix with the user id, e.g. id 42 gives APP_USER_42.
                String alias = "APP_USER_" + auth.getId();
                JPushInterface.setAlias(getApplicationContext(), alias,new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String resultAlias, Set<String> tags) {
                        // The callback ignores every response code, so an alias that fails to set
                        // goes unnoticed here.
                        switch(responseCode){
                            default:
                                return;
                        }
                    }
                });

                // 连接
                LongSocketService.connectedService(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventNeedLogon(LoginEvent event){
        login();
    }

    /*** 跳转登录**/
    public void login() {
        // Redirects only while visible and when this is not the login screen itself, compared by
        // simple class name ignoring case; finish() then closes this screen as well.
        if (isVisible && !getClass().getSimpleName().equalsIgnoreCase(LoginActivity.class.getSimpleName())) {
            //销毁当前栈中所有Activity
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so setting the flag here lets dialogs and the
        // login redirect work in code handling the result.
        isVisible = true;
    }


    /**
     * ClientException is the OSS SDK's client-side upload failure and ServiceException below its
     * server-side one; each shows its own fixed toast.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ClientException clientException){
        mToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ServiceException erviceException){
        mToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25\uff0c\u670d\u52a1\u5668\u5f02\u5e38\uff01");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OpenDialogEvent openDialogEvent) {

        if (isVisible) {//仅在展示时响应
            // A token matching neither constant, or a null token, is ignored; the match ignores
            // case.
            if (OpenDialogEvent.showdialog.equalsIgnoreCase(openDialogEvent.mToken)) {
                // start is updated before showDialog so that a later close measures from this
                // newest show.
                start = System.currentTimeMillis();
                showDialog();
            } else if (OpenDialogEvent.closedialog.equalsIgnoreCase(openDialogEvent.mToken)) {
                long end = System.currentTimeMillis() - start;
                // A close that comes too soon is delayed by the full waitMillis, not by the
                // remainder. A close 200 ms after show dismisses at about 800 ms, unless another
                // show came in between.
                if (end < waitMillis) {
                    final long shown = start;
                    // new Handler() binds to the main looper here, since this subscriber runs on
                    // the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (shown == start) dismissDialog();
                        }
                    }, waitMillis);
                } else {
                    dismissDialog();
                }
            }
        }
    }

    public void showDialog() {
        // Only one progress dialog is kept, found by its tag. An existing one is dismissed first
        // and a new one is shown in its place.
        DialogFragment newFragment = (ProgressingFragment) getSupportFragmentManager().findFragmentByTag(ProgressingFragment.TAG);
        if (newFragment == null) {
            newFragment = ProgressingFragment.newInstance();
        } else {
            newFragment.dismiss();
            newFragment = ProgressingFragment.newInstance();
        }
        // A fresh instance is not yet added, so this check passes and the dialog is shown.
        if (!newFragment.isAdded()) {
            newFragment.show(getSupportFragmentManager(), ProgressingFragment.TAG);
        }
    }

    public void dismissDialog() {
        // Finds the progress dialog by the same tag showDialog uses. With none present nothing
        // happens, which lets onPause and delayed closes call it unconditionally.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProgressingFragment.TAG);
        if (fragment != null && !fragment.isHidden()) {
            DialogFragment dialog = (DialogFragment) fragment;
            dialog.dismiss();
        }
    }

    /**
     * Each call adds a new WarnFragment without looking for an existing one, so repeated calls
     * stack dialogs; showError differs only in its tag.
     */
    public void showWarn() {
        DialogFragment newFragment = WarnFragment.newInstance();
        newFragment.show(getSupportFragmentManager(), "showWarn");
    }

    public void showError() {
        DialogFragment newFragment = WarnFragment.newInstance();
        newFragment.show(getSupportFragmentManager(), "showError");
    }

    /**
     * Returns the fragment so the caller can dismiss it later. Both overloads share one tag and do
     * no lookup, so each call adds another dialog.
     */
    public ConfirmDialogFragment showConfirm(String context, String negativeText, String positiveText, ConfirmDialog.OnNegativeListener onNegativeListener, ConfirmDialog.OnCancelListener onCancelListener) {
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(context, negativeText, positiveText, onNegativeListener, onCancelListener);
        confirmDialogFragment.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
        return confirmDialogFragment;
    }

    public void showConfirm(String context, String negativeText, String positiveText, ConfirmDialog.OnNegativeListener onNegativeListener) {
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(context, negativeText, positiveText, onNegativeListener);
        confirmDialogFragment.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
    }

    public static class ProgressingFragment extends DialogFragment {
        /**
         * Private, but the outer activity still reads it because nested classes share access;
         * showDialog and dismissDialog find the single instance by it.
         */
        private static final String TAG = ProgressingFragment.class.getSimpleName();

        public static ProgressingFragment newInstance() {
            return new ProgressingFragment();
        }

        @Override
        public @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog progressDialog = new Dialog(getActivity(), R.style.loadingDialog);
            progressDialog.setContentView(R.layout.loading_circle);
            return progressDialog;
        }
    }

    public static class WarnFragment extends DialogFragment {
        public static WarnFragment newInstance() {
            return new WarnFragment();
        }

        @Override
        public @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            // Returns the superclass's default dialog; no content is set here.
            return super.onCreateDialog(savedInstanceState);
        }
    }

    public static class ConfirmDialogFragment extends DialogFragment {
        public static final String TAG = ConfirmDialogFragment.class.getSimpleName();

        /**
         * The texts travel in the arguments, so a recreated dialog shows them again. The listeners
         * belong to this instance only: a recreated dialog has none, and its buttons just close it.
         */
        ConfirmDialog.OnNegativeListener onNegativeListener;
        ConfirmDialog.OnCancelListener onCancelListener;

        /**
         * Texts go into the arguments under context, negativeText and positiveText, the keys
         * onCreateDialog reads back. The four-argument overload passes null for the cancel
         * listener.
         */
        public static ConfirmDialogFragment newInstance(String contexts, String negativeTexts, String positiveTexts, ConfirmDialog.OnNegativeListener onNegativeListeners, ConfirmDialog.OnCancelListener onCancelListeners) {
            ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            Bundle args = new Bundle();
            args.putString("context", contexts);
            args.putString("negativeText", negativeTexts);
            args.putString("positiveText", positiveTexts);
            fragment.setArguments(args);
            fragment.onNegativeListener = onNegativeListeners;
            fragment.onCancelListener = onCancelListeners;
            return fragment;
        }

        public static ConfirmDialogFragment newInstance(String contexts, String negativeTexts, String positiveTexts, ConfirmDialog.OnNegativeListener onNegativeListeners) {
            return newInstance(contexts, negativeTexts, positiveTexts, onNegativeListeners, null);
        }

        @Override
        public @NonNull
        Dialog onCreateDialog(Bundle savedInstanceState) {
            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            // getArguments() is only non-null when the fragment came from newInstance, so create
            // it that way rather than with the constructor.
            dialog.setContext(getArguments().getString("context"), getArguments().getString("negativeText"), getArguments().getString("positiveText"));
            dialog.setNegativeListener(onNegativeListener);
            dialog.setCancelListener(onCancelListener);
            return dialog;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Paired with the register in onCreate; after this, no bus handler runs for this activity.
        super.onDestroy();
        //注销Bus
        EventBus.getDefault().unregister(this);
    }


    /**
     * 打电话
     *
     * @param phoneNumber 电话号码
     */
    public void callDial(String phoneNumber) {
        // Adds the tel: scheme, e.g. 12345 becomes tel:12345, then hands off to callDialTel.
        callDialTel("tel:" + phoneNumber);
    }

    /***
     * 打电话
     *
     * @param phoneProtocol 带协议头的电话地址
     */
    public void callDialTel(String phoneProtocol) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse(phoneProtocol);
        intent.setData(data);
        startActivity(intent);
    }

}
