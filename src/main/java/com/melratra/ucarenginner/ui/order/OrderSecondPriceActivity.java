/*
 * Hosts the second-pricing screen for an order and picks the fragment by order type. It reads
 * OrderDetails from the intent under "anzhi" and closes if the value is absent. Otherwise it
 * passes the order on unchanged under the same key, to OilOrderFragment for the two oil service
 * types or to TireOrderFragment for tire purchase or repair, placed in R.id.content under that
 * fragment's TAG. Any other order type gets no fragment.
 */
package com.melratra.ucarenginner.ui.order;

import android.os.Bundle;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.order.OrderType;
import com.melratra.ucarenginner.bean.order.details.OrderDetails;

public class OrderSecondPriceActivity extends BaseActivity {

    /**
     * Only read in onCreate to pick and feed the fragment.
     */
    OrderDetails orderDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderDetails = getIntent().getParcelableExtra("anzhi");
        // The layout is set before the null check, so even a closing screen has its content view.
        setContentView(R.layout.activity_order_second_price);
        if (orderDetails == null) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("anzhi", orderDetails);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            if (orderDetails.getOrderType() == OrderType.OIL_SERVICE || orderDetails.getOrderType() == OrderType.OIL_GROUP_SERVICE) {
                //加油类
                OilOrderFragment oilOrderFragment = new OilOrderFragment();
                oilOrderFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.content, oilOrderFragment, OilOrderFragment.TAG).commit();
            } else if (orderDetails.getOrderType() == OrderType.TIRE_BUY || orderDetails.getOrderType() == OrderType.TIRE_REPAIR) {
                //轮胎商品
                TireOrderFragment tireOrderFragment = new TireOrderFragment();
                tireOrderFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.content, tireOrderFragment, TireOrderFragment.TAG).commit();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
