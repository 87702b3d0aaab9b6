package com.melratra.ucarenginner.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.Wait;
import com.melratra.ucarenginner.bean.web.H5;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.OSSManager;
import com.melratra.ucarenginner.ui.personalcenter.AdListActivity;
import com.melratra.ucarenginner.ui.personalcenter.EvaluateListActivity;
import com.melratra.ucarenginner.ui.personalcenter.FeedbackActivity;
import com.melratra.ucarenginner.ui.personalcenter.FeedbackListActivity;
import com.melratra.ucarenginner.ui.personalcenter.RecommendActivity;
import com.melratra.ucarenginner.ui.web.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** The activity list, the reviews and the feedback with pictures. */
@RunWith(RobolectricTestRunner.class)
public class ActivityReviewFeedbackTest {

    @Test
    public void activityRowsOpenTheirPageOrTheRecommendScreen() throws Exception {
        Session.signIn("1001");
        final Activity ads = Robolectric.buildActivity(AdListActivity.class, new Intent().putExtra("type", 3)).setup().get();
        Wait.until(() -> WalletTest.rows(ads) == 2);
        ListView list = ((PullToRefreshListView) ads.findViewById(R.id.pl_list)).getRefreshableView();
        list.performItemClick(null, 1, 1);
        Intent recommend = Host.nextStarted();
        assertEquals(RecommendActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("1", recommend.getStringExtra("code"));
        list.performItemClick(null, 2, 2);
        Intent page = Host.nextStarted();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        H5 h5 = page.getParcelableExtra("anzhi");
        assertEquals("http://api.example/appInline/tireFestival.html?token=" + AuthManager.getToken(), h5.getUrl());
    }

    @Test
    public void reviewsShowTheSummaryBarsAndTheList() throws Exception {
        Session.signIn("1001");
        final EvaluateListActivity reviews = Robolectric.buildActivity(EvaluateListActivity.class).setup().get();
        Wait.until(() -> WalletTest.rows(reviews) == 4 && PointsTest.text(reviews, R.id.tv_totalScore).equals("17"));
        TextView title = (TextView) reviews.getActionBar().getCustomView().findViewById(android.R.id.title);
        assertEquals("我的评价(4)", title.getText().toString());
        assertEquals("4.3", PointsTest.text(reviews, R.id.tv_avgScore));
        assertEquals("2", PointsTest.text(reviews, R.id.tv_5));
        assertEquals(50, ((ProgressBar) reviews.findViewById(R.id.pb_5)).getProgress());
        assertEquals(25, ((ProgressBar) reviews.findViewById(R.id.pb_3)).getProgress());
    }

    @Test
    public void feedbackWithAPictureGoesThroughTheBucketAndReloadsTheList() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        final File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{picture.getPath()});
                return cursor;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        final FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        Wait.until(() -> WalletTest.rows(list) == 1);
        list.getActionBar().getCustomView().findViewById(R.id.action).performClick();
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, form).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_userback_msg)).setText("扫码付款偶尔失败");
        ((GridView) feedback.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
        Activity choice = Host.follow(5000);
        WalletTest.tap(choice, R.id.btn_pick_photo);
        Intent albumIntent = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Activity album = Robolectric.buildActivity(Class.forName(albumIntent.getComponent().getClassName()).asSubclass(Activity.class), albumIntent).setup().get();
        final GridView pictures = (GridView) album.findViewById(R.id.album_grid);
        Wait.until(() -> pictures.getAdapter().getCount() == 1);
        pictures.performItemClick(null, 0, 0);
        album.getActionBar().getCustomView().findViewById(R.id.action).performClick();
        shadowOf(feedback).receiveResult(albumIntent, shadowOf(album).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        feedback.getActionBar().getCustomView().findViewById(R.id.action).performClick();
        Wait.until(feedback::isFinishing);
        List<Map<String, Object>> feedbacks = server.list("feedbacks");
        String img = String.valueOf(((List<?>) feedbacks.get(feedbacks.size() - 1).get("imgs")).get(0));
        String key = img.substring(OSSManager.endpointAccess.length());
        assertEquals(((Map<?, ?>) server.state.get("bucketObjects")).keySet().iterator().next(), key);
        shadowOf(list).receiveResult(form, shadowOf(feedback).getResultCode(), null);
        Wait.until(() -> WalletTest.rows(list) == 2);
    }
}
