/*
 * Edits the price of one tire row received from TireActivity and saves it. onCreate shows the
 * bean's size name and current price. onClick, handed to MyUtils.initTitle, validates the amount
 * and sends it through tireSet together with brandCode, typeCode and orgId. On success it updates
 * the bean, marks it as new or existing, posts it on EventBus for TireActivity.updatePrice, and
 * closes.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.TireAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.bossmanage.tire.TireBean;
import com.melratra.ucarenginner.bean.login.User;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.personalcenter.interfaces.IGetUserInfo;
import com.melratra.ucarenginner.widget.ClearnEditText;
import com.melratra.ucarenginner.widget.MyEditText;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class TireInfoActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_name) TextView tv_name;
    @InjectView(R.id.ce_money) ClearnEditText ce_money;
    private TireBean tireBean;
    private int orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tire_info);
        ButterKnife.inject(this);
        TextView tv_right = MyUtils.initTitle(this, "价格设置", "完成", this);
        MyEditText.tvColor(this, tv_right, ce_money);
        // orgId stays 0 until this callback runs, so a save made before then sends orgId 0.
        MyUtils.getUserInfo(this, new IGetUserInfo() {
            @Override public void success(User user) {
                orgId = user.getOrgId();
            }
        });
        // This must be the TireBean that TireActivity stored under "data", because setType and the
        // prefilled price both read it.
        tireBean = (TireBean) getIntent().getSerializableExtra("data");
        setType();
        String money = MyUtils.Scale(String.valueOf(tireBean.getPrice()));
        ce_money.setText(money);
        // Places the cursor after the prefilled amount.
        ce_money.setSelection(ce_money.getText().length());
    }

    private void setType() {
        String name;
        // Any typeCode other than TIRE_L_SERVICE and TIRE_M_SERVICE shows the third name.
        switch (tireBean.getTypeCode()) {
            case "TIRE_L_SERVICE":
                name = "重卡";
                break;
            case "TIRE_M_SERVICE":
                name = "中卡";
                break;
            default:
                name = "轻卡";
        }
        tv_name.setText(name);
    }

    @Override
    public void onClick(final View v) {
        final String money = ce_money.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            mToast("请输入金额");
            return;
        }
        // Rejects zero and negatives. Example: "0" and "-5" stop here, while "0.01" passes. Text
        // that is no number, such as a lone ".", stops here too.
        try {
            if (new BigDecimal(money).compareTo(BigDecimal.ZERO) <= 0) {
                mToast("金额必须大于0");
                return;
            }
        } catch (NumberFormatException e) {
            mToast("请输入正确的金额");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brandCode", tireBean.getBrandCode());
            jsonObject.put("orgId", orgId);
            // The price goes out as the trimmed text the user typed, without rescaling.
            jsonObject.put("price", money);
            jsonObject.put("typeCode", tireBean.getTypeCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabling the view blocks repeat taps while the request runs, and onFinish re-enables
        // it.
        v.setClickable(false);
        TireAPI.tireSet(jsonObject.toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override public void onFinish() {
                super.onFinish();
                v.setClickable(true);
            }

            @Override public void success(BaseResponse body) {
                // Updates the received bean before it is posted, so TireActivity receives the new
                // price.
                tireBean.setPrice(Double.valueOf(money));
                mToast("保存成功");
                // A goodsId of 0 gives type 1, which makes TireActivity reload its list, and any
                // other goodsId gives type 2, which patches the row in place.
                tireBean.setType(tireBean.getGoodsId()==0?1:2);
                // Delivered to subscribers such as TireActivity.updatePrice, which is declared to
                // run on the main thread.
                EventBus.getDefault().post(tireBean);
                finish();
            }
        });
    }
}
