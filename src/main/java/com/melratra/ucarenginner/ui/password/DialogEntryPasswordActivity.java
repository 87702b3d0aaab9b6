/*
 * Asks for the cash password before a withdrawal or exchange of an amount passed in by the caller.
 * onCreate reads amount, cardId and type from the intent. click dispatches by view id, and
 * withdraw sends the amount, card and password as JSON to one of two wallet calls chosen by type.
 * The callback built by getResponse shows a toast, posts the result on the default EventBus and
 * closes the screen on success. Its onFinish re-enables the button that withdraw disabled.
 */
package com.melratra.ucarenginner.ui.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.WalletAPI;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.personalcenter.EventExchange;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.MyEditText;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogEntryPasswordActivity extends Activity {
    @InjectView(R.id.tv_money)
    TextView tv_money;
    @InjectView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @InjectView(R.id.et_password)
    EditText et_password;

    /**
     * Kept as the raw intent string: the request sends it unchanged, and only the on-screen text
     * is rounded.
     */
    private String amount;
    private String cardId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_entry_password);
        ButterKnife.inject(this);

        amount = getIntent().getStringExtra("amount");
        cardId = getIntent().getStringExtra("cardId");
        // A missing type extra counts as 1, which selects the reward call in withdraw and the
        // extra balance event on success.
        type = getIntent().getIntExtra("type", 1);
        MyEditText.btnColor(tv_withdraw, 6, et_password);
        // Rounds half up to two places for display only; for example "12.345" shows as 12.35,
        // while the request still carries "12.345".
        tv_money.setText(getString(R.string.entryPassword_money,
                new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));


    }

    /**
     * Cancel, forget password and success all leave through finish, so each plays the slide-down
     * exit with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @OnClick({R.id.tv_withdraw, R.id.iv_pop_cancle, R.id.tv_forget_pwd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                withdraw(view);
                break;
            case R.id.iv_pop_cancle:
                finish();
                break;
            case R.id.tv_forget_pwd:
                // This dialog closes after opening the forgotten-password screen, so going back
                // from there does not land here again.
                startActivity(new Intent(this, PurseForgetPasswordActivity.class));
                finish();
                break;
        }
    }

    /**
     * 提现
     *
     * @param view
     */
    private void withdraw(final View view) {
        String pwd = et_password.getText().toString();
        // An empty password only shows a toast, and no request is made.
        if (TextUtils.isEmpty(pwd))
            MyUtils.toast(this, "密码不能为空");
        else {
            JSONObject jsonObject = new JSONObject();
            // A failed put only prints the trace, and the request is still sent with whatever keys
            // were added.
            try {
                jsonObject.put("amount", amount);
                jsonObject.put("cardId", cardId);
                jsonObject.put("cashPassword", pwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Disabling the pressed view before the call blocks a second submit while this one is
            // pending.
            view.setClickable(false);
            if (type == 1)
                WalletAPI.reward(jsonObject.toString(), getResponse(view, amount));
            else
                WalletAPI.exchange(jsonObject.toString(), getResponse(view, amount));

        }
    }

    private BaseUICallBack<BaseResponse> getResponse(final View view, final String amount) {
        return new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                MyUtils.toast(DialogEntryPasswordActivity.this, "提现成功");
                // Every subscriber for the response type gets the body. For type 1 an
                // EventExchange is also posted, carrying the response data as a string.
                EventBus.getDefault().post(body);
                if (type == 1)
                    //通知更新余额
                    EventBus.getDefault().post(new EventExchange(String.valueOf(body.getData())));
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enables the view captured from withdraw, not the injected field, so this does
                // not depend on the fields reset clears.
                view.setClickable(true);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
