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
