package com.ixvilor.wanxin.apiurl6;

import com.google.gson.JsonObject;
import com.ixvilor.wanxin.Screen;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.bean.ProductListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

import wanxin.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JiDaiHttpPostTest {
    static final StubServer SERVER = StandIn.SERVER;

    @Test
    public void productListDetailAndUrlNameTheChosenProduct() {
        String phone = "13960062001";
        SettingUtil.pullString("KEY_TOKEN", SERVER.issueToken(phone));
        BaseBean<ProductListBean> list = call(JiDaiHttpPost::jidaiapiproductList);
        assertEquals(200, list.getCode());
        ProductListBean.ListBean product = list.getData().getList().get(1);
        assertEquals("招联好期贷", product.getName());

        BaseBean<LoginBean> detail = call(g -> JiDaiHttpPost.jidaiapidcproductDetail(product.getId(), g));
        assertTrue(detail.getData().getContent().startsWith("招联好期贷：最高50000元"));
        BaseBean<LoginBean> url = call(g -> JiDaiHttpPost.jidaiapigetProductUrl(product.getId(), g));
        assertEquals("https://www.zhaolian.example/apply", url.getData().getContent());
        JsonObject click = last("apiurl6.jidai.click");
        assertEquals(phone, click.get("phone").getAsString());
        assertEquals(product.getId(), click.get("id").getAsInt());

        BaseBean<LoginBean> missing = call(g -> JiDaiHttpPost.jidaiapidcproductDetail(999, g));
        assertEquals("产品不存在", missing.getMsg());
    }

    @Test
    public void feedbackNeedsContentAndIsStoredWithTheUser() {
        String phone = "13960062002";
        SettingUtil.pullString("KEY_TOKEN", SERVER.issueToken(phone));
        BaseBean<LoginBean> empty = call(g -> JiDaiHttpPost.jidaiapisaveFk("张三", "13800000000", "安逸花", "", g));
        assertEquals(500, empty.getCode());

        BaseBean<LoginBean> sent = call(g -> JiDaiHttpPost.jidaiapisaveFk("张三", "13800000000", "安逸花", "利率太高", g));
        assertEquals(200, sent.getCode());
        assertEquals("利率太高", sent.getData().getContent());
        JsonObject stored = last("apiurl6.jidai.feedback");
        assertEquals(phone, stored.get("user").getAsString());
        assertEquals("安逸花", stored.get("product").getAsString());
        assertEquals("13800000000", stored.get("phone").getAsString());
    }

    @Test
    public void switchTurnsOnAndListFollowsIncomeOnceAProfileIsSent() {
        SettingUtil.pullString("KEY_TOKEN", SERVER.issueToken("13960062003"));
        BaseBean<LoginBean> before = call(JiDaiHttpPost::jidaiapiab);
        assertEquals(0, before.getData().getAb());

        JiDaiBody profile = JiDaiHttpPost.getJiDai();
        profile.setMonthIncome("2");
        this.<BaseBean<LoginBean>>call(g -> JiDaiHttpPost.jidaiapiupdateUserInfo(profile, g));

        BaseBean<LoginBean> after = call(JiDaiHttpPost::jidaiapiab);
        assertEquals(1, after.getData().getAb());
        BaseBean<ProductListBean> list = call(JiDaiHttpPost::jidaiapiproductList);
        assertEquals(2, list.getData().getList().size());
    }

    @Test
    public void callsWithoutTokenAreSentBackToLogin() {
        BaseBean<ProductListBean> list = call(JiDaiHttpPost::jidaiapiproductList);
        assertEquals(401, list.getCode());
        int before = SERVER.records("apiurl6.jidai.feedback").size();
        BaseBean<LoginBean> feedback = call(g -> JiDaiHttpPost.jidaiapisaveFk("张三", "13800000000", "安逸花", "利率太高", g));
        assertEquals(401, feedback.getCode());
        assertEquals(before, SERVER.records("apiurl6.jidai.feedback").size());
    }

    private static JsonObject last(String kind) {
        List<JsonObject> records = SERVER.records(kind);
        return records.get(records.size() - 1);
    }

    /** Sends one request and waits for its callback (NewJiDai's calls take the same Get). */
    static <T> T call(Consumer<JiDaiHttpPost.Get<T>> request) {
        Holder<T> holder = new Holder<>();
        request.accept(holder);
        Screen.await("reply", () -> holder.done);
        if (holder.failure != null) {
            throw new AssertionError(holder.failure);
        }
        return holder.value;
    }

    static final class Holder<T> implements JiDaiHttpPost.Get<T> {
        T value;
        Throwable failure;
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
