/*
 * Shows the user's cards in a list that starts empty and is filled when WalletAPI.info answers. A
 * tap posts that row's CarInfo on EventBus and closes at once, so the receiver must already be
 * registered to get the choice. A response without data or without a card list leaves the list
 * empty.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.WalletAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.BankResponse;
import com.melratra.ucarenginner.bean.CarInfo;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.adapter.SelectAccountAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Choose the payout account for a withdrawal. The chosen CarInfo is posted on EventBus, where
 * WithdrawSmallChangeActivity.cardEventBus picks it up, and the screen closes.
 */
public class SelectAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private SelectAccountAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_account);
        MyUtils.initTitle(this, "选择账户");
        ListView lv_account = (ListView) findViewById(R.id.lv_account);
        // An empty list is given first so the ListView has an adapter before the network reply
        // arrives; update swaps the cards in later.
        adapter = new SelectAccountAdapter(new ArrayList<CarInfo>(), this);
        lv_account.setAdapter(adapter);
        lv_account.setOnItemClickListener(this);

        WalletAPI.info(new BaseUICallBack<BankResponse>(BankResponse.class) {
            @Override
            public void success(BankResponse result) {
                // Either null means no rows are added, and the screen keeps showing an empty list.
                if (result.getData() != null && result.getData().getCards() != null) {
                    adapter.update(result.getData().getCards());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The event type is CarInfo, so every registered CarInfo subscriber receives it; finish
        // follows right away, so one tap both chooses and closes.
        EventBus.getDefault().post(adapter.getItem(position));
        finish();
    }
}
