package com.melratra.ucarenginner.api;

import com.melratra.ucarenginner.manage.OkHttpManager;
import com.melratra.ucarenginner.tools.BaseUrl;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Shared HTTP helpers of the API classes: a GET with query parameters and a POST of a JSON body.
 * Paths without a scheme are relative to BaseUrl.BASE_URL. Every call is enqueued.
 */
final class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** For calls whose result nobody reads. */
    static final Callback IGNORE = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            response.close();
        }
    };

    private ApiClient() {
    }

    /** GET path?name1=value1&name2=value2..., namesAndValues alternating name and value. */
    static void get(String path, Callback callback, Object... namesAndValues) {
        HttpUrl.Builder builder = HttpUrl.get(url(path)).newBuilder();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            builder.addQueryParameter(String.valueOf(namesAndValues[i]), str(namesAndValues[i + 1]));
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    /** GET of a %s template filled in order with the URL-encoded values. */
    static void getFormat(String template, Callback callback, Object... values) {
        Object[] encoded = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            try {
                encoded[i] = URLEncoder.encode(str(values[i]), "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        enqueue(new Request.Builder().url(url(String.format(template, encoded))).get().build(), callback);
    }

    /** POST of a JSON string as the request body. */
    static void post(String path, String json, Callback callback) {
        RequestBody body = RequestBody.create(JSON, json == null ? "" : json);
        enqueue(new Request.Builder().url(url(path)).post(body).build(), callback);
    }

    private static void enqueue(Request request, Callback callback) {
        OkHttpManager.getmOkHttpCLient().newCall(request).enqueue(callback);
    }

    private static String url(String path) {
        return path.startsWith("http") ? path : BaseUrl.BASE_URL + path;
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
