/*
 * Takes the cash password to unbind an account whose id arrives in the launching intent, and sends
 * both to CardAPI.delete once the password grid is fully entered. The boolean al extra only picks
 * the screen title. Changes to single characters are ignored. On success the response is posted on
 * EventBus and the screen closes.
 */
package com.melratra.ucarenginner.ui.bank;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.CardAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.CardResponse;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.jungly.gridpasswordview.GridPasswordView;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  解绑支付宝或微信账户
 */
public class UnBindCard extends BaseActivity implements GridPasswordView.OnPasswordChangedListener {

    @InjectView(R.id.gp_pwd)
    GridPasswordView gp_pwd;

    private int id;
    private boolean al;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_bank_password);
        ButterKnife.inject(this);
        gp_pwd.setOnPasswordChangedListener(this);
        // Without an "id" extra, -1 is used as the default.
        id = getIntent().getIntExtra("id", -1);
        al = getIntent().getBooleanExtra("al", false);
        MyUtils.initTitle(this, al ? "解绑支付宝" : "解绑微信");
    }

    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String psw) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cashPassword", psw);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body carries cashPassword and id, and only success is handled here; the EventBus
        // post reaches CardResponse subscribers such as BankSelectActvity.updateBank.
        CardAPI.delete(jsonObject.toString(), new BaseUICallBack<CardResponse>(CardResponse.class) {
            @Override
            public void success(CardResponse body) {
                mToast("解绑成功");
                EventBus.getDefault().post(body);
                UnBindCard.this.finish();
            }
        });

    }
}
