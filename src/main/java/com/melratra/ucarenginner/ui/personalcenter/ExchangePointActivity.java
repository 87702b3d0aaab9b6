/*
 * Lets the user turn available points into cash. The available score comes from the launching
 * intent, and the points-to-cash ratio is fetched from the server. As the points field changes, a
 * live red cash preview is shown, and entries above the available score are rolled back. Tapping
 * exchange checks the amount (not empty, not zero, at least 100, not above the available score)
 * before sending the request. On success it posts the response and an exchange event through
 * EventBus and closes the screen.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.ScoreAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.personalcenter.EventExchange;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.EditTextUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.MyEditText;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * 积分兑换
 */

public class ExchangePointActivity extends BaseActivity implements TextWatcher {

    @InjectView(R.id.tv_change)
    TextView tv_change;         //可兑换现金

    @InjectView(R.id.tv_exchangePoint)
    TextView tv_exchangePoint;  //兑换积分button;

    @InjectView(R.id.tv_availableScore)
    TextView tv_availableScore; //可用积分

    private int availableScore;

    @InjectView(R.id.et_point)
    EditText et_point;

    @InjectView(R.id.tv_pass_hint)
    TextView tv_pass_hint;

    /**
     * Snapshot taken in beforeTextChanged so that onTextChanged can restore the field when an
     * entry exceeds the available score.
     */
    private String oldStr;
    /**
     * Stays null until exchangeRate succeeds; until then onTextChanged skips the cash preview.
     */
    private String ratio;
    /**
     * Unrounded cash value of the last accepted input, sent in the exchange event after a
     * successful request.
     */
    private double exchangeMoney = 0d;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_exchange);
        ButterKnife.inject(this);
        MyUtils.initTitle(this ,"积分兑换");
        getExchangeRatio();
        EditTextUtil.setPricePoint(et_point);
        MyEditText.btnColor(et_point ,tv_exchangePoint);
        tv_change.setText(getTextColor("0"));
        availableScore = getIntent().getIntExtra("availableScore" ,0);
        tv_availableScore.setText(String.format(getString(R.string.exchange_availableScore), availableScore));
        et_point.addTextChangedListener(this);
    }

    /**
     * Builds the prefix text, then the money, then 元, and colours only the money red: with a
     * prefix of length n and money "1.50", the span covers characters n to n+4.
     */
    private SpannableString getTextColor(String money){
        String beforeText = getResources().getString(R.string.exchange_change);
        SpannableString spanString = new SpannableString(beforeText + money + "元");
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.red));
        spanString.setSpan(span1, beforeText.length(), beforeText.length() + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @OnClick({R.id.tv_allExchange, R.id.tv_exchangePoint,})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_allExchange:
                // Filling the field triggers the watcher, which recomputes the preview; the cursor
                // is then placed after the last digit.
                et_point.setText(String.valueOf(availableScore));
                et_point.setSelection(String.valueOf(availableScore).length());

                break;
            case R.id.tv_exchangePoint:
                String pointStr = et_point.getText().toString().trim();
                if (TextUtils.isEmpty(pointStr)) {
                    mToast("请输入兑换数量");
                    return;
                }
                // Checks run in order: "0" gives the zero message, "50" the minimum-of-100
                // message, and a value above availableScore the over-limit message.
                BigDecimal point = new BigDecimal(pointStr);
                if(point.compareTo(BigDecimal.ZERO) == 0){
                    mToast("兑换的积分不能为0！");
                    return;
                }else if(point.compareTo(new BigDecimal(100)) == -1){
                    mToast("提现必须不小于100积分！");
                    return;
                }else if(point.compareTo(new BigDecimal(availableScore)) == 1){
                    mToast("提现积分不能大于可兑现积分！");
                    return;
                }

                getExchange(view);

                break;
        }
    }

    public void getExchangeRatio(){
        ScoreAPI.exchangeRate(new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse result) {
                ratio = (String) result.getData();
                // The hint shows the cash for 100 points: with ratio "0.05", 100 × 0.05 rounded
                // half-up to two places gives "5.00".
                tv_pass_hint.setText(String.format(getString(R.string.exchange_tip), new BigDecimal(100).multiply(new BigDecimal(ratio)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
            }
        });
    }

    /**
     * 兑换请求
     */
    public void getExchange(final View view) {
        // Kept unclickable while the request runs so repeat taps cannot send it again; onFinish
        // makes it clickable again.
        view.setClickable(false);
        String point = getStr(et_point);
        ScoreAPI.exchange(point, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(final BaseResponse result) {
                mToast("兑换成功");
                EventBus.getDefault().post(result);
                finish();
                // The event carries the stored exchangeMoney as a string and the response data
                // cast to Integer.
                EventBus.getDefault().post(new EventExchange(String.valueOf(exchangeMoney), (Integer) result.getData()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setClickable(true);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        oldStr = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(TextUtils.isEmpty(s)){
            tv_change.setText(getTextColor("0"));
        }else {
            // 超出可用积分时恢复为修改前的内容
            if (Integer.valueOf(s.toString()) > availableScore) {
                // Restoring the old text fires this watcher again with an in-range value, so the
                // preview updates from it; the cursor is then moved to the end.
                et_point.setText(oldStr);
                et_point.setSelection(et_point.length());
                mToast("兑现积分不能大于" + availableScore);
            } else if(!TextUtils.isEmpty(ratio)){
                // For example, input 250 with ratio "0.05" gives 12.5, which is stored unrounded
                // and shown as 12.50.
                BigDecimal money = new BigDecimal(s.toString()).multiply(new BigDecimal(ratio));
                exchangeMoney = money.doubleValue();
                tv_change.setText(getTextColor(money.setScale(2, BigDecimal.ROUND_HALF_UP).toString()));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
