/*
 * Runs the launch screen: it shows a launcher fragment and stops at once if the package
 * com.melratra.ucar is installed. Otherwise it asks the server for version data while a 1500 ms
 * timer polls until that request has finished. The answer then picks one of three paths in
 * updateDialog: an immediate forced download, a confirm dialog that can start a download, or
 * launchHome. launchHome uses the integer read from preferences in onCreate to either show another
 * fragment or open the main or login screen.
 */
package com.melratra.ucarenginner.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.VersionAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.update.UpdateParam;
import com.melratra.ucarenginner.bean.update.Version;
import com.melratra.ucarenginner.bean.update.VersionBean;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.presenter.update.UpdatePresenter;
import com.melratra.ucarenginner.socket.LongSocketService;
import com.melratra.ucarenginner.utils.protocol.ProtocolUtils;
import com.melratra.ucarenginner.widget.dialog.ConfirmUpdateDialog;
import com.mozillaonline.providers.DownloadManager;
import com.mozillaonline.providers.downloads.DownloadService;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Desc：启动页
 */
public class WelcomeActivity extends BaseActivity {

    /*
     * 检测服务器版本
     */
    private Version mVersion;
    /**
     * Created fresh by loadData each time it runs; nothing else in this class reads it.
     */
    UpdatePresenter presenter;

    /**
     * Read from the preferences in onCreate and 0 when the key is absent; launchHome compares it
     * with 32 to choose between a fragment and the next screen.
     */
    int versionCode = 0;
    /**
     * Set once the version check has answered, whether it succeeded or not.
     */
    boolean versionChecked = false;
    /**
     * Holds only the latest timer round, since each round that finds the check still pending
     * schedules a new one and overwrites this field; onDestroy unsubscribes it so a pending round
     * cannot fire after the activity is gone.
     */
    Subscription timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Mode 0 opens the preferences file private to this app; the same string serves as file
        // name and key.
        SharedPreferences sharedPreferences = getSharedPreferences("anzhi",0);
        versionCode = sharedPreferences.getInt("anzhi",0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The launcher fragment is added before the package check, so it is on screen even when
        // the activity finishes right away.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_wrap,new LauncherPageFragment())
                .commit();
        // The check runs before any network call or timer, so finishing here leaves nothing to
        // cancel.
        if (existUcar()) {
            Toast.makeText(WelcomeActivity.this,"不允许同时安装司机端！",Toast.LENGTH_LONG).show();
            finish();
        } else {
            /**
             * 检测版本更新
             */
            onUpdate();

            /**
             * 定时器-准备调起下一页
             */
            timer();
        }


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * 检测版本
     */
    private void onUpdate() {
        // The request runs asynchronously. mVersion is set only on success, while onFinish marks
        // the check done either way, so a failed request leaves mVersion null and updateDialog
        // falls through to launchHome.
        VersionAPI.update(new UpdateParam().toString(), new BaseUICallBack<VersionBean> (VersionBean.class) {
            @Override
            public void success(VersionBean body) {
                // Can still be null if the response carries no data, which updateDialog treats
                // like a failed check.
                mVersion = body.getData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Read by the timer on the main thread; once true, the next tick moves on to
                // updateDialog.
                versionChecked = true;
            }
        });
    }

    /**
     * 更新提示框
     */
    private void updateDialog() {
        // Cases in order: no version data goes home; a forced update starts downloading and never
        // calls launchHome, so the user stays here; a server version code above 32 (e.g. 33) shows
        // the dialog; anything else (e.g. 32) goes home.
        if (mVersion != null ) {
            if (mVersion.isForceUpdate()) {
                startDownloadService();
                Toast.makeText(WelcomeActivity.this,"准备开始下载，请稍等！",Toast.LENGTH_SHORT).show();
                download(mVersion);
            } else if (mVersion.getVersionCode() > 32){
                startDownloadService();
                // Turns literal backslash-n pairs in the content into real line breaks for the
                // dialog.
                String content = mVersion.getContent().replace("\\n", "\n");
                // The first listener starts the download and leaves this screen open; the second
                // finishes the activity without going home.
                ConfirmUpdateDialogFragment confirmDialogFragment = ConfirmUpdateDialogFragment
                        .newInstance(content,
                                "立即更新",
                                "取消",
                                new ConfirmUpdateDialog.OnNegativeListener() {
                                    @Override
                                    public void onClick(ConfirmUpdateDialog dialog) {
                                        /**
                                         * 下载
                                         */
                                        download(mVersion);
                                    }
                                },
                                new ConfirmUpdateDialog.OnCancelListener() {
                                    @Override
                                    public void onClick(ConfirmUpdateDialog dialog) {
                                        finish();
                                    }
                                });
                confirmDialogFragment.show(getSupportFragmentManager(), ConfirmUpdateDialogFragment.TAG);
            } else {
                launchHome();
            }
        } else {
            launchHome();
        }
    }

    /**
     * 下载逻辑
     */
    private void download(Version version) {
        // When the URL is empty or ProtocolUtils.isHttpProtocol rejects it, nothing is queued and
        // no toast is shown.
        String url = version.getDownloadUrl();
        if (!TextUtils.isEmpty(url) && ProtocolUtils.isHttpProtocol(url)){
            Uri srcUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(srcUri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"/");
            request.setDescription("货车兄弟技工版");
            DownloadManager downloadManager = new DownloadManager(getContentResolver(),"com.melratra.ucarenginner");
            long mReference = downloadManager.enqueue(request);
            // A zero id from enqueue is treated as nothing queued, so the toast is skipped.
            if (mReference != 0) {
                Toast.makeText(this,"准备开始下载，请稍等！",Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * 启动下载服务
     */
    private void startDownloadService(){
        Intent intent = new Intent();
        intent.setClass(this, DownloadService.class);
        this.startService(intent);
    }
    /**
     * 启动Socket监听  token required
     */
    private void socket() {
        String token = AuthManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            LongSocketService.startService(getApplicationContext());
        }
    }


    /**
     * 检测有没有司机端
     * @return
     */
    private boolean existUcar(){
        boolean isExist = false;
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false.
            pm.getPackageInfo("com.melratra.ucar", 0);
            isExist = true;
        } catch (PackageManager.NameNotFoundException e) {
            isExist = false;
        }
        return isExist;
    }


    /**
     * 定时器
     */
    public void timer() {
        // timer emits once after 1500 ms and completes, so each call is one round; rounds repeat
        // until versionChecked is set. For example, a check finishing at 2000 ms is noticed on the
        // tick at 3000 ms.
        final Observable<Long> longObservable =  rx.Observable.timer(1500, TimeUnit.MILLISECONDS);
        // observeOn moves the tick to the main thread, where updateDialog can show dialogs and
        // toasts and start activities.
        timerSubscription = longObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Waits another round while the version check has not answered yet.
                if (versionChecked) {
                    updateDialog();
                } else {
                    timer();
                }
            }
        });
    }

