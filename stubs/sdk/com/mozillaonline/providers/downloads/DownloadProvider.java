/*
 * Stand-in for the DownloadProvider library (com.mozillaonline), which no registry serves:
 * DownloadProvider, the table of download requests.
 */
package com.mozillaonline.providers.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.mozillaonline.providers.DownloadManager;

/**
 * 下载记录表。插入一条记录后启动 DownloadService。
 * Uri: content://<包名>.downloads/my_downloads[/id]
 */
public class DownloadProvider extends ContentProvider {

    private static final String TABLE = "downloads";

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + DownloadManager.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + DownloadManager.COLUMN_URI + " TEXT, "
                        + DownloadManager.COLUMN_DESCRIPTION + " TEXT, "
                        + DownloadManager.COLUMN_LOCAL_FILENAME + " TEXT, "
                        + DownloadManager.COLUMN_LOCAL_URI + " TEXT, "
                        + DownloadManager.COLUMN_STATUS + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        if (isItem(uri)) {
            cursor = mHelper.getReadableDatabase().query(TABLE, projection, DownloadManager.COLUMN_ID + "=?",
                    new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
        } else {
            cursor = mHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
        if (id < 0) {
            return null;
        }
        Context context = getContext();
        try {
            context.startService(new Intent(context, DownloadService.class));
        } catch (RuntimeException e) {
            // 后台时不允许启动服务：记录保留为等待状态，下次服务启动时下载
            e.printStackTrace();
        }
        // Unlike the library's provider, insert, update and delete here never call notifyChange,
        // so observers of the notification URI set in query hear of no change.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (isItem(uri)) {
            return mHelper.getWritableDatabase().update(TABLE, values, DownloadManager.COLUMN_ID + "=?",
                    new String[]{uri.getLastPathSegment()});
        }
        return mHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (isItem(uri)) {
            return mHelper.getWritableDatabase().delete(TABLE, DownloadManager.COLUMN_ID + "=?",
                    new String[]{uri.getLastPathSegment()});
        }
        return mHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, whereas the library's provider reports a list or item MIME type for
        // download URIs.
        return null;
    }

    private static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() > 1;
    }
}
