/*
 * Shows a tire pricing screen with three collapsible brand sections, each holding a switch and
 * three priced rows, and opens TireInfoActivity when a row is tapped. onCreate wires the listeners
 * and seeds every row's tag with a TireBean carrying its brand and size codes. It then loads the
 * server list, whose beans replace those tags and fill the price labels through setPrice. A switch
 * toggle sends tireSwitch and is reverted on failure. When TireInfoActivity posts an edited
 * TireBean, updatePrice either patches the shown price and the cached tireBeanList or reloads
 * everything.
 */
package com.melratra.ucarenginner.ui.bossmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectViews;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.TireAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.bossmanage.TireStatus;
import com.melratra.ucarenginner.bean.bossmanage.tire.TireBean;
import com.melratra.ucarenginner.bean.bossmanage.tire.TireResponse;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.UserManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 轮胎
 */
public class TireActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    //定义
    //外层的可收缩的3个布局，里面是可以点击进入定价的view
    @InjectViews({ R.id.ll_outTire, R.id.ll_inTire, R.id.ll_spareTire })
    List<LinearLayout> lls;
    //箭头
    @InjectViews({ R.id.iv_outTire_title_direction, R.id.iv_inTire_title_direction, R.id.iv_spareTire_title_direction })
    List<ImageView> images;
    //实际展示的各个品牌的分类布局,点击进入定价
    @InjectViews({ R.id.ll_outTire_b_price, R.id.ll_outTire_m_price, R.id.ll_outTire_s_price, R.id.ll_inTire_b_price, R.id.ll_inTire_m_price, R.id.ll_inTire_s_price, R.id.ll_spareTire_b_price, R.id.ll_spareTire_m_price, R.id.ll_spareTire_s_price }) List<LinearLayout> ll_cars;
    //各个品牌,各个分类的价钱
    @InjectViews({ R.id.tv_outTire_b_price, R.id.tv_outTire_m_price, R.id.tv_outTire_s_price, R.id.tv_inTire_b_price, R.id.tv_inTire_m_price, R.id.tv_inTire_s_price, R.id.tv_spareTire_b_price, R.id.tv_spareTire_m_price,
            R.id.tv_spareTire_s_price }) List<TextView> tv_prices;
    //各个品牌的开关状态
    @InjectViews({ R.id.cb_outTire, R.id.cb_inTire, R.id.cb_spareTire }) List<CheckBox> checkBoxes;
    //3个品牌的title
    @InjectViews({ R.id.rl_outTire, R.id.rl_inTire, R.id.rl_spareTire }) List<RelativeLayout> rl_titles;
    //各个品牌打开状态
    @InjectViews({ R.id.tv_outTire_status, R.id.tv_inTire_status, R.id.tv_spareTire_status }) List<TextView> statusList;

    //后台返回的轮胎bean集合
    private List<TireBean> tireBeanList;

    /**
     * Fields start null until ButterKnife.inject runs, so every view list is used only after that
     * call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tire);
        //使用butterknife注入view
        ButterKnife.inject(this);
        onSimpleActionBar();
        setSimpleActionBar(R.string.boss_busi_tire);
        // Schedulers.immediate runs the action on the current thread before subscribe returns, so
        // both listener loops finish before the rows are tagged and the data is loaded. Switches
        // report to onCheckedChanged and headers report to onClick.
        Observable.just(1).subscribeOn(Schedulers.immediate()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                for (CheckBox checkBox : checkBoxes) {
                    checkBox.setOnCheckedChangeListener(TireActivity.this);
                }
                for (RelativeLayout rl_title : rl_titles) {
                    rl_title.setOnClickListener(TireActivity.this);
                }
            }
        });
        // Tags all nine rows up front so a tap made before the server answers still opens
        // TireInfoActivity with brand and size codes.
        for (int i = 0; i < ll_cars.size(); i++) {
            generateViewBean(i);
        }
        // Runs last, after every row has a placeholder tag that arrangeData can overwrite.
        loadData();
    }

    /**
     * 用position设置并且添加一个bean到tag中
     *
     * @param position 从0-8的int（各个价格布局的位置）
     */
    private void generateViewBean(int position) {
        // Positions come in brand groups of three, each ordered L, M, S; for example, 4 gives
        // TIRE_M_SERVICE with TIRE_BNT. Any position from 8 up falls to the default of
        // TIRE_S_SERVICE with TIRE_HBT. This mapping must stay in step with setPrice, which turns
        // the same codes back into the same index.
        TireBean tireBean;
        switch (position) {
            case 0:
                tireBean = new TireBean("TIRE_L_SERVICE", "TIRE_BWT");
                break;
            case 1:
                tireBean = new TireBean("TIRE_M_SERVICE", "TIRE_BWT");
                break;
            case 2:
                tireBean = new TireBean("TIRE_S_SERVICE", "TIRE_BWT");
                break;
            case 3:
                tireBean = new TireBean("TIRE_L_SERVICE", "TIRE_BNT");
                break;
            case 4:
                tireBean = new TireBean("TIRE_M_SERVICE", "TIRE_BNT");
                break;
            case 5:
                tireBean = new TireBean("TIRE_S_SERVICE", "TIRE_BNT");
                break;
            case 6:
                tireBean = new TireBean("TIRE_L_SERVICE", "TIRE_HBT");
                break;
            case 7:
                tireBean = new TireBean("TIRE_M_SERVICE", "TIRE_HBT");
                break;
            default:
                tireBean = new TireBean("TIRE_S_SERVICE", "TIRE_HBT");
                break;
        }
        ll_cars.get(position).setTag(tireBean);
        // The row's click reaches the default branch of onClick, which reads this tag.
        ll_cars.get(position).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three header ids are named. Any other view routed here, such as a price row, is
        // cast to a TireBean through its tag.
        switch (v.getId()) {
            case R.id.rl_outTire:
                clickTitle(0);
                break;
            case R.id.rl_inTire:
                clickTitle(1);
                break;
            case R.id.rl_spareTire:
                clickTitle(2);
                break;
            default:
                //获得tag中的bean
                TireBean tireBean = (TireBean) v.getTag();
                Bundle extras = new Bundle();
                // "data" is the key that TireInfoActivity.onCreate reads back.
                extras.putSerializable("data", tireBean);
                //打开价格设置页
                openActivity(TireInfoActivity.class, extras);
                break;
        }
    }

    //声明执行在主线程
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updatePrice(final TireBean tireBean) {
        //如果是修改的价钱....
        if (tireBean.getType() == 2) {
            // Type 2 comes from TireInfoActivity for a bean with a nonzero goodsId, so the label
            // and row tag are updated right away without a reload.
            setPrice(tireBean);
            //并且遍历原来的数据，对应的进行更新
            Observable.from(tireBeanList).subscribeOn(Schedulers.newThread()).first(new Func1<TireBean, Boolean>() {
                @Override
                public Boolean call(TireBean bean) {
                    return bean.getGoodsId() == tireBean.getGoodsId();
                }
            }).subscribe(new Action1<TireBean>() {
                @Override
                public void call(TireBean tireBean1) {
                    tireBean1.setPrice(tireBean.getPrice());
                }
            });
            //新添加的价钱，重新加载数据
        } else if (tireBean.getType() == 1) {
            // Fetches the list again and refills every row. A type other than 1 or 2 changes
            // nothing.
            loadData();
        }
    }

    /**
     * Description: 将数据进行分类
     *
     * @param tireBeanList 调用接口返回的数据
     */
    private void arrangeData(List<TireBean> tireBeanList) {
        // Beans are applied in list order, so when two share a brand and size, the later one takes
        // the label and the tag.
        for (TireBean tireBean : tireBeanList) {
            setPrice(tireBean);
        }
    }

    /**
     * Description: 设置各个布局的价钱
     *
     * @param tireBean 设置完成后需要将此bean放入tag中
     */
    private void setPrice(TireBean tireBean) {
        // Stays 0 when the codes match none of the nine pairs, so such a bean is written into the
        // first row.
        int position = 0;
        String brandCode = tireBean.getBrandCode();
        String typeCode = tireBean.getTypeCode();
        // Rounds the price half up to two places and appends the unit; for example, 12.5 becomes
        // "12.50元" and 3 becomes "3.00元".
        String money = new BigDecimal(tireBean.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元";
        if (brandCode.equals("TIRE_BWT") && typeCode.equals("TIRE_L_SERVICE")) {
            position = 0;
        } else if (brandCode.equals("TIRE_BWT") && typeCode.equals("TIRE_M_SERVICE")) {
            position = 1;
        } else if (brandCode.equals("TIRE_BWT") && typeCode.equals("TIRE_S_SERVICE")) {
            position = 2;
        } else if (brandCode.equals("TIRE_BNT") && typeCode.equals("TIRE_L_SERVICE")) {
            position = 3;
        } else if (brandCode.equals("TIRE_BNT") && typeCode.equals("TIRE_M_SERVICE")) {
            position = 4;
        } else if (brandCode.equals("TIRE_BNT") && typeCode.equals("TIRE_S_SERVICE")) {
            position = 5;
        } else if (brandCode.equals("TIRE_HBT") && typeCode.equals("TIRE_L_SERVICE")) {
            position = 6;
        } else if (brandCode.equals("TIRE_HBT") && typeCode.equals("TIRE_M_SERVICE")) {
            position = 7;
        } else if (brandCode.equals("TIRE_HBT") && typeCode.equals("TIRE_S_SERVICE")) {
            position = 8;
        }
        tv_prices.get(position).setText(money);
        // Replacing the placeholder tag means a later tap sends this server bean, with its goodsId
        // and price, to TireInfoActivity.
        ll_cars.get(position).setTag(tireBean);
        // Integer division gives the brand index. Example: position 7 / 3 = 2,
        // which is the HBT checkbox. A status of 1 only ever turns a switch on here. Other values
        // leave it as it is.
        if (tireBean.getStatus() == TireStatus.up)
            openCheck(position / 3);
    }

    private void openCheck(int position) {
        CheckBox checkBox = checkBoxes.get(position);
        if (!checkBox.isChecked()) {
            // The listener is removed around setChecked so that a programmatic check does not
            // reach onCheckedChanged and send a tireSwitch request.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(true);
            checkBox.setOnCheckedChangeListener(this);
        }
        // The label is refreshed even when the switch was already on.
        statusList.get(position).setText(checkBox.isChecked() ? "打开" : "关闭");
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // With no user, nothing is sent, and the switch keeps its new state while its status label
        // stays unchanged.
        if (UserManager.geteUser() != null) {
            // The brand code is the switch's tag as text, and the requested status follows the new
            // checked state.
            TireAPI.tireSwitch(UserManager.geteUser().getOrgId(), buttonView.getTag() + "", isChecked ? TireStatus.up : TireStatus.down, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
                @Override
                public void success(BaseResponse body) {
                    //获取该开关tag中标注的品牌值
                    String type = buttonView.getTag().toString();
                    // Maps the tag back to a brand index, and any tag other than the first two
                    // codes lands on index 2.
                    int i = 0;
                    if (type.equals("TIRE_BWT")) {
                        i = 0;
                    } else if (type.equals("TIRE_BNT")) {
                        i = 1;
                    } else {
                        i = 2;
                    }
                    //对应项目的status做设置
                    statusList.get(i).setText(buttonView.isChecked() ? "打开" : "关闭");
                }

                @Override
                public void onRequestFail(Object msg) {
                    super.onRequestFail(msg);
                    // Flipping the switch back with the listener detached restores the previous
                    // state without sending a second request.
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!buttonView.isChecked());
                    buttonView.setOnCheckedChangeListener(TireActivity.this);
                }
            });
        }
    }

    /**
     * @param position 传入被点击的title是第几个，由此确定与其对应的详细数据和箭头状态
     */
    private void clickTitle(int position) {
        // A section counts as collapsed only when it is GONE, so either VISIBLE or INVISIBLE is
        // collapsed to GONE.
        LinearLayout ll = lls.get(position);
        if (ll.getVisibility() == View.GONE) {
            ll.setVisibility(View.VISIBLE);
            //展开，向上箭头
            images.get(position).setImageResource(R.drawable.baojiaiconjiantoutop);
        } else {
            ll.setVisibility(View.GONE);
            //向下箭头
            images.get(position).setImageResource(R.drawable.baojiaiconjiantoudown);
        }
    }

    private void loadData() {
        // Each successful load replaces tireBeanList and reapplies every bean over the current
        // labels and tags. Rows that are absent from the response keep what they showed.
        TireAPI.loadBusinessTirer(AuthManager.getId(), new BaseUICallBack<TireResponse>(TireResponse.class) {
            @Override
            public void success(TireResponse body) {
                tireBeanList = body.getData();
                arrangeData(tireBeanList);
            }
        });
    }
}
