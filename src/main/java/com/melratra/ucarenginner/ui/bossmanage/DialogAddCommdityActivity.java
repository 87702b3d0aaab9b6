/*
 * Dialog-style activity where the user picks a brand, model and stripe from three non-looping
 * wheels and enters a price. The option lists and the entries already added arrive as string-list
 * extras. click checks the amount and rejects a combination that is already present. On success it
 * returns the three selected indices and the price with RESULT_OK, then finishes with a slide-out
 * animation.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.tools.EditTextUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.widget.LoopView.LoopView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DialogAddCommdityActivity extends Activity {


    @InjectViews({R.id.lv_brand, R.id.lv_model, R.id.lv_stripe})
    List<LoopView> loopViews;
    @InjectView(R.id.et_money)
    EditText et_money;
    private ArrayList<String> brands;
    private ArrayList<String> models;
    private ArrayList<String> stripes;
    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commdity_select);
        ButterKnife.inject(this);
        EditTextUtil.setPricePoint(et_money);

        for (LoopView loopView : loopViews) {
            loopView.setNotLoop();
        }

        // Each option list must line up with its wheel by index, because click reads the chosen
        // text from each list using the wheel's selected index.
        brands = getIntent().getStringArrayListExtra("brands");
        models = getIntent().getStringArrayListExtra("models");
        stripes = getIntent().getStringArrayListExtra("stripes");
        list = getIntent().getStringArrayListExtra("list");
        loopViews.get(0).setItems(brands);
        loopViews.get(1).setItems(models);
        loopViews.get(2).setItems(stripes);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that both cancel and confirm exit with the bottom slide-out
        // and no enter animation.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @OnClick({R.id.rl_context, R.id.tv_confirm})
    public void click(View v) {
        if (v.getId() == R.id.rl_context) {
            DialogAddCommdityActivity.this.finish();
        } else { // 点击确认按钮的时候返回当前级联的位置，并在上提交服务的时候组成上传的信息
            String money = et_money.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                MyUtils.toast(this, "金额不能为空");
            } else {
                // compareTo ignores scale, so "0", "0.0" and "0.00" are all caught as zero.
                BigDecimal bdMoney = new BigDecimal(money);
                if (bdMoney.compareTo(BigDecimal.ZERO) == 0) {
                    MyUtils.toast(this, "商品金额必须大于0");
                } else if (bdMoney.compareTo(new BigDecimal(10000)) == -1) {
                    int brandItem = loopViews.get(0).getSelectedItem();
                    int modelItem = loopViews.get(1).getSelectedItem();
                    int stripeItem = loopViews.get(2).getSelectedItem();

                    // Each entry of list is compared with the selected texts joined by "/". For
                    // brand A, model B and stripe C that gives "A/B/C". A match shows a toast and
                    // returns without setting a result.
                    for (String s : list) {
                        if (s.equals(brands.get(brandItem) + "/" + models.get(modelItem) + "/" + stripes.get(stripeItem))) {
                            MyUtils.toast(this, "不能重复添加该商品");
                            return;
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("brandItem", brandItem);
                    intent.putExtra("modelItem", modelItem);
                    intent.putExtra("stripeItem", stripeItem);
                    intent.putExtra("money", money);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    MyUtils.toast(this, "商品单价过大");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view references once the activity is destroyed.
        ButterKnife.reset(this);
    }
}
