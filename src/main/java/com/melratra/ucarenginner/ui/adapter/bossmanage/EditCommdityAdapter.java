/*
 * Lists editable tire commodities, each row showing brand/model/stripe name, a formatted price,
 * the update time and a stripe-specific image, with a checkbox that appears only in batch-delete
 * mode. Check state lives on each CommdityBean. allCheck, itemClick and removeItem change the
 * beans, then call myNotifyDataSetChanged, which redraws and, in batch-delete mode, posts an
 * EventCommdity saying whether any rows and whether all rows are checked. A caller uses getSelect
 * to collect the checked beans and removeItem to drop them from the backing list, while replace
 * copies a new price onto the bean with the same id.
 */
package com.melratra.ucarenginner.ui.adapter.bossmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.bossmanage.CommdityBean;
import com.melratra.ucarenginner.bean.bossmanage.EventCommdity;
import com.melratra.ucarenginner.bean.bossmanage.tire.TireType;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.base.SimpleBaseAdapter;
import com.melratra.ucarenginner.view.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditCommdityAdapter extends SimpleBaseAdapter<CommdityBean> {

    private Context mContext;
    /**
     * getView reads this each time a row is drawn, so a change shows only after the list is
     * redrawn; setBatchDelete itself does not notify.
     */
    private boolean isBatchDelete;

    public EditCommdityAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<CommdityBean> list) {
        update(list);
    }

    public boolean isBatchDelete() {
        return isBatchDelete;
    }

    public void setBatchDelete(boolean batchDelete) {
        isBatchDelete = batchDelete;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a view is inflated only when none is offered, and every field
        // below is set on each call so no value from a previous row survives.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_commdity_edit, parent, false);
        }

        CheckBox cb_check = ViewHolder.get(convertView, R.id.cb_check);
        TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
        TextView tv_money = ViewHolder.get(convertView, R.id.tv_money);
        TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
        ImageView iv_avatar = ViewHolder.get(convertView, R.id.iv_avatar);

        CommdityBean commdityBean = getItem(position);

        tv_name.setText(commdityBean.getBrandName() + "/" + commdityBean.getModelName() + "/" + commdityBean.getStripeName());
        tv_money.setText(String.format(mContext.getString(R.string.money), MyUtils.Scale(commdityBean.getPrice())));
        tv_time.setText(commdityBean.getUpdateTime());
        // GONE rather than INVISIBLE, so outside batch-delete mode the checkbox takes no space.
        cb_check.setVisibility(isBatchDelete() ? View.VISIBLE : View.GONE);
        cb_check.setChecked(commdityBean.isCheck());
        iv_avatar.setImageResource(getTireImage(commdityBean.getStripeId()));

        return convertView;
    }

    /**
     * Maps a stripe id to its drawable; an id matching none of the three TireType cases falls back
     * to txhwx.
     */
    private int getTireImage(int id) {
        int res = R.drawable.txhwx;
        switch (id) {
            case TireType.HHWX:
                res = R.drawable.hhwx;
                break;
            case TireType.HHX:
                res = R.drawable.twjhxhwhhx;
                break;
            case TireType.KZHWX:
                res = R.drawable.kzhwx;
                break;

        }

        return res;
    }

    /**
     * 全选与反选
     * isCheck false：全不选 true全选
     */
    public void allCheck(final boolean isCheck) {
        // With an empty list nothing runs, so no redraw happens and no event is posted.
        if (getCount() > 0) {
            Observable.range(0, getCount())
                    .map(new Func1<Integer, CommdityBean>() {
                        @Override
                        public CommdityBean call(Integer integer) {
                            return getItem(integer);
                        }
                    })
                    .filter(new Func1<CommdityBean, Boolean>() {
                        @Override
                        public Boolean call(CommdityBean commdityBean) {
                            return commdityBean.isCheck() != isCheck;
                        }
                    })
                    .compose(MyUtils.<CommdityBean>applySchedulers())
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            myNotifyDataSetChanged();
                        }
                    })
                    .subscribe(new Action1<CommdityBean>() {
                        @Override
                        public void call(CommdityBean commdityBean) {
                            commdityBean.setCheck(isCheck);
                        }
                    });
        }
    }

    /**
     * 点击选择 或 不选
     */
    public void itemClick(int position) {
        // Only the bean's flag is toggled; the checkbox picks up the new state when the redraw
        // rebinds the row.
        CommdityBean commdityBean = getItem(position);
        commdityBean.setCheck(!commdityBean.isCheck());
        myNotifyDataSetChanged();
    }

    /**
     * Redraws first. In batch-delete mode it then counts checked items on the calling thread and
     * posts the summary.
     */
    private void myNotifyDataSetChanged() {
        notifyDataSetChanged();
        if (isBatchDelete()) {
            // Schedulers.immediate keeps the count on the calling thread, so the event is posted
            // before this method returns.
            Observable.range(0, getCount())
                    .subscribeOn(Schedulers.immediate())
                    .map(new Func1<Integer, CommdityBean>() {
                        @Override
                        public CommdityBean call(Integer integer) {
                            return getItem(integer);
                        }
                    })
                    .filter(new Func1<CommdityBean, Boolean>() {
                        @Override
                        public Boolean call(CommdityBean commdityBean) {
                            return commdityBean.isCheck();
                        }
                    })
                    .toList()
                    .subscribe(new Action1<List<CommdityBean>>() {
                        @Override
                        public void call(List<CommdityBean> checkedBeans) {
                            // The first flag means at least one row is checked; the second means
                            // all rows are checked and the list is not empty. For example, 3 rows
                            // with 3 checked give (true, true), 1 checked gives (true, false), and
                            // 0 rows give (false, false).
                            EventCommdity event = new EventCommdity(checkedBeans.size() > 0, getCount() != 0 && checkedBeans.size() == getCount());
                            EventBus.getDefault().post(event);
                        }
                    });

        }
    }

    /**
     * Uses the same check filter as the event count, but runs synchronously and returns the beans
     * in list order.
     */
    public List<CommdityBean> getSelect() {
        List<CommdityBean> select = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            CommdityBean commdityBean = getItem(i);
            if (commdityBean.isCheck()) {
                select.add(commdityBean);
            }
        }

        return select;
    }

    /**
     * List.remove drops the first element equal to each bean and ignores beans that are not
     * present. The redraw afterwards also reposts the summary event in batch-delete mode. When
     * mList is null nothing happens.
     */
    public void removeItem(List<CommdityBean> select) {
        if (mList != null) {
            for (CommdityBean commdityBean : select) {
                mList.remove(commdityBean);
            }

            myNotifyDataSetChanged();
        }
    }

    /**
     * Only the price of the first bean with a matching id is copied, and the other fields of
     * update are ignored. Because this calls notifyDataSetChanged directly, no EventCommdity is
     * posted.
     */
    public void replace(CommdityBean update) {
        if (mList != null) {
            for (int i = 0; i < getCount(); i++) {
                CommdityBean commdityBean = getItem(i);
                if (commdityBean.getId() == update.getId()) {
                    commdityBean.setPrice(update.getPrice());
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
