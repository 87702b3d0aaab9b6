/*
 * Renders an order's log entries as a timeline in a ListView, picking a row layout per entry from
 * its status and, for some statuses, from who cancelled or what kind of oil order it is.
 * getItemViewType computes that row kind. getView then reuses or inflates a matching layout with
 * its ButterKnife holder and fills it from the entry and from the shared OrderDetails. Action
 * buttons on a row stay live only while the last entry in the list has not moved past that row's
 * stage. Clicks either open another screen with the OrderDetails under the "anzhi" extra, or post
 * an OrderProcess on the default EventBus. Holders and footer rows live in adapter fields, so each
 * bind helper reads the holder that getView stored just before calling it.
 */
package com.melratra.ucarenginner.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.OrderStatus;
import com.melratra.ucarenginner.bean.order.OrderType;
import com.melratra.ucarenginner.bean.order.contact.Driver;
import com.melratra.ucarenginner.bean.order.details.Complains;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;
import com.melratra.ucarenginner.bean.order.details.OrderLogs;
import com.melratra.ucarenginner.bean.order.process.OrderProcess;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.ui.home.ConfirmOrderPriceActivity;
import com.melratra.ucarenginner.ui.order.ComplainsActivity;
import com.melratra.ucarenginner.ui.order.MapActivity;
import com.melratra.ucarenginner.ui.order.OrderSecondPriceActivity;
import com.melratra.ucarenginner.ui.order.OrdersStatusActivity;
import com.melratra.ucarenginner.utils.DateFormat;
import com.melratra.ucarenginner.utils.DistanceUtils;
import com.melratra.ucarenginner.utils.PriceFormat;
import com.melratra.ucarenginner.widget.NoScrollListView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter over OrderLogs entries. mList and mInflater are not declared here and come from
 * SimpleBaseAdapter.
 */
public class OrderStatusAdapter extends SimpleBaseAdapter<OrderLogs> {

    /**
     * Extra-charge footer for the TCREATED row's item list, inflated at most once per adapter.
     * Once the first bind with a nonzero extra has set it, later binds never add another footer,
     * and update does not clear it.
     */
    View orderStatusFooter;
    /**
     * The same one-time footer for the FINISH row's item list, kept separately from the TCREATED
     * one.
     */
    View mOrderStatus6Footer;

    /**
     * Item adapter last built for a CREATED row. It is replaced on every such bind that has goods.
     */
    OrderItemsAdapter mOrderItemsAdapter;

    /**
     * White item adapter last built for a FINISH row. The TCREATED row builds its own local one
     * instead of using this field.
     */
    OrderItemsWhiteAdapter mOrderItemsWhiteAdapter;

    /**
     * Typed as OrdersStatusActivity rather than a plain Context, because the cancel button calls
     * its cancelOrder and every OrderProcess is built with it.
     */
    OrdersStatusActivity mContext;
    /**
     * Order-wide data that rows read alongside their own entry: driver, repair side, goods, order
     * type, distance, address, logs and complaints. It is replaced by update.
     */
    OrderDetails orderDetails;

    /**
     * Holder of the row last bound for each row kind. getView stores the holder here and the bind
     * helpers read the field, so a helper is only correct right after getView has assigned it.
     * Three fields share OrderStatus3ViewHolder, for the CONFIRM_0, CONFIRM_1 and RUNING_1
     * layouts. Two share OrderStatus10ViewHolder, for CANCEL_1 and CANCEL_2.
     */
    OrderStatus1ViewHolder orderStatus1ViewHolder;
    OrderStatus2ViewHolder orderStatus2ViewHolder;
    OrderStatus3ViewHolder orderStatus3ViewHolder;
    OrderStatus3ViewHolder orderStatus31ViewHolder;
    OrderStatus3ViewHolder orderStatus41ViewHolder;
    OrderStatus5ViewHolder orderStatus5ViewHolder;
    OrderStatus6ViewHolder orderStatus6ViewHolder;
    OrderStatus4ViewHolder orderStatus4ViewHolder;
    OrderStatus7ViewHolder orderStatus7ViewHolder;
    OrderStatus10ViewHolder orderStatus10ViewHolder;
    OrderStatus10ViewHolder orderStatus11ViewHolder;

    /**
     * Keeps the activity with its full type for later calls. orderDetails is dereferenced without
     * null checks by most rows.
     */
    public OrderStatusAdapter(List<OrderLogs> data, OrdersStatusActivity context, OrderDetails orderDetails) {
        super(data, context);
        mContext = context;
        this.orderDetails = orderDetails;
    }

    /**
     * Swaps in a new log list through the base class and new details. The one-time footers and
     * stored holders are left as they are.
     */
    public void update(List<OrderLogs> data, OrderDetails orderDetails) {
        super.update(data);
        this.orderDetails = orderDetails;
    }

