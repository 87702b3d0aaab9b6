package com.melratra.ucarenginner.ui.web;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.tools.MyUtils;

/**
 * In-app browser. Expects an H5 under "anzhi" (see BaseActivity.openH5Activity): its title goes to
 * the title bar and its url is loaded in the WebView.
 */
public class H5Activity extends BaseActivity {

    private WebView wv_h5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        wv_h5 = (WebView) findViewById(R.id.wv_h5);
        H5 h5 = getIntent().getParcelableExtra("anzhi");
        MyUtils.initTitle(this, h5 == null || h5.getTitle() == null ? "" : h5.getTitle());
        initWebView(wv_h5);
        if (h5 != null && h5.getUrl() != null) {
            wv_h5.loadUrl(h5.getUrl());
        }
    }

    /**
     * JavaScript on, and links open inside this WebView rather than in another browser.
     */
    private static void initWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; BaseActivity finishes the screen once there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_h5 != null && wv_h5.canGoBack()) {
            wv_h5.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (wv_h5 != null) {
            wv_h5.destroy();
        }
        super.onDestroy();
    }
}
