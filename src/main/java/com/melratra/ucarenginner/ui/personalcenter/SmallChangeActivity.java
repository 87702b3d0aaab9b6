/*
 * Keeps the balance in a BigDecimal that starts at zero. It is replaced by the server's reward
 * amount from WalletAPI.info and later by the money in a type-1 EventExchange, and it is redrawn
 * through showBalance each time. The same wallet call also caches the card list in
 * SharedPreferences. The withdraw button does nothing further until WalletAPI.check answers, and
 * then it opens either the withdrawal screen or the prerequisites dialog.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.WalletAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.BankResponse;
import com.melratra.ucarenginner.bean.personalcenter.EventExchange;
import com.melratra.ucarenginner.bean.personalcenter.SmallChangeCheckBean;
import com.melratra.ucarenginner.bean.personalcenter.SmallChangeCheckResponse;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.JsonUtils;
import com.melratra.ucarenginner.tools.MyUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;

/**
 * Personal small-change wallet (home tile "零钱"): the balance, a withdrawal (type 1), the ledger
 * and the list of ways to earn more.
 */
public class SmallChangeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_balance;
    /**
     * Starting at zero lets showBalance run before the network reply, and withdrawal is refused
     * until a positive amount arrives.
     */
    private BigDecimal balance = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_change);
        MyUtils.initTitle(this, "零钱");
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        findViewById(R.id.tv_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        findViewById(R.id.tv_earn).setOnClickListener(this);
        // Shows 0.00 at once; loadWallet replaces it when the reply comes back.
        showBalance();
        loadWallet();
    }

    private void loadWallet() {
        WalletAPI.info(new BaseUICallBack<BankResponse>(BankResponse.class) {
            @Override
            public void success(BankResponse result) {
                if (result.getData() == null) {
                    return;
                }
                // A null reward amount keeps the current balance instead of clearing it.
                if (result.getData().getRewardAmount() != null) {
                    balance = result.getData().getRewardAmount();
                    showBalance();
                }
                // WithdrawSmallChangeActivity takes its default account from this cache.
                if (result.getData().getCards() != null) {
                    SharedPreferences sp = getSharedPreferences("card", Context.MODE_PRIVATE);
                    // The list is stored as JSON under key "cardlist" in the "card" preferences;
                    // commit writes it synchronously.
                    sp.edit().putString("cardlist", JsonUtils.toJson(result.getData().getCards())).commit();
                }
            }
        });
    }

    private void showBalance() {
        // The rounding is for display only and the field keeps full precision: 12.345 shows as
        // 12.35, while 12.345 is what check passes on.
        tv_balance.setText(balance.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                // BigDecimal.compareTo returns 1 only for a strictly positive balance, so zero or
                // a negative balance shows the toast instead.
                if (balance.compareTo(BigDecimal.ZERO) == 1) {
                    check(v);
                } else {
                    mToast("还没有可提现金额");
                }
                break;
            case R.id.tv_record:
                Bundle record = new Bundle();
                record.putInt("type", 0);
                openActivity(DetailedListSmallChangeActivity.class, record);
                break;
            case R.id.tv_earn:
                Bundle earn = new Bundle();
                earn.putInt("type", 2);
                openActivity(AdListActivity.class, earn);
                break;
        }
    }

    /**
     * Withdrawal needs an account, real-name verification and a cash password; any one missing
     * opens DialogWithdrawActivity to fix it instead.
     */
    private void check(final View view) {
        // The button stays disabled until onFinish, so repeated taps cannot start a second check
        // while one is out.
        view.setClickable(false);
        WalletAPI.check(new BaseUICallBack<SmallChangeCheckResponse>(SmallChangeCheckResponse.class) {
            @Override
            public void success(SmallChangeCheckResponse body) {
                SmallChangeCheckBean bean = body.getData();
                Bundle bundle = new Bundle();
                // All three flags must be true to go on to withdrawal; otherwise the dialog
                // receives each flag separately.
                if (bean.isAccount() && bean.isCashpassword() && bean.isRealname()) {
                    // The unrounded balance is sent as text, not the two-decimal value shown on
                    // screen.
                    bundle.putString("withdrawAmount", balance.toString());
                    bundle.putInt("type", 1);
                    openActivity(WithdrawSmallChangeActivity.class, bundle);
                } else {
                    bundle.putBoolean("hasCard", bean.isAccount());
                    bundle.putBoolean("hasId", bean.isRealname());
                    bundle.putBoolean("hasCashPwd", bean.isCashpassword());
                    openActivity(DialogWithdrawActivity.class, bundle);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setClickable(true);
            }
        });
    }

    /**
     * After a personal withdrawal DialogEntryPasswordActivity posts the new balance as type 1.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventExchange data) {
        // Other types and an empty money string leave the balance unchanged; a non-numeric string
        // would make the BigDecimal constructor throw NumberFormatException.
        if (data.getType() == 1 && !isNull(data.getMoney())) {
            balance = new BigDecimal(data.getMoney());
            showBalance();
        }
    }
}
