package com.ixvilor.wanxin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ixvilor.wanxin.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): opens the launcher, SplashActivity, under Robolectric with the app
 * pointed at the running stand-in (-Dwanxin.server, default http://127.0.0.1:8080/), and prints
 * what the screen shows, then the screen it routes to. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        if (System.getProperty("wanxin.server") == null) {
            System.setProperty("wanxin.server", "http://127.0.0.1:8080/");
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null && Screen.dialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("== " + splash.getClass().getSimpleName() + " (KEY_API "
                + com.ixvilor.wanxin.Utils.SettingUtil.getString("KEY_API") + ")");
        System.out.print(Screen.texts(splash.getWindow().getDecorView()));
        Dialog dialog = Screen.dialog();
        if (dialog != null) {
            System.out.println("== dialog");
            System.out.print(Screen.texts(dialog.getWindow().getDecorView()));
        }
        if (next != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("== " + screen.getClass().getSimpleName());
            System.out.print(Screen.texts(screen.getWindow().getDecorView()));
        }
    }
}
