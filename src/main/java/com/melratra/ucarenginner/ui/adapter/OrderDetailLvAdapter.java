/*
 * Shows the order-info lines of an order detail screen. Each adapter_orderdetail_item row holds
 * three sections: a bought-tire block, a tire-change fee block and a mileage fee block. getView
 * picks the visible section from the goods' showType and isIsGoods flag and fills only that
 * section from the goods and the line's final amount and price. The list is kept as passed in, so
 * the count and items follow it, and each item id is simply its position.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.RederInfoBean;
import com.melratra.ucarenginner.view.ViewHolder;

import java.util.List;

public class OrderDetailLvAdapter extends BaseAdapter {
    private List<RederInfoBean.RowsBean.OrderInfoListBean> list;
    private LayoutInflater inflater;
    private Context context;
    public OrderDetailLvAdapter(Context context,List<RederInfoBean.RowsBean.OrderInfoListBean> list){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view==null){
            view=inflater.inflate(R.layout.adapter_orderdetail_item,null);
        }
        LinearLayout lly_buytire= ViewHolder.get(view,R.id.lly_orderdetail_buytire);
        TextView tv_orderdetail_tireModel=ViewHolder.get(view,R.id.tv_orderdetail_tireModel);
        TextView tv_orderdetail_tireBrand=ViewHolder.get(view,R.id.tv_orderdetail_tireBrand);
        TextView tv_orderdetail_tireStripe=ViewHolder.get(view,R.id.tv_orderdetail_tireStripe);
        TextView tv_orderdetail_tireNumber=ViewHolder.get(view,R.id.tv_orderdetail_tireNumber);

        LinearLayout lly_changetire=ViewHolder.get(view,R.id.lly_orderdetail_changetire);
        TextView tv_changeTName=ViewHolder.get(view,R.id.tv_hangeTName);
        TextView tv_changeTNum=ViewHolder.get(view,R.id.tv_changeTNum);
        TextView tv_changeTprice=ViewHolder.get(view,R.id.tv_changeTprice);

        LinearLayout lly_orderD_distanceFee= ViewHolder.get(view,R.id.lly_orderD_distanceFee);
        TextView tv_tireheader_distancePrice=ViewHolder.get(view,R.id.tv_orderD_tireheader_distancePrice);
        TextView tv_tireheader_distance=ViewHolder.get(view,R.id.tv_orderD_tireheader_distance);
        TextView tv_tireheader_distanceFee=ViewHolder.get(view,R.id.tv_orderD_tireheader_distanceFee);

        RederInfoBean.RowsBean.OrderInfoListBean oIBean = list.get(i);
        RederInfoBean.RowsBean.OrderInfoListBean.GoodsBean goods = oIBean.getGoods();
        int showType = goods.getShowType();
        // showType 1 is a goods line. If isIsGoods is true, the bought-tire block shows model,
        // brand, stripe and quantity. If it is false, the change-fee block shows brand, quantity
        // and unit price. Either way the mileage block is hidden.
        if (showType==1){


            //判断是否属于商品
            if (goods.isIsGoods()){
                //商品
                lly_buytire.setVisibility(View.VISIBLE);
                //不属于商品（更换费用）
                lly_changetire.setVisibility(View.GONE);

                tv_orderdetail_tireModel.setText(goods.getModelName());
                tv_orderdetail_tireBrand.setText(goods.getBrandName());
                tv_orderdetail_tireNumber.setText(oIBean.getFinalAmount()+"");
                tv_orderdetail_tireStripe.setText(goods.getStripeName());
            }


           //不属于商品，显示更换的费用
           if (!goods.isIsGoods()){
               lly_changetire.setVisibility(View.VISIBLE);
               //属于商品
               lly_buytire.setVisibility(View.GONE);

               tv_changeTName.setText(goods.getBrandName());
               tv_changeTNum.setText(oIBean.getFinalAmount()+"");
               tv_changeTprice.setText(oIBean.getFinalPrice()+"");
           }

            //隐藏里程布局
            lly_orderD_distanceFee.setVisibility(View.GONE);

        }

         //里程
        if (showType==3){

            // showType 3 is a mileage line, so both tire blocks are hidden and only the mileage
            // block shows.
            lly_buytire.setVisibility(View.GONE);
            lly_changetire.setVisibility(View.GONE);
            //显示里程布局
            lly_orderD_distanceFee.setVisibility(View.VISIBLE);

            tv_tireheader_distance.setText(oIBean.getFinalAmount()+"");
            // The fee label wraps the per-km final price between 里程( and 元/km).
            tv_tireheader_distanceFee.setText("里程("+oIBean.getFinalPrice()+"元/km)");

            // The distance label ends as the final amount with a km suffix.
            tv_tireheader_distance.setText(oIBean.getFinalAmount()+"km");

            // The total mileage fee is distance times per-km price. For example, 10 km at 2 per km
            // shows 20.
            tv_tireheader_distancePrice.setText((oIBean.getFinalAmount()*oIBean.getFinalPrice())+"");
        }


        // Rows with any other showType change no visibility, so they keep what the recycled view
        // last showed.
        return view;
    }
}
