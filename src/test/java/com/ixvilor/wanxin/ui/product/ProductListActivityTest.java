/*
 * Opens ProductListActivity with a matched-institutions JSON in the "json" extra and a login token
 * in settings, then presses submit. The success test checks what the stub server recorded, that
 * the list finishes, and the text of the result page. The failure test checks that a refusal shows
 * the server's message without navigating, and that an unknown token leads to the login screen.
 */
package com.ixvilor.wanxin.ui.product;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Screen;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import wanxin.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {
    static final StubServer SERVER = StandIn.SERVER;

    /**
     * Two institutions with apiType 101 and 103. The submit is expected to send exactly these
     * types, in list order.
     */
    private static final String MATCHED = "[{\"apiType\":\"101\",\"name\":\"马上消费金融\",\"amount\":\"200000\",\"rate\":\"7.2%\"},"
            + "{\"apiType\":\"103\",\"name\":\"安逸花\",\"amount\":\"100000\",\"rate\":\"9.0%\"}]";

    @Test
    public void showsTheInstitutionsAndSubmitsThemThenTheResultPage() {
        // The token is issued by the stub server, so it maps back to the phone, and the apply
        // record carries that phone.
        ProductListActivity list = open(MATCHED, SERVER.issueToken("13922220001"));
        String shown = Screen.texts(list.getWindow().getDecorView());
        // The name and terms are checked as one text pair with four spaces between the amount and
        // the rate.
        assertTrue(shown.contains("马上消费金融\n最高额度：200000    利率：7.2%"));
        assertTrue(shown.contains("安逸花"));

        list.findViewById(R.id.tv_product_list_submit).performClick();
        // The submit runs asynchronously, so the test waits for the next started Intent instead of
        // reading it at once.
        Intent next = Screen.awaitStarted(list);

        assertEquals(ProductSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(list.isFinishing());
        // The last record is taken because records from earlier runs of the shared server stay in
        // the list.
        List<JsonObject> applied = SERVER.records("apiurl6.jidai.apply");
        JsonObject sent = applied.get(applied.size() - 1);
        assertEquals("13922220001", sent.get("phone").getAsString());
        // apiTypeList is compared as JSON text, so both its order and its string form
        // (["101","103"]) matter.
        assertEquals("[\"101\",\"103\"]", sent.get("apiTypeList").toString());
        // The result page is built from the Intent the list started, so its submitted-to line
        // comes from that Intent's extras: both names, joined by 、.
        ProductSuccessActivity result = Robolectric.buildActivity(ProductSuccessActivity.class, next).setup().get();
        String page = Screen.texts(result.getWindow().getDecorView());
        assertTrue(page.contains("提交成功"));
        assertTrue(page.contains("已提交至：马上消费金融、安逸花"));
    }

    @Test
    public void refusalShowsTheServerMessageAndAnExpiredSessionGoesToLogin() {
        // apiType 999 is not a known institution. The test waits for the toast that carries the
        // server's refusal text, which names that type.
        ProductListActivity unknown = open("[{\"apiType\":\"999\",\"name\":\"未知机构\"}]", SERVER.issueToken("13922220002"));
        unknown.findViewById(R.id.tv_product_list_submit).performClick();
        Screen.await("refusal", () -> "机构不存在：999".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the list stays put: no activity was started.
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // "expired" was never issued, so the stub maps it to no phone, and the app must send the
        // user to login.
        ProductListActivity expired = open(MATCHED, "expired");
        expired.findViewById(R.id.tv_product_list_submit).performClick();
        Intent next = Screen.awaitStarted(expired);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private static ProductListActivity open(String json, String token) {
        // Both settings are written before the activity is built, so they are in place when it is
        // created.
        SettingUtil.putString("KEY_API", "8");
        SettingUtil.putString("KEY_TOKEN", token);
        Intent intent = new Intent().putExtra("json", json);
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
    }
}
