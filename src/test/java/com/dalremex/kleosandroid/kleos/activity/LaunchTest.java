/*
 * Drives the app's launch under Robolectric to check how the splash screen hands over to
 * LoginActivity. The first test takes the screen AppDriver.launch returns and checks that the
 * office, user name and password fields exist and that the login button starts disabled. The
 * second builds SplashScreenActivity from the package's launch intent and advances the main
 * looper's virtual clock by hand. This lets the splash's delayed hand-over be timed against pause,
 * stop, restart and resume.
 */
package com.dalremex.kleosandroid.kleos.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void theSplashHandsOverToTheLoginScreen() throws Exception {
        Activity login = AppDriver.launch();

        assertTrue(login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.et_office));
        assertNotNull(login.findViewById(R.id.et_userName));
        assertNotNull(login.findViewById(R.id.et_password));
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void aSplashLeftBeforeItHandsOverOpensTheLoginScreenOnlyOnceTheUserIsBack() throws Exception {
        // The intent the package manager gives for launching this package, so the splash starts as
        // it does from a launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        // One second into the splash it is paused and stopped; five more seconds of virtual time
        // let any pending hand-over come due, and no activity may be started while the splash is
        // in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // After restart and resume, two seconds of idling must be enough for the splash to start
        // the login screen, which AppDriver.next reads from it.
        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppDriver.next(splash.get()) instanceof LoginActivity);
    }
}
