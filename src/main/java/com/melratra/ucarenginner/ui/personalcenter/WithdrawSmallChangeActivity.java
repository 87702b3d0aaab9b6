/*
 * Withdrawal screen for the small-change wallet or the company wallet. onCreate reads the type and
 * withdrawAmount extras, fills in the current card from the card list cached in shared
 * preferences, and shows the balance. Every edit to et_money is checked against allMoney, and the
 * previous text comes back when the limit is exceeded. Tapping withdraw validates the amount
 * again, then opens the password dialog with amount, cardId and type. Event-bus subscribers swap
 * in a newly chosen card when a CarInfo is posted and close the screen when a BaseResponse
 * arrives.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.CarInfo;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.manage.ObjectMapperManager;
import com.melratra.ucarenginner.tools.CardIcon;
import com.melratra.ucarenginner.tools.EditTextUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.password.DialogEntryPasswordActivity;
import com.melratra.ucarenginner.widget.MyEditText;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.JavaType;

/**
 * 零钱包提现信息界面
 */
public class WithdrawSmallChangeActivity extends BaseActivity implements TextWatcher {
    @InjectView(R.id.tv_balance)
    TextView tv_balance;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_bank_no)
    TextView tv_bank_no;
    @InjectView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @InjectView(R.id.iv_bank_icon)
    ImageView iv_bank_icon;
    @InjectView(R.id.et_money)
    EditText et_money;
    private String cardNumber;
    /**
     * 提现的身份类型
     * 1 零钱包，其他为企业零钱包
     */
    private int type;
    /**
     * Holds the text of et_money as it was just before each edit, so onTextChanged can put it
     * back.
     */
    private String oldMoney;
    /**
     * Id of the selected card. It stays 0 until getDefaultCard or cardEventBus sets it, and it is
     * sent as a string to the password screen.
     */
    private int cardId;
    /**
     * Available balance at full precision. It is the upper bound for both the live input check and
     * the check in withdraw.
     */
    private BigDecimal allMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smallchange_withdraw);
        ButterKnife.inject(this);
        // A missing extra defaults to 1, which selects the small-change title and balance string.
        type = this.getIntent().getIntExtra("type", 1);
        MyUtils.initTitle(this, type == 1 ? "零钱提现" : "钱包提现");
        // Must come after ButterKnife.inject, because it writes into tv_bank_no, tv_name and
        // iv_bank_icon.
        getDefaultCard();
        MyEditText.btnColor(et_money, tv_withdraw);
        //限制只能输两位小数
        EditTextUtil.setPricePoint(et_money);
        allMoney = new BigDecimal(this.getIntent().getExtras().getString("withdrawAmount", "0"));
        // The balance is rounded only for display: 12.345 shows as 12.35, while allMoney keeps
        // 12.345 for comparisons.
        tv_balance.setText(getString(type == 1 ? R.string.withdrawSmallChange_balance
                : R.string.withdrawSmallChange_company_balance
                , allMoney.setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
        // Registered after allMoney is assigned, since onTextChanged compares against it on every
        // keystroke.
        et_money.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_withdraw, R.id.rl_account, R.id.tv_all})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                withdraw();
                break;
            case R.id.rl_account:
                startActivity(new Intent(this, SelectAccountActivity.class));
                break;
            case R.id.tv_all:
                // Puts the full unrounded balance in the field. onTextChanged accepts it, because
                // compareTo returns 0, not 1.
                et_money.setText(allMoney.toString());
                break;
        }
    }

    /**
     * 提现
     */
    private void withdraw() {
        String money = getStr(et_money);
        // Rejects empty input and any value of zero or less, so "0.00" gets the same prompt as an
        // empty field.
        if (TextUtils.isEmpty(money) || Double.valueOf(money) <= 0) {
            mToast("亲，请输入提现金额");
        } else {
            // Only a strictly greater amount is refused. With a balance of 50.00, an input of "50"
            // compares as 0 and goes through.
            if (new BigDecimal(money).compareTo(allMoney) == 1) {
                mToast("提现金额不能大于当前余额");
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putString("amount", money);
                // Sent as a string, and as "0" when no current card was found.
                mBundle.putString("cardId", cardId + "");
                mBundle.putInt("type", type);
                openActivity(DialogEntryPasswordActivity.class, mBundle);
            }
        }
    }

    /**
     * Runs on the main thread because it updates views. It replaces the card shown at startup with
     * the one posted by another screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void cardEventBus(CarInfo info) {
        cardId = info.getId();
        cardNumber = info.getCardNumber();
        // Only card types 2 and 3 set a name. Any other type leaves whatever text tv_name already
        // had.
        inputType(info.getCardType()); // 3 微信  2 支付宝
        tv_bank_no.setText(cardNumber);
        CardIcon.icon(iv_bank_icon, info.getCardType());
    }

    /**
     * 提现成功
     * 关闭该页面
     *
     * @param result 返回成功参数
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void withdrawEventBus(BaseResponse result) {
        // Any BaseResponse posted on the bus closes this screen, whatever its contents.
        finish();
    }


    /**
     * 获取默认银行卡
     */
    public void getDefaultCard() {
        try {
            JavaType listType = getCollectionType(ArrayList.class,
                    CarInfo.class);
            // Parses the JSON card list stored under "cardlist". If parsing throws an IOException,
            // it is caught below, and the card fields keep their defaults.
            List<CarInfo> list = ObjectMapperManager.getMapper()
                    .readValue(
                            getSharedPreferences("card", MODE_PRIVATE).getString(
                                    "cardlist", ""), listType);
            // Every card flagged current overwrites the fields, so if several are flagged, the
            // last one in the list wins.
            for (CarInfo card : list) {
                if (card.getIsCurrent()) {
                    cardNumber = card.getCardNumber();
                    tv_bank_no.setText(cardNumber);
                    inputType(card.getCardType());
                    cardId = card.getId();
                    CardIcon.icon(iv_bank_icon, card.getCardType());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a parametric type such as ArrayList<CarInfo>, so Jackson produces CarInfo elements
     * instead of generic maps.
     */
    private JavaType getCollectionType(Class<?> collectionClass,
                                       Class<?>... elementClasses) {
        return ObjectMapperManager.getMapper().getTypeFactory()
                .constructParametricType(collectionClass, elementClasses);
    }


    private void inputType(int cardType) {
        if (cardType == 3) {
            tv_name.setText("微信");
        } else if (cardType == 2) {
            tv_name.setText("支付宝");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Captured on every change, including the restoring setText below, so oldMoney always
        // reflects the last accepted text.
        oldMoney = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field or a lone "." counts as 0, so BigDecimal is never asked to parse those.
        BigDecimal enterMoney = new BigDecimal(TextUtils.isEmpty(s.toString()) ||
                s.toString().equals(".") ? "0" : s.toString());
        // Example: with a balance of 100, typing a fourth digit into "100" gives 1001, which is
        // greater, so the text reverts to "100". The setText call re-enters this watcher with a
        // value that now passes.
        if (enterMoney.compareTo(allMoney) == 1) {
            et_money.setText(oldMoney);
            // Moves the cursor to the end, because setText would otherwise leave it at the start.
            et_money.setSelection(et_money.length());
            mToast("提现金额不能大于" + MyUtils.Scale(allMoney.toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
