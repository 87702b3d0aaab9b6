/*
 * Stand-in for the DownloadProvider library (com.mozillaonline), which no registry serves:
 * DownloadService, which fetches the queued downloads through OkHttp.
 */
package com.mozillaonline.providers.downloads;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.mozillaonline.providers.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在工作线程中依次下载 DownloadProvider 中等待的请求，
 * 每完成一个（成功或失败）向本应用发送 ACTION_DOWNLOAD_COMPLETE 广播
 */
public class DownloadService extends Service {

    /**
     * One thread downloads the pending rows one at a time, with no progress notification, whereas
     * the library's service runs each download on its own thread and shows notifications.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private OkHttpClient mClient;
    private Uri mBaseUri;

    @Override
    public void onCreate() {
        super.onCreate();
        mClient = new OkHttpClient();
        mBaseUri = DownloadManager.getContentUri(getPackageName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                downloadPending();
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void downloadPending() {
        while (true) {
            Cursor cursor = getContentResolver().query(mBaseUri, null, DownloadManager.COLUMN_STATUS + "=?",
                    new String[]{String.valueOf(DownloadManager.STATUS_PENDING)}, DownloadManager.COLUMN_ID);
            if (cursor == null) {
                return;
            }
            long id;
            String url;
            String fileName;
            try {
                if (!cursor.moveToFirst()) {
                    return;
                }
                id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                url = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));
                fileName = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_FILENAME));
            } finally {
                cursor.close();
            }
            download(id, url, fileName);
        }
    }

    private void download(long id, String url, String fileName) {
        Uri itemUri = Uri.withAppendedPath(mBaseUri, String.valueOf(id));
        ContentValues values = new ContentValues();
        values.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_RUNNING);
        getContentResolver().update(itemUri, values, null, null);

        values = new ContentValues();
        File file = null;
        try {
            file = fileName != null ? new File(fileName) : new File(getExternalFilesDir(null), "download_" + id);
            fetch(url, file);
            values.put(DownloadManager.COLUMN_LOCAL_FILENAME, file.getAbsolutePath());
            values.put(DownloadManager.COLUMN_LOCAL_URI, Uri.fromFile(file).toString());
            values.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_SUCCESSFUL);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
            // A failed fetch is final here: the row goes straight to STATUS_FAILED with no retry
            // or resume, whereas the library's service retries network errors later.
            values.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_FAILED);
        }
        getContentResolver().update(itemUri, values, null, null);

        Intent intent = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intent.setPackage(getPackageName());
        intent.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        sendBroadcast(intent);
    }

    private void fetch(String url, File file) throws IOException {
        Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    @Override
    public void onDestroy() {
        mExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
