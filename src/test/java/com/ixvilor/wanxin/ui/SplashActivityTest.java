/*
 * Checks how SplashActivity routes under Robolectric. It stores the stub server's apiType under
 * KEY_API. On a first launch it shows an agreement dialog whose buttons either open login or close
 * the screen. On later launches, with KEY_FIRST set, it starts one screen chosen by the stored
 * token.
 */
package com.ixvilor.wanxin.ui;

import android.app.Dialog;
import android.content.Intent;

import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Screen;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.ui.login.LoginActivity;
import com.ixvilor.wanxin.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wanxin.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static final StubServer SERVER = StandIn.SERVER;

    @Test
    public void firstLaunchAsksAgreementThenOpensLoginWithServerBackend() {
        // The server's apiType is set before the splash starts, because the test expects the
        // splash to store exactly this value under KEY_API.
        SERVER.apiType = "8";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after startup work, so the test polls for it instead of reading
        // it at once.
        Screen.await("agreement dialog", () -> Screen.dialog() != null);
        assertEquals("8", SettingUtil.getString("KEY_API"));

        // Agreeing marks KEY_FIRST with its own key as the value, so the next launch skips the
        // dialog.
        Screen.dialog().findViewById(R.id.tv_rightBtn).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("KEY_FIRST", SettingUtil.getString("KEY_FIRST"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeClosesAndAsksAgainNextLaunch() {
        SERVER.apiType = "4";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screen.await("agreement dialog", () -> Screen.dialog() != null);
        Dialog dialog = Screen.dialog();

        dialog.findViewById(R.id.tv_leftBtn).performClick();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Disagreeing leaves KEY_FIRST empty, which is the same first-launch state, so the dialog
        // comes back next time.
        assertEquals("", SettingUtil.getString("KEY_FIRST"));
    }

    @Test
    public void laterLaunchRoutesOnceOnStoredToken() {
        SERVER.apiType = "29";
        // With KEY_FIRST set and a non-empty token, the splash goes straight to the main screen
        // with no dialog.
        SettingUtil.putString("KEY_FIRST", "KEY_FIRST");
        SettingUtil.putString("KEY_TOKEN", "t");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = Screen.awaitStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("29", SettingUtil.getString("KEY_API"));
        // awaitStarted already took the one started intent; finding nothing further shows that the
        // splash routed only once.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With the token cleared, a fresh splash goes to login.
        SettingUtil.putString("KEY_TOKEN", "");
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), Screen.awaitStarted(second).getComponent().getClassName());
    }
}
