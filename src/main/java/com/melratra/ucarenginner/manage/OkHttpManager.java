/*
 * Provides OkHttp clients that share one base configuration with a device user-agent header.
 */
package com.melratra.ucarenginner.manage;

import android.os.Build;

import com.melratra.ucarenginner.network.okhttp.ShowDialogInterceptor;
import com.melratra.ucarenginner.network.okhttp.TokenInterceptor;
import com.melratra.ucarenginner.network.okhttp.UserAgentInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpManager
{
  /**
   * The user agent is brand;model;release;SDK followed by fixed app fields.
   */
  private static final OkHttpClient mOkHttpCLient = new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS).retryOnConnectionFailure(false).readTimeout(30L, TimeUnit.SECONDS).addNetworkInterceptor(new UserAgentInterceptor(Build.BRAND + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + Build.VERSION.SDK + ";3.0.2;32;publish;anzhi;com.melratra.ucarenginner")).build();

  public static OkHttpClient getmOkHttpCLient()
  {
    // The base client is never modified, so each call returns a new client with exactly one token
    // interceptor and one dialog interceptor added, not an accumulating list.
    OkHttpClient.Builder builder = mOkHttpCLient.newBuilder();
    builder.addNetworkInterceptor(new TokenInterceptor());
    builder.addNetworkInterceptor(new ShowDialogInterceptor());
    return builder.build();
  }
}
