package stub.host;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.ui.home.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.ReplacementServer;

/**
 * The start command's launcher (README): starts the server replacement, boots the app from its
 * manifest (APPApplication, then the launcher WelcomeActivity), lets the splash run and follows
 * the screens it opens: the first-run guide, whose last page a tap leaves, then Login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ReplacementServer.start();
        final Activity welcome = Host.launch(WelcomeActivity.class, null);
        Host.show(welcome, "1-splash");
        Host.runUntil(() -> welcome.findViewById(R.id.vp_man) != null, 10000);
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.vp_man);
        Host.show(welcome, "2-guide");
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        Host.runUntil(() -> true, 100);
        guide.findViewWithTag(guide.getAdapter().getCount() - 1).performClick();
        Activity next = Host.follow(10000);
        Host.show(next, "3-" + next.getClass().getSimpleName());
    }
}
