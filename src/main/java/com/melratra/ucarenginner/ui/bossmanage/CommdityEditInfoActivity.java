/*
 * Edits the price of one goods item and saves it. The item arrives as a serialized CommdityBean
 * under the intent extra "data". Saving validates the typed price, sends a one-item goods array to
 * GoodsAPI.addGoods, and on success returns the updated bean under "data" with RESULT_OK, the key
 * that CommdityEditActivity.onActivityResult reads. The save button is locked while the request
 * runs.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.GoodsAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.bossmanage.CommdityBean;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.MyEditText;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品修改信息
 */
public class CommdityEditInfoActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.ed_money)
    EditText ed_money;
    @InjectView(R.id.tv_tip)
    TextView tv_tip;
    private CommdityBean commdityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commdity_edit_info);
        ButterKnife.inject(this);
        // This screen is the right button's listener, so onClick below is the save action.
        TextView tv_right = MyUtils.initTitle(this, "商品详情", "保存", this);
        MyEditText.tvColor(this, tv_right, ed_money);
        Auth auth = AuthManager.geteAuth();
        tv_tip.setText(auth == null ? "" : auth.getOrgName());
        // The caller must supply the bean; a missing extra makes the next line throw.
        commdityBean = (CommdityBean) getIntent().getSerializableExtra("data");
        tv_name.setText(commdityBean.getName());
        // new BigDecimal(double) keeps the exact binary value, so a price of 2.675 (stored as
        // 2.67499…) shows as "2.67", while 12.5 shows as "12.50".
        ed_money.setText(new BigDecimal(commdityBean.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        ed_money.setSelection(ed_money.length());
    }

    @OnClick(R.id.tv_phone)
    public void click(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + getString(R.string.phone)));
        startActivity(intent);
    }

    @Override
    public void onClick(final View v) {
        String money = ed_money.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            mToast("价格不能为空");
            return;
        }
        // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected as zero. Text that
        // is no number, such as a lone ".", is rejected too.
        try {
            if (new BigDecimal(money).compareTo(BigDecimal.ZERO) == 0) {
                mToast("金额不能为0");
                return;
            }
        } catch (NumberFormatException e) {
            mToast("请输入正确的金额");
            return;
        }

        try {
            // The validated text is stored as typed, without rounding: "12.345" stays 12.345 in
            // the request and in the returned bean.
            commdityBean.setPrice(Double.valueOf(money));
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("price", commdityBean.getPrice());
            object.put("isGoods", 1);
            object.put("brandId", commdityBean.getBrandId());
            object.put("modelId", commdityBean.getModelId());
            object.put("stripeId", commdityBean.getStripeId());
            object.put("name", commdityBean.getName());
            object.put("id", commdityBean.getId());
            jsonArray.put(object);
            JSONObject params = new JSONObject();
            // Body shape: {"goods":[{price, isGoods:1, brandId, modelId, stripeId, name, id}]}.
            params.put("goods", jsonArray);

            // Blocks a second submit until onFinish enables the button again.
            v.setClickable(false);
            GoodsAPI.addGoods(params.toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
                @Override
                public void success(BaseResponse body) {
                    mToast("修改成功成功");
                    Intent intent = new Intent();
                    // The bean already carries the new price, so the list screen can replace its
                    // row without reloading.
                    intent.putExtra("data", commdityBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    v.setClickable(true);
                }
            });
        } catch (JSONException e) {
            // A JSONException can only come from building the body, before the button is disabled,
            // so the button stays usable.
            e.printStackTrace();
        }
    }
}
