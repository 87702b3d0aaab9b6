/*
 * Robolectric tests of WelcomeActivity: the first-run guide and the version check run when the app
 * starts. Each test calls Session.fresh() for a server with no signed-in user. Raising the first
 * version record's versionCode to 33 makes the check offer an update. updateDialog waits for the
 * ConfirmUpdateDialogFragment and returns its dialog, which the tests then read or click. Android
 * does not run started services under Robolectric, so the download test builds DownloadService
 * from the start the app recorded.
 */
package com.melratra.ucarenginner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mozillaonline.providers.DownloadManager;
import com.mozillaonline.providers.downloads.DownloadService;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.ui.home.LoginActivity;
import com.melratra.ucarenginner.ui.home.WelcomeActivity;

import java.io.File;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.ReplacementServer;
import stub.server.Session;

/** Jobs 1 and 2: the first-run guide, and the version check at start with its download. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void guidesLastPageOpensLoginAndIsNotShownAgain() throws Exception {
        Session.fresh();
        // Clearing AuthManager's stored state makes this launch count as a first run, so the guide
        // is shown.
        AuthManager.destroy(RuntimeEnvironment.getApplication());
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(Host.runUntil(() -> welcome.findViewById(R.id.vp_man) != null, 5000));
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.vp_man);
        // A tap on the first guide page must start nothing. Only the last page leads on.
        guide.findViewWithTag(0).performClick();
        assertNull(Host.nextStarted());
        int last = guide.getAdapter().getCount() - 1;
        guide.setCurrentItem(last);
        // The looper is run so the pager lays out the last page and its tagged view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewWithTag(last).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // A second launch skips the guide and goes straight to login, because the last guide page
        // was already passed.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Run.nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void newerVersionDownloadsFromTheServerAndOpensTheInstaller() throws Exception {
        ReplacementServer server = Session.fresh();
        server.list("versions").get(0).put("versionCode", 33);
        Dialog dialog = updateDialog(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertEquals(server.list("versions").get(0).get("content"), ((TextView) dialog.findViewById(R.id.tv_context)).getText().toString());
        dialog.findViewById(R.id.tv_negativeText).performClick();
        // Android would run the download service the app started.
        Robolectric.buildService(DownloadService.class, Run.startedService(DownloadService.class)).create().startCommand(0, 1);

        // The download has up to 10000 ms to finish and start the installer.
        Intent install = Run.nextStarted(10000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data URI is the downloaded file. It must open as a zip containing
        // version.txt, which shows the server's file arrived whole.
        try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
            assertNotNull(apk.getEntry("version.txt"));
        }
    }

    @Test
    public void cancelClosesAndAForcedUpdateDownloadsAtOnce() throws Exception {
        ReplacementServer server = Session.fresh();
        Map<String, Object> version = server.list("versions").get(0);
        version.put("versionCode", 33);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // In this dialog, tv_positiveText is cancel. It finishes the welcome screen and starts no
        // other activity.
        updateDialog(welcome).findViewById(R.id.tv_positiveText).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(Host.nextStarted());

        // With forceUpdate set, no dialog fragment may appear. A toast is shown and the download
        // is queued at once.
        version.put("forceUpdate", true);
        final WelcomeActivity forced = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(Host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertNull(forced.getSupportFragmentManager().findFragmentByTag(WelcomeActivity.ConfirmUpdateDialogFragment.TAG));
        // The download provider is queried directly. Its first queued row must have the server's
        // downloadUrl as its URI.
        try (Cursor queued = new DownloadManager(forced.getContentResolver(), forced.getPackageName()).query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            assertEquals(version.get("downloadUrl"), queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        }
    }

    /** On a slow network the version check answers after the splash's 1.5 s; the update is still offered. */
    @Test
    public void aVersionCheckAnsweredAfterTheSplashTimeStillOffersTheUpdate() throws Exception {
        ReplacementServer server = Session.fresh();
        server.list("versions").get(0).put("versionCode", 33);
        final ReplacementServer.Endpoint check = server.endpoint("version/update");
        server.on("version/update", call -> {
            try {
                // The 2500 ms delay is one second longer than the splash, so the reply arrives
                // after the splash time has run out.
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return check.answer(call);
        });
        Dialog dialog = updateDialog(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        assertEquals(server.list("versions").get(0).get("content"), ((TextView) dialog.findViewById(R.id.tv_context)).getText().toString());
    }

    private static Dialog updateDialog(final WelcomeActivity welcome) throws Exception {
        String tag = WelcomeActivity.ConfirmUpdateDialogFragment.TAG;
        // The wait is on the fragment tag, because the dialog exists only once the fragment has
        // been added after the version check replies.
        assertTrue(Host.runUntil(() -> welcome.getSupportFragmentManager().findFragmentByTag(tag) != null, 5000));
        return ((DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
