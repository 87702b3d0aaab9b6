package com.melratra.ucarenginner.network.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A 2xx response goes to onResponseOk with the whole body as a string. Any other status goes to
 * onResponseFail with the raw response.
 */
public abstract class StringsCallBack implements Callback {

    private static final String TAG = StringsCallBack.class.getSimpleName();

    /**
     * The default does nothing, so subclasses must override it to learn of transport failures.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        /**
         * Called when the request could not be executed due to cancellation, a connectivity problem or
         * timeout. Because networks can fail during an exchange, it is possible that the remote server
         * accepted the request before the failure.
         */
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        boolean flag = false;
        if (response.isSuccessful()) {
            String body = null;
            if (flag == false) {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                body = response.body().string();
            }
            onResponseOk(body);
        } else {
            onResponseFail(response);
            response.close();
        }
    }

    public abstract void onResponseFail(Response response);

    public abstract void onResponseOk(String body);

}
