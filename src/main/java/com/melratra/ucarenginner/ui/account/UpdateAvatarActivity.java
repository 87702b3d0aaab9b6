/*
 * Joins album picking, OSS upload and profile saving across three callbacks. onClick resets the
 * shared Bimp selection and opens the album, and onActivityResult previews the first selected path
 * and starts its upload. The OSSEvent handler then sends the returned URL to the server. The
 * uploading flag is the only state linking the upload start to its event, and the shared selection
 * is cleared again when the screen is destroyed.
 */
package com.melratra.ucarenginner.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.UserAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.bean.home.EventUpdateInfo;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.OSSManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.network.oss.event.OSSEvent;
import com.melratra.ucarenginner.photo.activity.AlbumActivity;
import com.melratra.ucarenginner.photo.util.Bimp;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.tools.MyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Change avatar: pick a picture from the album, upload it to OSS, save its URL as the profile's
 * headerImg, then post EventUpdateInfo with the new head image (AccountInfoActivity caches it,
 * HomeFragment shows it).
 */
public class UpdateAvatarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to recognise the album's result.
     */
    private static final int TAKE_ALBUM = 3;

    private SimpleDraweeView iv_avatar;
    /**
     * True while this screen waits for its own upload, so stray OSSEvents are ignored.
     */
    private boolean uploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_avatar);
        MyUtils.initTitle(this, "更换头像");
        iv_avatar = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        findViewById(R.id.tv_album).setOnClickListener(this);
        Auth auth = AuthManager.geteAuth();
        if (auth != null) {
            ImageUtil.headRound(iv_avatar, auth.getHeaderImg());
        }
    }

    @Override
    public void onClick(View v) {
        // The album adds to the shared selection, so it starts empty here.
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        startActivityForResult(new Intent(this, AlbumActivity.class), TAKE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected picture is used; a cancelled album or an empty selection leaves
        // the avatar, the flag and the server untouched.
        if (requestCode == TAKE_ALBUM && resultCode == RESULT_OK && Bimp.tempSelectBitmap.size() > 0) {
            String path = Bimp.tempSelectBitmap.get(0).getImagePath();
            ImageUtil.headFile(iv_avatar, path);
            // Set before the upload starts so the OSSEvent it produces is accepted by onEvent.
            uploading = true;
            OSSManager.upload(new String[]{path});
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OSSEvent ossEvent) {
        if (!uploading) {
            return;
        }
        // Cleared first, so a second OSSEvent arriving later cannot send the profile edit twice.
        uploading = false;
        final String url = ossEvent.getReturnUrl();
        JSONObject params = new JSONObject();
        // If put throws, the request still goes out with an empty JSON object.
        try {
            params.put("headerImg", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserAPI.edit(params.toString(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse body) {
                mToast("修改成功");
                // The event carries the same URL that was saved, so listeners show exactly what
                // the server now holds.
                EventUpdateInfo event = new EventUpdateInfo();
                event.setHeadImage(url);
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so the next screen that uses Bimp does not start with this
        // avatar's picture.
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
    }
}
