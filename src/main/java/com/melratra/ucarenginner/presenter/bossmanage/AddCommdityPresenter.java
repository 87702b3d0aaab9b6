/*
 * Manages a local list of tire goods being prepared for upload, along with a batch-delete mode.
 * initAdapter must run first, because every other method reads the adapter it creates. addCommdity
 * loads the brand, model and stripe lists and opens the picker dialog. activityResult then turns
 * the picked indices and price into a TireInfo in the adapter. itemClick, checkChange, delete,
 * updateDelete and updateTip keep the view's delete, select-all, save and tip controls in step
 * with the adapter. save posts every item at once and flags the items the server reports as
 * duplicates.
 */
package com.melratra.ucarenginner.presenter.bossmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.GoodsAPI;
import com.melratra.ucarenginner.api.TireAPI;
import com.melratra.ucarenginner.bean.TireInfo;
import com.melratra.ucarenginner.bean.TireInfoResponse;
import com.melratra.ucarenginner.bean.personalcenter.AddCommdity;
import com.melratra.ucarenginner.bean.personalcenter.AddCommdityResponse;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.bossmanage.AddCommdityAdapter;
import com.melratra.ucarenginner.ui.bossmanage.interfaces.IAddCommdity;
import com.melratra.ucarenginner.ui.home.APPApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddCommdityPresenter{

    private IAddCommdity ife;
    private AddCommdityAdapter adapter;
    /**
     * Filled by setData together with the model and stripe lists, and indexed by the picker's
     * result in activityResult. It is null until addCommdity first loads data.
     */
    private List<TireInfo.IdName> brandBeans;
    private List<TireInfo.IdName> modelBeans;
    private List<TireInfo.IdName> stripeBeans;



    public AddCommdityPresenter(IAddCommdity ife) {
        this.ife = ife;

    }

    public AddCommdityAdapter getAdapter() {
        return adapter;
    }

    /**
     * Must be called before any method that uses the adapter, since they all assume it is
     * non-null.
     */
    public AddCommdityAdapter initAdapter(Context context){
        adapter=new AddCommdityAdapter(context);
        return adapter;
    };

    public List<TireInfo.IdName> getBrandBeans() {
        return brandBeans;
    }
    public List<TireInfo.IdName> getModelBeans() {
        return modelBeans;
    }
    public List<TireInfo.IdName> getStripeBeans() {
        return stripeBeans;
    }

    public void itemClick(int position){
        // Clicks outside batch-delete mode are ignored here.
        if(adapter.isBatchDelete()){
            adapter.itemClick(position);
            int selectCount=adapter.getSelect().size();
            // With at least one item selected, delete is enabled, select-all is hidden and the
            // count is shown. With none, delete is disabled and select-all reappears, but the
            // count is not updated.
            if(selectCount>0){
                ife.deleteClickAble(true);
                ife.visibAllCheck(false);
                ife.setSelectCount(selectCount);
            }else{
                ife.deleteClickAble(false);
                ife.visibAllCheck(true);
            }
        }
    }
    public void checkChange(){
        // allCheck(true) selects every item and returns how many there are, so 4 items give a
        // count of 4 for the view.
        int count=adapter.allCheck(true);
        adapter.notifyDataSetChanged();
        ife.visibAllCheck(false);
        ife.setSelectCount(count);
        ife.deleteClickAble(true);
    }
    public void delete(Context context){
        // Every selected item is removed before the tip and controls are refreshed from the new
        // count.
        for(TireInfo tireInfo:adapter.getSelect()){
            adapter.remove(tireInfo);
        }
        updateTip(context);
        ife.visibAllCheck(true);

        // An emptied list closes the delete bar and brings back the bottom bar and the save
        // control.
        if(adapter.getCount()==0){
            ife.getRlDelete().setVisibility(View.GONE);
            ife.setBottomVisiable(true);
            ife.setSaveClickAble(true);
        }
        ife.deleteClickAble(false);
    }
    public void updateTip(Context context){
        int count=adapter.getCount();
        // An empty list also leaves batch-delete mode and greys out and disables its toggle.
        if(count==0){
            ife.getTvTip().setVisibility(View.GONE);
            ife.setBottomVisiable(false);
            ife.getBatchDelete().setTextColor(context.getResources().getColor(R.color.text_grey));
            ife.getBatchDelete().setText(context.getString(R.string.addCommdity_title_right2));
            adapter.setBatchDelete(false);
            ife.getBatchDelete().setClickable(false);
        }else {
            ife.getTvTip().setVisibility(View.VISIBLE);
            // The bottom bar stays hidden while batch-delete is active.
            ife.setBottomVisiable(!adapter.isBatchDelete());
            // The count is formatted as a string, so 3 items fill the tip's placeholder with "3".
            ife.getTvTip().setText(String.format(context.getString(R.string.addCommdity_title_tip), "" + count));
            ife.getBatchDelete().setTextColor(context.getResources().getColor(R.color.white));
            ife.getBatchDelete().setClickable(true);
        }
}

        public void save(final Activity mActivity,final View v){
            // An empty list never reaches the server; the user is told there is nothing to add.
            if(adapter.getCount()>0) {
                try {
                    // The view stays unclickable while the request runs and is re-enabled in
                    // onFinish, so one list cannot be posted twice at once.
                    v.setClickable(false);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        TireInfo tireInfo = adapter.getItem(i);
                        JSONObject goods = new JSONObject();

                        // Each item sends its price string, the three parameter ids, and the brand
                        // name as its name.
                        goods.put("price", tireInfo.getMoney());
                        goods.put("isGoods", true);
                        goods.put("brandId", tireInfo.getBrandEntity().getId());
                        goods.put("modelId", tireInfo.getModelEntity().getId());
                        goods.put("stripeId", tireInfo.getStripeEntity().getId());
                        goods.put("name", tireInfo.getBrandEntity().getName());
                        jsonArray.put(goods);

                    }
                    JSONObject params = new JSONObject();
                    params.put("goods", jsonArray);

                    GoodsAPI.addGoodsWithReturn(params.toString(), new BaseUICallBack<AddCommdityResponse>(AddCommdityResponse.class) {
                        @Override
                        public void success(AddCommdityResponse body) {
                            // An absent or empty data list means every item was accepted, so the
                            // screen closes. Otherwise the list holds the rejected duplicates.
                            if(body.getData()==null||body.getData().size()==0) {

                                MyUtils.toast(mActivity, "添加成功");
                                mActivity.finish();
                            }else{
                                MyUtils.toast(mActivity, "有重复信息");
                                setError(body.getData());
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            v.setClickable(true);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                MyUtils.toast(mActivity,"没有需要添加的商品");
            }

        }
    // Marks the adapter items that the server reported as duplicates
    private void setError(List<AddCommdity> list){
        Observable.from(list).filter(new Func1<AddCommdity, Boolean>() {
            @Override
            public Boolean call(AddCommdity addCommdity) {
                // For each reported duplicate, only the first adapter item matching all three ids
                // is flagged, because the loop returns on the first hit. The flag is set here,
                // inside the filter.
                for (TireInfo tireInfo : adapter.getmList()) {
                    if(addCommdity.getBrandId()==tireInfo.getBrandEntity().getId()&&
                            addCommdity.getModelId()==tireInfo.getModelEntity().getId()&&
                            addCommdity.getStripeId()==tireInfo.getStripeEntity().getId()){
                        tireInfo.setError(true);
                        return true;
                    }
                }

                return false;
            }
        }).toList().compose(MyUtils.<List<AddCommdity>>applySchedulers()).subscribe(new Action1<List<AddCommdity>>() {
            @Override
            public void call(List<AddCommdity> list) {
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Toggles batch-delete mode. Leaving the mode restores the save and bottom bars, and clears
     * all checks on the calling thread.
     */
    public void updateDelete(Context context){
        // Entering the mode shows the delete bar and select-all, hides the bottom bar, disables
        // save and switches the toggle label to its cancel text.
        if (adapter.isBatchDelete()) {
            ife.getRlDelete().setVisibility(View.GONE);
            ife.setBottomVisiable(true);
            ife.resetAllCheck();
            adapter.setBatchDelete(false);
            ife.getBatchDelete().setText(context.getString(R.string.addCommdity_title_right2));
            ife.setSaveClickAble(true);
            ife.getTvDelete().setTextColor(context.getResources().getColor(R.color.text_grey));
            ife.getTvDelete().setClickable(false);
            Observable.just(1).observeOn(Schedulers.immediate()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    adapter.allCheck(false);
                }
            });
        } else {
            ife.getRlDelete().setVisibility(View.VISIBLE);
            ife.visibAllCheck(true);
            ife.setBottomVisiable( false);
            adapter.setBatchDelete(true);
            ife.getBatchDelete().setText(context.getString(R.string.addCommdity_title_right2_cancel));
            ife.setSaveClickAble(false);
        }

    }

    public void activityResult(Context context,Intent data){
        // Missing extras default to index 0, which picks the first entry of each list. The lists
        // must already have been loaded through addCommdity.
        int brandItem=data.getIntExtra("brandItem",0);
        int modelItem=data.getIntExtra("modelItem",0);
        int stripeItem=data.getIntExtra("stripeItem",0);
        String money=data.getStringExtra("money");
        TireInfo tireInfo=new TireInfo();
        tireInfo.setBrandEntity(brandBeans.get(brandItem));
        tireInfo.setModelEntity(modelBeans.get(modelItem));
        tireInfo.setStripeEntity(stripeBeans.get(stripeItem));
        tireInfo.setMoney(money);
        adapter.add(tireInfo);
        updateTip(context);
    };

    public void addCommdity() {
        // If the lists are already held, the dialog opens at once. Otherwise the app-wide cached
        // TireInfo is used, and only when that is absent is the tire API called; its result is
        // cached app-wide before use.
        if(brandBeans!=null){
            ife.openDialog();
        }else{
            if(APPApplication.getTireInfo()!=null){
                setData(APPApplication.getTireInfo());
            }else{
                TireAPI.loadTireParameter(new BaseUICallBack<TireInfoResponse>(TireInfoResponse.class) {
                    @Override
                    public void success(TireInfoResponse body) {
                        APPApplication.setTireInfo(body.getData());
                        setData(body.getData());

                    }


                });
            }
        }

    }
    /**
     * All three lists are replaced together before the dialog opens, so activityResult can index
     * any of them.
     */
    private void setData(TireInfo body){

        brandBeans = body.getBrand();
        modelBeans= body.getModel();
        stripeBeans = body.getStripe();

        ife.openDialog();



    }
}
