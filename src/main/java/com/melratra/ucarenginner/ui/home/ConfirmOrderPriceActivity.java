/*
 * Shows the price breakdown of an order and lets the user confirm it, optionally dropping the
 * mileage charge and adding a surcharge or a discount. onCreate reads the order from the intent
 * and derives the base price and the mileage total, then onUI draws the default state and
 * registers this class as the listener for the checkbox, both radio buttons and both inputs. Each
 * of those events goes to changePrice, which recomputes the total and passes it to payPrice;
 * payPrice displays it and stores it as the tag of the payPrice view. Confirming reads that tag
 * back, sends the difference from the base price together with the goods list through OrderAPI,
 * and on success posts refresh events and closes the screen.
 */
package com.melratra.ucarenginner.ui.home;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.OrderAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.order.details.Goods;
import com.melratra.ucarenginner.bean.order.OrderStatus;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.bean.order.event.OrderEvent;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.order.process.OrderProcess;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.EditTextUtil;
import com.melratra.ucarenginner.ui.adapter.home.OrderItemsBigAdapter;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;
import com.melratra.ucarenginner.utils.PriceFormat;
import com.melratra.ucarenginner.widget.NoScrollListView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Callback;

/**
 * The activity acts as its own click, checked-change and text listener, so each callback
 * dispatches on the source view's id. The text callbacks cannot tell which input changed;
 * changePrice reads only the input of the checked radio button.
 */
