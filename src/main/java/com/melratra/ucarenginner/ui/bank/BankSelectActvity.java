/*
 * Shows the WeChat and Alipay withdrawal accounts and switches each row between a bind mode and an
 * unbind mode. In bind mode a row has a click listener that asks the presenter to bind. setWxData
 * and setAlData put a row into unbind mode, where only a long click asks the presenter to unbind.
 * EventBus events for a WeChat auth response or a CardResponse lead to adding a card or reloading
 * both rows.
 */
package com.melratra.ucarenginner.ui.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.WalletAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.CardResponse;
import com.melratra.ucarenginner.presenter.bacnk.BankSelectPresenter;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.bank.interfaces.IBankSelect;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 选择提现账户
 */
public class BankSelectActvity extends BaseActivity implements View.OnLongClickListener, View.OnClickListener, IBankSelect {
    @InjectView(R.id.tv_weixin_name)
    TextView tv_weixin_name;
    @InjectView(R.id.tv_weixin_number)
    TextView tv_weixin_number;
    @InjectView(R.id.tv_alipy_number)
    TextView tv_alipy_number;
    @InjectView(R.id.tv_alipy_name)
    TextView tv_alipy_name;

    @InjectView(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @InjectView(R.id.rl_alipy)
    RelativeLayout rl_alipy;

    private BankSelectPresenter pst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_bank_select);
        ButterKnife.inject(this);


        pst = new BankSelectPresenter(this, this);
        MyUtils.initTitle(this, "提现账户");
        rl_alipy.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);

        // The info request is sent after both click listeners are set, so both rows stay in bind
        // mode until data arrives.
        WalletAPI.info(pst.InfoCallBack(this));
    }

    @Override
    public void setWxData(String cardNumber, String name) {
        // Even an empty cardNumber puts the row into unbind mode here; refreshBankInfo relies on
        // undoing this right after its own calls.
        tv_weixin_name.setText("微信\n" + name);
        tv_weixin_number.setText(TextUtils.isEmpty(cardNumber) ? "未绑定" : cardNumber);

        rl_weixin.setOnLongClickListener(this);
        rl_weixin.setOnClickListener(null);
    }

    @Override
    public void setAlData(String cardNumber, String name) {
        tv_alipy_number.setText(TextUtils.isEmpty(cardNumber) ? "未绑定" : cardNumber);
        tv_alipy_name.setText("支付宝\n" + name);
        rl_alipy.setOnLongClickListener(this);
        rl_alipy.setOnClickListener(null);
    }

    //微信接口回调
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Weixin(SendAuth.Resp resp) {
        // Only a response whose code is not the empty string leads to adding a WeChat account,
        // with card type 3.
        if (resp != null && !"".equals(resp.code)) {
            pst.addBankCard(this, 3, resp);
        }
    }

    //账户绑定或解绑后刷新数据
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateBank(CardResponse resp) {
        // Any posted CardResponse, whether from adding or unbinding, resets and reloads both rows.
        refreshBankInfo();
    }


    /**
     * 重置 银行卡信息
     */
    @Override
    public void refreshBankInfo() {
        // Empty data first makes both rows show "未绑定"; the listener swaps after it then undo the
        // unbind mode those setters entered, so this order matters.
        setAlData("", "");
        setWxData("", "");
        rl_alipy.setOnClickListener(this);
        rl_alipy.setOnLongClickListener(null);
        rl_weixin.setOnClickListener(this);
        rl_weixin.setOnLongClickListener(null);
        WalletAPI.info(pst.InfoCallBack(this));
    }

    /**
     * 确定是否删除微信或者支付宝
     *
     * @param v
     * @return
     */
    @Override
    public boolean onLongClick(View v) {
        // The boolean tells the presenter which account to unbind: false for the WeChat row and
        // true for the Alipay row.
        switch (v.getId()) {
            case R.id.rl_weixin:
                pst.unBind(this, false);
                break;
            case R.id.rl_alipy:
                pst.unBind(this, true);
                break;
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * 微信和支付宝的绑定
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Any view other than the WeChat row is handled as the Alipay row.
        if (v.getId() == R.id.rl_weixin) {
            pst.bindWx(this);
        } else {
            pst.bindAl(this);
        }
    }
}
