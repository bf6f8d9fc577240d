/*
 * Tests JiDaiHttpPost against StandIn.SERVER and provides the blocking call helper the partner
 * tests reuse. call hands a fresh Holder to the request, waits through Screen.await until either
 * callback marks it done, rethrows a failure as AssertionError and returns the value. Holder
 * implements the Get of three clients, so one helper serves them all.
 */
package com.ixvilor.wanxin.apiurl6;

import com.google.gson.JsonObject;
import com.ixvilor.wanxin.Screen;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl25.JiYongHttpPost;
import com.ixvilor.wanxin.apiurl26.LianRongQBHttpPost;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.bean.ProductListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import wanxin.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JiDaiHttpPostTest {
    /**
     * Naming the field loads StandIn, which points the clients at the server before the first
     * call.
     */
    static final StubServer SERVER = StandIn.SERVER;

    @Test
    public void callsWithNoScreenReachTheServerWithTheUsersToken() {
        String phone = "13960062001";
        SettingUtil.putString("KEY_TOKEN", SERVER.issueToken(phone));
        BaseBean<ProductListBean> list = call(JiDaiHttpPost::jidaiapiproductList);
        // Index 1 relies on the server returning its product list in a fixed order.
        ProductListBean.ListBean product = list.getData().getList().get(1);
        assertEquals("招联好期贷", product.getName());
        BaseBean<LoginBean> detail = call(g -> JiDaiHttpPost.jidaiapidcproductDetail(product.getId(), g));
        assertTrue(detail.getData().getContent().startsWith("招联好期贷"));
        BaseBean<LoginBean> url = call(g -> JiDaiHttpPost.jidaiapigetProductUrl(product.getId(), g));
        assertEquals("https://www.zhaolian.example/apply", url.getData().getContent());
        // Asking for the product URL is recorded as a click under the token's phone.
        assertEquals(phone, last("apiurl6.jidai.click").get("phone").getAsString());

        BaseBean<LoginBean> sent = call(g -> JiDaiHttpPost.jidaiapisaveFk("张三", "13800000000", "安逸花", "利率太高", g));
        assertEquals("利率太高", sent.getData().getContent());
        JsonObject stored = last("apiurl6.jidai.feedback");
        // The phone passed in the call differs from the token's phone, and user holds the token's
        // one.
        assertEquals(phone, stored.get("user").getAsString());
        assertEquals("安逸花", stored.get("product").getAsString());
        assertEquals(200, JiDaiHttpPostTest.<BaseBean<LoginBean>>call(JiDaiHttpPost::jidaiapiab).getCode());
    }

    @Test
    public void callWithoutTokenIsSentBackToLogin() {
        BaseBean<ProductListBean> list = call(JiDaiHttpPost::jidaiapiproductList);
        // The refusal arrives as a reply with code 401 through success, so call returns it instead
        // of failing.
        assertEquals(401, list.getCode());
    }

    private static JsonObject last(String kind) {
        List<JsonObject> records = SERVER.records(kind);
        return records.get(records.size() - 1);
    }

    /** Sends one request and waits for its callback (NewJiDai's, JiYong's and LianRongQB's calls take the same Get). */
    public static <T> T call(Request<T> request) {
        // A new Holder per call keeps one request's result from leaking into the next.
        Holder<T> holder = new Holder<>();
        try {
            request.send(holder);
        } catch (Exception e) {
            // A request that throws while sending fails the test at once instead of waiting out
            // the timeout.
            throw new AssertionError(e);
        }
        Screen.await("reply", () -> holder.done);
        // After error, value is still null, so the failure is thrown rather than a null returned.
        if (holder.failure != null) {
            throw new AssertionError(holder.failure);
        }
        return holder.value;
    }

    public interface Request<T> {
        void send(Holder<T> holder) throws Exception;
    }

    public static final class Holder<T> implements JiDaiHttpPost.Get<T>, JiYongHttpPost.Get<T>, LianRongQBHttpPost.Get<T> {
        T value;
        Throwable failure;
        /**
         * Volatile because a callback may set it on another thread; value and failure are written
         * before done, so the waiting thread sees them once it reads done as true.
         */
        volatile boolean done;

        @Override
        public void success(T data) {
            value = data;
            done = true;
        }

        @Override
        public void error(Throwable e) {
            failure = e;
            done = true;
        }
    }
}
