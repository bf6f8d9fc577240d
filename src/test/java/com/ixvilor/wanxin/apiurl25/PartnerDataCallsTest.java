/*
 * Runs the JiYong and LianRongQB wrappers against StandIn.SERVER, each request blocked on through
 * JiDaiHttpPostTest.call until its callback fires. Both data tests store a token the server issued
 * for a phone, chain the calls in the order the flow uses them, then assert on the replies and on
 * what the server recorded for that phone. Each ends by checking that no captured log line
 * contains the phone. The last test expects a 401 reply when no token is stored.
 */
package com.ixvilor.wanxin.apiurl25;

import com.google.gson.JsonObject;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl21.XinHuaDaiCityBean;
import com.ixvilor.wanxin.apiurl26.LianRongQBBody;
import com.ixvilor.wanxin.apiurl26.LianRongQBHttpPost;
import com.ixvilor.wanxin.apiurl26.LianRongQBProductBean;
import com.ixvilor.wanxin.bean.BaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import wanxin.stub.StubServer;

import static com.ixvilor.wanxin.apiurl6.JiDaiHttpPostTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** JiYong's and LianRongQB's calls besides login. */
@RunWith(RobolectricTestRunner.class)
public class PartnerDataCallsTest {
    /**
     * The initializer makes StandIn load with this class, before any client is built.
     */
    static final StubServer SERVER = StandIn.SERVER;

    @Test
    public void jiYongCallsReachItsServerWithTheStoredToken() {
        String phone = "13960063001";
        // The server ties this token to the phone, which is how the record checked below carries
        // it.
        SettingUtil.putString("KEY_TOKEN", SERVER.issueToken(phone));
        XinHuaDaiCityBean areas = call(JiYongHttpPost::getAreas);
        assertFalse(areas.getData().get(0).getCity().get(0).getArea().isEmpty());
        BaseBean checked = call(g -> JiYongHttpPost.getDatas("{\"province\":\"北京市\"}", g));
        // The check answers with the posted JSON in data, character for character.
        assertEquals("{\"province\":\"北京市\"}", checked.getData());
        assertEquals(phone, last("apiurl25.check").get("phone").getAsString());

        JiYongProductBean matched = call(g -> JiYongHttpPost.info("{\"loanAmount\":\"150000\",\"name\":\"张三\"}", g));
        assertEquals(200, matched.getCode());
        assertEquals("张三", last("apiurl25.customer").get("name").getAsString());
        // Builds the apply body from the product that matching returned, so apply names a product
        // the server offered.
        String chosen = "{\"productName\":\"" + matched.getData().getProductName() + "\"}";
        JiYongProductBean applied = call(g -> JiYongHttpPost.apply(chosen, g));
        assertEquals(matched.getData().getProductName(), applied.getData().getProductName());

        JiYongBody body = new JiYongBody();
        body.setMobile(phone);
        String sealed = call(g -> JiYongHttpPost.testencrypt(body, g));
        assertFalse(sealed.isEmpty());
        // ShadowLog holds the logs captured during this test, so the phone must not appear in any
        // line written while the calls ran.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(phone)));
    }

    @Test
    public void lianRongQBInfoGivesTheApplicationWhoseMatchesAreListedAndApplied() {
        // Runs before any token is stored; its status 0 and id feed the listing and apply calls
        // below.
        LianRongQBProductBean posted = call(g -> LianRongQBHttpPost.info("{\"loanAmount\":\"80000\"}", g));
        assertEquals(0, posted.getStatus());
        String id = posted.getId();
        String phone = "13960063004";
        SettingUtil.putString("KEY_TOKEN", SERVER.issueToken(phone));
        XinHuaDaiCityBean areas = call(LianRongQBHttpPost::getAreas);
        assertEquals(200, areas.getCode());
        LianRongQBProductBean listed = call(g -> LianRongQBHttpPost.getDatas(id, g));
        // The first listed item's id is the one applied for.
        String item = listed.getData().get(0).getItem_id();

        // Apply takes the application id and an array of item ids, here just one.
        LianRongQBProductBean applied = call(g -> LianRongQBHttpPost.apply(id, new String[]{item}, g));
        assertEquals(0, applied.getStatus());
        // The item record is tied to the token's phone, not to anything passed in the call.
        assertEquals(phone, last("apiurl26.item").get("phone").getAsString());

        LianRongQBBody body = new LianRongQBBody();
        body.setPhone(phone);
        String sealed = call(g -> LianRongQBHttpPost.testencrypt(body, g));
        assertFalse(sealed.isEmpty());
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(phone)));
    }

    @Test
    public void callWithoutTokenIsRefused() {
        // Relies on no KEY_TOKEN being stored when this test starts.
        XinHuaDaiCityBean refused = call(JiYongHttpPost::getAreas);
        assertEquals(401, refused.getCode());
    }

    /**
     * Newest record of the given kind; List.get(-1) throws IndexOutOfBoundsException when none was
     * recorded.
     */
    private static JsonObject last(String kind) {
        List<JsonObject> records = SERVER.records(kind);
        return records.get(records.size() - 1);
    }
}
