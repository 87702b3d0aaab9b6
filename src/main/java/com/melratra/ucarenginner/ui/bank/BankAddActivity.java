/*
 * Lets the user enter an Alipay account for the holder name passed in as realName, and submits it
 * through CardAPI.create. textChange keeps the confirm button gray and unclickable while the
 * trimmed input is empty. onClick accepts only a phone number or an email-like address before
 * calling addBankCard. On success the returned CardResponse is posted on EventBus and the activity
 * closes.
 */
package com.melratra.ucarenginner.ui.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.CardAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.CardResponse;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加支付宝账号
 */
public class BankAddActivity extends BaseActivity {

    @InjectView(R.id.tv_realName)
    TextView tv_realName;
    @InjectView(R.id.edt_alipy_no)
    EditText edt_alipy_no;
    @InjectView(R.id.btn_add_alipay_sure)
    TextView btn_add_alipay_sure;
    private String email = "^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$";

    private String realName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_add_al);
        ButterKnife.inject(this);

        MyUtils.initTitle(this, "添加支付宝");

        // realName comes from the launching intent; it is shown here and also sent as the
        // account's name.
        realName = getIntent().getStringExtra("realName");
        tv_realName.setText(realName);

        // Starts unclickable because the input begins empty; textChange enables it once text
        // appears.
        btn_add_alipay_sure.setClickable(false);
    }

    @OnClick(R.id.btn_add_alipay_sure)
    void onClick(View v) {
        String cardNo = getStr(edt_alipy_no);

        switch (v.getId()) {
            case R.id.btn_add_alipay_sure:
                // The account goes on to addBankCard with card type 2 only when it is non-empty
                // and either MyUtils.matchesPhone accepts it or it matches the email pattern.
                if (isNull(cardNo)) {
                    mToast("支付宝账号不能为空");
                } else if (!MyUtils.matchesPhone(cardNo) && !cardNo.matches(email)) {
                    mToast("请输入正确的支付宝账号");
                } else {
                    addBankCard(cardNo, 2);
                }
                break;
        }
    }

    /**
     * 输入文本监听变化
     *
     * @param text
     */
    @OnTextChanged(R.id.edt_alipy_no)
    public void textChange(CharSequence text) {
        // Because of the trim, input made only of spaces still counts as empty.
        if (TextUtils.isEmpty(edt_alipy_no.getText().toString().trim())) {
            btn_add_alipay_sure.setBackgroundResource(R.drawable.button_roundcorner_gray);
            btn_add_alipay_sure.setClickable(false);
        } else {
            btn_add_alipay_sure.setBackgroundResource(R.drawable.button_roundcorner_orange);
            btn_add_alipay_sure.setClickable(true);
        }
    }

    private void addBankCard(String cardNumber, int cardType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cardNumber", cardNumber);
            jsonObject.put("name", realName);
            jsonObject.put("cardType", cardType);
            // The request body is JSON with cardNumber, name and cardType, and the callback
            // handles only the success case.
            CardAPI.create(jsonObject.toString(), new BaseUICallBack<CardResponse>(CardResponse.class) {
                @Override
                public void success(CardResponse body) {
                    mToast("添加支付宝成功");
                    // Posting the response lets CardResponse subscribers, such as
                    // BankSelectActvity.updateBank, reload the account rows.
                    EventBus.getDefault().post(body);
                    BankAddActivity.this.finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
