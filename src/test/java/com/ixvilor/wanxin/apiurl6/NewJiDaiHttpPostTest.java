/*
 * Runs the apiurl6 client through one whole loan journey against the shared stub server: SMS
 * login, the onboarding steps, face check, credit submission, card binding, loan application and
 * repayment. Ids returned by one call (certify id, card flow number, loan and repay apply numbers,
 * SMS serials) feed later calls, so the steps must run in this order. Verification codes are read
 * back from the server's inbox for the number they were sent to. step() wraps the imported call()
 * so that any code other than 0 fails and the page data comes back unwrapped. The second test
 * expects a call with no stored token to be answered with 401.
 */
package com.ixvilor.wanxin.apiurl6;

import com.google.gson.JsonObject;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.JiDaiCityBean;
import com.ixvilor.wanxin.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import wanxin.stub.StubServer;

import static com.ixvilor.wanxin.apiurl6.JiDaiHttpPostTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewJiDaiHttpPostTest {
    static final StubServer SERVER = StandIn.SERVER;

    @Test
    public void everyCallReachesTheAppServerWithTheLoggedInToken() {
        String phone = "13960060001";
        String bankMobile = "13960061001";
        String card = "6222000000000001";
        // sendsmscode must go first, because it puts a code in the server inbox for this phone,
        // and smslogin reads that code on the next line.
        assertEquals(0, JiDaiHttpPostTest.<BaseBean>call(g -> NewJiDaiHttpPost.sendsmscode(phone, g)).getCode());
        BaseBean<LoginBean> login = call(g -> NewJiDaiHttpPost.smslogin(phone, SERVER.inbox(phone), g));
        // Later calls carry the token saved under KEY_TOKEN; without it the server answers 401, as
        // the second test expects.
        SettingUtil.putString("KEY_TOKEN", login.getData().getToken());
        // Checks every log line captured so far, so no client call up to here may log the raw
        // phone number.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(phone)));
        // Each onboarding reply's status names the next required step: BASIC_INFO, then
        // ADDRESS_INFO, CONTACTS and FACE_AUTH.
        assertEquals("BASIC_INFO", step(NewJiDaiHttpPost::nextstep).getStatus());
        step(NewJiDaiHttpPost::checkupdate);

        NewJiDaiBody basic = new NewJiDaiBody();
        basic.setUserRealName("张三");
        assertEquals("ADDRESS_INFO", step(g -> NewJiDaiHttpPost.basicinfo(basic, g)).getStatus());
        step(g -> NewJiDaiHttpPost.basicinfo2(basic, g));
        assertEquals("CONTACTS", step(g -> NewJiDaiHttpPost.addressinfo(new NewJiDaiBody(), g)).getStatus());
        step(g -> NewJiDaiHttpPost.addressinfo2(new NewJiDaiBody(), g));
        assertEquals("FACE_AUTH", step(g -> NewJiDaiHttpPost.contacts(new NewJiDaiBody(), g)).getStatus());
        // After the save, the newest basic record on the server must hold the logged-in phone and
        // the real name given to basicinfo.
        step(g -> NewJiDaiHttpPost.jidaisave(JiDaiHttpPost.getJiDai(), g));
        JsonObject stored = last("apiurl6.app.basic");
        assertEquals(phone, stored.get("phone").getAsString());
        assertEquals("张三", stored.get("userRealName").getAsString());
        assertFalse(JiDaiHttpPostTest.<JiDaiCityBean>call(NewJiDaiHttpPost::areatree).getData().isEmpty());

        // The certify id returned by faceauth is the one faceauthquery checks next.
        String certifyId = step(g -> NewJiDaiHttpPost.faceauth("meta", g)).getCertifyId();
        assertEquals(0, JiDaiHttpPostTest.<BaseBean>call(g -> NewJiDaiHttpPost.faceauthquery(certifyId, g)).getCode());
        assertTrue(JiDaiHttpPostTest.<TrueBean>call(NewJiDaiHttpPost::creditappsubmit).isData());
        assertTrue(JiDaiHttpPostTest.<TrueBean>call(NewJiDaiHttpPost::refreshcreditresult).isData());
        assertEquals(0, JiDaiHttpPostTest.<OrderBean>call(g -> NewJiDaiHttpPost.supportbanklist("101", g)).getCode());
        // Binding sends a code to bankMobile; bankcardauth needs the returned memFlowNo plus that
        // code, and after that cardlist shows this card first.
        String memFlowNo = step(g -> NewJiDaiHttpPost.bankcardbind("张三", card, bankMobile, "中国建设银行", "101", "", "CCB", g)).getMemFlowNo();
        assertTrue(JiDaiHttpPostTest.<TrueBean>call(g -> NewJiDaiHttpPost.bankcardauth(memFlowNo, SERVER.inbox(bankMobile), "101", g)).isData());
        assertEquals(card, JiDaiHttpPostTest.<OrderBean>call(g -> NewJiDaiHttpPost.cardlist("101", g)).getData().get(0).getCardNo());

        // The loanApplyNo from loancalc is reused by bankcardlist and apply, and pageview supplies
        // the creditApplyId that apply uses and moredetail must report back.
        PageBean calc = step(g -> NewJiDaiHttpPost.loancalc("101", "5000", "12", "1", g));
        assertEquals(card, JiDaiHttpPostTest.<OrderBean>call(g -> NewJiDaiHttpPost.bankcardlist("101", calc.getLoanApplyNo(), g)).getData().get(0).getCardNo());
        String creditApplyId = step(NewJiDaiHttpPost::pageview).getCreditApplyId();
        PageBean applied = step(g -> NewJiDaiHttpPost.apply("101", calc.getLoanApplyNo(), creditApplyId, "5000", "12", "消费", card, bankMobile, g));
        // apply returns an SMS serial; confirming it with the code sent to bankMobile moves the
        // loan to CONFIRM.
        assertEquals("CONFIRM", step(g -> NewJiDaiHttpPost.loansmscheck("101", applied.getSmsSerialNumber(), SERVER.inbox(bankMobile), g)).getStatus());
        assertEquals(0, JiDaiHttpPostTest.<BaseBean>call(g -> NewJiDaiHttpPost.loanApply("101", card, g)).getCode());
        String loanApplyId = applied.getLoanApplyId();
        // Once loanApply succeeds, the first REPAYING order must be this loan.
        assertEquals(loanApplyId, JiDaiHttpPostTest.<OrderBean>call(g -> NewJiDaiHttpPost.orderloanlist("REPAYING", g)).getData().get(0).getLoanApplyId());
        assertEquals("REPAYING", step(g -> NewJiDaiHttpPost.detail(loanApplyId, g)).getStatus());
        assertEquals(creditApplyId, step(g -> NewJiDaiHttpPost.moredetail(loanApplyId, g)).getCreditApplyId());
        assertTrue(JiDaiHttpPostTest.<TrueBean>call(g -> NewJiDaiHttpPost.upodatedownload("101", g)).isData());

        step(g -> NewJiDaiHttpPost.repayplan(loanApplyId, "101", g));
        // repaycalc fixes the repayApplyNo and the amount due. repaydetect and repaysubmit must
        // send that same number and amount. Given the submit's repayApplyId, repayresult returns
        // the same number.
        PageBean repay = step(g -> NewJiDaiHttpPost.repaycalc(loanApplyId, "1", "1", g));
        String due = repay.getRepayAmount();
        PageBean detect = step(g -> NewJiDaiHttpPost.repaydetect(repay.getRepayApplyNo(), loanApplyId, "1", "1", card, due, g));
        PageBean paid = step(g -> NewJiDaiHttpPost.repaysubmit(repay.getRepayApplyNo(), loanApplyId, "1", "1", card, due, SERVER.inbox(bankMobile), detect.getSmsSerialNumber(), g));
        assertEquals(repay.getRepayApplyNo(), step(g -> NewJiDaiHttpPost.repayresult(paid.getRepayApplyId(), g)).getRepayApplyNo());
        assertEquals("https://www.msxf.example/apply", JiDaiHttpPostTest.<LYXUrlBean>call(g -> NewJiDaiHttpPost.repaycheckpartner("101", g)).getData());
        assertEquals(0, JiDaiHttpPostTest.<XieYiBean>call(g -> NewJiDaiHttpPost.contractshallo("101", 1, creditApplyId, null, loanApplyId, g)).getCode());
    }

    @Test
    public void callWithoutATokenIsRefused() {
        BaseBean<PageBean> none = call(NewJiDaiHttpPost::nextstep);
        assertEquals(401, none.getCode());
        assertEquals("账号未登录", none.getMsg());
    }

    /**
     * Returns the newest record of a kind, since the server keeps records from earlier calls; an
     * empty list makes get(-1) throw.
     */
    private static JsonObject last(String kind) {
        List<JsonObject> records = SERVER.records(kind);
        return records.get(records.size() - 1);
    }

    /**
     * Asserts code 0, using the server's message as the failure text, and returns the reply's
     * data.
     */
    private PageBean step(JiDaiHttpPostTest.Request<BaseBean<PageBean>> request) {
        BaseBean<PageBean> reply = call(request);
        assertEquals(reply.getMsg(), 0, reply.getCode());
        return reply.getData();
    }
}
