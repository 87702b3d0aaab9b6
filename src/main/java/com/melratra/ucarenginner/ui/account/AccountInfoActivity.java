/*
 * Shows the logged-in account's avatar, name, phone, shop name, identity check and referrer, and
 * lets the user open screens that change them. onCreate first fills the top rows from the locally
 * cached Auth, then asks the server for the User record to decide the identity and referrer rows.
 * click dispatches by view id to other activities. Those screens report back through bus events
 * handled by validateId, updateOrgName and updateAccountInfo, which refresh the rows and write the
 * changed Auth back to the cache.
 */
package com.melratra.ucarenginner.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.AutoReturn;
import com.melratra.ucarenginner.bean.home.EventOrg;
import com.melratra.ucarenginner.bean.home.EventUpdateInfo;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.bean.login.User;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.password.PurseForgetPasswordActivity;
import com.melratra.ucarenginner.ui.personalcenter.interfaces.IGetUserInfo;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class AccountInfoActivity extends BaseActivity {

    @InjectView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.tv_shopName)
    TextView tv_shopName;
    @InjectView(R.id.tv_validate)
    TextView tv_validate;
    @InjectView(R.id.ll_validate)
    LinearLayout ll_validate;
    @InjectView(R.id.ll_shopName)
    LinearLayout ll_shopName;
    @InjectView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @InjectView(R.id.vw_recommend)
    View vw_recommend;
    @InjectView(R.id.iv_shopName)
    ImageView iv_shopName;
    @InjectView(R.id.tv_recommend)
    TextView tv_recommend;
    @InjectView(R.id.iv_validate)
    ImageView iv_validate;
    /**
     * Auth snapshot read in onCreate; updateAccountInfo edits this same object before caching it.
     */
    private Auth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_persinal);
        ButterKnife.inject(this);
        MyUtils.initTitle(this, "账户信息");

        auth = AuthManager.geteAuth();
        if (auth != null) {
            ImageUtil.headRound(iv_avatar, auth.getHeaderImg());
            tv_name.setText(auth.getNickname());
            tv_phone.setText(auth.getPhone());

            String shopName = auth.getOrgName();
            // Only an admin whose cached shop name is empty gets a settable row. A non-admin with
            // no shop name goes to setShopName and sees an empty, unclickable row.
            if (AuthManager.isAdmin() && TextUtils.isEmpty(shopName)) { // 没有店铺名称则显示设置
                ll_shopName.setClickable(true);
                iv_shopName.setVisibility(View.VISIBLE);
            } else {
                setShopName(shopName);
            }
        }

        MyUtils.getUserInfo(this, new IGetUserInfo() {
            @Override
            public void success(User user) {
                // A null user is treated like an unverified one, so the row stays open for
                // identity verification.
                if (user == null || TextUtils.isEmpty(user.getIdNo())) { // idNo 为空则未验证
                    ll_validate.setClickable(true);
                    tv_validate.setText("未认证");
                } else {
                    validated();
                }
                // 有推荐人则显示
                if (user != null && !TextUtils.isEmpty(user.getRecommendUser())) {
                    // The divider view and the row are revealed together. Without a referrer
                    // neither is touched, so both keep the layout's default.
                    vw_recommend.setVisibility(View.VISIBLE);
                    ll_recommend.setVisibility(View.VISIBLE);
                    tv_recommend.setText(user.getRecommendUser());
                }
            }
        });
    }

    /**
     * 显示店铺名称，不可再设置
     */
    private void setShopName(String shopName) {
        // Turning off clickability is what blocks the row, because the injected listener stays
        // attached.
        tv_shopName.setText(shopName);
        ll_shopName.setClickable(false);
        iv_shopName.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_avatar, R.id.ll_name, R.id.ll_qr, R.id.ll_validate, R.id.ll_shopName})
    public void click(View view) {
        // Each case maps one row id to a screen. ll_name passes updateName=true, so
        // AccountUpdateActivity opens in name mode; ll_validate passes forgetPwd=false to the
        // password screen.
        switch (view.getId()) {
            case R.id.ll_avatar: // 更换头像
                openActivity(UpdateAvatarActivity.class);
                break;
            case R.id.ll_name: // 修改名字
                Bundle b = new Bundle();
                b.putBoolean("updateName", true);
                openActivity(AccountUpdateActivity.class, b);
                break;
            case R.id.ll_qr: //二维码
                Bundle bundle = new Bundle();
                bundle.putInt("position", 2);
                openActivity(QrCodeActivity.class, bundle);
                break;
            case R.id.ll_validate: // 实名认证
                b = new Bundle();
                b.putBoolean("forgetPwd", false);
                openActivity(PurseForgetPasswordActivity.class, b);
                break;
            case R.id.ll_shopName: // 设置店铺名称
                openActivity(AccountUpdateOrgNameActivity.class);
                break;
        }
    }

    /**
     * Any AutoReturn event, whatever it carries, marks the account as verified.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void validateId(AutoReturn data) {
        validated();
    }

    private void validated() {
        ll_validate.setClickable(false);
        // The shown name is the cached Auth's real name, not anything from the User the server
        // returned.
        tv_validate.setText(AuthManager.geteAuth().getRealname());
        tv_validate.setTextColor(getResources().getColor(R.color.text_grey));
        iv_validate.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateOrgName(EventOrg data) {
        // The row is locked first. The new name is then copied into a freshly read Auth, a local
        // that shadows the field, and cached. A cache failure is only logged, so the screen can
        // show a name the cache lacks.
        setShopName(data.getOrgName());

        // auth 保存本地
        Auth auth = AuthManager.geteAuth();
        auth.setOrgName(data.getOrgName());
        try {
            AuthManager.cacheAuth(this, auth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateAccountInfo(EventUpdateInfo data) {
        // The event carries one change. A non-empty nickname updates the name; otherwise an event
        // with no referrer code is taken as an avatar change. An event with only the referrer set,
        // as AccountUpdateActivity posts after setting one, matches neither branch and changes
        // nothing here.
        if (!TextUtils.isEmpty(data.getNickName())) {
            // update 名字
            String newName = data.getNickName();
            auth.setNickname(newName);
            tv_name.setText(newName);
            try {
                AuthManager.cacheAuth(this, auth);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.isEmpty(data.getRecommand())) {
            // 更新头像
            String avatarUrl = data.getHeadImage();
            auth.setHeaderImg(avatarUrl);
            try {
                AuthManager.cacheAuth(this, auth);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageUtil.headRound(iv_avatar, auth.getHeaderImg());
        }
    }
}