    /**
     * 启动主页逻辑
     */
    private void launchHome() {
        // With the default 0 or any stored value below 32, ManPageFragment is added over the
        // launcher fragment and this activity stays open; 32 and above go on to the token check.
        if (versionCode<32) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_wrap,new ManPageFragment())
                    .commit();
        } else {
            String token = AuthManager.getToken(this);
            // A non-empty token starts the socket service and opens MainActivity; otherwise
            // LoginActivity opens. Both paths finish this screen.
            if (!TextUtils.isEmpty(token)) {
                //跳转主页前socket
                socket();
                //跳转到主页
                // MainActivity
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                // 登录页
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity finished at the package check before any timer was created.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void loadData() {
        presenter = new UpdatePresenter();
        presenter.onShowUpdateDialog();
    }
    public static class ConfirmUpdateDialogFragment extends DialogFragment {

        public static final String TAG = ConfirmUpdateDialogFragment.class.getSimpleName();
        private static String context;
        private static String negativeText;
        private static String positiveText;
        static ConfirmUpdateDialog.OnNegativeListener onNegativeListener;
        static ConfirmUpdateDialog.OnCancelListener onCancelListener;

        /**
         * Arguments are kept in static fields, so every instance, including one the fragment
         * manager recreates, shows whatever the latest newInstance call stored.
         */
        public static ConfirmUpdateDialogFragment newInstance(String context,
                                                              String negativeText, String positiveText,
                                                              ConfirmUpdateDialog.OnNegativeListener
                                                                      onNegativeListener,
                                                              ConfirmUpdateDialog.OnCancelListener
                                                                      onCancelListener) {
            ConfirmUpdateDialogFragment.context = context;
            ConfirmUpdateDialogFragment.negativeText = negativeText;
            ConfirmUpdateDialogFragment.positiveText = positiveText;
            ConfirmUpdateDialogFragment.onNegativeListener = onNegativeListener;
            ConfirmUpdateDialogFragment.onCancelListener = onCancelListener;
            return new ConfirmUpdateDialogFragment();
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Built on each dialog creation from the static values set in newInstance.
            ConfirmUpdateDialog dialog = new ConfirmUpdateDialog(getActivity());
            dialog.setContext(context, negativeText, positiveText);
            dialog.setNegativeListener(onNegativeListener);
            dialog.setCancelListener(onCancelListener);
            return dialog;
        }
    }
}
