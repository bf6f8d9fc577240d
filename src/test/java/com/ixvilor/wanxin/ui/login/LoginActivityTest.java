/*
 * Robolectric tests of LoginActivity cover code login on every KEY_API value from 1 to 29, the
 * checks on phone, agreement box and code together with the resend countdown, password login with
 * mode switching, and the two agreement links. open stores KEY_API before the activity is built,
 * then fills the phone field and the agreement box. getCode taps the code button and reads the
 * code the StubServer holds in its inbox for that phone. type enters text and then waits for any
 * loading dialog to close, because a full code sends the login request on its own. Success is
 * judged by MainActivity starting and by the KEY_PHON and KEY_TOKEN settings.
 */
package com.ixvilor.wanxin.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Screen;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import wanxin.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static final StubServer SERVER = StandIn.SERVER;
    /**
     * This toast is expected whenever an action is tried while the agreement box is unticked.
     */
    static final String AGREE = "请认真阅读《注册协议》和《隐私政策》并勾选同意进行登录";

    private static LoginActivity open(String api, String phone, boolean agree) {
        // The backend must be stored before the activity is built, since the login screen is set
        // up for it at creation.
        SettingUtil.putString("KEY_API", api);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phione)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(agree);
        return login;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Types into a field and waits until the loading dialog (if the input sent a request) is gone. */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // When the input sent no request, there is no dialog and the wait ends at once.
        Screen.await("reply", () -> Screen.dialog() == null);
    }

    private static String getCode(LoginActivity login, String phone) {
        click(login, R.id.tv_login_getcode);
        // Waits both for the dialog to close and for the inbox to hold a code, because the dialog
        // alone could also close after an error.
        Screen.await("code for " + phone, () -> Screen.dialog() == null && SERVER.inbox(phone) != null);
        return SERVER.inbox(phone);
    }

    private static void assertStays(LoginActivity login) {
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void codeLoginThroughEveryBackend() {
        // One activity per backend; the phone is 1380000 followed by the number padded to four
        // digits, e.g. 13800000007 for api 7.
        for (int api = 1; api <= 29; api++) {
            String key = String.valueOf(api);
            String phone = String.format("1380000%04d", api);
            // The token is cleared so that the value stored after login comes from this backend
            // and not from the previous iteration.
            SettingUtil.putString("KEY_TOKEN", "");
            LoginActivity login = open(key, phone, true);

            String code = getCode(login, phone);
            assertNotNull("code sent for KEY_API " + key, code);
            assertFalse("countdown for KEY_API " + key, login.findViewById(R.id.tv_login_getcode).isEnabled());
            // Backend 14 must store a KEY_HYDCHANNEL when sending the code; the next test shows
            // that login is refused without it.
            if (api == 14) {
                assertFalse(SettingUtil.getString("KEY_HYDCHANNEL").isEmpty());
            }

            ShadowToast.reset();
            // A wrong code of the same length is typed: 000000, or 111111 when the real code
            // happens to be 000000.
            type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
            assertStays(login);
            String refusal = ShadowToast.getTextOfLatestToast();
            // Only the word 验证码 is checked, which every backend's refusal toast must contain.
            assertTrue("refusal of KEY_API " + key + ": " + refusal, refusal != null && refusal.contains("验证码"));

            type(login, R.id.et_login_code, code);
            Intent next = Screen.awaitStarted(login);
            assertEquals("KEY_API " + key, MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(phone, SettingUtil.getString("KEY_PHON"));
            String token = SettingUtil.getString("KEY_TOKEN");
            // Backends 12 and 23 store an empty token, backend 3 stores the phone itself, and
            // every other backend stores a server-issued token that maps back to the phone.
            if (api == 12 || api == 23) {
                assertEquals("KEY_API " + key + " stores no token", "", token);
            } else if (api == 3) {
                assertEquals(phone, token);
            } else {
                assertEquals("token of KEY_API " + key, phone, SERVER.phoneOf(token));
            }
        }
    }

    @Test
    public void haoYouDuoLoginWithoutChannelAsksForNewCode() {
        // An empty channel stands for no code having been requested on backend 14 in this run.
        SettingUtil.putString("KEY_HYDCHANNEL", "");
        LoginActivity login = open("14", "13800100014", true);

        // Typing a full code starts the login without the button being tapped.
        type(login, R.id.et_login_code, "123456");

        assertEquals("请重新获取验证码", ShadowToast.getTextOfLatestToast());
        assertStays(login);
    }

    @Test
    public void codeLoginChecksPhoneAgreementCodeAndCountdown() {
        String phone = "13800200001";
        // An empty phone and an unticked box let the checks be met in turn: phone present, phone
        // format, then agreement.
        LoginActivity login = open("4", "", false);
        click(login, R.id.tv_login_getcode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_phione)).setText("2380020000");
        click(login, R.id.tv_login_getcode);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_login_phione)).setText(phone);
        click(login, R.id.tv_login_getcode);
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(login, R.id.tv_login_login);
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Even a typed code is refused before any request while the box is unticked, so nothing
        // reaches the inbox.
        type(login, R.id.et_login_code, "123456");
        assertEquals(AGREE, ShadowToast.getTextOfLatestToast());
        assertNull(SERVER.inbox(phone));

        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_login_phione)).setText("");
        click(login, R.id.tv_login_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_login_phione)).setText(phone);
        String code = getCode(login, phone);
        TextView button = login.findViewById(R.id.tv_login_getcode);
        // After one second of the countdown the text is two digits starting with 5, then 秒 and two
        // spaces.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(button.getText().toString().matches("5\\d秒  "));
        // A tap during the countdown is refused with a frequency toast, and the inbox still holds
        // the same code.
        click(login, R.id.tv_login_getcode);
        assertEquals("请求验证码过于频繁", ShadowToast.getTextOfLatestToast());
        assertEquals(code, SERVER.inbox(phone));

        // Three digits do not start a login, and the login button then refuses them as a wrong
        // code.
        type(login, R.id.et_login_code, code.substring(0, 3));
        click(login, R.id.tv_login_login);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertStays(login);

        // Another 60 seconds ends the countdown and enables the button again with the text
        // 重新获取验证码.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        String again = getCode(login, phone);
        // A new request must produce a fresh code, not the earlier one.
        assertFalse(code.equals(again));
    }

    @Test
    public void passwordLoginWithModeSwitchAndShowPassword() {
        String phone = "13800300001";
        // The password is set on the server for this phone before the activity is opened.
        SERVER.setPassword(phone, "wx123456");
        LoginActivity login = open("7", phone, true);
        EditText password = login.findViewById(R.id.et_login_password);

        // tv_login_tishi switches to password mode, which hides the code row and the code button
        // and retitles the screen.
        click(login, R.id.tv_login_tishi);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_login_mima).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.rl_login_yanzhengma).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tv_login_getcode).getVisibility());
        assertEquals("密码登录", ((TextView) login.findViewById(R.id.tv_login_type)).getText().toString());

        // Each tap on the eye icon switches between showing and hiding the password.
        click(login, R.id.iv_login_password);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.iv_login_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The empty-password check comes before any request is sent.
        click(login, R.id.tv_login_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        password.setText("wrong1");
        click(login, R.id.tv_login_login);
        Screen.await("reply", () -> Screen.dialog() == null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertStays(login);

        password.setText("wx123456");
        click(login, R.id.tv_login_login);
        assertEquals(MainActivity.class.getName(), Screen.awaitStarted(login).getComponent().getClassName());
        assertEquals(phone, SettingUtil.getString("KEY_PHON"));
        assertEquals(phone, SERVER.phoneOf(SettingUtil.getString("KEY_TOKEN")));

        // A second tap on tv_login_tishi switches back to code login.
        click(login, R.id.tv_login_tishi);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_login_yanzhengma).getVisibility());
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.tv_login_type)).getText().toString());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = open("4", "", false);
        TextView line = login.findViewById(R.id.tv_login_xieyi);
        Spanned text = (Spanned) line.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links are expected, in text order: the registration agreement first, then
        // the privacy policy.
        assertEquals(2, spans.length);
        assertEquals("《注册协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        // Each link starts its page directly, so the next started activity is read right after
        // each click.
        spans[0].onClick(line);
        assertPage(shadowOf(login).getNextStartedActivity(), ZhuCeXieYiActivity.class, "用户注册协议", R.string.zhuce_xieyi);
        spans[1].onClick(line);
        assertPage(shadowOf(login).getNextStartedActivity(), YiSiZhengCeActivity.class, "隐私政策", R.string.yinsi_zhengce);
    }

    private static void assertPage(Intent intent, Class<? extends Activity> page, String title, int textId) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The page is built from the intent it was sent with, so its title and body come from what
        // the link passed.
        Activity shown = Robolectric.buildActivity(page, intent).setup().get();
        String texts = Screen.texts(shown.getWindow().getDecorView());
        // The title must be followed by a newline in the joined page texts, and the failure
        // message prints all of them.
        assertTrue(texts, texts.contains(title + "\n"));
        assertEquals(shown.getString(textId), ((TextView) shown.findViewById(R.id.tv_xieyi)).getText().toString());
    }
}
