package com.melratra.ucarenginner.ui.account;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.inter.H5Inter;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.tools.MyUtils;

/**
 * The user's recommend code page: avatar, name, the code (the user id, as on the home header) and
 * the server's public recommend page for that code, which carries the QR image.
 * "position" tells the opener: 1 from the home header, 2 from account info.
 */
public class QrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        int position = getIntent().getIntExtra("position", 1);
        MyUtils.initTitle(this, position == 1 ? "我的推荐码" : "我的二维码");

        SimpleDraweeView iv_avatar = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_code = (TextView) findViewById(R.id.tv_code);
        WebView wv_qr = (WebView) findViewById(R.id.wv_qr);

        Auth auth = AuthManager.geteAuth();
        if (auth != null) {
            ImageUtil.headRound(iv_avatar, auth.getHeaderImg());
            tv_name.setText(auth.getNickname());
            tv_code.setText("推荐码：" + auth.getId());
            wv_qr.getSettings().setJavaScriptEnabled(true);
            wv_qr.setWebViewClient(new WebViewClient());
            wv_qr.loadUrl(String.format(H5Inter.myRecommend, auth.getId()));
        }
    }
}
