/*
 * Lets the user view and set the mileage fee, which is stored as a goods item. onCreate binds the
 * input and action bar, then calls onData with a default CommdityParam query. Its callback keeps
 * the first returned row as commdityBean and shows that row's price in ceMoney. Tapping the
 * action-bar button builds a one-item goods JSON from ceMoney and commdityBean and sends it
 * through settingMileFree, which closes the screen on code 0. If the list has not returned, or
 * returned no rows, commdityBean is null and the save carries an empty id.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.GoodsAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.bossmanage.CommdityBean;
import com.melratra.ucarenginner.bean.bossmanage.CommdityInfo;
import com.melratra.ucarenginner.bean.bossmanage.CommdityListResponse;
import com.melratra.ucarenginner.bean.bossmanage.tire.CommdityParam;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.widget.ClearnEditText;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ 类名称	MileSettingActivity
 * @ 包名		com.melratra.ucarenginner.ui.bossmanage
 * @ 描述		里程设置
 */
public class MileSettingActivity extends BaseActivity {

    /**
     * First goods row from the list query. It stays null until the list succeeds with rows, and it
     * decides both brandId and id in the save payload.
     */
    CommdityBean commdityBean;
    @InjectView(R.id.ce_money) ClearnEditText ceMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mile_setting);
        ButterKnife.inject(this);
        onSimpleActionBar();
        // The right-hand action-bar button is the save action. It reads the input at the moment of
        // the click, not when the list loaded.
        setSimpleActionBar(R.string.boss_busi_more_dep, R.string.addCommdity_title_right1,
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        String price = ceMoney.getText().toString();// 输入的价格
                        JSONArray jsonArray = new JSONArray();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // With no loaded item, the brand id falls back to the fixed string
                            // "16". Otherwise it takes the loaded item's brand id.
                            jsonObject.put("brandId", commdityBean == null ? "16" : commdityBean.getBrandId());
                            jsonObject.put("id", commdityBean == null ? "" : commdityBean.getId() + "");// 有id为编辑，无id为新增
                            jsonObject.put("modelId", "");
                            jsonObject.put("stripeId", "");
                            jsonObject.put("status", "1");
                            jsonObject.put("isGoods", "0");// 里程费
                            // The price is sent exactly as typed, with no parsing, so an empty
                            // field is sent as an empty string.
                            jsonObject.put("price", price);
                            jsonObject.put("name", "里程费");
                            jsonArray.put(jsonObject);
                            JSONObject params = new JSONObject();
                            // The request body has the shape {"goods":[item]}, holding exactly one
                            // item per save.
                            params.put("goods", jsonArray);
                            settingMileFree(params.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        {// 数据
            // The list query body is the toString output of a freshly built CommdityParam.
            String param = new CommdityParam().toString();

            onData(param);
        }

    }


    protected void onUI() {

    }

    protected void onData(String body) {
        GoodsAPI.goodsList(body, new BaseUICallBack<CommdityListResponse>(
                CommdityListResponse.class) {
            @Override
            public void success(CommdityListResponse body) {
                // The screen may be gone when the list arrives: onDestroy has then cleared ceMoney.
                if (ceMoney == null) {
                    return;
                }
                // A null body, null data, null rows or an empty rows list all clear the input and
                // leave commdityBean unchanged.
                if (body != null && body.getData() != null
                        && body.getData().getRows() != null
                        && body.getData().getRows().size() > 0) {
                    commdityBean = body.getData().getRows().get(0);
                    // 有数据显示里程费，无数据新建里程费
                    String price = BigDecimal.valueOf(commdityBean.getPrice()).stripTrailingZeros().toPlainString();
                    // Longer results are cut to their first 8 characters with no rounding, so
                    // 123.456789 becomes 123.4567.
                    if (price.length() > 8) {
                        price = price.substring(0, 8);
                    }
                    ceMoney.setText(price);
                    // Moves the cursor to the end of the text just set.
                    ceMoney.setSelection(ceMoney.getText().length());
                } else {
                    ceMoney.setText("");
                }

            }
        });
    }

    /**
     * Posts the goods JSON through GoodsAPI.addGoods. Only a response code of 0 shows the toast
     * and closes the screen; any other code keeps the screen open without a message from this
     * callback.
     */
    protected void settingMileFree(String body) {
        GoodsAPI.addGoods(body, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                if (body.getCode() == 0) {
                    mToast("设置里程费用成功！");
                    finish();
                }

            }

        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * reset nulls ceMoney once the screen is destroyed, which is what the null check in the list
     * callback looks for.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
