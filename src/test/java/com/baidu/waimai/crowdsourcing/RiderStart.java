package com.baidu.waimai.crowdsourcing;

import android.app.Activity;
import android.content.Intent;

import com.baidu.waimai.crowdsourcing.activity.SplashActivity;
import com.baidu.waimai.stubs.server.RiderServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start, with Robolectric as its Android host: the replacement servers of stubs/server,
 * the app pointed at them through its debug settings, then the launcher activity and each screen it
 * opens. Prints what each screen shows and draws it into target/screens.
 * Run: mvn -q test -Dtest=RiderStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class RiderStart {

    @Test
    public void start() throws Exception {
        RiderServers servers = LocalServers.start();
        System.out.println("=== servers: " + servers.settings());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen, 1);
        for (int step = 2; step <= 5; step++) {
            Intent next = null;
            for (int waited = 0; next == null && waited < 100; waited++) {
                Screens.idle(50);
                next = Screens.nextStarted();
            }
            if (next == null) {
                break;
            }
            screen = Screens.start(next);
            show(screen, step);
        }
    }

    private static void show(Activity screen, int step) throws Exception {
        File png = Screens.draw(screen, new File("target/screens/" + step + "-" + screen.getClass().getSimpleName() + ".png"));
        System.out.println("=== screen " + step + " (" + png + ")");
        System.out.print(Screens.describe(screen));
    }
}
