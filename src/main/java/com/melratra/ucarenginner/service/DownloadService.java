/*
 * An IntentService that passes its name to its superclass and does no work for each intent.
 */
package com.melratra.ucarenginner.service;

import android.app.IntentService;
import android.content.Intent;

public class DownloadService extends IntentService {

	public DownloadService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	}

}
