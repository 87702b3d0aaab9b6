/*
 * Listens for download-complete broadcasts from the DownloadManager library and looks up the
 * finished download by its id. When its status is successful, it opens the downloaded file with
 * the Android package installer. Any failure during the lookup is caught and printed.
 */
package com.melratra.ucarenginner.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.mozillaonline.providers.DownloadManager;

public class DownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(intent.getAction())) {
			// 0 is the default when the id extra is missing, so only positive ids are queried.
			long taskId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			if (taskId > 0) {
				queryStatus(context, taskId);
			}
		}
	}

	protected void queryStatus(Context context, long taskId) {
		try {
			DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
			myDownloadQuery.setFilterById(taskId);
			// The manager is bound to this app's package name.
			DownloadManager downloadManager = new DownloadManager(context.getContentResolver(),
			        "com.melratra.ucarenginner");

			Cursor myDownload = downloadManager.query(myDownloadQuery);
			if (myDownload.moveToFirst()) {
				int fileStatus = myDownload
				        .getColumnIndex(DownloadManager.COLUMN_STATUS);
				int fileUriIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
				String fileUri = myDownload.getString(fileUriIdx);
				Long status = myDownload.getLong(fileStatus);
				if (status == DownloadManager.STATUS_SUCCESSFUL) {
					install(fileUri, context);
				}
			}
			// Closed whether or not a row matched.
			myDownload.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void install(String uri, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");
		// Needed because the activity is started from a receiver's context rather than from an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
