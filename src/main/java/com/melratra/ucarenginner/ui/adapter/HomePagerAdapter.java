/*
 * Drives a ViewPager of home-screen count panels, where each page is a pre-built View paired with
 * the HomeCountItem array at the same index. instantiateItem writes four labels and icons into the
 * page, wires four click areas, then attaches the page; destroyItem detaches the same view by
 * position. Clicks go through MyClick, which picks a destination screen by matching text in the
 * item's label. So items and list must stay the same length, and every array must hold at least
 * four entries.
 */
package com.melratra.ucarenginner.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.HomeCountItem;
import com.melratra.ucarenginner.bean.order.SubOrderPage;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.bank.BankSelectActvity;
import com.melratra.ucarenginner.ui.personalcenter.AdListActivity;
import com.melratra.ucarenginner.ui.personalcenter.EvaluateListActivity;
import com.melratra.ucarenginner.ui.personalcenter.FeedbackListActivity;
import com.melratra.ucarenginner.ui.personalcenter.MyOrderActivity;
import com.melratra.ucarenginner.ui.personalcenter.MyPointActivity;
import com.melratra.ucarenginner.ui.personalcenter.RecommendActivity;
import com.melratra.ucarenginner.ui.personalcenter.SmallChangeActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePagerAdapter extends PagerAdapter {
    /**
     * These page views belong to the caller and are reused across instantiate and destroy; the
     * pager adds and removes the same instances.
     */
    private List<View> items;
    private Activity activity;
    /**
     * Per-page data, indexed like items; entries 0 to 3 of each array map to the tv_, iv_ and ll_
     * slots 1 to 4.
     */
    private List<HomeCountItem[]> list;

    public HomePagerAdapter(List<View> items, List<HomeCountItem[]> list, Activity activity) {
        this.items = items;
        this.activity = activity;
        this.list = list;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * The view is removed by position rather than by the passed object; this works because
     * instantiateItem returns items.get(position) itself.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(items.get(position));
    }


    @Override
    public Object instantiateItem(View container, final int position) {
        final View view = items.get(position);
        final HomeCountItem[] data = list.get(position);
        ((TextView) view.findViewById(R.id.tv_1)).setText(data[0].resString);
        ((TextView) view.findViewById(R.id.tv_2)).setText(data[1].resString);
        ((TextView) view.findViewById(R.id.tv_3)).setText(data[2].resString);
        ((TextView) view.findViewById(R.id.tv_4)).setText(data[3].resString);

        ((ImageView) view.findViewById(R.id.iv_1)).setImageResource(data[0].resDrawableId);
        ((ImageView) view.findViewById(R.id.iv_2)).setImageResource(data[1].resDrawableId);
        ((ImageView) view.findViewById(R.id.iv_3)).setImageResource(data[2].resDrawableId);
        ((ImageView) view.findViewById(R.id.iv_4)).setImageResource(data[3].resDrawableId);


        // With Schedulers.immediate() the subscription runs synchronously on the calling thread,
        // so the four listeners are set before the view is added to the pager.
        Observable.just(1).subscribeOn(Schedulers.immediate())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        view.findViewById(R.id.ll_1).setOnClickListener(new MyClick(data[0]));
                        view.findViewById(R.id.ll_2).setOnClickListener(new MyClick(data[1]));
                        view.findViewById(R.id.ll_3).setOnClickListener(new MyClick(data[2]));
                        view.findViewById(R.id.ll_4).setOnClickListener(new MyClick(data[3]));
                    }
                });

        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }


    /**
     * Holds one HomeCountItem and, when the tile is clicked, opens a screen chosen from its
     * resString.
     */
    private class MyClick implements View.OnClickListener {
        private HomeCountItem data;

        public MyClick(HomeCountItem data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Branches are tested in order and the first substring match wins, so a label
            // containing several keywords goes to the earliest branch. The later branches compare
            // against string resources instead of literals.
            if (data.resString.contains("积分")) {
                v.getContext().startActivity(new Intent(v.getContext(), MyPointActivity.class));
            } else if (data.resString.contains("零钱")) {
                v.getContext().startActivity(new Intent(v.getContext(), SmallChangeActivity.class));
            } else if (data.resString.contains("订单")) {
                Intent mIntent = new Intent(v.getContext(), MyOrderActivity.class);
                // The order screen receives a SubOrderPage under the extra key "anzhi", with query
                // type "1" and status -1.
                SubOrderPage payOrder = new SubOrderPage();
                payOrder.setQueryType("1");
                payOrder.setStatus(-1);
                mIntent.putExtra("anzhi", payOrder);
                v.getContext().startActivity(mIntent);
            } else if (data.resString.contains("评价")) {
                v.getContext().startActivity(new Intent(v.getContext(), EvaluateListActivity.class));
            } else if (data.resString.contains(v.getResources().getString(R.string.home_count_tjyj))) {
                MyUtils.openActivity(v.getContext(),RecommendActivity.class);
            } else if (data.resString.contains(v.getContext().getString(R.string.home_count_yjfk))) {
                v.getContext().startActivity(new Intent(v.getContext(), FeedbackListActivity.class));
            } else if (data.resString.contains(v.getContext().getString(R.string.home_count_wdqb))) {
                v.getContext().startActivity(new Intent(v.getContext(), BankSelectActvity.class));
            } else if (data.resString.contains(v.getContext().getString(R.string.home_count_hdzx))) {
                Intent intent = new Intent(v.getContext(), AdListActivity.class);
                // The ad list is opened with the int extra "type" set to 3.
                intent.putExtra("type", 3);
                v.getContext().startActivity(intent);
            }else {
                // A label that matches no branch only shows its own text in a short toast.
                Toast.makeText(v.getContext(), data.resString, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
