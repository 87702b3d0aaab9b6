/*
 * Shows the user's point balance and routes to the point-related screens. onCreate inflates and
 * binds the layout and passes this activity as the title's click listener, so onClick opens the
 * detail list with search 1. It then requests wallet info, whose callback fills the total and the
 * locked-points line through setData. Taps on the four bound views go through click to the ad
 * list, the exchange screen, the detail list with search 0, or an H5 strategy page. A BaseResponse
 * delivered to onEvent overwrites the total.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.WalletAPI;
import com.melratra.ucarenginner.api.inter.H5Inter;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.BankResponse;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.web.H5Activity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import okhttp3.Callback;

/**
 * 我的积分
 */
public class MyPointActivity extends BaseActivity implements  View.OnClickListener {
    @InjectView(R.id.tv_unAvailablePoint)
    TextView tv_unAvailablePoint;
    @InjectView(R.id.tv_total_score)
    TextView tv_total_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        // Binding must come before any use of tv_total_score or tv_unAvailablePoint, because both
        // fields are null until inject runs.
        ButterKnife.inject(this);
        MyUtils.initTitle(this, "我的积分", "积分明细", this);
        // The request is asynchronous, so the total keeps its layout text until success calls
        // setData.
        WalletAPI.info(InfoCallBack());
    }

    /**
     * For example, unscore 30 shows the formatted locked line with 30. A value of 0 or less hides
     * it as INVISIBLE, which keeps its layout space.
     */
    private void setData(int availableScore,int unscore) {
        tv_total_score.setText(String.valueOf(availableScore));
        if (unscore>0){
            tv_unAvailablePoint.setVisibility(View.VISIBLE);
            tv_unAvailablePoint.setText(String.format(getString(R.string.myPoint_unAvailablePoint),unscore));
        }else{
            tv_unAvailablePoint.setVisibility(View.INVISIBLE);
        }

    }
    //更新
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BaseResponse bean) {
        // The exchange branch later parses this text back into an int.
        tv_total_score.setText(String.valueOf(bean.getData()));
    }

    @OnClick({ R.id.tv_earnPoint,R.id.tv_exchange,R.id.tv_unAvailablePoint,R.id.tv_strategy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_earnPoint:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(AdListActivity.class,bundle);
                break;
            case R.id.tv_exchange:
                // The shown total is the exchange amount, so text "120" sends availableScore 120.
                // A total of 0 or less shows a toast and opens nothing.
                int score = Integer.valueOf(tv_total_score.getText().toString());
                if (score <= 0) {
                    mToast("没有可提现的积分");
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("availableScore", score);
                openActivity(ExchangePointActivity.class,bundle2);
                break;
            case R.id.tv_unAvailablePoint:
                // Search 0 opens the detail list differently from the title action, which passes
                // 1.
                toDetailedList(0);
                break;
            case R.id.tv_strategy:
                H5 h5 = new H5("积分攻略", H5Inter.pointsRaiders);
                Bundle msgBundle = new Bundle();
                msgBundle.putParcelable("anzhi", h5);
                openActivity(H5Activity.class, msgBundle);
                break;
                default:
                    break;
        }
    }


    @Override
    public void onClick(View v) {
        toDetailedList(1);
    }




    private void toDetailedList(int search) {
        Bundle bundle = new Bundle();
        bundle.putInt("search", search);
        openActivity(DetailedListPointActivity.class, bundle);
    }

    /**
     * The response is parsed as BankResponse, and success ignores a null result or null data.
     * availableScore becomes the total and lockedScore becomes the unavailable count.
     */
    public Callback InfoCallBack() {
        return new BaseUICallBack<BankResponse>(BankResponse.class) {
            @Override
            public void success(BankResponse result) {
                if (result!=null&&result.getData()!=null) {
                    setData(result.getData().getAvailableScore(),result.getData().getLockedScore());
                }
            }
        };
    }

}
