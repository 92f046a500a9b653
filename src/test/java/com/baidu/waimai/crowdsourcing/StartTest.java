/*
 * Launches the app the way Android starts it, without the test servers, and checks the splash
 * screen's timed hand-off to the login form. Nothing starts within the first 500 ms. By 1100 ms
 * the login screen has been started and the splash is finishing. Leaving the splash early cancels
 * the hand-off altogether.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.waimai.crowdsourcing.activity.LoginActivity;
import com.baidu.waimai.crowdsourcing.activity.SplashActivity;
import com.baidu.waimai.rider.base.BaiduRiderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The program's start as Android runs it: the Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashWithoutSessionOpensTheLoginForm() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaiduRiderApplication);
        assertNotNull(BaiduRiderApplication.getInstance());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 500 ms and then 600 ms more places the hand-off between those two points: after
        // 500 ms and no later than 1100 ms after setup.
        Screens.idle(500);
        assertEquals(null, Screens.nextStarted());
        Screens.idle(600);
        Intent next = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Screens.describe collects the screen's texts and is also passed as the assertion
        // message, so a failure shows what the login screen actually displayed.
        Activity login = Screens.start(next);
        String shown = Screens.describe(login);
        assertTrue(shown, shown.contains("登录"));
        assertTrue(shown, shown.contains("V "));
        assertEquals(View.VISIBLE, login.findViewById(R.id.normal_login_view).getVisibility());
    }

    @Test
    public void splashLeftWithinItsFirstSecondOpensNothing() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.idle(500);
        splash.get().onBackPressed();
        // The splash is fully torn down after back is pressed. The 600 ms idle that follows then
        // passes the moment the first test saw the login start, and nothing may start.
        splash.pause().stop().destroy();
        Screens.idle(600);
        assertEquals(null, Screens.nextStarted());
    }
}
