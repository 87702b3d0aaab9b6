/*
 * Delivers OkHttp results to UI code on the main thread. A successful body is parsed into clazz,
 * and failures become ApiException objects. Each outcome is put in a Message and sent to
 * UIHandler, which runs on the main looper. The handler calls onFinish, then either success or the
 * error path (onRequestFail plus an EventBus post), and always ends by posting a close-dialog
 * event. A body that fails to parse never reaches the handler: it is reported to analytics and
 * only the close-dialog event is posted, so onFinish is not called.
 */
package com.melratra.ucarenginner.network.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.manage.ObjectMapperManager;
import com.melratra.ucarenginner.network.ApiException;
import com.melratra.ucarenginner.network.okhttp.event.OpenDialogEvent;
import com.melratra.ucarenginner.ui.home.APPApplication;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 最终处理显示与隐藏
 */
public abstract class BaseUICallBack<T> extends StringsCallBack {
    /**
     * One handler per callback instance, bound to the main looper, so handleMessage runs on the UI
     * thread even though OkHttp calls back on a worker thread.
     */
    @SuppressWarnings("unchecked")
    UIHandler mHandler = new UIHandler(this);

    private BaseUICallBack() {
    }

    Class<T> clazz;

    // 子类具体实现
    public abstract void success(T result);

    protected BaseUICallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    static class UIHandler<T> extends Handler {
        private BaseUICallBack uiCallBack;

        @SuppressWarnings("unchecked")
        public UIHandler(BaseUICallBack callBack) {
            super(Looper.getMainLooper());
            this.uiCallBack = callBack;
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != uiCallBack) {
                uiCallBack.onFinish();
                // 成功回调
                if (msg.what == 200) {
                    if (msg.obj instanceof BaseResponse) {
                        BaseResponse res = (BaseResponse) msg.obj;
                        // Code 0 means success. Any other code, e.g. 401 with an empty msg, gets
                        // the default message, becomes ApiException(401, ...) and is posted, and
                        // success is skipped.
                        if ((res.getCode() == 0L) && null != uiCallBack) {
                            uiCallBack.success((T) msg.obj);
                        } else {
                            if (TextUtils.isEmpty(res.getMsg())) {
                                res.setMsg("服务器错误,请稍后再试！");
                            }
                            ApiException apiException = new ApiException((int)res.getCode(), res.getMsg());
                            // 弹出错误提示
                            EventBus.getDefault().post(apiException);
                        }
                    } else {
                        // Results that are not a BaseResponse have no code to check and go
                        // straight to success.
                        uiCallBack.success((T) msg.obj);
                    }
                } else {
                    if (msg.what != 200) {
                        // msg.obj here is the ApiException built in onResponseFail or onFailure,
                        // and the same object is then posted for the error prompt.
                        uiCallBack.onRequestFail(msg.obj);
                        // 弹出错误提示
                        EventBus.getDefault().post(msg.obj);
                    }
                }
                // 取消对话框
                EventBus.getDefault().post(new OpenDialogEvent(OpenDialogEvent.closedialog));
            }
        }
    }

    // 将响应体解析为 clazz
    @Override
    public void onResponseOk(String body) {
        try {
            Message message = Message.obtain();
            T result = ObjectMapperManager.getMapper().readValue(body, clazz);
            message.obj = result;
            // 200 marks a parsed result. Failure messages carry a non-2xx HTTP status or 99999, so
            // they never take the success branch.
            message.what = 200;
            mHandler.sendMessage(message);
        } catch (IOException e) {
            MobclickAgent.reportError(APPApplication.getInstance(),e.getMessage()+body);
            EventBus.getDefault().post(new OpenDialogEvent(OpenDialogEvent.closedialog));
        }
    }

    @Override
    public void onResponseFail(Response response) {
        ApiException error = new ApiException(response.code(), response.message());
        Message message = Message.obtain();
        message.what = response.code();
        message.obj = error;
        mHandler.sendMessage(message);
    }

    public void onRequestFail(Object error) {
    }

    public void onFinish() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MobclickAgent.reportError(APPApplication.getInstance(),e.getMessage()+call.request().url());
        Message message = Message.obtain();
        ApiException apiex = new ApiException(99999, "操作失败,请稍后再试！");
        message.what = 99999;
        message.obj = apiex;
        mHandler.sendMessage(message);
    }
}