public class ConfirmOrderPriceActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    @InjectView(R.id.lessPrice)
    TextView lessPrice;
    @InjectView(R.id.commodityPrice)
    TextView commodityPrice;
    @InjectView(R.id.payPrice)
    TextView payPrice;
    @InjectView(R.id.roadPriceTitle)
    TextView roadPriceTitle;
    @InjectView(R.id.roadPriceCheck)
    CheckBox roadPriceCheck;
    @InjectView(R.id.roadPrice)
    TextView roadPrice;//里程的钱

    @InjectView(R.id.otherPriceAll)
    TextView otherPriceAll;//更多价格
    @InjectView(R.id.otherPriceItemMinus)
    RadioButton otherPriceItemMinus;//-
    @InjectView(R.id.otherPriceItemMinusInput)
    EditText otherPriceItemMinusInput;
    @InjectView(R.id.otherPriceItemPlusInput)
    EditText otherPriceItemPlusInput;
    @InjectView(R.id.otherPriceItemMinusPrice)
    TextView otherPriceItemMinusPrice;
    @InjectView(R.id.otherPriceItemPlus)
    RadioButton otherPriceItemPlus;//+
    @InjectView(R.id.otherPriceItemPlusPrice)
    TextView otherPriceItemPlusPrice;
    @InjectView(R.id.otherPrice_rl)
    RelativeLayout otherPrice_rl;//其他价格

    @InjectView(R.id.orderItemsListView)
    NoScrollListView orderItemsListView;


    /**
     * The order is passed in under the key anzhi and dereferenced at once in onCreate, so the
     * activity cannot start without this extra.
     */
    OrderDetails mOrderDetails;

    /**
     * Mileage total: the unit price of getGood() times its count, or 0 when there is no such good.
     * Example: 2.5 per km over 40 gives 100.
     */
    double milePrice;
    double mileSinglePrice = 0;
    /**
     * Base price from the amount of the first log entry, or 0 when there are no logs. changePrice
     * starts from it and uses it as the upper limit for a discount.
     */
    double oldPrice = 0;
    /**
     * Compared with 0 in the request callback to choose between a follow-up request and closing
     * the screen; it starts at -1.
     */
    double extra = -1;
    /**
     * Guards the confirm action. It is cleared when a request starts and set again in the
     * callback's onFinish, so taps in between send nothing.
     */
    boolean isCanClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_price);
        ButterKnife.inject(this);
        mOrderDetails = getIntent().getParcelableExtra("anzhi");

        onSimpleActionBar();
        setSimpleActionBar(R.string.confirm_price, R.string.confirm, this);

        if (mOrderDetails.getLogs() != null && mOrderDetails.getLogs().size() > 0) {//加入原价
            oldPrice = mOrderDetails.getLogs().get(0).getAmount();
        }
        if (mOrderDetails.getGood() != null) {
            mileSinglePrice = mOrderDetails.getGood().getPrice();
            milePrice = mOrderDetails.getGood().getPrice() * mOrderDetails.getGood().getCount();//依然是单价乘以件
        }

        EditTextUtil.setPricePoint(otherPriceItemMinusInput);//自定义优惠的钱数
        EditTextUtil.setPricePoint(otherPriceItemPlusInput);//自定义加价的钱数

        // onUI must come after the prices above are set, because it draws them right away.
        onUI();
    }

    /**
     * 所有ui，默认ui
     */
    private void onUI() {
        // Starts with the full base price and no adjustment. The state of the mileage checkbox is
        // not applied until the first changePrice call.
        payPrice(oldPrice,0,0);
        String title = "里程费单价%s/公里,总价￥%s";
        roadPriceTitle.setText(String.format(title, PriceFormat.format(mileSinglePrice),PriceFormat.format(milePrice)));
        roadPrice.setText("￥"+PriceFormat.format(milePrice));

        // Discount is the default mode: only the minus input and the minus amount are visible, the
        // same as when the minus button gets checked.
        otherPriceItemPlusInput.setVisibility(View.INVISIBLE);
        otherPriceItemMinusInput.setVisibility(View.VISIBLE);

        otherPriceItemMinusPrice.setVisibility(View.VISIBLE);
        otherPriceItemPlusPrice.setVisibility(View.INVISIBLE);

        roadPriceCheck.setOnCheckedChangeListener(this);//是否选择里程作为扣减金额之一

        otherPriceItemMinus.setOnCheckedChangeListener(this);
        otherPriceItemPlus.setOnCheckedChangeListener(this);
        // Both inputs share one TextWatcher, and the setText calls inside changePrice re-enter it.
        otherPriceItemMinusInput.addTextChangedListener(this);
        otherPriceItemPlusInput.addTextChangedListener(this);

        // The adapter gets the same goods list that onClick later edits in place.
        OrderItemsBigAdapter mOrderItemsAdapter = new OrderItemsBigAdapter(mOrderDetails.getGoods(), this);
        orderItemsListView.setAdapter(mOrderItemsAdapter);
        roadPriceCheck.setOnCheckedChangeListener(this);
    }

    /**
     *
     * @param price 总价
     * @param plusPrice 加价
     * @param minPrice 优惠价格
     */
    private void payPrice(double price, double plusPrice, double minPrice)
    {
        // Both adjustment labels are refreshed on every call, including the hidden one, so
        // switching modes shows the latest value at once.
        otherPriceItemPlusPrice.setText("+￥" + PriceFormat.format(plusPrice));//加价的文字内容
        otherPriceItemMinusPrice.setText("-￥" + PriceFormat.format(minPrice));
        // A negative total is shown and stored as 0. Example: 200 minus a 20 discount minus 250
        // mileage gives -70, which becomes 0.
        if(price <= 0)price = 0;
        String str = "总价￥"+ PriceFormat.format(price);
        SpannableString spannPrice = new SpannableString(str);
        // Indices 0 to 2 cover the two-character label before the currency sign, which is shrunk
        // to 80% and grayed.
        spannPrice.setSpan(new RelativeSizeSpan(0.8f), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        payPrice.setText(spannPrice);
        // The tag passes the total to onClick, which casts it back to Double; it holds the clamped
        // value.
        payPrice.setTag(price);

        commodityPrice.setVisibility(View.VISIBLE);
        lessPrice.setVisibility(View.VISIBLE);

        // The flags are cleared first so the strike-through set in discount mode does not remain
        // after switching to surcharge mode or to neither mode.
        commodityPrice.getPaint().setFlags(0);

        // The checked radio button, not the amounts, decides which labels appear; with neither
        // button checked, both comparison labels are hidden.
        if (minPrice >= 0 && otherPriceItemMinus.isChecked()) {
            otherPriceAll.setText("-￥" + PriceFormat.format(minPrice));//减去多少钱

            commodityPrice.setText("原价￥" + PriceFormat.format(oldPrice));
            commodityPrice.getPaint().setAntiAlias(true);//抗锯齿
            commodityPrice.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG);
            commodityPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // The discount is reported as its absolute value, or as 0 when that exceeds the base
            // price. Example: base 100 with a discount of 30 shows 30.
            lessPrice.setText("已减价"+"\"" + PriceFormat.format(Math.abs(minPrice) > oldPrice?0:Math.abs(minPrice)) + "\"");

            lessPrice.setTextColor(getResources().getColor(R.color.green));

        } else if (plusPrice >= 0 && otherPriceItemPlus.isChecked()) {
            otherPriceAll.setText("+￥" + PriceFormat.format(plusPrice));//加了多少钱

            commodityPrice.setText("原价￥"+PriceFormat.format(oldPrice));
            lessPrice.setText("已加价"+"\"" + PriceFormat.format(plusPrice) + "\"");

            lessPrice.setTextColor(getResources().getColor(R.color.red));
        } else {
            commodityPrice.setVisibility(View.INVISIBLE);
            lessPrice.setVisibility(View.INVISIBLE);
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Handles the confirm action, which is registered through setSimpleActionBar with this
        // activity as its listener.
        int id = v.getId();
        switch (id) {
            case R.id.action:
                if(isCanClick) {
                    isCanClick = false;
                    // The request starts in the created status and is switched to running below
                    // only when the price is unchanged.
                    OrderProcess orderProcess = new OrderProcess(mOrderDetails.getId(), Integer.toString(OrderStatus.ORDER_STATUS_TCREATED), mOrderDetails.getDriver().getId(), this);

                    // This local shadows the field and is read again from the logs. It is then
                    // reduced by the mileage total when mileage is unchecked, which makes it the
                    // base that the shown total is measured against.
                    double oldPrice = 0;
                    if (mOrderDetails.getLogs() != null && mOrderDetails.getLogs().size() > 0) {
                        oldPrice = mOrderDetails.getLogs().get(0).getAmount();
                    }
                    if (mOrderDetails.getGood() != null) {
                        if (roadPriceCheck.isChecked()) {//选中了里程金额
                            // An earlier confirm without mileage set its count to 0; it is put back.
                            for (Goods goods : mOrderDetails.getGoods()) {
                                if ("TIRE_MILE".equalsIgnoreCase(goods.getCode())) {
                                    goods.setCount(mOrderDetails.getGood().getCount());
                                }
                            }
                            orderProcess.setGoods(mOrderDetails.getGoods());
                        } else {
                            List<Goods> list = mOrderDetails.getGoods();
                            for (Goods goods : list) {//更改里程的数量
                                if ("TIRE_MILE".equalsIgnoreCase(goods.getCode())) {
                                    goods.setCount(0);
                                }
                            }
                            // The edited list, with its mileage item at count 0, stays on
                            // mOrderDetails for any later confirm.
                            orderProcess.setGoods(mOrderDetails.getGoods());
                            oldPrice -= milePrice;//减掉了里程的金额
                        }
                    }

                    // Reads the total stored by payPrice. The cast depends on payPrice having run,
                    // and onUI makes sure it has.
                    double nowPrice = (Double) payPrice.getTag();
                    if (nowPrice == oldPrice) {//价格未改动时直接使用状态3
                        orderProcess.setStatus(Integer.toString(OrderStatus.ORDER_STATUS_RUNING));
                    }
                    // Example: base 200, mileage 30 unchecked, discount 20. The shown total is 150
                    // and the local base is 170, so extra is -20; a surcharge gives a positive
                    // value.
                    double extra = nowPrice - oldPrice;//自定义加价或者优惠金额
                    orderProcess.setExtra(extra + "");
                    orderStatusProcess(orderProcess);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Serializes the request with toString and sends it, with the callback from
     * onOrderStatusProcess handling the reply.
     */
    private void orderStatusProcess(OrderProcess orderProcess) {
        OrderAPI.orderProcess(orderProcess.toString(), onOrderStatusProcess());
    }

    /**
     * Builds a new callback on each call, so the follow-up request below can reuse the same
     * handling.
     */
    private Callback onOrderStatusProcess() {
        return new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                // When the field extra is 0, a second request moves the order to the confirm
                // status, and this callback runs again when it succeeds. Otherwise the screen
                // reports success and closes.
                if (extra == 0.0) {//没有进行自定义加价和优惠的时候，直接是接单
                    OrderProcess orderProcess = new OrderProcess(mOrderDetails.getId(), Integer.toString(OrderStatus.ORDER_STATUS_CONFIRM), mOrderDetails.getDriver().getId(), ConfirmOrderPriceActivity.this);
                    OrderAPI.orderProcess(orderProcess.toString(),onOrderStatusProcess());
                } else {
                    mToast("操作成功！");
                    EventBus.getDefault().post(new OrderEvent());// 刷新订单
                    // Without the 3.0.2 string extra, the user goes to the order status screen
                    // with a HistroyOrder that carries only the id. With the extra, the edited
                    // order is posted on the event bus instead.
                    if (getIntent().getStringExtra("3.0.2") == null) {
                        Bundle bundle = new Bundle();
                        HistroyOrder histroyOrder = new HistroyOrder();
                        histroyOrder.setId(mOrderDetails.getId());
                        bundle.putParcelable("anzhi", histroyOrder);
                        openActivity(OrdersStatusActivity.class, bundle);
                    }else {
                        EventBus.getDefault().post(mOrderDetails);// 刷新订单
                    }

                    ConfirmOrderPriceActivity.this.finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enables the confirm action once the request completes.
                isCanClick = true;
            }
        };
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two radio buttons are kept exclusive here: checking one unchecks the other. That
        // uncheck comes back into this method with isChecked false, which the guards ignore, so
        // changePrice runs once per switch.
        int id = buttonView.getId();
        switch (id) {
            case R.id.roadPriceCheck:
                // The mileage checkbox recomputes on both check and uncheck, because changePrice
                // reads its state directly.
                changePrice();
                break;
            case R.id.otherPriceItemMinus:
                if (isChecked) {
                    otherPriceItemPlus.setChecked(false);
                    otherPriceItemPlusInput.setVisibility(View.INVISIBLE);
                    otherPriceItemMinusInput.setVisibility(View.VISIBLE);

                    otherPriceItemMinusPrice.setVisibility(View.VISIBLE);
                    otherPriceItemPlusPrice.setVisibility(View.INVISIBLE);

                    changePrice();
                }
                break;
            case R.id.otherPriceItemPlus:
                if (isChecked) {
                    otherPriceItemMinus.setChecked(false);
                    otherPriceItemMinusInput.setVisibility(View.INVISIBLE);
                    otherPriceItemPlusInput.setVisibility(View.VISIBLE);

                    otherPriceItemPlusPrice.setVisibility(View.VISIBLE);
                    otherPriceItemMinusPrice.setVisibility(View.INVISIBLE);
                    changePrice();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.otherPrice_ll)
    public void onClick() {
        // Toggles the other-price panel between visible and gone and swaps the arrow icon to
        // match. Any state other than visible counts as hidden.
        if (otherPrice_rl.getVisibility() == View.VISIBLE) {
            otherPrice_rl.setVisibility(View.GONE);
            Drawable nav_up = getResources().getDrawable(R.drawable.baojiaiconjiantoudown);
            otherPriceAll.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
        } else {
            Drawable nav_up = getResources().getDrawable(R.drawable.baojiaiconjiantoutop);
            otherPriceAll.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            otherPrice_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit to either input recomputes the total, including the edits that changePrice
        // makes itself.
        changePrice();
    }

    /**
     * 改变价格的公式
     */
    private void changePrice() {
        // Both adjustments default to 0, so an empty input or a lone decimal point counts as no
        // change.
        double plusPrice = 0;
        double minPrice = 0;
        // Mileage is treated as part of the base price, so it is subtracted only when its checkbox
        // is cleared.
        double milePriceToDeduct = roadPriceCheck.isChecked() ? 0.0 : milePrice;
        //改变里程金额的总金额，是否更改了
        String str = "";
        if (otherPriceItemPlus.isChecked()) {
            str = otherPriceItemPlusInput.getText().toString();
            try {
                if (!TextUtils.isEmpty(str)&&!".".equalsIgnoreCase(str)) {
                    plusPrice = Double.parseDouble(str);
                }

                // A surcharge of 100000 or more is refused by dropping the last character typed,
                // so 100000 becomes 10000. setText re-enters changePrice through afterTextChanged,
                // which recomputes with the shortened value before this call continues.
                if (plusPrice >= 100000) {
                    mToast("不允许加价太高,请联系客服！");
                    String string = str.substring(0, str.length() - 1 <= 0 ? 0 : str.length() - 1);
                    otherPriceItemPlusInput.setText(string);
                    otherPriceItemPlusInput.setSelection(otherPriceItemPlusInput.getText().length());
                    plusPrice = Double.parseDouble(string);
                }

            } catch (Exception e) {
                // Text that cannot be parsed only shows a toast; the total is still redrawn below.
                mToast("非法的价格！");
            }
        }
        if (otherPriceItemMinus.isChecked()) {
            try {
                str = otherPriceItemMinusInput.getText().toString();
                if (!TextUtils.isEmpty(str)&&!".".equalsIgnoreCase(str)) {
                    minPrice = Double.parseDouble(str);

                    // A discount larger than the base price is trimmed the same way. Example: with
                    // base 50, typing 55 leaves 5.
                    if (minPrice > this.oldPrice) {
                        mToast("不允许优惠价格大于总价！");
                        String string = str.substring(0, str.length() - 1 > 0 ? str.length() - 1 : 0);
                        otherPriceItemMinusInput.setText(string);
                        otherPriceItemMinusInput.setSelection(otherPriceItemMinusInput.getText().length());
                        minPrice = Double.parseDouble(string);
                    }

                }
            } catch (Exception e) {
                mToast("非法的价格！");
            }
        }

        // new BigDecimal(double) keeps the exact binary value of each double, so the sum and
        // differences are exact and rounded only once by doubleValue. Example: base 200, surcharge
        // 15 and 30 mileage deducted give 185.
        BigDecimal bd1 = new BigDecimal(this.oldPrice);
        BigDecimal bd2 = new BigDecimal(plusPrice);

        BigDecimal bd3 = new BigDecimal(minPrice);
        BigDecimal bd4 = new BigDecimal(milePriceToDeduct);
        double price = bd1.add(bd2).subtract(bd3).subtract(bd4).doubleValue();

        // The raw adjustments are passed along so the labels show what was typed, even when the
        // total is clamped to 0.
        payPrice(price, plusPrice, minPrice);
    }
}
