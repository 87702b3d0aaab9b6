/*
 * Stand-in for the DownloadProvider library (com.mozillaonline), which no registry serves:
 * DownloadManager, which queues a download in DownloadProvider and reads its state.
 */
package com.mozillaonline.providers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 下载管理：请求记录在 {@link com.mozillaonline.providers.downloads.DownloadProvider}，
 * 由 {@link com.mozillaonline.providers.downloads.DownloadService} 下载，完成后向本应用发送
 * {@link #ACTION_DOWNLOAD_COMPLETE} 广播（附 {@link #EXTRA_DOWNLOAD_ID}）。
 */
public class DownloadManager {

    public static final String ACTION_DOWNLOAD_COMPLETE = "com.mozillaonline.providers.action.DOWNLOAD_COMPLETE";
    public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_DESCRIPTION = "description";
    /** 保存到的本地文件路径 */
    public static final String COLUMN_LOCAL_FILENAME = "local_filename";
    /** 下载成功后的 file:// 地址 */
    public static final String COLUMN_LOCAL_URI = "local_uri";
    public static final String COLUMN_STATUS = "status";

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    private final ContentResolver mResolver;
    private final Uri mBaseUri;

    public DownloadManager(ContentResolver resolver, String packageName) {
        mResolver = resolver;
        mBaseUri = getContentUri(packageName);
    }

    /**
     * provider 的 authority 为 "<包名>.downloads"
     */
    public static Uri getContentUri(String packageName) {
        return Uri.parse("content://" + packageName + ".downloads/my_downloads");
    }

    /**
     * 加入下载队列，返回下载 id（失败为 0）
     */
    public long enqueue(Request request) {
        Uri uri = mResolver.insert(mBaseUri, request.toContentValues());
        return uri == null ? 0 : Long.parseLong(uri.getLastPathSegment());
    }

    /**
     * Only the id filter exists here; the library's Query can also filter by status.
     */
    public Cursor query(Query query) {
        if (query.mId > 0) {
            return mResolver.query(mBaseUri, null, COLUMN_ID + "=?", new String[]{String.valueOf(query.mId)}, null);
        }
        return mResolver.query(mBaseUri, null, null, null, null);
    }

    public static class Request {
        private final Uri mUri;
        private File mDestination;
        private String mDescription;

        public Request(Uri uri) {
            mUri = uri;
        }

        /**
         * 保存到公共目录 dirType 下的 subPath；subPath 为空或以 "/" 结尾时文件名取下载地址的最后一段
         */
        public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Here the public directory is neither created nor checked, and a null subPath counts
            // as empty, whereas the library's Request creates the directory, throwing
            // IllegalStateException if it cannot, and throws NullPointerException for a null
            // subPath.
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            String path = subPath == null ? "" : subPath;
            if (path.length() == 0 || path.endsWith("/")) {
                String name = mUri.getLastPathSegment();
                path = path + (name == null || name.length() == 0 ? "download" : name);
            }
            mDestination = new File(dir, path);
            return this;
        }

        public Request setDescription(String description) {
            mDescription = description;
            return this;
        }

        ContentValues toContentValues() {
            ContentValues values = new ContentValues();
            values.put(COLUMN_URI, mUri.toString());
            values.put(COLUMN_DESCRIPTION, mDescription);
            if (mDestination != null) {
                values.put(COLUMN_LOCAL_FILENAME, mDestination.getAbsolutePath());
            }
            values.put(COLUMN_STATUS, STATUS_PENDING);
            return values;
        }
    }

    public static class Query {
        private long mId;

        public Query setFilterById(long id) {
            mId = id;
            return this;
        }
    }
}
