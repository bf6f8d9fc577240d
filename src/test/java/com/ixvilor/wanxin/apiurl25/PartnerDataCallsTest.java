package com.ixvilor.wanxin.apiurl25;

import com.google.gson.JsonObject;
import com.ixvilor.wanxin.Screen;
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

import java.util.List;

import wanxin.stub.StubServer;
import wanxin.stub.routes.Apiurl25Routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** JiYong's and LianRongQB's calls besides login. */
@RunWith(RobolectricTestRunner.class)
public class PartnerDataCallsTest {
    static final StubServer SERVER = StandIn.SERVER;

    @Test
    public void jiYongAreasAndDataCheckNeedTheStoredToken() {
        XinHuaDaiCityBean refused = call(JiYongHttpPost::getAreas);
        assertEquals(401, refused.getCode());
        BaseBean refusedCheck = call(g -> JiYongHttpPost.getDatas("北京市", g));
        assertEquals(401, refusedCheck.getCode());

        String phone = "13960063001";
        SettingUtil.pullString("KEY_TOKEN", SERVER.issueToken(phone));
        XinHuaDaiCityBean areas = call(JiYongHttpPost::getAreas);
        assertEquals(200, areas.getCode());
        assertFalse(areas.getData().get(0).getCity().get(0).getArea().isEmpty());
        BaseBean checked = call(g -> JiYongHttpPost.getDatas("{\"province\":\"北京市\"}", g));
        assertEquals(200, checked.getCode());
        assertEquals("{\"province\":\"北京市\"}", checked.getData());
        assertEquals(phone, last("apiurl25.check").get("phone").getAsString());
    }

    @Test
    public void jiYongInfoMatchesTheLoanAmountAndApplyTakesTheShownProduct() {
        String phone = "13960063002";
        SettingUtil.pullString("KEY_TOKEN", SERVER.issueToken(phone));
        JiYongProductBean matched = call(g -> JiYongHttpPost.info("{\"loanAmount\":\"150000\",\"name\":\"张三\"}", g));
        assertEquals(200, matched.getCode());
        assertEquals("马上消费金融", matched.getData().getProductName());
        assertEquals("马上消费金融股份有限公司借款协议", matched.getData().getAgreements().get(0).getName());
        assertEquals("张三", last("apiurl25.customer").get("name").getAsString());
        assertEquals(phone, last("apiurl25.customer").get("phone").getAsString());

        String chosen = "{\"productName\":\"" + matched.getData().getProductName() + "\"}";
        JiYongProductBean applied = call(g -> JiYongHttpPost.apply(chosen, g));
        assertEquals("申请成功", applied.getMsg());
        assertEquals("马上消费金融", applied.getData().getProductName());
        JiYongProductBean unknown = call(g -> JiYongHttpPost.apply("{\"productName\":\"无此产品\"}", g));
        assertEquals(400, unknown.getCode());
    }

    @Test
    public void testencryptOfBothClientsSealsThePostedBody() {
        JiYongBody jiYong = new JiYongBody();
        jiYong.setMobile("13960063003");
        String sealed = call(g -> JiYongHttpPost.testencrypt(jiYong, g));
        assertEquals("13960063003", Apiurl25Routes.decryptTest(sealed).getAsJsonObject().get("mobile").getAsString());

        LianRongQBBody lianRong = new LianRongQBBody();
        lianRong.setPhone("13960063003");
        String sealedToo = call(g -> LianRongQBHttpPost.testencrypt(lianRong, g));
        assertEquals("13960063003", Apiurl25Routes.decryptTest(sealedToo).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void lianRongQBInfoGivesTheApplicationWhoseMatchesAreListedAndApplied() {
        LianRongQBProductBean posted = call(g -> LianRongQBHttpPost.info("{\"loanAmount\":\"80000\"}", g));
        assertEquals(0, posted.getStatus());
        assertEquals(2, posted.getData().size());
        String id = posted.getId();
        LianRongQBProductBean refused = call(g -> LianRongQBHttpPost.getDatas(id, g));
        assertEquals("请先登录", refused.getMsg());

        String phone = "13960063004";
        SettingUtil.pullString("KEY_TOKEN", SERVER.issueToken(phone));
        assertEquals(200, this.<XinHuaDaiCityBean>call(LianRongQBHttpPost::getAreas).getCode());
        LianRongQBProductBean listed = call(g -> LianRongQBHttpPost.getDatas(id, g));
        assertEquals("103", listed.getData().get(1).getItem_id());
        assertEquals("安逸花", listed.getData().get(1).getProductName());
        LianRongQBProductBean unknown = call(g -> LianRongQBHttpPost.getDatas("nope", g));
        assertEquals("申请不存在", unknown.getMsg());

        LianRongQBProductBean applied = call(g -> LianRongQBHttpPost.apply(id, new String[]{"103"}, g));
        assertEquals(0, applied.getStatus());
        assertEquals("安逸花", applied.getData().get(0).getProductName());
        assertEquals(phone, last("apiurl26.item").get("phone").getAsString());
        LianRongQBProductBean notMatched = call(g -> LianRongQBHttpPost.apply(id, new String[]{"102"}, g));
        assertEquals("产品不存在", notMatched.getMsg());
    }

    private static JsonObject last(String kind) {
        List<JsonObject> records = SERVER.records(kind);
        return records.get(records.size() - 1);
    }

    /** Sends one request and waits for its callback. */
    private <T> T call(Request<T> request) {
        Holder<T> holder = new Holder<>();
        try {
            request.send(holder);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Screen.await("reply", () -> holder.done);
        if (holder.failure != null) {
            throw new AssertionError(holder.failure);
        }
        return holder.value;
    }

    interface Request<T> {
        void send(Holder<T> holder) throws Exception;
    }

    static final class Holder<T> implements JiYongHttpPost.Get<T>, LianRongQBHttpPost.Get<T> {
        T value;
        Throwable failure;
        volatile boolean done;

        @Override
        public void success(T reply) {
            value = reply;
            done = true;
        }

        @Override
        public void error(Throwable e) {
            failure = e;
            done = true;
        }
    }
}
