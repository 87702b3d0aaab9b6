/*
 * Lets the user revise an order's final price before finishing it, by dropping the mileage fee or
 * by adding a surcharge or discount. onCreate reads the order from the arguments, keeps its first
 * and last logs and derives the mileage fee. onViewCreated calls onUI, which fills the views from
 * the last log and registers this fragment as listener on the checkbox, radio buttons and inputs.
 * Each change runs changePrice, which recomputes the total and hands it to payPrice for display
 * and for storage in payPrice's tag. The action button turns that tag into an extra against the
 * original amount and submits the order as finished.
 */
package com.melratra.ucarenginner.ui.order;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melratra.ucarenginner.base.BaseFragment;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.order.OrderStatus;
import com.melratra.ucarenginner.bean.order.details.Goods;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.bean.order.details.OrderLogs;
import com.melratra.ucarenginner.bean.order.process.OrderProcess;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.EditTextUtil;
import com.melratra.ucarenginner.ui.adapter.home.OrderItemsBigAdapter;
import com.melratra.ucarenginner.utils.PriceFormat;
import com.melratra.ucarenginner.widget.NoScrollListView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Callback;

/**
 * Acts as its own click, checked-change and text listener, so each callback either dispatches on
 * the view id or funnels into changePrice.
 */
@SuppressWarnings("ALL")
public class TireOrderFragment extends BaseFragment<OrderSecondPriceActivity> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {
    OrderDetails mOrderDetails;
    public static final String TAG = "TireOrderFragment";

    public TireOrderFragment() {
    }

    /**
     * orderLogs is the last log, and its amount and extra seed the screen. firstOrderLog is the
     * first log, and its amount is the base for every recomputation. Both stay null when the order
     * has no logs.
     */
    OrderLogs orderLogs, firstOrderLog;
    /**
     * Total mileage fee; changePrice subtracts it whenever the mileage checkbox is unchecked.
     */
    double milePrice;
    double mileSinglePrice = 0d;

