/*
 * Drives the personal-center lists and the feedback form against the stub server. It covers where
 * the activity list's rows lead, the review summary, and a feedback sent with a picture from a
 * faked media-store album. pictureInTheAlbum and pickPicture set up and walk through the picture
 * path that two of the tests share. pickPicture needs pictureInTheAlbum first, or the album has
 * nothing to select. Other tests replace a server endpoint with a wrapper around the saved
 * original, either to fail a call once or to empty a page.
 */
package com.melratra.ucarenginner.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import android.view.View;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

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
        // Positions 1 and 2 reach the two rows: the first opens the recommend screen with code
        // "1", the second a web page.
        list.performItemClick(null, 1, 1);
        Intent recommend = Host.nextStarted();
        assertEquals(RecommendActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("1", recommend.getStringExtra("code"));
        list.performItemClick(null, 2, 2);
        Intent page = Host.nextStarted();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        H5 h5 = page.getParcelableExtra("anzhi");
        // The page URL carries the signed-in token as a query parameter, so it is compared against
        // the token after sign-in.
        assertEquals("http://api.example/appInline/tireFestival.html?token=" + AuthManager.getToken(), h5.getUrl());
    }

    @Test
    public void reviewsShowTheSummaryBarsAndTheList() throws Exception {
        Session.signIn("1001");
        final EvaluateListActivity reviews = Robolectric.buildActivity(EvaluateListActivity.class).setup().get();
        // Both the rows and the summary are awaited, since either may fill in first.
        Wait.until(() -> WalletTest.rows(reviews) == 4 && PointsTest.text(reviews, R.id.tv_totalScore).equals("17"));
        TextView title = (TextView) reviews.getActionBar().getCustomView().findViewById(android.R.id.title);
        assertEquals("我的评价(4)", title.getText().toString());
        // Four reviews totalling 17 give 17 / 4 = 4.25, shown as 4.3. Two five-star reviews fill 2
        // / 4 = 50% of their bar, and one three-star review fills 25%.
        assertEquals("4.3", PointsTest.text(reviews, R.id.tv_avgScore));
        assertEquals("2", PointsTest.text(reviews, R.id.tv_5));
        assertEquals(50, ((ProgressBar) reviews.findViewById(R.id.pb_5)).getProgress());
        assertEquals(25, ((ProgressBar) reviews.findViewById(R.id.pb_3)).getProgress());
    }

    /** A PNG on disk, the one picture that the media store's album lists. */
    static void pictureInTheAlbum() throws Exception {
        // A real 640×480 PNG is written, so the path the provider returns points at an image file.
        final File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering under "media", the media store's authority, routes album queries here; every
        // query gets one row whose DATA column is the file's path.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{picture.getPath()});
                return cursor;
            }

            // The remaining methods return nothing, and only query supplies data.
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
    }

    /** Adds the album's picture to the feedback through the chooser and the album, as a user does. */
    static void pickPicture(FeedbackActivity feedback) throws Exception {
        ((GridView) feedback.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
        // Tapping the first grid cell opens the chooser, whose pick-photo button starts the album
        // for a result from the feedback screen.
        Activity choice = Host.follow(5000);
        WalletTest.tap(choice, R.id.btn_pick_photo);
        Intent albumIntent = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The album is built by reflection from the started intent's component, so the test runs
        // whichever class the feedback screen asked for, with its extras.
        Activity album = Robolectric.buildActivity(Class.forName(albumIntent.getComponent().getClassName()).asSubclass(Activity.class), albumIntent).setup().get();
        final GridView pictures = (GridView) album.findViewById(R.id.album_grid);
        // The one cursor row becomes the grid's only picture, which is then selected and confirmed
        // through the action bar button.
        Wait.until(() -> pictures.getAdapter().getCount() == 1);
        pictures.performItemClick(null, 0, 0);
        album.getActionBar().getCustomView().findViewById(R.id.action).performClick();
        // The album's result code is handed back to the feedback screen by hand, with no data
        // intent. The looper is then idled so its result handling runs before the caller goes on.
        shadowOf(feedback).receiveResult(albumIntent, shadowOf(album).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackWithAPictureGoesThroughTheBucketAndReloadsTheList() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        pictureInTheAlbum();
        final FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        // One seeded feedback is listed before the form opens.
        Wait.until(() -> WalletTest.rows(list) == 1);
        list.getActionBar().getCustomView().findViewById(R.id.action).performClick();
        // The form is started for a result, so that its finish can later be fed back to the list.
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, form).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_userback_msg)).setText("扫码付款偶尔失败");
        pickPicture(feedback);

        feedback.getActionBar().getCustomView().findViewById(R.id.action).performClick();
        Wait.until(feedback::isFinishing);
        List<Map<String, Object>> feedbacks = server.list("feedbacks");
        // The stored image URL is the endpointAccess prefix plus the object key; stripping the
        // prefix must give the key of the bucket's first object.
        String img = String.valueOf(((List<?>) feedbacks.get(feedbacks.size() - 1).get("imgs")).get(0));
        String key = img.substring(OSSManager.endpointAccess.length());
        assertEquals(((Map<?, ?>) server.state.get("bucketObjects")).keySet().iterator().next(), key);
        // Returning the form's result makes the list reload, now with two rows.
        shadowOf(list).receiveResult(form, shadowOf(feedback).getResultCode(), null);
        Wait.until(() -> WalletTest.rows(list) == 2);
    }

    /** A feedback whose request failed goes out with its picture when it is submitted again. */
    @Test
    public void feedbackWithAPictureIsSentWhenSubmittedAgainAfterAFailedRequest() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        // The original endpoint is kept before it is replaced, so the wrapper can refuse the first
        // call and pass every later one through.
        final ReplacementServer.Endpoint create = server.endpoint("feedback/create");
        final AtomicInteger calls = new AtomicInteger();
        server.on("feedback/create", call -> {
            if (calls.getAndIncrement() == 0) {
                throw new ReplacementServer.Refusal("系统繁忙，请稍后再试");
            }
            return create.answer(call);
        });
        pictureInTheAlbum();
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_userback_msg)).setText("扫码付款偶尔失败");
        pickPicture(feedback);
        final View submit = feedback.getActionBar().getCustomView().findViewById(R.id.action);
        submit.performClick();
        // After the refusal the submit button must be clickable again, and the second tap sends
        // the same text and picture.
        Wait.until(() -> calls.get() == 1 && submit.isClickable());

        submit.performClick();
        Wait.until(feedback::isFinishing);
        // That makes two feedbacks: the seeded one plus the one sent on the second try, with the
        // refused call storing none.
        assertEquals(2, server.list("feedbacks").size());
    }

    /** Taking a photo before any picture was saved hands the camera a file in a folder that exists. */
    @Test
    public void takingAPhotoHandsTheCameraAFileInAnExistingFolder() throws Exception {
        Session.signIn("1001");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((GridView) feedback.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
        WalletTest.tap(Host.follow(5000), R.id.btn_take_photo);
        Uri output = shadowOf(feedback).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the folder is checked: it must exist even though no picture was saved before.
        assertTrue(new File(output.getPath()).getParentFile().isDirectory());
    }

    /** A later page that comes back with no data object, a feedback having gone meanwhile, leaves the rows. */
    @Test
    public void feedbackListKeepsItsRowsWhenALaterPageComesBackWithoutData() throws Exception {
        ReplacementServer server = Session.signIn("1001");
        List<Map<String, Object>> feedbacks = server.list("feedbacks");
        // Ten copies of the first feedback, with ids 100 to 109, give eleven in all, so a first
        // page of ten leaves one for a second page.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> copy = new LinkedHashMap<>(feedbacks.get(0));
            copy.put("id", 100 + i);
            feedbacks.add(copy);
        }
        final ReplacementServer.Endpoint page = server.endpoint("feedback/list");
        // The wrapper returns null in place of the data map whenever a page's rows are empty.
        server.on("feedback/list", call -> {
            Map<?, ?> data = (Map<?, ?>) page.answer(call);
            return ((List<?>) data.get("rows")).isEmpty() ? null : data;
        });
        final FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        Wait.until(() -> WalletTest.rows(list) == 10);
        // Removing the last feedback empties the second page, so pulling up gets no data object.
        feedbacks.remove(feedbacks.size() - 1);

        list.onPullUpToRefresh((PullToRefreshListView) list.findViewById(R.id.pl_list));
        // settle lets the reply be handled, and the ten rows already shown must remain.
        WalletTest.settle();
        assertEquals(10, WalletTest.rows(list));
    }
}
