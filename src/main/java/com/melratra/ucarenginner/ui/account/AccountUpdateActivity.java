/*
 * Edits either the account nickname or the referrer code on one screen, chosen by the updateName
 * extra; without that extra it opens in referrer mode. onCreate sets the title, the right-hand
 * action text and the tip for the chosen mode, and registers the activity as that action's
 * listener. onClick then sends the trimmed input to the matching API. On success each mode posts
 * an EventUpdateInfo and closes the screen, so the account screen can refresh.
 */
package com.melratra.ucarenginner.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.home.EventUpdateInfo;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.ClearnEditText;
import com.melratra.ucarenginner.widget.MyEditText;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改名字 / 设置推荐人
 */
public class AccountUpdateActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.ce_msg)
    ClearnEditText ce_msg;
    @InjectView(R.id.tv_tip)
    TextView tv_tip;
    private boolean updateName;  // 是否修改名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_updatename);
        ButterKnife.inject(this);

        updateName = getIntent().getBooleanExtra("updateName", false);

        if (updateName) {
            TextView tv_right = MyUtils.initTitle(this, "名字", "保存", this);
            MyEditText.tvColor(this, tv_right, ce_msg);
            String name = AuthManager.geteAuth().getNickname();
            ce_msg.setText(TextUtils.isEmpty(name) ? "" : name);
            // The cursor goes to the end of the existing name, so "Tom" puts it at 3; with no name
            // it sits at 0.
            ce_msg.setSelection(TextUtils.isEmpty(name) ? 0 : ce_msg.getText().length());
            tv_tip.setText(getString(R.string.account_update_tip_name));
        } else {
            TextView tv_right = MyUtils.initTitle(this, "设置推荐人", "完成", this);
            MyEditText.tvColor(this, tv_right, ce_msg);
            ce_msg.setHint("请输入推荐人的推荐码");
            tv_tip.setText(getString(R.string.account_update_tip_recommend));
        }
    }

    @Override
    public void onClick(final View v) {
        if (updateName) {
            updateName(v);
        } else {
            setRecommend(v);
        }
    }

    private void setRecommend(final View v) {
        // The input is trimmed first, so a code made only of spaces is rejected as empty.
        final String code = ce_msg.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mToast("推荐码不能为空");
            return;
        }

        // The action is disabled while the request runs to prevent duplicate submissions, and
        // onFinish enables it again.
        v.setClickable(false);
        UserAPI.setRecommand(code, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                mToast("设置成功");
                // Only the referrer field is set on this event. AccountInfoActivity's handler acts
                // only on a nickname or an avatar, so this event does not change that screen's
                // rows.
                EventUpdateInfo event = new EventUpdateInfo();
                event.setRecommand(code);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                v.setClickable(true);
            }
        });
    }

    private void updateName(final View view) {
        final String name = ce_msg.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mToast("名字不能为空");
            return;
        }

        // The body is a JSON object with a single nickname key, for example {"nickname":"Tom"}.
        JSONObject params = new JSONObject();
        try {
            params.put("nickname", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        view.setClickable(false);
        UserAPI.edit(params.toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                mToast("修改成功");
                try {
                    // The cached Auth is updated here before the event is posted.
                    // AccountInfoActivity's handler then caches its own Auth again when the event
                    // arrives.
                    Auth auth = AuthManager.geteAuth();
                    auth.setNickname(name);
                    AuthManager.cacheAuth(AccountUpdateActivity.this, auth);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventUpdateInfo(name));
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setClickable(true);
            }
        });
    }
}
