/*
 * Uploads images to an OSS bucket under random names ending in .png and reports progress through
 * EventBus dialog events. The OSS client is built at class load from access-key credentials read
 * from BaseUrl. The async overloads hand completion to the caller's callback. The blocking upload
 * posts the result or the exception itself and then always posts a close-dialog event. The array
 * overload runs blocking uploads one after another on a new thread.
 */
package com.melratra.ucarenginner.manage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.melratra.ucarenginner.network.okhttp.event.OpenDialogEvent;
import com.melratra.ucarenginner.network.oss.event.OSSEvent;
import com.melratra.ucarenginner.tools.BaseUrl;
import com.melratra.ucarenginner.ui.home.APPApplication;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

public class OSSManager
{
  private static final String accessKey = BaseUrl.accessKey;
  private static final String secretKey = BaseUrl.secretKey;

  static String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
  /**
   * Public address prefix of the bucket; joined with a saved object name, it gives that object's
   * address.
   */
  public static final String endpointAccess = "http://" + BaseUrl.bucketName + ".oss-cn-hangzhou.aliyuncs.com/";
  static String customSignerendpoint = "localhost:8080/signer";
  static OSSCredentialProvider ossCustomSignerCredentialProvider = new OSSCustomSignerCredentialProvider()
  {
    // Fetches a signature from customSignerendpoint with the shared OkHttp client and returns the
    // response body, or null on a failed response or IOException.
    public String signContent(String content)
    {
      Request request = new Request.Builder().url(OSSManager.customSignerendpoint).get().build();
      try {
        Response response = OkHttpManager.getmOkHttpCLient().newCall(request).execute();
        if (response.isSuccessful())
          return response.body().string();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      return null;
    }
  };

  static OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKey, secretKey);

  static OSS oss = new OSSClient(APPApplication.getInstance(), endpoint, credentialProvider);

  public static void asyncUpload(String uploadFilePath, OSSCompletedCallback callback)
  {
    EventBus.getDefault().post(new OpenDialogEvent(OpenDialogEvent.showdialog));
    // No close-dialog event is posted here; the callback receives success or failure.
    PutObjectRequest put = new PutObjectRequest(BaseUrl.bucketName, UUID.randomUUID() + ".png", uploadFilePath);
    oss.asyncPutObject(put, callback);
  }

  public static void asyncUpload(byte[] uploadData, OSSCompletedCallback callback)
  {
    EventBus.getDefault().post(new OpenDialogEvent(OpenDialogEvent.showdialog));
    PutObjectRequest put = new PutObjectRequest(BaseUrl.bucketName, UUID.randomUUID() + ".png", uploadData);
    oss.asyncPutObject(put, callback);
  }

  public static void upload(String uploadFilePath) {
    EventBus.getDefault().post(new OpenDialogEvent(OpenDialogEvent.showdialog));
    String saveUrl = UUID.randomUUID() + ".png";
    PutObjectRequest put = new PutObjectRequest(BaseUrl.bucketName, saveUrl, uploadFilePath);
    try {
      PutObjectResult result = oss.putObject(put);
      // Only status 200 posts OSSEvent, which carries the object name rather than a full address;
      // other statuses post nothing but the close event.
      if (result.getStatusCode() == 200)
        EventBus.getDefault().post(new OSSEvent(saveUrl));
    } catch (ClientException e) {
      // Exceptions are posted as events themselves, so subscribers for those types see the
      // failure.
      EventBus.getDefault().post(e);
    } catch (ServiceException e) {
      EventBus.getDefault().post(e);
    } finally {
      EventBus.getDefault().post(new OpenDialogEvent(OpenDialogEvent.closedialog));
    }
  }

  public static void upload(final String[] uploadFilePath) {
    // Uploads run one after another on a single background thread because putObject blocks; each
    // file shows and closes its own dialog.
    new Thread(new Runnable()
    {
      public void run()
      {
        for (String tmp : uploadFilePath)
          OSSManager.upload(tmp);
      }
    }).start();
  }
}
