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

import java.util.List;
import java.util.function.Consumer;

import wanxin.stub.StubServer;

import static com.ixvilor.wanxin.apiurl6.JiDaiHttpPostTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewJiDaiHttpPostTest {
    static final StubServer SERVER = StandIn.SERVER;

    @Test
    public void smsLoginRefusesWrongCodeAndItsStoredTokenIsCarriedByLaterCalls() {
        String phone = "13960060001";
        BaseBean sent = call(g -> NewJiDaiHttpPost.sendsmscode(phone, g));
        assertEquals(0, sent.getCode());
        BaseBean<LoginBean> refused = call(g -> NewJiDaiHttpPost.smslogin(phone, wrong(SERVER.inbox(phone)), g));
        assertEquals(400, refused.getCode());

        BaseBean<LoginBean> login = call(g -> NewJiDaiHttpPost.smslogin(phone, SERVER.inbox(phone), g));
        assertEquals(0, login.getCode());
        SettingUtil.pullString("KEY_TOKEN", login.getData().getToken());

        assertEquals("BASIC_INFO", step(NewJiDaiHttpPost::nextstep).getStatus());
        assertEquals("0", step(NewJiDaiHttpPost::checkupdate).getStatus());
    }

    @Test
    public void profileStepsAreStoredAndEachAnswersTheNextStep() {
        String phone = "13960060002";
        login(phone);
        NewJiDaiBody basic = new NewJiDaiBody();
        basic.setUserRealName("张三");

        assertEquals("ADDRESS_INFO", step(g -> NewJiDaiHttpPost.basicinfo(basic, g)).getStatus());
        assertEquals("CONTACTS", step(g -> NewJiDaiHttpPost.addressinfo(new NewJiDaiBody(), g)).getStatus());
        assertEquals("FACE_AUTH", step(g -> NewJiDaiHttpPost.contacts(new NewJiDaiBody(), g)).getStatus());
        assertEquals("FACE_AUTH", step(g -> NewJiDaiHttpPost.jidaisave(JiDaiHttpPost.getJiDai(), g)).getStatus());
        assertEquals("FACE_AUTH", step(NewJiDaiHttpPost::pageview).getStatus());

        JsonObject stored = last("apiurl6.app.basic");
        assertEquals(phone, stored.get("phone").getAsString());
        assertEquals("张三", stored.get("userRealName").getAsString());
        assertEquals("12", last("apiurl6.app.jidai").get("channelId").getAsString());
        JiDaiCityBean areas = call(NewJiDaiHttpPost::areatree);
        assertEquals(0, areas.getCode());
        assertFalse(areas.getData().get(0).getCityList().isEmpty());
    }

    @Test
    public void bankCardBindsWithTheCodeSentToItsMobileAndIsListed() {
        login("13960060003");
        String bankMobile = "13960061003";
        OrderBean banks = call(g -> NewJiDaiHttpPost.supportbanklist("101", g));
        assertEquals(5, banks.getData().size());
        assertEquals("101", banks.getData().get(0).getPartnerCode());

        String memFlowNo = step(g -> NewJiDaiHttpPost.bankcardbind("张三", "6222000000000003", bankMobile, "中国工商银行", "101", "", "ICBC", g)).getMemFlowNo();
        TrueBean refused = call(g -> NewJiDaiHttpPost.bankcardauth(memFlowNo, wrong(SERVER.inbox(bankMobile)), "101", g));
        assertEquals(400, refused.getCode());
        assertFalse(refused.isData());
        TrueBean bound = call(g -> NewJiDaiHttpPost.bankcardauth(memFlowNo, SERVER.inbox(bankMobile), "101", g));
        assertTrue(bound.isData());

        OrderBean cards = call(g -> NewJiDaiHttpPost.cardlist("101", g));
        assertEquals("6222000000000003", cards.getData().get(0).getCardNo());
        assertEquals(bankMobile, cards.getData().get(0).getUserBankMobile());
        OrderBean rootPathCards = call(g -> NewJiDaiHttpPost.bankcardlist("101", g));
        assertEquals("ICBC", rootPathCards.getData().get(0).getBankCode());
    }

    @Test
    public void loanNeedsCreditThenRunsFromCalcThroughSmsCheckToApply() {
        login("13960060004");
        TrueBean early = call(NewJiDaiHttpPost::creditappsubmit);
        assertEquals("请先完成认证：BASIC_INFO", early.getMsg());
        BaseBean<PageBean> outOfRange = call(g -> NewJiDaiHttpPost.loancalc("101", "500", "12", "1", g));
        assertEquals(400, outOfRange.getCode());

        String loanApplyId = borrow("13960061004", "6222000000000004");

        OrderBean orders = call(g -> NewJiDaiHttpPost.orderloanlist("REPAYING", g));
        assertEquals(loanApplyId, orders.getData().get(0).getLoanApplyId());
        assertEquals("5000", orders.getData().get(0).getAmount());
        PageBean more = step(g -> NewJiDaiHttpPost.moredetail(loanApplyId, g));
        assertEquals("REPAYING", more.getStatus());
        assertEquals("12", more.getPeriod());
        assertEquals(step(NewJiDaiHttpPost::pageview).getCreditApplyId(), more.getCreditApplyId());
        assertTrue(JiDaiHttpPostTest.<TrueBean>call(g -> NewJiDaiHttpPost.upodatedownload("101", g)).isData());
    }

    @Test
    public void repaymentIsCalculatedCheckedBySmsAndLowersWhatIsLeft() {
        String bankMobile = "13960061005";
        String card = "6222000000000005";
        login("13960060005");
        String loanApplyId = borrow(bankMobile, card);
        PageBean plan = step(g -> NewJiDaiHttpPost.repayplan(loanApplyId, "101", g));
        double total = Double.parseDouble(plan.getRepayAmount());

        PageBean calc = step(g -> NewJiDaiHttpPost.repaycalc(loanApplyId, "1", "1", g));
        assertEquals(loanApplyId, calc.getLoanApplyId());
        String due = calc.getRepayAmount();
        PageBean detect = step(g -> NewJiDaiHttpPost.repaydetect(calc.getRepayApplyNo(), loanApplyId, "1", "1", card, due, g));
        BaseBean<PageBean> refused = call(g -> NewJiDaiHttpPost.repaysubmit(calc.getRepayApplyNo(), loanApplyId, "1", "1", card, due, wrong(SERVER.inbox(bankMobile)), detect.getSmsSerialNumber(), g));
        assertEquals("验证码不正确", refused.getMsg());
        PageBean paid = step(g -> NewJiDaiHttpPost.repaysubmit(calc.getRepayApplyNo(), loanApplyId, "1", "1", card, due, SERVER.inbox(bankMobile), detect.getSmsSerialNumber(), g));
        assertEquals("SUCCESS", paid.getStatus());

        PageBean result = step(g -> NewJiDaiHttpPost.repayresult(paid.getRepayApplyId(), g));
        assertEquals(calc.getRepayApplyNo(), result.getRepayApplyNo());
        assertEquals(due, result.getRepayAmount());
        String left = step(g -> NewJiDaiHttpPost.repayplan(loanApplyId, "101", g)).getRepayAmount();
        assertEquals(total - Double.parseDouble(due), Double.parseDouble(left), 0.011);
        LYXUrlBean partnerPage = call(g -> NewJiDaiHttpPost.repaycheckpartner("101", g));
        assertEquals("https://www.msxf.example/apply", partnerPage.getData());
    }

    @Test
    public void contractsNameTheirApplicationByBizType() {
        login("13960060006");
        XieYiBean credit = call(g -> NewJiDaiHttpPost.contractshallo("102", 1, "C1", null, "L1", g));
        assertEquals(0, credit.getCode());
        assertEquals("招联消费金融有限公司个人信息授权书", credit.getData().get(0).getName());
        assertTrue(credit.getData().get(0).getUrl().endsWith("type=1&no=1&applyId=C1"));
        XieYiBean loan = call(g -> NewJiDaiHttpPost.contractshallo("102", 2, "C1", null, "L1", g));
        assertTrue(loan.getData().get(1).getUrl().endsWith("type=2&no=2&applyId=L1"));

        XieYiBean badType = call(g -> NewJiDaiHttpPost.contractshallo("102", 3, "C1", null, "L1", g));
        assertEquals(400, badType.getCode());
        assertNull(badType.getData());
    }

    @Test
    public void callsWithoutAValidTokenAreRefused() {
        BaseBean<PageBean> none = call(NewJiDaiHttpPost::nextstep);
        assertEquals(401, none.getCode());
        SettingUtil.pullString("KEY_TOKEN", "stale");
        int before = SERVER.records("apiurl6.app.basic").size();
        BaseBean<PageBean> stale = call(g -> NewJiDaiHttpPost.basicinfo(new NewJiDaiBody(), g));
        assertEquals("账号未登录", stale.getMsg());
        assertEquals(before, SERVER.records("apiurl6.app.basic").size());
        assertEquals(401, JiDaiHttpPostTest.<TrueBean>call(NewJiDaiHttpPost::creditappsubmit).getCode());
        assertEquals(401, JiDaiHttpPostTest.<OrderBean>call(g -> NewJiDaiHttpPost.cardlist("101", g)).getCode());
    }

    /** From a logged-in user with no profile: profile, face auth, credit, a bound card, a loan of 5000 over 12; returns its loanApplyId. */
    private String borrow(String bankMobile, String card) {
        step(g -> NewJiDaiHttpPost.basicinfo(new NewJiDaiBody(), g));
        step(g -> NewJiDaiHttpPost.addressinfo(new NewJiDaiBody(), g));
        step(g -> NewJiDaiHttpPost.contacts(new NewJiDaiBody(), g));
        String certifyId = step(g -> NewJiDaiHttpPost.faceauth("meta", g)).getCertifyId();
        assertEquals(0, JiDaiHttpPostTest.<BaseBean>call(g -> NewJiDaiHttpPost.faceauthquery(certifyId, g)).getCode());
        assertTrue(JiDaiHttpPostTest.<TrueBean>call(NewJiDaiHttpPost::creditappsubmit).isData());
        assertTrue(JiDaiHttpPostTest.<TrueBean>call(NewJiDaiHttpPost::refreshcreditresult).isData());
        String memFlowNo = step(g -> NewJiDaiHttpPost.bankcardbind("张三", card, bankMobile, "中国建设银行", "101", "", "CCB", g)).getMemFlowNo();
        assertTrue(JiDaiHttpPostTest.<TrueBean>call(g -> NewJiDaiHttpPost.bankcardauth(memFlowNo, SERVER.inbox(bankMobile), "101", g)).isData());
        assertEquals("LOAN", step(NewJiDaiHttpPost::nextstep).getStatus());

        PageBean calc = step(g -> NewJiDaiHttpPost.loancalc("101", "5000", "12", "1", g));
        assertEquals("12", calc.getPeriod());
        String creditApplyId = step(NewJiDaiHttpPost::pageview).getCreditApplyId();
        PageBean applied = step(g -> NewJiDaiHttpPost.apply("101", calc.getLoanApplyNo(), creditApplyId, "5000", "12", "消费", card, bankMobile, g));
        assertEquals("SMS_CHECK", applied.getStatus());
        BaseBean<PageBean> refused = call(g -> NewJiDaiHttpPost.loansmscheck("101", applied.getSmsSerialNumber(), wrong(SERVER.inbox(bankMobile)), g));
        assertEquals(400, refused.getCode());
        assertEquals("CONFIRM", step(g -> NewJiDaiHttpPost.loansmscheck("101", applied.getSmsSerialNumber(), SERVER.inbox(bankMobile), g)).getStatus());
        assertEquals(0, JiDaiHttpPostTest.<BaseBean>call(g -> NewJiDaiHttpPost.loanApply("101", card, g)).getCode());
        return applied.getLoanApplyId();
    }

    private void login(String phone) {
        JiDaiHttpPostTest.<BaseBean>call(g -> NewJiDaiHttpPost.sendsmscode(phone, g));
        BaseBean<LoginBean> login = call(g -> NewJiDaiHttpPost.smslogin(phone, SERVER.inbox(phone), g));
        SettingUtil.pullString("KEY_TOKEN", login.getData().getToken());
    }

    private static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    private static JsonObject last(String kind) {
        List<JsonObject> records = SERVER.records(kind);
        return records.get(records.size() - 1);
    }

    private PageBean step(Consumer<JiDaiHttpPost.Get<BaseBean<PageBean>>> request) {
        BaseBean<PageBean> reply = call(request);
        assertEquals(reply.getMsg(), 0, reply.getCode());
        return reply.getData();
    }
}
