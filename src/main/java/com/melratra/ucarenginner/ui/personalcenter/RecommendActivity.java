package com.melratra.ucarenginner.ui.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.inter.H5Inter;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.account.AccountUpdateActivity;

/**
 * Recommend page. With a "code" (an activity entry from AdListActivity) it shows that recommend
 * activity; without one (the home tile) it shows the user's own recommend page, with a title-bar
 * action to fill in a referrer.
 */
public class RecommendActivity extends BaseActivity {

    private WebView wv_h5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        wv_h5 = (WebView) findViewById(R.id.wv_h5);
        wv_h5.getSettings().setJavaScriptEnabled(true);
        wv_h5.setWebViewClient(new WebViewClient());

        String code = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(code)) {
            // The user's own page also offers the referrer form (AccountUpdateActivity without "updateName").
            MyUtils.initTitle(this, "推荐有奖", "填写推荐人", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(AccountUpdateActivity.class);
                }
            });
            wv_h5.loadUrl(String.format(H5Inter.myRecommend, AuthManager.getId()));
        } else {
            MyUtils.initTitle(this, "推荐有奖");
            wv_h5.loadUrl(String.format(H5Inter.recommend, code, AuthManager.getToken()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_h5.canGoBack()) {
            wv_h5.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
