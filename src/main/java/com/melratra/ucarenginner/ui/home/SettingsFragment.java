/*
 * Settings screen inside MainActivity. onCreateView inflates the layout and binds views,
 * onViewCreated hides the home view and shows a fixed version string, and one click handler routes
 * each row to its destination. The H5 rows open H5Activity with an H5 object under the "anzhi"
 * key, and the password row opens PassWordActivity. The exit row asks for confirmation before
 * clearing login state and returning to LoginActivity. onDestroyView releases the bindings made in
 * onCreateView.
 */
package com.melratra.ucarenginner.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.inter.H5Inter;
import com.melratra.ucarenginner.base.BaseFragment;
import com.melratra.ucarenginner.bean.login.event.EXitAppEvent;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.UserManager;
import com.melratra.ucarenginner.tools.HttpUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.web.H5Activity;
import com.melratra.ucarenginner.widget.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

public class SettingsFragment extends BaseFragment<MainActivity> {


    @InjectView(android.R.id.home)
    TextView home;
    @InjectView(R.id.version)
    TextView version;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_settings, container, false);
        // Binds against rootView rather than the activity, since the fields live in this
        // fragment's own layout.
        ButterKnife.inject(this, rootView);
        return  rootView;
    }

    @Override
    public String getSimleName() {
        return getResources().getString(R.string.setting_page);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE hides the home view while keeping its space in the layout.
        home.setVisibility(View.INVISIBLE);
        // The same "3.0.2" literal is also formatted into the version, about-us and developer page
        // addresses in onClick.
        version.setText("3.0.2");


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls home and version so the fragment does not hold views after its view is gone; the
        // next onCreateView binds them again.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick({R.id.ll_pwd,R.id.helpcenter, R.id.userAgent, R.id.currentVersion, R.id.aboutUs, R.id.setting_devloper,R.id.exit_app})
    public void onClick(View view) {
        // A fresh bundle per click; each H5 case puts its page object under "anzhi" for H5Activity
        // to read.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_pwd:
                openActivity(PassWordActivity.class);
                break;
            case R.id.helpcenter:
                H5 helpcenterh5 = new H5(getString(R.string.setting_help), H5Inter.helpCenter);
                bundle.putParcelable("anzhi", helpcenterh5);
                openActivity(H5Activity.class, bundle);
                break;
            case R.id.userAgent:
                H5 userAgentH5 = new H5(getString(R.string.setting_agreement), HttpUtil.USER_AGREEMENT);
                bundle.putParcelable("anzhi", userAgentH5);
                openActivity(H5Activity.class, bundle);
                break;
            case R.id.currentVersion:
                // The version string fills the placeholder in H5Inter.workerVersion; the about-us
                // case also passes the number 2 as a second format argument.
                H5 currentH5 = new H5(getString(R.string.setting_verison), String.format(H5Inter.workerVersion, "3.0.2"));
                bundle.putParcelable("anzhi", currentH5);
                openActivity(H5Activity.class, bundle);
                break;
            case R.id.aboutUs:
                H5 aboutUsH5 = new H5(getString(R.string.setting_aboutus), String.format(H5Inter.aboutus, "3.0.2", 2));
                bundle.putParcelable("anzhi", aboutUsH5);
                openActivity(H5Activity.class, bundle);
                break;
            case R.id.setting_devloper:
                H5 devH5 = new H5(getString(R.string.setting_devloper), String.format(H5Inter.coder, "3.0.2"));
                bundle.putParcelable("anzhi", devH5);
                openActivity(H5Activity.class, bundle);
                break;
            case R.id.exit_app:
                exitAppDialog();
                break;
        }
    }

    /**
     * 退出应用dialog
     */
    private void exitAppDialog(){
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setContext("你真的要退出应用么？","确认","取消");
        // Exit runs from the dialog's negative listener, which calls exitApp and then dismisses
        // the dialog.
        confirmDialog.setNegativeListener(new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                exitApp();
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void exitApp() {
        // Steps run in order: clear auth and user data, broadcast EXitAppEvent, blank the
        // "workStatus" setting, open LoginActivity, then finish the host. Any exception stops the
        // remaining steps and shows a toast, while the steps already run stay done.
        try {
            AuthManager.destroy(mHostActivity);
            UserManager.destroy(mHostActivity);
            EventBus.getDefault().post(new EXitAppEvent());
            MyUtils.saveSp(mHostActivity, mHostActivity.getString(R.string.sp_setting), "workStatus", "");
            startActivity(new Intent(mHostActivity, LoginActivity.class));
            mHostActivity.finish();
        } catch (Exception e) {
            mToast("删除失败！");
        }
    }

}
