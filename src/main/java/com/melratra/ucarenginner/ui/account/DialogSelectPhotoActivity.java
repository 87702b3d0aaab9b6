/*
 * A dialog-style activity that reports the user's choice of photo source over the event bus and
 * then closes.
 */
package com.melratra.ucarenginner.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.bean.EventSelectPhoto;

import de.greenrobot.event.EventBus;

public class DialogSelectPhotoActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_photo);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.btn_take_photo, R.id.btn_pick_photo, R.id.btn_cancel, R.id.vw_bg})
    public void click(View view) {
        // Take photo posts code 1 and pick photo posts code 2. Cancel and the background post
        // nothing, and every click ends in finish.
        switch (view.getId()) {
            case R.id.btn_take_photo:
                EventBus.getDefault().post(new EventSelectPhoto(1));
                break;
            case R.id.btn_pick_photo:
                EventBus.getDefault().post(new EventSelectPhoto(2));
                break;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so closing uses no enter animation and the dialog slides
        // out with push_bottom_out.
        overridePendingTransition(0,R.anim.push_bottom_out);
    }
}
