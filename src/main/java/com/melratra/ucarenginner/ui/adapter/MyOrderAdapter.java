/*
 * Binds HistroyOrder rows to the adapter_myorder layout. Each row gets the driver name, order
 * code, goods name, address, time, status text, a type icon and an amount string. The amount
 * string's bracketed tail is greyed and shrunk by getTextColor. The delete and confirm buttons
 * show depending on status, order type and whether the repair id matches AuthManager.getId().
 * Their clicks only post DeleteOrder or ConfirmOrder on the default EventBus. deleteById later
 * drops the matching order from the list.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.order.details.Goods;
import com.melratra.ucarenginner.bean.order.histroy.HistroyOrder;
import com.melratra.ucarenginner.bean.order.myorder.ConfirmOrder;
import com.melratra.ucarenginner.bean.order.myorder.DeleteOrder;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.utils.OrderStatusDescUtils;
import com.melratra.ucarenginner.utils.PriceFormat;
import com.melratra.ucarenginner.view.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MyOrderAdapter extends SimpleBaseAdapter<HistroyOrder>{

	private Context mContext;
	public MyOrderAdapter(List<HistroyOrder> list,Context context) {
		super(list, context);
		mContext=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=mInflater.inflate(R.layout.adapter_myorder,parent,false);
		}
		
		TextView tv_userName=ViewHolder.get(convertView, R.id.tv_userName);
		TextView tv_status=ViewHolder.get(convertView, R.id.tv_status);
		TextView tv_no=ViewHolder.get(convertView, R.id.tv_no);
		TextView tv_deal=ViewHolder.get(convertView, R.id.tv_deal);
		TextView tv_money=ViewHolder.get(convertView, R.id.tv_money);
		TextView tv_address=ViewHolder.get(convertView, R.id.tv_address);
		TextView tv_time=ViewHolder.get(convertView, R.id.tv_time);
		final TextView tv_deleteOrder=ViewHolder.get(convertView, R.id.tv_deleteOrder);
		final TextView tv_confirmOrder=ViewHolder.get(convertView, R.id.tv_confirmOrder);
										  
		ImageView iv_image=ViewHolder.get(convertView, R.id.iv_image);
									  
		// Delete shows only at status 7 or above when the repair id, as a string, equals the
		// signed-in id ignoring case. For example, status 8 with a matching id shows it, and
		// status 6 hides it. INVISIBLE keeps the button's space, unlike confirm below.
		final HistroyOrder order=mList.get(position);
		//判断什么状态下才可以删除订单
		if (order.getStatus()< 7||!String.valueOf(order.getRepairId()).equalsIgnoreCase(AuthManager.getId())) {
			tv_deleteOrder.setVisibility(View.INVISIBLE);
		}else{
			tv_deleteOrder.setVisibility(View.VISIBLE);
		}
		
		//判断什么状态下才可以确认订单
		if ((order.getOrderType()==1||order.getOrderType()==5)&&order.getStatus()==0&&String.valueOf(order.getRepairId()).equalsIgnoreCase(AuthManager.getId())) {
			tv_confirmOrder.setVisibility(View.VISIBLE);
		}else{
			tv_confirmOrder.setVisibility(View.GONE);
		}
		
		String userName = order != null && order.getDriver() != null
				&& order.getDriver().getNickname() != null ? order.getDriver().getNickname() : "";
		
		tv_userName.setText(userName);
		
		Resources re = convertView.getResources();
		//订单号
		tv_no.setText(re.getString(R.string.myOrder_no, order.getOrderCode()));
		//处理类别
		tv_deal.setText(re.getString(R.string.myOrder_deal, order.getGoodsName() == null ? "" : order.getGoodsName() ));		
		//地址
		tv_address.setText(re.getString(R.string.myOrder_address, order.getOrderAddress()));
		//时间
		tv_time.setText(order.getCreateTime());
		
		
		// The mileage fee is price times count of the goods entry coded TIRE_MILE. For example,
		// price 2.5 and count 12 give 30. Each match overwrites mile, so the last match wins, and
		// with none it stays 0.
		double mile =  0;	
		//取得里程费用
		if (order.getGoods()!=null && order.getGoods().length > 0) {
			for (Goods good : order.getGoods()) {
				if ("TIRE_MILE".equalsIgnoreCase(good.getCode())) {
					mile = good.getPrice() * good.getCount();
				}
			}
		}
		//拼接金额与里程费用
		String str = mContext.getString(R.string.myOrder_money, PriceFormat.format(order.getAmount()),
				PriceFormat.format(mile));
		
		tv_money.setText(getTextColor(str));
		
		// Listeners are rebound on every call so a recycled row posts the order it now shows, not
		// an earlier one.
		tv_deleteOrder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tv_deleteOrder.getVisibility() == View.VISIBLE) {
					EventBus.getDefault().post(new DeleteOrder(order));
				}
			}
		});
		
		tv_confirmOrder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tv_confirmOrder.getVisibility() == View.VISIBLE) {
					EventBus.getDefault().post(new ConfirmOrder(order));
				}
			}
		});
		
		
		//处理状态
		String orderContent = OrderStatusDescUtils.getStatusDesc(order.getStatus());
		
		tv_status.setText(orderContent);
		//图片
		if (1==order.getOrderType()||5==order.getOrderType()) {
			iv_image.setImageResource(R.drawable.dingdaniconjiayou);
		}else if(3==order.getOrderType()){
			
			
			iv_image.setImageResource(R.drawable.dingdaniconwai);
		}else if(4==order.getOrderType()){
			
			
			iv_image.setImageResource(R.drawable.dingdaniconbeitai);
		}else{
			// Other order types clear the icon so a recycled row drops the previous image.
			iv_image.setImageDrawable(null);
		}
		// Keeps the bound order on the row under the R.string.app_name key for code holding the
		// view.
		convertView.setTag(R.string.app_name, order);
		

		return convertView;
	}

	/**
	 * Greys the text from the first "(" to the end at 0.8 size. The string must contain "(", since
	 * indexOf gives -1 otherwise and setSpan rejects a negative start.
	 */
	private SpannableString getTextColor(String str) {
		SpannableString spanString = new SpannableString(str);
		int begin = str.indexOf("(");
		ForegroundColorSpan span1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_grey));
		spanString.setSpan(span1, begin, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new RelativeSizeSpan(0.8f), begin, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * Finds the first order in mList whose getId() equals id and removes it through the base
	 * class. This runs on the schedulers MyUtils.applySchedulers sets.
	 */
	public void deleteById(final String id) {
		Observable.from(mList).first(new Func1<HistroyOrder, Boolean>() {
			@Override
			public Boolean call(HistroyOrder histroyOrder) {
				return histroyOrder.getId().equals(id);
			}
		}).compose(MyUtils.<HistroyOrder>applySchedulers()).subscribe(new Action1<HistroyOrder>() {
			@Override
			public void call(HistroyOrder histroyOrder) {
				remove(histroyOrder);
			}
		});
	}
}
