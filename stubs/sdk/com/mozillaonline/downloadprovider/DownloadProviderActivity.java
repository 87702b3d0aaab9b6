/*
 * Stand-in for the DownloadProvider library (com.mozillaonline), which no registry serves:
 * DownloadProviderActivity, the library's own screen, which the app names but never opens.
 */
package com.mozillaonline.downloadprovider;

import android.app.Activity;
import android.view.View;

public class DownloadProviderActivity extends Activity implements View.OnClickListener {

    private static final String TAG = DownloadProviderActivity.class.getName();

	/**
	 * Does nothing, so clicks on views wired to this activity have no effect.
	 */
	@Override
	public void onClick(View view) {
	}
}
