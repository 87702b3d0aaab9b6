/*
 * Handles the end of an OSS upload by posting a close-dialog event on EventBus in both outcomes.
 * On failure it also posts the exception so subscribers can report it.
 */
package com.melratra.ucarenginner.network.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.melratra.ucarenginner.network.okhttp.event.OpenDialogEvent;

import de.greenrobot.event.EventBus;

public  class SimpleOSSCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
        EventBus.getDefault().post(new OpenDialogEvent(OpenDialogEvent.closedialog));
        // A client exception takes priority over a service exception. If both are null, only the
        // close event is posted.
        if (clientException != null) {
            EventBus.getDefault().post(clientException);
        } else if (serviceException != null) {
            EventBus.getDefault().post(serviceException);
        }
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        // The upload result is not forwarded.
        EventBus.getDefault().post(new OpenDialogEvent(OpenDialogEvent.closedialog));
    }
}