    /**
     * Builds one timeline row. For each row kind, convertView is reused only when its tag under
     * the R.string.app_name key equals that kind. Otherwise the kind's layout is inflated, wrapped
     * in a new holder, and tagged with both the holder (default tag) and the kind (keyed tag). The
     * keyed check stops a holder of one kind being cast as another. Example: a recycled CONFIRM_0
     * row offered for a CONFIRM_1 entry fails the check, so activity_orders_status_3_1 is inflated
     * even though both kinds use OrderStatus3ViewHolder.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This is the row kind, not the raw log status: cancel, confirm and running entries each
        // split into two kinds.
        final int _orderStatus = getItemViewType(position);
        switch (_orderStatus) {
            case OrderStatus.ORDER_STATUS_CREATED:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_CREATED) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_1, parent, false);
                    orderStatus1ViewHolder = new OrderStatus1ViewHolder(convertView);
                    convertView.setTag(orderStatus1ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_CREATED);
                } else {
                    orderStatus1ViewHolder = (OrderStatus1ViewHolder) convertView.getTag();
                }
                // orderStatus1ViewHolder reads the field that the branch above has just set.
                orderStatus1ViewHolder(convertView, position);
                break;
            case OrderStatus.ORDER_STATUS_TCREATED:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_TCREATED) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_2, parent, false);
                    orderStatus2ViewHolder = new OrderStatus2ViewHolder(convertView);
                    convertView.setTag(orderStatus2ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_TCREATED);
                } else {
                    orderStatus2ViewHolder = (OrderStatus2ViewHolder) convertView.getTag();
                }
                orderStatus2ViewHolder(convertView, position);
                break;
            case OrderStatus.ORDER_STATUS_HANDING:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_HANDING) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_5, parent, false);
                    orderStatus5ViewHolder = new OrderStatus5ViewHolder(convertView);
                    convertView.setTag(orderStatus5ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_HANDING);
                } else {
                    orderStatus5ViewHolder = (OrderStatus5ViewHolder) convertView.getTag();
                }
                orderStatus5ViewHolder(convertView, position);
                break;
            case OrderStatus.ORDER_STATUS_FINISH:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_FINISH) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_6, parent, false);
                    orderStatus6ViewHolder = new OrderStatus6ViewHolder(convertView);
                    convertView.setTag(orderStatus6ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_FINISH);
                } else {
                    orderStatus6ViewHolder = (OrderStatus6ViewHolder) convertView.getTag();
                }

                // The item list gets a new white adapter only when the order has goods. That
                // adapter is kept in mOrderItemsWhiteAdapter.
                OrderLogs orderLogs = mList.get(position);
                if (orderDetails.getGoods() != null && orderDetails.getGoods().size() > 0) {
                    mOrderItemsWhiteAdapter = new OrderItemsWhiteAdapter(orderLogs.getMiles(), orderDetails.getGoods(), convertView.getContext());
                    orderStatus6ViewHolder.orderItemsListView.setAdapter(mOrderItemsWhiteAdapter);
                }
                // The footer is created at most once per adapter. If an earlier bind already made
                // it, nothing is added here, even when this entry has its own extra.
                if (orderLogs.getExtra() != 0 && mOrderStatus6Footer == null) {
                    mOrderStatus6Footer = mInflater.inflate(R.layout.activity_order_item_white, null, false);
                    ((TextView) mOrderStatus6Footer.findViewById(R.id.itemName)).setText("附加费");
                    ((TextView) mOrderStatus6Footer.findViewById(R.id.itemPrice)).setText("￥" + PriceFormat.format(orderLogs.getExtra()));
                    orderStatus6ViewHolder.orderItemsListView.addFooterView(mOrderStatus6Footer);
                }
                // The head image comes from the repair side while the waiting text names the
                // driver. A null nickname becomes an empty prefix.
                ImageUtil.head(orderStatus6ViewHolder.head, orderDetails.getRepair().getHeaderImg());
                orderStatus6ViewHolder.time.setText(DateFormat.formatTime(orderLogs.getCrateTime()));
                orderStatus6ViewHolder.prices.setText("￥" + PriceFormat.format(orderLogs.getAmount()));
                orderStatus6ViewHolder.orderStatusDesc.setText("请等待" + (orderDetails.getDriver().getNickname() == null ? "" : orderDetails.getDriver().getNickname()) + "付款");
                break;
            case OrderStatus.ORDER_STATUS_CLIENT_PAYED:
                // Client-paid entries become a bare View with no tags. The tag checks never pick
                // it for reuse, and it shows no content.
                convertView = new View(mContext);
                break;
            case OrderStatus.ORDER_STATUS_PAYED:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_PAYED) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_7, parent, false);
                    orderStatus7ViewHolder = new OrderStatus7ViewHolder(convertView);
                    convertView.setTag(orderStatus7ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_PAYED);
                } else {
                    orderStatus7ViewHolder = (OrderStatus7ViewHolder) convertView.getTag();
                }
                // The head image and text use the driver. The amount shown is this entry's own.
                OrderLogs orderLogs2 = mList.get(position);
                ImageUtil.head(orderStatus7ViewHolder.head, orderDetails.getDriver().getHeaderImg());
                orderStatus7ViewHolder.time.setText(DateFormat.formatTime(orderLogs2.getCrateTime()));
                // The colour is set on every bind rather than relying on the layout.
                orderStatus7ViewHolder.orderStatusDesc.setTextColor(mContext.getResources().getColor(R.color.black));
                orderStatus7ViewHolder.orderStatusDesc.setText((orderDetails.getDriver().getNickname() == null ? "" : orderDetails.getDriver().getNickname()) + "已成功付款");
                orderStatus7ViewHolder.prices.setText("￥" + PriceFormat.format(orderLogs2.getAmount()));
                break;
            case OrderStatus.ORDER_STATUS_ASSESSMENT:
                // Assessment entries, like client-paid ones, become an empty untagged View.
                convertView = new View(mContext);
                break;
            case OrderStatus.ORDER_STATUS_CONFIRM_0:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_CONFIRM_0) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_3, parent, false);
                    orderStatus3ViewHolder = new OrderStatus3ViewHolder(convertView);
                    convertView.setTag(orderStatus3ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_CONFIRM_0);
                } else {
                    orderStatus3ViewHolder = (OrderStatus3ViewHolder) convertView.getTag();
                }
                // The CONFIRM_0 layout is the only one of the three sharing this holder that sets
                // labels on yes and no.
                orderStatus3ViewHolder.yes.setText(R.string.order_now_go);
                orderStatus3ViewHolder.no.setText(R.string.order_now_check);

                Driver driver = orderDetails.getDriver();
                ImageUtil.head(orderStatus3ViewHolder.head, driver.getHeaderImg());
                OrderLogs orderLogs3 = mList.get(position);
                // The last entry in the list decides whether this row's buttons are still usable.
                OrderLogs lastOrderLogs = mList.get(mList.size() - 1);

                orderStatus3ViewHolder.time.setText(DateFormat.formatTime(orderLogs3.getCrateTime()));
                orderStatus3ViewHolder.orderStatusDesc.setText((driver.getNickname() == null ? "" : driver.getNickname()) + "已经确认订单");

                // Active while the last entry's status is at most CONFIRM: no opens MapActivity
                // with the details, and yes posts an OrderProcess asking for RUNING. Otherwise
                // both listeners are removed as well as recoloured, because a recycled view still
                // carries the previous bind's listeners.
                if (lastOrderLogs.getStatus() <= OrderStatus.ORDER_STATUS_CONFIRM) {
                    orderStatus3ViewHolder.no.setTextColor(convertView.getResources().getColor(R.color.blue));
                    orderStatus3ViewHolder.yes.setBackgroundResource(R.drawable.dingdanjiaoliuimgqipaoleft_draw_bottom_right);
                    orderStatus3ViewHolder.no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(v.getContext(), MapActivity.class);
                            in.putExtra("anzhi", orderDetails);
                            v.getContext().startActivity(in);
                        }
                    });
                    orderStatus3ViewHolder.yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Built from the order id, the target status as a decimal string, the
                            // driver id and the activity. The adapter changes no state itself; it
                            // only posts the event.
                            OrderProcess orderProcess = new OrderProcess(orderDetails.getId(), Integer.toString(OrderStatus.ORDER_STATUS_RUNING), orderDetails.getDriver().getId(), mContext);
                            EventBus.getDefault().post(orderProcess);
                        }
                    });
                } else {
                    orderStatus3ViewHolder.no.setOnClickListener(null);
                    orderStatus3ViewHolder.yes.setOnClickListener(null);
                    orderStatus3ViewHolder.no.setTextColor(convertView.getResources().getColor(R.color.gray_light));
                    orderStatus3ViewHolder.yes.setBackgroundResource(R.drawable.dingdanjiaoliuimgqipaoleft_draw_bottom_right_gray);
                }
                break;
            case OrderStatus.ORDER_STATUS_CONFIRM_1:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_CONFIRM_1) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_3_1, parent, false);
                    orderStatus31ViewHolder = new OrderStatus3ViewHolder(convertView);
                    convertView.setTag(orderStatus31ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_CONFIRM_1);
                } else {
                    orderStatus31ViewHolder = (OrderStatus3ViewHolder) convertView.getTag();
                }
                // This branch touches only no, never yes, since the holder's yes is optional. The
                // button is styled through its background: blue while active, gray when not.
                Driver driver1 = orderDetails.getDriver();
                ImageUtil.head(orderStatus31ViewHolder.head, driver1.getHeaderImg());
                OrderLogs orderLogs4 = mList.get(position);
                orderStatus31ViewHolder.time.setText(DateFormat.formatTime(orderLogs4.getCrateTime()));
                orderStatus31ViewHolder.orderStatusDesc.setText((driver1.getNickname() == null ? "" : driver1.getNickname()) + "已经确认并出发");
                // Active while the newest log's raw status is 2 or lower, like the sibling rows.
                if (mList.get(mList.size() - 1).getStatus() <= OrderStatus.ORDER_STATUS_CONFIRM) {
                    orderStatus31ViewHolder.no.setBackgroundResource(R.drawable.dingdanjiaoliuimgqipaoleft_draw_bottom_blue);
                    orderStatus31ViewHolder.no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(v.getContext(), MapActivity.class);
                            in.putExtra("anzhi", orderDetails);
                            v.getContext().startActivity(in);
                        }
                    });
                } else {
                    orderStatus31ViewHolder.no.setBackgroundResource(R.drawable.dingdanjiaoliuimgqipaoleft_draw_bottom_gray);
                    orderStatus31ViewHolder.no.setOnClickListener(null);
                }
                break;
            case OrderStatus.ORDER_STATUS_RUNING_0:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_RUNING_0) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_4, parent, false);
                    orderStatus4ViewHolder = new OrderStatus4ViewHolder(convertView);
                    convertView.setTag(orderStatus4ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_RUNING_0);
                } else {
                    orderStatus4ViewHolder = (OrderStatus4ViewHolder) convertView.getTag();
                }
                // The head image is the repair side's. Both labels are set on each bind.
                ImageUtil.head(orderStatus4ViewHolder.head, orderDetails.getRepair().getHeaderImg());
                orderStatus4ViewHolder.no.setText(R.string.order_check_mark);
                orderStatus4ViewHolder.yes.setText(R.string.order_begin_service);
                OrderLogs lastOrderLogs1 = mList.get(mList.size() - 1);
                OrderLogs orderLogs5 = mList.get(position);
                orderStatus4ViewHolder.time.setText(DateFormat.formatTime(orderLogs5.getCrateTime()));
                // Both buttons stay active while the last entry's status is at most RUNING: yes
                // posts a HANDING OrderProcess and no opens the map. Otherwise both are greyed and
                // their listeners cleared.
                if (lastOrderLogs1.getStatus() <= OrderStatus.ORDER_STATUS_RUNING) {
                    orderStatus4ViewHolder.no.setTextColor(convertView.getResources().getColor(R.color.blue));
                    orderStatus4ViewHolder.yes.setTextColor(convertView.getResources().getColor(R.color.blue));
                    orderStatus4ViewHolder.yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderProcess orderProcess = new OrderProcess(orderDetails.getId(), Integer.toString(OrderStatus.ORDER_STATUS_HANDING), orderDetails.getDriver().getId(), mContext);
                            EventBus.getDefault().post(orderProcess);

                        }
                    });
                    orderStatus4ViewHolder.no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(v.getContext(), MapActivity.class);
                            in.putExtra("anzhi", orderDetails);
                            v.getContext().startActivity(in);
                        }
                    });
                } else {
                    orderStatus4ViewHolder.no.setTextColor(convertView.getResources().getColor(R.color.gray_light));
                    orderStatus4ViewHolder.yes.setTextColor(convertView.getResources().getColor(R.color.gray_light));
                    orderStatus4ViewHolder.no.setOnClickListener(null);
                    orderStatus4ViewHolder.yes.setOnClickListener(null);
                }
                break;
            case OrderStatus.ORDER_STATUS_RUNING_1:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_RUNING_1) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_4_1, parent, false);
                    // The RUNING_1 row reuses OrderStatus3ViewHolder on its own layout.
                    orderStatus41ViewHolder = new OrderStatus3ViewHolder(convertView);
                    convertView.setTag(orderStatus41ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_RUNING_1);
                } else {
                    orderStatus41ViewHolder = (OrderStatus3ViewHolder) convertView.getTag();
                }
                ImageUtil.head(orderStatus41ViewHolder.head, orderDetails.getDriver().getHeaderImg());
                Driver driver2 = orderDetails.getDriver();
                orderStatus41ViewHolder.orderStatusDesc.setText((driver2.getNickname() == null ? "" : driver2.getNickname()) + "已到达目的地");

                // The single no button posts the same HANDING OrderProcess as RUNING_0's yes
                // button. Its text is white while active and gray_light when not.
                if (mList.get(mList.size() - 1).getStatus() <= OrderStatus.ORDER_STATUS_RUNING) {
                    orderStatus41ViewHolder.no.setTextColor(convertView.getResources().getColor(R.color.white));
                    orderStatus41ViewHolder.no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderProcess orderProcess = new OrderProcess(orderDetails.getId(), Integer.toString(OrderStatus.ORDER_STATUS_HANDING), orderDetails.getDriver().getId(), mContext);
                            EventBus.getDefault().post(orderProcess);
                        }
                    });
                } else {
                    orderStatus41ViewHolder.no.setTextColor(convertView.getResources().getColor(R.color.gray_light));
                    orderStatus41ViewHolder.no.setOnClickListener(null);
                }
                break;
            case OrderStatus.ORDER_STATUS_CANCEL_1:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_CANCEL_1) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_10_2, parent, false);
                    orderStatus10ViewHolder = new OrderStatus10ViewHolder(convertView);
                    convertView.setTag(orderStatus10ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_CANCEL_1);
                } else {
                    orderStatus10ViewHolder = (OrderStatus10ViewHolder) convertView.getTag();
                }
                // Cancelled by the signed-in user: the head image is the repair side's, and the
                // complain link uses blue when enabled.
                ImageUtil.head(orderStatus10ViewHolder.head, orderDetails.getRepair().getHeaderImg());
                orderStatus10ViewHolder.complain.setTextColor(convertView.getResources().getColor(R.color.gray));
                OrderLogs orderLogs6 = mList.get(position);
                orderStatus10ViewHolder.time.setText(DateFormat.formatTime(orderLogs6.getCrateTime()));
                // complains sets the link's final colour and click action, replacing the gray set
                // just above.
                complains(convertView.getContext(), orderStatus10ViewHolder, true);
                break;
            case OrderStatus.ORDER_STATUS_CANCEL_2:
                if (convertView == null || convertView.getTag(R.string.app_name) == null || (int) convertView.getTag(R.string.app_name) != OrderStatus.ORDER_STATUS_CANCEL_2) {
                    convertView = mInflater.inflate(R.layout.activity_orders_status_10, parent, false);
                    orderStatus11ViewHolder = new OrderStatus10ViewHolder(convertView);
                    convertView.setTag(orderStatus11ViewHolder);
                    convertView.setTag(R.string.app_name, OrderStatus.ORDER_STATUS_CANCEL_2);
                } else {
                    orderStatus11ViewHolder = (OrderStatus10ViewHolder) convertView.getTag();
                }
                // Cancelled by someone else: the head image and text use the driver, and an
                // enabled complain link turns white instead of blue.
                Driver driver3 = orderDetails.getDriver();
                ImageUtil.head(orderStatus11ViewHolder.head, driver3.getHeaderImg());
                orderStatus11ViewHolder.complain.setTextColor(convertView.getResources().getColor(R.color.gray));
                OrderLogs orderLogs7 = mList.get(position);
                orderStatus11ViewHolder.time.setText(DateFormat.formatTime(orderLogs7.getCrateTime()));
                orderStatus11ViewHolder.orderStatusDesc.setText((driver3.getNickname() == null ? "" : driver3.getNickname()) + "已取消订单");
                complains(convertView.getContext(), orderStatus11ViewHolder, false);
                break;
        }
        return convertView;
    }

    /**
     * Fills the HANDING row. While the last entry's status is at most HANDING, the service counts
     * as still running. The elapsed time is then now minus the start entry's time, and the tips
     * text becomes a highlighted link to OrderSecondPriceActivity. Otherwise the elapsed time is
     * the next entry's time minus the start entry's time, and tips is plain.
     */
    private void orderStatus5ViewHolder(View convertView, int position) {
        // Built fresh on each bind, so spans from earlier binds never stack up on the text.
        SpannableString spannableString = new SpannableString(convertView.getResources().getString(R.string.order_line_5_finish_tips));
        ImageUtil.head(orderStatus5ViewHolder.head, orderDetails.getRepair().getHeaderImg());

        // The start entry is index 1 whenever the list holds more than one entry, whatever
        // position is. Example: with entries 0 to 3 and this row at position 2, the start is entry
        // 1. With a single entry it is entry 0.
        OrderLogs orderLogs = mList.get(mList.size() > 1 ? 1 : position);
        OrderLogs lastOrderLogs = mList.get(mList.size() - 1);
        orderStatus5ViewHolder.time.setText(DateFormat.formatTime((orderLogs.getCrateTime())));

        if (lastOrderLogs.getStatus() <= OrderStatus.ORDER_STATUS_HANDING) {
            try {
                // Times parse as yyyy-MM-dd HH:mm:ss in the device time zone. The difference in
                // milliseconds is divided by 1000, so formatDate receives seconds. Example: a
                // start 90 minutes ago gives 5400000 ms and then 5400.
                long serviceMillis = new Date().getTime() - new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).parse(orderLogs.getCrateTime()).getTime();
                orderStatus5ViewHolder.orderStatusDesc.setText("现已服务时间：" + DateFormat.formatDate(serviceMillis / 1000));
            } catch (ParseException e) {
                // An unparsable time shows a zero duration rather than failing the row.
                orderStatus5ViewHolder.orderStatusDesc.setText("现已服务时间：00:00:00");
            }
            // Characters 0 to 3 become blue and 1.2 times larger, so the tips string needs at
            // least four characters or setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(convertView.getContext(),
                    R.color.blue)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            orderStatus5ViewHolder.tips.setText(spannableString);
            final Context _context = convertView.getContext();
            orderStatus5ViewHolder.tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, OrderSecondPriceActivity.class);
                    intent.putExtra("anzhi", orderDetails);
                    _context.startActivity(intent);
                }
            });
        } else {
            // Plain text with no listener, so a recycled row loses both the highlight and the
            // link.
            orderStatus5ViewHolder.tips.setText(spannableString);
            orderStatus5ViewHolder.tips.setOnClickListener(null);
            try {
                // Reads the entry right after this row, so the duration stops at that entry's
                // time.
                OrderLogs nextOrderLogs = mList.get(position + 1);
                long serviceMillis = (new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(nextOrderLogs.getCrateTime())).getTime() -
                        (new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderLogs.getCrateTime())).getTime();
                orderStatus5ViewHolder.orderStatusDesc.setText("现已服务时间：" + DateFormat.formatDate(serviceMillis / 1000));
            } catch (ParseException e) {
                orderStatus5ViewHolder.orderStatusDesc.setText("现已服务时间：00:00:00");
            }
        }
    }

    /**
     * Fills the TCREATED row. The text pair depends on isDriverFindWorker, the item list gets a
     * new local white adapter when goods exist, and the extra footer is attached at most once per
     * adapter.
     */
    private void orderStatus2ViewHolder(View convertView, int position) {
        if (isDriverFindWorker()) {
            orderStatus2ViewHolder.orderStatusDesc.setText("你已成功确认订单");
            orderStatus2ViewHolder.tips.setText("有什么疑问,记得电话联系司机哦");
        } else {
            orderStatus2ViewHolder.orderStatusDesc.setText("已成功报价");
            orderStatus2ViewHolder.tips.setText("为了更好的服务,建议及时与司机电话联系");
        }
        OrderLogs orderLogs = mList.get(position);
        if (orderDetails.getGoods() != null && orderDetails.getGoods().size() > 0) {
            OrderItemsWhiteAdapter _orderItemsWhiteAdapter = new OrderItemsWhiteAdapter(orderLogs.getMiles(), orderDetails.getGoods(), convertView.getContext());
            orderStatus2ViewHolder.orderItemsListView.setAdapter(_orderItemsWhiteAdapter);
        }

        // Example: the first bind whose entry has extra 5 builds the footer with that price and
        // attaches it to this holder's list. Later binds, even with another extra, find
        // orderStatusFooter set and skip this step.
        if (orderLogs.getExtra() != 0 && orderStatusFooter == null) {
            orderStatusFooter = mInflater.inflate(R.layout.activity_order_item_white, null, false);
            ((TextView) orderStatusFooter.findViewById(R.id.itemName)).setText("附加费");
            ((TextView) orderStatusFooter.findViewById(R.id.itemPrice)).setText("￥" + PriceFormat.format(orderLogs.getExtra()));
            orderStatus2ViewHolder.orderItemsListView.addFooterView(orderStatusFooter);
        }

        orderStatus2ViewHolder.time.setText(DateFormat.formatTime(orderLogs.getCrateTime()));
        orderStatus2ViewHolder.prices.setText("￥" + PriceFormat.format(mList.get(position).getAmount()));
        ImageUtil.head(orderStatus2ViewHolder.head, orderDetails.getRepair().getHeaderImg());
    }

    /**
     * Fills the CREATED row: item list, distance, address, the driver's submit text and the
     * entry's amount. The accept and cancel buttons are enabled only while the last entry is still
     * exactly CREATED.
     */
    private void orderStatus1ViewHolder(View convertView, int position) {
        OrderLogs orderLogs = mList.get(position);
        if (orderDetails.getGoods() != null && orderDetails.getGoods().size() > 0) {
            double count;
            // Oil orders count from the first good's initial amount, and other orders from the
            // entry's miles. That count is what OrderItemsAdapter receives. Example: a non-oil
            // entry with 12 miles builds the adapter with 12.0.
            if (orderDetails.getOrderType() == OrderType.OIL_SERVICE || orderDetails.getOrderType() == OrderType.OIL_GROUP_SERVICE) {
                count = orderDetails.getGoods().get(0).getInitAcount();
            } else {
                count = orderLogs.getMiles();
            }
            mOrderItemsAdapter = new OrderItemsAdapter(count, orderDetails.getGoods(), convertView.getContext());
            orderStatus1ViewHolder.orderItemsListView.setAdapter(mOrderItemsAdapter);
        }
        orderStatus1ViewHolder.km.setText(DistanceUtils.getDistance(orderDetails.getDistance()));
        orderStatus1ViewHolder.time.setText(DateFormat.formatTime(orderLogs.getCrateTime()));
        orderStatus1ViewHolder.address.setText(orderDetails.getOrderAddress());
        orderStatus1ViewHolder.orderStatusDesc.setText((orderDetails.getDriver().getNickname() == null ? "" : orderDetails.getDriver().getNickname()) + "已经提交订单");
        orderStatus1ViewHolder.itemPrice.setText("￥" + PriceFormat.format(orderLogs.getAmount()));

        OrderLogs lastOrderLogs = mList.get(mList.size() - 1);
        // This is an exact comparison, unlike the at-most checks of the other rows. Any other
        // status in the last entry disables both buttons and clears their listeners.
        if (lastOrderLogs.getStatus() != OrderStatus.ORDER_STATUS_CREATED) {
            orderStatus1ViewHolder.yes.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.dingdanjiaoliuimgqipaoleft_draw_bottom_right_gray));
            orderStatus1ViewHolder.no.setTextColor(convertView.getResources().getColor(R.color.gray_light));
            orderStatus1ViewHolder.yes.setOnClickListener(null);
            orderStatus1ViewHolder.no.setOnClickListener(null);
        } else {
            // The accept label differs for driver-finds-worker oil orders.
            if (isDriverFindWorker()) {
                orderStatus1ViewHolder.yes.setText("接受订单");
            } else {
                orderStatus1ViewHolder.yes.setText("确认并报价");
            }
            orderStatus1ViewHolder.yes.setBackgroundDrawable(convertView.getResources().getDrawable(R.drawable.dingdanjiaoliuimgqipaoleft_draw_bottom_right));
            orderStatus1ViewHolder.no.setTextColor(convertView.getResources().getColor(R.color.blue));
            orderStatus1ViewHolder.yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Oil orders skip the price screen: the goods are attached, and an
                    // OrderProcess is posted asking for CONFIRM when the driver finds the worker
                    // and RUNING otherwise. Other orders open ConfirmOrderPriceActivity with the
                    // details plus one extra marker string.
                    if (isOilWork()) {
                        OrderProcess orderProcess;
                        if (isDriverFindWorker()) {
                            orderProcess = new OrderProcess(orderDetails.getId(),
                                    Integer.toString(OrderStatus.ORDER_STATUS_CONFIRM), orderDetails.getDriver().getId(), mContext);
                        } else {
                            orderProcess = new OrderProcess(orderDetails.getId(),
                                    Integer.toString(OrderStatus.ORDER_STATUS_RUNING), orderDetails.getDriver().getId(), mContext);
                        }
                        orderProcess.setGoods(orderDetails.getGoods());
                        EventBus.getDefault().post(orderProcess);
                    } else {
                        Intent intent = new Intent(v.getContext(), ConfirmOrderPriceActivity.class);
                        intent.putExtra("anzhi", orderDetails);
                        intent.putExtra("3.0.2", "3.0.2");
                        v.getContext().startActivity(intent);
                    }
                }
            });
            orderStatus1ViewHolder.no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancelOrder belongs to the activity. The null check skips it when the
                    // adapter was built without one.
                    if (mContext != null) {
                        mContext.cancelOrder();
                    }
                }
            });
        }
        ImageUtil.head(orderStatus1ViewHolder.head, orderDetails.getDriver().getHeaderImg());
    }

    /**
     * True only for the two oil order types whose first good has code OIL_STATION or
     * OIL_CAR_STATIC, compared ignoring case. The && stops non-oil orders before goods are read.
     * For oil orders, goods must be non-null and non-empty, or get(0) fails. getItemViewType and
     * the TCREATED and CREATED rows all branch on this.
     */
    private boolean isDriverFindWorker() {
        return (OrderType.OIL_SERVICE == orderDetails.getOrderType() || OrderType.OIL_GROUP_SERVICE == orderDetails.getOrderType()) &&
                ("OIL_STATION".equalsIgnoreCase(orderDetails.getGoods().get(0).getCode())
                        || "OIL_CAR_STATIC".equalsIgnoreCase(orderDetails.getGoods().get(0).getCode()));
    }

    /**
     * Checks the order type alone, without the goods check. The CREATED row's accept button uses
     * it to choose between posting an OrderProcess and opening the price screen.
     */
    private boolean isOilWork() {
        return OrderType.OIL_SERVICE == orderDetails.getOrderType() || OrderType.OIL_GROUP_SERVICE == orderDetails.getOrderType();
    }

    /**
     * Decides whether the signed-in user may still complain and passes the result to complain. An
     * order with exactly two logs is not allowed. Otherwise, any complaint whose user id as a
     * string equals AuthManager.getId() (ignoring case) means the user already complained. With no
     * match, or no complaints at all, a complaint is allowed. Example: three logs with complaints
     * from users 7 and 12, and current id "12", gives not allowed.
     */
    private void complains(final Context context, OrderStatus10ViewHolder orderStatus10ViewHolder, boolean isRepair) {
        boolean isCan = true;
        if (orderDetails.getLogs() != null && orderDetails.getLogs().size() == 2) {
            isCan = false;
            complain(context, orderStatus10ViewHolder, isRepair, isCan);
        } else if (orderDetails.getComplains() != null && orderDetails.getComplains().length > 0) {
            Complains[] complaints = orderDetails.getComplains();
            // complain runs once per matching complaint, so duplicate matches only repeat the same
            // disabled setup. The allowed setup runs after the loop, and only when nothing
            // matched.
            for (Complains complaint : complaints) {
                String complainUserId = String.valueOf(complaint.getUserId());
                String userId = AuthManager.getId();
                if (complainUserId.equalsIgnoreCase(userId)) {
                    isCan = false;
                    complain(context, orderStatus10ViewHolder, isRepair, isCan);
                }
            }
            if (isCan) {
                complain(context, orderStatus10ViewHolder, isRepair, isCan);
            }
        } else {
            complain(context, orderStatus10ViewHolder, isRepair, isCan);
        }
    }

    /**
     * Sets the link colour and click listener from two flags: allowed on the repair side gives
     * blue, allowed on the other side gives white, and not allowed gives gray_light. A click while
     * allowed opens ComplainsActivity with the details. Otherwise the click shows one of two
     * toasts, chosen by the same two-log rule that complains applies.
     */
    private void complain(final Context context, final OrderStatus10ViewHolder orderStatus10ViewHolder, boolean isRepair, final boolean isComplain) {
        if (isComplain) {
            if (isRepair) {
                orderStatus10ViewHolder.complain.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                orderStatus10ViewHolder.complain.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            orderStatus10ViewHolder.complain.setTextColor(context.getResources().getColor(R.color.gray_light));
        }
        orderStatus10ViewHolder.complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isComplain) {
                    Intent in = new Intent(v.getContext(), ComplainsActivity.class);
                    in.putExtra("anzhi", orderDetails);
                    v.getContext().startActivity(in);
                } else if (orderDetails.getLogs() != null && orderDetails.getLogs().size() == 2) {
                    orderStatus10ViewHolder.complain.setTextColor(context.getResources().getColor(R.color.gray_light));
                    Toast.makeText(context, "未接单不允许投诉！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "你的投诉已经提交！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Maps an entry to its row kind. CANCEL becomes CANCEL_1 when the entry's user id equals the
     * signed-in id ignoring case, and CANCEL_2 otherwise, including for a null user id. CONFIRM
     * and RUNING become their _1 kind for driver-finds-worker oil orders and their _0 kind
     * otherwise. Every other status is returned unchanged, and getView switches on the result.
     */
    @Override
    public int getItemViewType(int position) {
        OrderLogs orderLogs = mList.get(position);
        int _orderStatus = orderLogs.getStatus();
        if (_orderStatus == OrderStatus.ORDER_STATUS_CANCEL) {
            if (orderLogs != null && orderLogs.getUserId() != null &&
                    orderLogs.getUserId().equalsIgnoreCase(AuthManager.getId())) {
                _orderStatus = OrderStatus.ORDER_STATUS_CANCEL_1;
            } else {
                _orderStatus = OrderStatus.ORDER_STATUS_CANCEL_2;
            }
        } else if (_orderStatus == OrderStatus.ORDER_STATUS_CONFIRM) {
            if (isDriverFindWorker()) {
                _orderStatus = OrderStatus.ORDER_STATUS_CONFIRM_1;
            } else {
                _orderStatus = OrderStatus.ORDER_STATUS_CONFIRM_0;
            }
        } else if (_orderStatus == OrderStatus.ORDER_STATUS_RUNING) {
            if (isDriverFindWorker()) {
                _orderStatus = OrderStatus.ORDER_STATUS_RUNING_1;
            } else {
                _orderStatus = OrderStatus.ORDER_STATUS_RUNING_0;
            }
        }
        return _orderStatus;
    }

    /**
     * ListView keeps one recycle pool per type, and every value from getItemViewType must be below
     * this count.
     */
    @Override
    public int getViewTypeCount() {
        return 16;
    }

    /**
     * Widgets of the PAYED row. prices is optional, so a layout without it leaves that field null.
     */
    static class OrderStatus7ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderStatus)
        ImageView orderStatus;
        @InjectView(R.id.orderStatusDesc)
        TextView orderStatusDesc;
        @InjectView(R.id.prices)
        @Optional
        TextView prices;
        @InjectView(R.id.tips)
        TextView tips;

        /**
         * Fills the annotated fields from the freshly inflated row through the matching
         * ViewInjector.
         */
        OrderStatus7ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Widgets of the FINISH row, including the goods list that may also get the one-time extra
     * footer.
     */
    static class OrderStatus6ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderStatus)
        ImageView orderStatus;
        @InjectView(R.id.prices)
        TextView prices;
        @InjectView(R.id.orderItemsListView)
        NoScrollListView orderItemsListView;
        @InjectView(R.id.tips)
        TextView tips;
        @InjectView(R.id.orderStatusDesc)
        TextView orderStatusDesc;

        OrderStatus6ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Widgets of the HANDING row. The tips text doubles as a link while the service is running.
     */
    static class OrderStatus5ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderStatus)
        ImageView orderStatus;
        @InjectView(R.id.tips)
        TextView tips;
        @InjectView(R.id.orderStatusDesc)
        TextView orderStatusDesc;

        OrderStatus5ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Widgets of the RUNING_0 row, whose two buttons map to the map screen and the HANDING
     * request.
     */
    static class OrderStatus4ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderStatus)
        ImageView orderStatus;
        @InjectView(R.id.no)
        TextView no;
        @InjectView(R.id.yes)
        TextView yes;

        OrderStatus4ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Shared by both cancel rows, which use two different layouts. orderStatusDesc is optional,
     * and only the CANCEL_2 branch writes to it.
     */
    static class OrderStatus10ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderStatus)
        ImageView orderStatus;
        @InjectView(R.id.complain)
        TextView complain;
        @InjectView(R.id.orderStatusDesc)
        @Optional
        TextView orderStatusDesc;

        OrderStatus10ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Shared by the CONFIRM_0, CONFIRM_1 and RUNING_1 rows, each on its own layout. yes is
     * optional, and only the CONFIRM_0 branch uses it.
     */
    static class OrderStatus3ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderStatus)
        ImageView orderStatus;
        @InjectView(R.id.no)
        TextView no;
        @InjectView(R.id.yes)
        @Optional
        TextView yes;
        @InjectView(R.id.orderStatusDesc)
        TextView orderStatusDesc;

        OrderStatus3ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Widgets of the TCREATED row: status texts, price and the goods list with its optional extra
     * footer.
     */
    static class OrderStatus2ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderStatus)
        ImageView orderStatus;
        @InjectView(R.id.orderStatusDesc)
        TextView orderStatusDesc;
        @InjectView(R.id.tips)
        TextView tips;
        @InjectView(R.id.prices)
        TextView prices;
        @InjectView(R.id.orderItemsListView)
        NoScrollListView orderItemsListView;

        public OrderStatus2ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Widgets of the CREATED row, the only row showing distance, address and the accept and cancel
     * pair.
     */
    static class OrderStatus1ViewHolder {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.three)
        ImageView three;
        @InjectView(R.id.head)
        SimpleDraweeView head;
        @InjectView(R.id.orderStatus)
        ImageView orderStatus;
        @InjectView(R.id.itemName)
        TextView itemName;
        @InjectView(R.id.itemPrice)
        TextView itemPrice;
        @InjectView(R.id.orderItemsListView)
        NoScrollListView orderItemsListView;
        @InjectView(R.id.km)
        TextView km;
        @InjectView(R.id.address)
        TextView address;
        @InjectView(R.id.no)
        TextView no;
        @InjectView(R.id.yes)
        TextView yes;
        @InjectView(R.id.orderStatusDesc)
        TextView orderStatusDesc;

        OrderStatus1ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
