/*
 * Application subclass that, on start, stores itself in a static field and initializes the push,
 * map, analytics and Fresco image libraries. It also holds one process-wide TireInfo, reached
 * through static accessors. MultiDex is installed in attachBaseContext, which runs before
 * onCreate, so the extra dex files are loaded before any SDK class is touched.
 */
package com.melratra.ucarenginner.ui.home;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.melratra.ucarenginner.bean.TireInfo;
import com.umeng.analytics.MobclickAgent;

public class APPApplication extends MultiDexApplication {
    private static APPApplication instance;

    private static TireInfo tireInfo;
    public static APPApplication getInstance() {
        return instance;
    }
    public static TireInfo getTireInfo() {
        return tireInfo;
    }

    public static void setTireInfo(TireInfo tireInfo) {
        APPApplication.tireInfo = tireInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before fresco() runs, because fresco() builds its config from getInstance().
        instance = this;
        init();
        fresco();
    }

    private void init() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
        MobclickAgent.setDebugMode( false );
    }
    private void fresco() {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(getInstance())
                .setDownsampleEnabled(true)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .build();
        Fresco.initialize(this,config);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
