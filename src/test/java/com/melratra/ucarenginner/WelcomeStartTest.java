/*
 * Robolectric tests of where WelcomeActivity leads under different stored states. startWelcome
 * resets the session, builds the activity and runs the host until an activity start is recorded,
 * then returns that intent. The tests that expect navigation store 32 under "anzhi" in the "anzhi"
 * preferences, while firstRunShowsTheGuide does not. The tests then clear or cache the Auth and
 * expect, in turn, LoginActivity, MainActivity, a ManPageFragment, or no start at all after back
 * is pressed.
 */
package com.melratra.ucarenginner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melratra.ucarenginner.bean.login.Auth;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.ObjectMapperManager;
import com.melratra.ucarenginner.ui.home.APPApplication;
import com.melratra.ucarenginner.ui.home.LoginActivity;
import com.melratra.ucarenginner.ui.home.MainActivity;
import com.melratra.ucarenginner.ui.home.ManPageFragment;
import com.melratra.ucarenginner.ui.home.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.host.Host;
import stub.server.Session;

/** The start path through the manifest's classes: APPApplication, then WelcomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeStartTest {

    Intent startWelcome() throws Exception {
        Session.fresh();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // A one-element array lets the lambda store the intent it finds, since locals captured by
        // a lambda must be effectively final.
        final Intent[] next = new Intent[1];
        // nextStarted is assigned and tested in the same condition, so the intent that ends the
        // wait is kept.
        Host.runUntil(() -> (next[0] = Host.nextStarted()) != null, 5000);
        return next[0];
    }

    @Test
    public void firstRunShowsTheGuide() throws Exception {
        Session.fresh();
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(Host.runUntil(() -> welcome.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ManPageFragment), 5000));
    }

    @Test
    public void signedOutGoesToLogin() throws Exception {
        // Clearing the cached auth makes the welcome screen take the signed-out branch.
        AuthManager.destroy(APPApplication.getInstance());
        APPApplication.getInstance().getSharedPreferences("anzhi", 0).edit().putInt("anzhi", 32).commit();
        Intent next = startWelcome();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backBeforeTheSplashEndsOpensNothing() throws Exception {
        Session.fresh();
        AuthManager.destroy(APPApplication.getInstance());
        APPApplication.getInstance().getSharedPreferences("anzhi", 0).edit().putInt("anzhi", 32).commit();
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Back is pressed and the activity torn down before any delayed start can fire; the test
        // then expects no start within 3 seconds.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        assertFalse(Host.runUntil(() -> Host.nextStarted() != null, 3000));
    }

    @Test
    public void cachedTokenGoesToMain() throws Exception {
        APPApplication.getInstance().getSharedPreferences("anzhi", 0).edit().putInt("anzhi", 32).commit();
        // A minimal Auth with only an id and a token is cached as the signed-in state.
        Auth auth = ObjectMapperManager.readValue("{\"id\":\"1001\",\"token\":\"t1\"}", Auth.class);
        AuthManager.cacheAuth(APPApplication.getInstance(), auth);
        Intent next = startWelcome();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