    /**
     * True when the mileage good came with a count of zero; onUI then starts with the mileage
     * checkbox unchecked.
     */
    boolean isBackMileFree = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderDetails = getArguments().getParcelable("anzhi");
        if (mOrderDetails.getLogs() != null && mOrderDetails.getLogs().size() > 0) {
            orderLogs = mOrderDetails.getLogs().get(mOrderDetails.getLogs().size() - 1);
            firstOrderLog = mOrderDetails.getLogs().get(0);
        }
        // With a zero count, the fee is rebuilt from the logs and the count is back-filled. For
        // example, first amount 300, last amount 250 and last extra 10 give milePrice 60, and at a
        // unit price of 2 the count becomes 30. Otherwise milePrice is unit price times count.
        if (mOrderDetails.getGood()!=null){
            mileSinglePrice=mOrderDetails.getGood().getPrice();
            if (mOrderDetails.getGood().getCount()==0 && orderLogs != null){
                isBackMileFree=true;
                milePrice = firstOrderLog.getAmount() - orderLogs.getAmount()+orderLogs.getExtra();
                mOrderDetails.getGood().setCount(milePrice*1.0d/mileSinglePrice);
            }else {
                milePrice = mileSinglePrice * mOrderDetails.getGood().getCount();
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate must come before inject, which needs every bound id to be present in this
        // layout.
        View rootView = inflater.inflate(R.layout.activity_order_second_price_tire, container, false);
        ButterKnife.inject(this, rootView);
        EditTextUtil.setPricePoint(otherPriceItemMinusInput);
        EditTextUtil.setPricePoint(otherPriceItemPlusInput);
        return rootView;
    }

    @Override
    public String getSimleName() {
        return "轮胎二次议价";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.action).setOnClickListener(this);
        view.findViewById(android.R.id.home).setOnClickListener(this);
        // finish only asks the activity to close; execution continues into onUI, which repeats the
        // logs check before touching any view.
        if (mOrderDetails == null || mOrderDetails.getLogs() == null || mOrderDetails.getLogs().size() <= 0) mHostActivity.finish();
        onUI(mOrderDetails);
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


    @InjectView(R.id.lessPrice)
    TextView lessPrice;
    @InjectView(R.id.commodityPrice)
    TextView commodityPrice;
    @InjectView(R.id.payPrice)
    TextView payPrice;

    @InjectView(R.id.orderItemsListView)
    NoScrollListView orderItemsListView;

    @InjectView(R.id.roadPriceTitle)
    TextView roadPriceTitle;


    @InjectView(R.id.roadPriceCheck)
    CheckBox roadPriceCheck;

    @InjectView(R.id.roadPrice)
    TextView roadPrice;

    @InjectView(R.id.otherPriceAll)
    TextView otherPriceAll;

    @InjectView(R.id.otherPriceItemMinus)
    RadioButton otherPriceItemMinus;

    @InjectView(R.id.otherPriceItemMinusInput)
    EditText otherPriceItemMinusInput;

    @InjectView(R.id.otherPriceItemMinusPrice)
    TextView otherPriceItemMinusPrice;


    @InjectView(R.id.otherPriceItemPlus)
    RadioButton otherPriceItemPlus;

    @InjectView(R.id.otherPriceItemPlusInput)
    EditText otherPriceItemPlusInput;

    @InjectView(R.id.otherPriceItemPlusPrice)
    TextView otherPriceItemPlusPrice;

    @InjectView(R.id.otherPrice_rl)
    RelativeLayout otherPrice_rl;


    /**
     * Listeners are registered before the initial setText and setChecked calls. Those programmatic
     * changes therefore fire afterTextChanged and onCheckedChanged, which run changePrice and
     * replace the provisional total.
     */
    private void onUI(OrderDetails orderDetails) {
        if (orderDetails.getLogs() != null && orderDetails.getLogs().size() > 0) {
            // Provisional display of the last log's amount with no surcharge or discount. No radio
            // is checked yet, so payPrice hides the original-price and difference labels.
            payPrice(orderLogs.getAmount(),  0, 0);
            String title = "里程费单价%s/公里,总价￥%s";
            roadPriceTitle.setText(String.format(title, PriceFormat.format(mileSinglePrice), PriceFormat.format(milePrice)));
            roadPrice.setText("￥" + PriceFormat.format(milePrice));
            // Starts in the discount layout; checking the surcharge radio below swaps these
            // visibilities.
            otherPriceItemPlusInput.setVisibility(View.INVISIBLE);
            otherPriceItemMinusInput.setVisibility(View.VISIBLE);
            otherPriceItemMinusPrice.setVisibility(View.VISIBLE);
            otherPriceItemPlusPrice.setVisibility(View.INVISIBLE);

            roadPriceCheck.setOnCheckedChangeListener(this);
            otherPriceItemMinus.setOnCheckedChangeListener(this);
            otherPriceItemPlus.setOnCheckedChangeListener(this);
            otherPriceItemMinusInput.addTextChangedListener(this);
            otherPriceItemPlusInput.addTextChangedListener(this);
            OrderItemsBigAdapter mOrderItemsAdapter = new OrderItemsBigAdapter(mOrderDetails.getGoods(), mHostActivity);
            orderItemsListView.setAdapter(mOrderItemsAdapter);

            roadPriceCheck.setOnCheckedChangeListener(this);

            // Checked keeps the mileage fee in the total; unchecked makes changePrice subtract
            // milePrice.
            if (isBackMileFree) roadPriceCheck.setChecked(false);
            else roadPriceCheck.setChecked(true);

            // An extra of zero counts as a surcharge, so the surcharge radio is selected even when
            // there is no adjustment.
            if (orderLogs.getExtra() >= 0.0d) { //加价
                // Trailing zeros are dropped without scientific notation: 20.0 strips to 2E+1,
                // which toPlainString prints as "20".
                String extra = BigDecimal.valueOf(orderLogs.getExtra()).stripTrailingZeros().toPlainString();
                otherPriceItemPlusInput.setText(extra);
                otherPriceItemPlusInput.setSelection(otherPriceItemPlusInput.getText().length());
                // The text is set first; setChecked then fires onCheckedChanged, which recomputes
                // using the value just written.
                otherPriceItemPlus.setChecked(true);
                otherPriceItemMinus.setChecked(false);
            } else if (orderLogs.getExtra() < 0.0d) { //减价
                // A negative extra is shown as a positive discount, e.g. -15.0 becomes "15".
                String extra = BigDecimal.valueOf(orderLogs.getExtra()).abs().stripTrailingZeros().toPlainString();
                otherPriceItemMinusInput.setText(extra);
                otherPriceItemMinusInput.setSelection(otherPriceItemMinusInput.getText().length());
                otherPriceItemPlus.setChecked(false);
                otherPriceItemMinus.setChecked(true);
            }
        }
    }

    /**
     * Renders a total and the two adjustment amounts. totalP is clamped at zero, and that clamped
     * value is what onClick later submits against.
     */
    private void payPrice(double totalP, double addP, double preP) {
        otherPriceItemPlusPrice.setText("+￥" + PriceFormat.format(addP));
        otherPriceItemMinusPrice.setText("-￥" + PriceFormat.format(preP));
        if (totalP <= 0) totalP = 0.0;
        String priceStr = "总价￥" + PriceFormat.format(totalP);
        SpannableString spannPrice = new SpannableString(priceStr);
        // Both spans cover indices 0 to 2, the two-character prefix before the currency sign;
        // changing the prefix means changing these bounds.
        spannPrice.setSpan(new RelativeSizeSpan(0.8f), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannPrice.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        payPrice.setText(spannPrice);
        // Stores the total as a boxed Double, which onClick casts back to compute the extra.
        payPrice.setTag(totalP);
        commodityPrice.setVisibility(View.VISIBLE);
        lessPrice.setVisibility(View.VISIBLE);
        // setFlags(0) clears the strike-through left by an earlier discount render, so switching
        // to surcharge shows the original price unstruck.
        commodityPrice.getPaint().setFlags(0);

        //正常优惠情况
        if (preP >= 0 && otherPriceItemMinus.isChecked()) {
            otherPriceItemMinus.setTag(preP);
            commodityPrice.setText("原价￥" + PriceFormat.format(firstOrderLog.getAmount()));
            commodityPrice.getPaint().setAntiAlias(true);//抗锯齿
            commodityPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            commodityPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
            otherPriceAll.setText("-￥"+PriceFormat.format(preP));
            lessPrice.setText("已减价" + "\"" + PriceFormat.format((Math.abs(preP) > firstOrderLog.getAmount()) ? 0 : Math.abs(preP)) + "\"");
            lessPrice.setTextColor(getResources().getColor(R.color.green));
        } else if (addP >= 0 && otherPriceItemPlus.isChecked()) {
            otherPriceItemPlus.setTag(addP);
            otherPriceAll.setText("+￥" + PriceFormat.format(addP));
            commodityPrice.setText("原价￥" + PriceFormat.format(firstOrderLog.getAmount()));
            lessPrice.setText("已加价" + "\"" + PriceFormat.format(addP) + "\"");
            lessPrice.setTextColor(getResources().getColor(R.color.red));
        } else {
            // Reached when neither radio is checked, as in the provisional call from onUI; both
            // comparison labels are hidden.
            commodityPrice.setVisibility(View.INVISIBLE);
            lessPrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Goes false when a submission starts and back to true in the request callback's onFinish, so
     * repeated taps send one request.
     */
    boolean isCanClick = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action:
                if (isCanClick) {
                    isCanClick = false;
                    OrderProcess orderProcess = new OrderProcess(mOrderDetails.getId(), Integer.toString(OrderStatus.ORDER_STATUS_FINISH), mOrderDetails.getDriver().getId(), mHostActivity);
                    // oldPrice starts at the original amount. For the TIRE_MILE good, a checked
                    // box keeps the count from getGood, which onCreate may have back-filled. An
                    // unchecked box zeroes the count and removes the fee from oldPrice, so the
                    // removal is carried by the count and not by the extra. The goods are changed
                    // in place on mOrderDetails.
                    double oldPrice = firstOrderLog.getAmount();
                    List<Goods> list = mOrderDetails.getGoods();
                    for (Goods goods : list) {
                        if ("TIRE_MILE".equalsIgnoreCase(goods.getCode())) {
                            if (roadPriceCheck.isChecked()) {
                                goods.setCount(mOrderDetails.getGood().getCount());
                            } else {
                                oldPrice -= milePrice;
                                goods.setCount(0.0d);
                            }
                        }
                    }
                    orderProcess.setGoods(mOrderDetails.getGoods());
                    // Example: original 300, mileage 60 dropped and surcharge 10 give a shown
                    // total of 250 and an oldPrice of 240, so extra is 10.
                    double nowPrice = (double) payPrice.getTag();
                    // new BigDecimal(double) takes the exact binary value of each amount;
                    // PriceFormat then formats the difference.
                    double extra = new BigDecimal(nowPrice).subtract(new BigDecimal(oldPrice)).doubleValue();
                    orderProcess.setExtra(PriceFormat.format(extra));
                    orderStatusProcess(orderProcess);
                }
                break;
            case android.R.id.home:
                mHostActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * The two radio buttons are kept exclusive by hand. Checking one unchecks the other, and the
     * resulting unchecked event is ignored, so each switch recomputes only once.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.roadPriceCheck:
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

    /**
     * Toggles the detail panel. GONE collapses it out of the layout, and the arrow icon on
     * otherPriceAll points down when collapsed and up when expanded.
     */
    @OnClick(R.id.otherPrice_ll)
    public void onClick() {
        if (otherPrice_rl.getVisibility() == View.VISIBLE) {
            otherPrice_rl.setVisibility(View.GONE);

            Drawable rightDownable = getResources().getDrawable(R.drawable.baojiaiconjiantoudown);
            otherPriceAll.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDownable, null);
        } else {
            Drawable rightUpable = getResources().getDrawable(R.drawable.baojiaiconjiantoutop);
            otherPriceAll.setCompoundDrawablesWithIntrinsicBounds(null, null, rightUpable, null);
            otherPrice_rl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit in either input recomputes, including the setText calls changePrice makes when
     * truncating. Those calls re-enter changePrice with the shortened text before the outer call
     * finishes.
     */
    @Override
    public void afterTextChanged(Editable s) {
        changePrice();
    }


    private double getMilePrice() {
        return mOrderDetails.getGood().getPrice() * mOrderDetails.getGood().getCount();
    }

    private void orderStatusProcess(OrderProcess orderStatus) {
        OrderAPI.orderProcess(orderStatus.toString(), onOrderStatusProcess());
    }

    private Callback onOrderStatusProcess() {
        return new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse b) {
                // The activity may have closed while the request ran; in that case nothing is
                // shown or posted.
                if (null == mHostActivity || mHostActivity.isFinishing()) return;
                mToast("操作成功！");
                // Posts the order on the default EventBus, with the goods counts as changed in
                // onClick.
                EventBus.getDefault().post(mOrderDetails);
                mHostActivity.finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isCanClick = true;
            }
        };
    }

    /**
     * 改变总价的方法
     */
    private void changePrice() {
        // The total is original amount + surcharge − discount − mileage fee. The fee counts only
        // when the checkbox is unchecked, and each adjustment counts only when its radio is
        // checked. Empty input or a lone "." counts as 0.
        double preP = 0.0, addP = 0.0, val_roadprice = 0.0d;
        if (!roadPriceCheck.isChecked()) {
            val_roadprice = milePrice;
        }
        if (otherPriceItemPlus.isChecked()) {
            String inputPrice = otherPriceItemPlusInput.getText().toString();
            try {
                if (!TextUtils.isEmpty(inputPrice) && !".".equalsIgnoreCase(inputPrice)) {
                    addP = Double.parseDouble(inputPrice);
                }
                // A surcharge of 100000 or more is cut by dropping the last typed character, e.g.
                // "123456" becomes "12345"; the setText re-enters changePrice through
                // afterTextChanged.
                if (addP >= 100000) {
                    mToast("不允许加价太高,请联系客服！");
                    String showPrice = inputPrice.substring(0, inputPrice.length() - 1 <= 0 ? 0 : inputPrice.length() - 1);
                    otherPriceItemPlusInput.setText(showPrice);
                    otherPriceItemPlusInput.setSelection(otherPriceItemPlusInput.getText().length());
                    addP = Double.parseDouble(showPrice);
                }
            } catch (Exception ex) {
                // A parse failure shows a toast and leaves the adjustment at the value it already
                // held.
                mToast("非法的价格！");
            }
        }
        if (otherPriceItemMinus.isChecked()) {
            try {
                String inputPrice = otherPriceItemMinusInput.getText().toString();
                if (!TextUtils.isEmpty(inputPrice) && !".".equalsIgnoreCase(inputPrice)) {
                    preP = Double.parseDouble(inputPrice);
                    // A discount above the first log's amount is cut the same way: with an amount
                    // of 300, "350" becomes "35".
                    if (preP > firstOrderLog.getAmount()) {
                        mToast("不允许优惠价格大于总价！");
                        String showPrice = inputPrice.substring(0, inputPrice.length() - 1 > 0 ? inputPrice.length() - 1 : 0);
                        otherPriceItemMinusInput.setText(showPrice);
                        otherPriceItemMinusInput.setSelection(otherPriceItemMinusInput.getText().length());
                        preP = Double.parseDouble(showPrice);
                    }
                }
            } catch (Exception ex) {
                mToast("非法的价格！");
            }
        }

        // Example: 300 with a 40 discount and the mileage kept gives 260; 300 + 10 with a 60
        // mileage fee dropped gives 250. payPrice clamps a negative result to 0.
        double pay = firstOrderLog.getAmount() + addP - preP - val_roadprice;
        payPrice(pay, addP, preP);
    }

}
