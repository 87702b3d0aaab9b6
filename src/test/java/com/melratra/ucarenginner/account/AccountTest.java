/*
 * Robolectric tests of the account info screen and the screens it opens, each signing in a user
 * through Session against ReplacementServer. The helpers read text views, read and click the
 * action bar's custom title and action views, and open AccountInfoActivity, waiting until its
 * verification field has text. Each test clicks through the UI, follows the next started activity
 * with Host.follow, and checks the server's stored records, the screens still open and the cached
 * Auth. In these tests user 1001 is verified and may set the shop name; user 1002 is unverified
 * and may not.
 */
package com.melratra.ucarenginner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.ui.account.AccountInfoActivity;
import com.melratra.ucarenginner.ui.home.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Account info and the screens it opens, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String title(Activity activity) {
        // The title and action views live in the action bar's custom view, not in the activity
        // layout.
        return ((TextView) activity.getActionBar().getCustomView().findViewById(android.R.id.title)).getText().toString();
    }

    static void action(Activity activity) {
        activity.getActionBar().getCustomView().findViewById(R.id.action).performClick();
    }

    static AccountInfoActivity info() throws Exception {
        final AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        // Waits until the verification field has text, taken here as the sign that the user data
        // has loaded.
        Wait.until(() -> text(info, R.id.tv_validate).length() > 0);
        return info;
    }

    @Test
    public void homeHeaderOpensAccountInfo() throws Exception {
        Session.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen run for the full half second, then drains every recorded start, so
        // Host.follow later sees only the start caused by the click.
        Host.runUntil(() -> false, 500);
        while (Host.nextStarted() != null) {
        }
        main.findViewById(R.id.rl_avatar).performClick();
        final Activity info = Host.follow(3000);
        Wait.until(() -> text(info, R.id.tv_validate).length() > 0);
        assertEquals("王师傅", text(info, R.id.tv_name));
        assertEquals("13800000001", text(info, R.id.tv_phone));
        assertEquals("王建国", text(info, R.id.tv_validate));
        assertFalse(info.findViewById(R.id.ll_validate).isClickable());
        assertEquals(View.GONE, info.findViewById(R.id.ll_recommend).getVisibility());
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // A tiny temporary .png file becomes the only picture the album will list.
        final File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The registered MediaStore provider answers every query with one row whose DATA column is
        // that file's path, so the album grid shows exactly one item.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{picture.getPath()});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        info().findViewById(R.id.ll_avatar).performClick();
        final Activity avatar = Host.follow(3000);
        avatar.findViewById(R.id.tv_album).performClick();
        // The album is started for a result. The test builds it itself from the recorded intent
        // and later feeds the album's result code back to the avatar screen by hand.
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        Activity album = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick).setup().get();
        final GridView grid = (GridView) album.findViewById(R.id.album_grid);
        Wait.until(() -> grid.getAdapter().getCount() == 1);
        // Selects the only grid item, then confirms through the action bar action.
        grid.performItemClick(null, 0, 0);
        action(album);
        shadowOf(avatar).receiveResult(pick, shadowOf(album).getResultCode(), null);
        Wait.until(avatar::isFinishing);

        // The saved URL must be the bucket host plus a key that the server also holds as an
        // uploaded object, and the cached Auth must carry the same URL.
        String url = (String) server.find("users", "id", "1001").get("headerImg");
        String key = url.substring(url.lastIndexOf('/') + 1);
        assertEquals("http://ucar-engineer.oss-cn-hangzhou.aliyuncs.com/" + key, url);
        assertTrue(((Map<?, ?>) server.state.get("bucketObjects")).containsKey(key));
        assertEquals(url, AuthManager.geteAuth().getHeaderImg());
    }

    @Test
    public void nicknameIsEditedAndEmptyRefused() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        AccountInfoActivity info = info();
        info.findViewById(R.id.ll_name).performClick();
        final Activity edit = Host.follow(3000);
        assertEquals("王师傅", text(edit, R.id.ce_msg));
        ((TextView) edit.findViewById(R.id.ce_msg)).setText("  ");
        action(edit);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.ce_msg)).setText("小王");
        action(edit);
        Wait.until(edit::isFinishing);
        // The new name must reach the server record, the still-open info screen and the cached
        // Auth.
        assertEquals("小王", server.find("users", "id", "1001").get("nickname"));
        assertEquals("小王", text(info, R.id.tv_name));
        assertEquals("小王", AuthManager.geteAuth().getNickname());
    }

    /** The referrer form from the home tile 推荐有奖; setting a referrer leaves the home avatar alone. */
    @Test
    public void referrerIsSetFromTheRecommendTile() throws Exception {
        Session.signIn("1002");
        Auth auth = AuthManager.geteAuth();
        // A header image URL is cached so the home avatar has an image request; the final home
        // assertion checks that the request is still there after the referrer is set.
        auth.setHeaderImg("http://api.example/avatar.png");
        AuthManager.cacheAuth(RuntimeEnvironment.getApplication(), auth);
        MainActivity main = Host.launch(MainActivity.class, null);
        // The recommend tile sits on the second page of the home pager. The test waits until it
        // has a click listener, then drains earlier starts.
        final View tile = ((ViewGroup) main.findViewById(R.id.vp_pager)).getChildAt(1).findViewById(R.id.ll_1);
        Wait.until(tile::hasOnClickListeners);
        while (Host.nextStarted() != null) {
        }
        tile.performClick();
        Activity recommend = Host.follow(3000);
        assertEquals("推荐有奖", title(recommend));
        // An empty code, the user's own id and an already set referrer each give a different
        // toast. Only code 1001 succeeds, and its nickname then appears as the referrer on the
        // info screen.
        final Activity form = refer(recommend, "");
        assertEquals("推荐码不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.ce_msg)).setText("1002");
        action(form);
        Wait.until(() -> "不能设置自己为推荐人".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) form.findViewById(R.id.ce_msg)).setText("1001");
        action(form);
        Wait.until(form::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王师傅", text(info(), R.id.tv_recommend));
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.iv_avatar)).getController().toString().contains("request="));
        refer(recommend, "1001");
        Wait.until(() -> "已设置过推荐人".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the referrer form from the recommend screen's title action and sends the code. */
    static Activity refer(Activity recommend, String code) throws Exception {
        // Each call opens a new form from the recommend screen, so it still works after an earlier
        // form has finished.
        action(recommend);
        Activity form = Host.follow(3000);
        assertEquals("设置推荐人", title(form));
        ((TextView) form.findViewById(R.id.ce_msg)).setText(code);
        action(form);
        return form;
    }

    @Test
    public void qrCodeOpensFromHomeAndAccountInfo() throws Exception {
        Session.signIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The empty loop body drains the starts made while the main screen was set up.
        while (Host.nextStarted() != null) {
        }
        main.findViewById(R.id.xCard2).performClick();
        Activity fromHome = Host.follow(3000);
        assertEquals("我的推荐码", title(fromHome));
        assertEquals("推荐码：1001", text(fromHome, R.id.tv_code));
        assertEquals("http://api.example/user/public/recommendInfo/1001",
                shadowOf((WebView) fromHome.findViewById(R.id.wv_qr)).getLastLoadedUrl());

        info().findViewById(R.id.ll_qr).performClick();
        assertEquals("我的二维码", title(Host.follow(3000)));
    }

    @Test
    public void realNameVerificationShowsTheName() throws Exception {
        ReplacementServer server = Session.signIn("1002");
        AccountInfoActivity info = info();
        assertEquals("未认证", text(info, R.id.tv_validate));
        info.findViewById(R.id.ll_validate).performClick();
        final Activity form = Host.follow(3000);
        ((TextView) form.findViewById(R.id.et_realname)).setText("李强");
        ((TextView) form.findViewById(R.id.et_idNo)).setText("330102199001011234");
        form.findViewById(R.id.tv_submit).performClick();
        Wait.until(form::isFinishing);
        // The ID number is stored on the server, and the info screen shows the entered real name
        // and makes the row unclickable.
        assertEquals("330102199001011234", server.find("users", "id", "1002").get("idNo"));
        assertEquals("李强", text(info, R.id.tv_validate));
        assertFalse(info.findViewById(R.id.ll_validate).isClickable());
    }

    @Test
    public void adminSetsTheShopNameOnce() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        AccountInfoActivity info = info();
        // For user 1001 the shop name row starts clickable; after saving, the row becomes
        // unclickable and the name shows on the server, the screen and the cached Auth.
        assertTrue(info.findViewById(R.id.ll_shopName).isClickable());
        info.findViewById(R.id.ll_shopName).performClick();
        final Activity form = Host.follow(3000);
        ((TextView) form.findViewById(R.id.et_orgName)).setText("王师傅轮胎店");
        action(form);
        Wait.until(form::isFinishing);
        assertEquals("王师傅轮胎店", ((Map<?, ?>) server.state.get("shop")).get("orgName"));
        assertEquals("王师傅轮胎店", text(info, R.id.tv_shopName));
        assertFalse(info.findViewById(R.id.ll_shopName).isClickable());
        assertEquals("王师傅轮胎店", AuthManager.geteAuth().getOrgName());
    }

    @Test
    public void staffCannotSetTheShopName() throws Exception {
        Session.signIn("1002");
        AccountInfoActivity info = info();
        // For user 1002 the shop name row is not clickable and its icon is hidden.
        assertFalse(info.findViewById(R.id.ll_shopName).isClickable());
        assertEquals(View.GONE, info.findViewById(R.id.iv_shopName).getVisibility());
    }
}
