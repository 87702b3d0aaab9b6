/*
 * Lets the user adjust an oil order's liters or its total, keeps the two fields in step through
 * the unit price, and submits the result as a finished order. onCreate reads OrderDetails from the
 * arguments under "anzhi" and takes the unit price from the first goods entry, or closes the host
 * activity if there is no such entry. onViewCreated fills both fields and attaches two text
 * watchers that convert between liters and total only while the edited field has focus. onClick on
 * the action view parses both fields and writes the liters into the first goods entry. It then
 * sends an OrderProcess with finished status, and on success posts the details on the EventBus and
 * closes.
 */
package com.melratra.ucarenginner.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.base.BaseFragment;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.order.OrderStatus;
import com.melratra.ucarenginner.bean.order.details.Goods;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.bean.order.process.OrderProcess;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.EditTextUtil;
import com.melratra.ucarenginner.utils.PriceFormat;

import de.greenrobot.event.EventBus;

public class OilOrderFragment extends BaseFragment<OrderSecondPriceActivity> implements View.OnClickListener {
    public final static String TAG = "OilOrderFragment";
    @InjectView(android.R.id.home)
    TextView home;
    @InjectView(android.R.id.title)
    TextView title;
    @InjectView(R.id.action)
    TextView action;
    @InjectView(R.id.title_bg)
    RelativeLayout titleBg;
    @InjectView(R.id.commdity)
    TextView commdity;
    @InjectView(R.id.commdityPrice)
    TextView commdityPrice;
    @InjectView(R.id.oil)
    EditText oil;
    @InjectView(R.id.price)
    EditText price;
    /**
     * Parcelled order from the arguments; its first goods entry is changed in place on submit, and
     * this same object is posted on the EventBus afterwards.
     */
    OrderDetails orderDetails;
    /**
     * Null only after onCreate has already called finish, in which case onViewCreated returns
     * before touching the fields.
     */
    Goods goods;
    //单价
    double singlePrice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderDetails = getArguments().getParcelable("anzhi");
        // Only the first goods entry is used; a null or empty list closes the screen and leaves
        // singlePrice at 0.
        if (orderDetails.getGoods() != null && orderDetails.getGoods().size() > 0) {
            goods = orderDetails.getGoods().get(0);
            if (goods == null) mHostActivity.finish();
            else singlePrice = goods.getPrice();
        } else mHostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_order_second_price_oil, container, false);
        ButterKnife.inject(this, rootView);
        EditTextUtil.setPricePoint(price);
        return rootView;
    }

    @Override
    public String getSimleName() {
        return "加油二次议价";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.action).setOnClickListener(this);
        view.findViewById(android.R.id.home).setOnClickListener(this);
        // Without goods the screen is already closing and has no price to show.
        if (goods == null) return;

        String myprice = PriceFormat.format(singlePrice);
        SpannableString priceStr = new SpannableString("单价:" + myprice + "/L");
        // The span starts at 3 because the prefix "单价:" is three characters, so only the price
        // digits are enlarged; for a formatted price "7.50" it covers characters 3 to 7, and "/L"
        // keeps the normal size.
        priceStr.setSpan(new RelativeSizeSpan(1.2f), 3, 3 + myprice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        commdityPrice.setText(priceStr);

        //设置默认数据
        String count = goods.getCount() + "";
        oil.setText(count);
        // Moves the cursor to the end so typing appends to the default count.
        oil.setSelection(oil.getText().length());
        // Default total is count times unit price, for example 30 × 7.5 = 225, formatted by
        // PriceFormat; the watchers are added after these setText calls, so the defaults trigger
        // no conversion.
        price.setText(PriceFormat.format(goods.getCount() * singlePrice * 1d));


        oil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the liters field leaves the total as it was.
                if (s.toString().length() > 0) {
                    double cont = 0.0;
                    try {
                        cont = Double.parseDouble(s.toString());
                    } catch (Exception e) {
                        mToast("非法的输入！");
                        return;
                    }
                    // Only edits typed into the liters field update the total. When the total's
                    // watcher writes into oil, oil is not focused, so the change does not bounce
                    // back.
                    if (oil.isFocused()) {
                        price.setText(PriceFormat.format(cont * singlePrice * 1d));
                    }
                }
            }
        });
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    double cont = 0.0;
                    try {
                        cont = Double.parseDouble(s.toString());
                        // A total that changes when rounded to cents has a third decimal digit.
                        // For example, 1.234 rounds to 1.23, while 1.13 stays 1.13.
                        if (Math.round(cont * 100d) / 100d != cont) {
                            mToast("只能输入最多保留2位小数的数字！");
                            return;
                        }
                    } catch (Exception e) {
                        mToast("非法的输入！");
                        return;
                    }
                    // Liters are total divided by unit price, for example 225 / 7.5 = 30; the
                    // focus check keeps this write from re-triggering the liters watcher.
                    if(price.isFocused()){
                        oil.setText(PriceFormat.format(cont * 1d / singlePrice));

                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the generated injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Guards against a second submit: cleared when a submit starts, set back after a parse or
     * price error, and set back in the request's onFinish.
     */
    boolean isCanClick = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.home:
                //返回
                mHostActivity.finish();
                break;
            case R.id.action:
                if (isCanClick) {
                    //立即提交
                    isCanClick = false;
                    double oilNum = 0;
                    double priceNum = 0;
                    try {
                        oilNum = Double.parseDouble(oil.getText().toString());
                        // Both fields must parse; empty text throws here and lands in the toast
                        // below.
                        priceNum = Double.parseDouble(price.getText().toString());
                    } catch (Exception e) {
                        mToast("数字非法，请重新输入！");
                        isCanClick = true;
                        break;
                    }
                    // The bound is inclusive, so a total of 0.01 is rejected while 0.02 passes.
                    if (priceNum <= 0.01) {
                        mToast("价格不能太小，请重新输入！");
                        isCanClick = true;
                        break;
                    }
                    if (orderDetails == null) return;
                    if (orderDetails.getGoods() == null || orderDetails.getGoods().size() <= 0)
                        return;
                    Goods goods = orderDetails.getGoods().get(0);
                    // Only the liters are written back; the parsed total serves just for the
                    // minimum check above.
                    goods.setCount(oilNum);
                    // The order is sent with the finished status as a string and the driver id
                    // taken from the order details.
                    OrderProcess orderProcess = new OrderProcess(orderDetails.getId(), Integer.toString(OrderStatus.ORDER_STATUS_FINISH), orderDetails.getDriver().getId(), mHostActivity);
                    orderProcess.setGoods(orderDetails.getGoods());
                    OrderAPI.orderProcess(orderProcess.toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
                        @Override
                        public void success(BaseResponse body) {
                            mToast("操作成功！");
                            //刷新界面
                            EventBus.getDefault().post(orderDetails);
                            mHostActivity.finish();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The submit guard is released here rather than in success.
                            isCanClick = true;
                        }
                    });
                }
                break;
        }
    }
}
