/*
 * Registers two sets of routes on a StubServer: JiDai's under jidaiapi/ and the app-api server's
 * under app-api/, with every route except the SMS login ones passing through signedIn, which maps
 * the token header to a phone or answers 401. All state lives in StubServer records under
 * "apiurl6.jidai.*" and "apiurl6.app.*" kinds; mine hands back the stored objects themselves, so
 * handlers advance a flow by writing fields into them (passed, bound, businessStatus, paid).
 * nextStep reads those records in a fixed order, basic info, address, contacts, face auth, credit,
 * bound card, then loan, and credit-app/submit refuses until that order reaches CREDIT. A loan
 * moves from loan-calc through detect (SMS_CHECK), loan-sms-check (CONFIRM) and loanApply
 * (REPAYING) to SETTLED once repay/submit has covered its repayAmount, with SMS codes checked
 * through s.login against the card's bank mobile.
 */
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import wanxin.stub.StubServer;

/**
 * Stands in for the two servers of package apiurl6:
 * - JiDai (JiDaiHttpPost, base https://api.jidai.example/, paths jidaiapi/...): replies
 *   {code, msg, data}, code 200 success, 500 refused, 401 for a missing or unknown "token" header
 *   (the screens go back to login on it).
 * - the app-api server (NewJiDaiHttpPost, base https://api.service.example/, paths app-api/...):
 *   replies {code, msg, data}, code 0 success, 400 refused, 401 for a missing or unknown
 *   Authorization header. It runs the flow profile -> face auth -> credit -> bank card -> loan ->
 *   repay on stored records; SMS codes for card binding, loans and repayments go to the card's
 *   bank mobile.
 */
public class Apiurl6Routes {
    private static final String JIDAI = "jidaiapi/";
    private static final String APP = "app-api/";
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("code", "msg");
    /** The newest app version check-update knows of, per platform. */
    private static final String LATEST_ANDROID = "1.5.2";
    /** The banks the app-api server takes cards of (code, name). */
    private static final String[][] BANKS = {
            {"ICBC", "中国工商银行"}, {"CCB", "中国建设银行"}, {"ABC", "中国农业银行"},
            {"BOC", "中国银行"}, {"CMB", "招商银行"}};

    public static void register(StubServer s) {
        registerJiDai(s);
        registerApp(s);
    }

    // ---------------------------------------------------------------- JiDai (jidaiapi)

    private static void registerJiDai(StubServer s) {
        s.smsLogin(JIDAI + "login/phoneCode", JIDAI + "login/registerPhoneCode", "phone", "code", ".+",
                REPLY.of(500, "请输入手机号"), REPLY.of(200, "发送成功"),
                // The login screen shows a refused login's "message", the other calls' "msg".
                new StubServer.ReplyShape("code", "msg", "message").of(500, "验证码错误"), token -> {
            String phone = s.phoneOf(token);
            // h5BiaodanDay: the day this phone first registered.
            JsonObject user = s.record("apiurl6.jidai.user", "phone", phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", phone);
                user.addProperty("day", LocalDate.now().toString());
                s.store("apiurl6.jidai.user", user);
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("h5BiaodanDay", str(user, "day"));
            return REPLY.of(200, "登录成功", data);
        });

        signedIn(s, JIDAI + "user/updateUserInfo", (r, phone) -> {
            JsonObject profile = r.json().deepCopy();
            profile.addProperty("phone", phone);
            s.store("apiurl6.jidai.profile", profile);
            return REPLY.of(200, "保存成功");
        });

        signedIn(s, JIDAI + "dc/productList", (r, phone) -> {
            // Products for the user's credit line; with no profile yet every product is listed.
            JsonObject profile = s.record("apiurl6.jidai.profile", "phone", phone);
            JsonArray list = new JsonArray();
            for (JsonObject p : s.match(profile == null ? 0 : creditLine(profile))) {
                list.add(jidaiProduct(p));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return REPLY.of(200, "成功", data);
        });

        signedIn(s, JIDAI + "dc/productDetail", (r, phone) -> {
            JsonObject p = s.product(r.param("id"));
            if (p == null) {
                return REPLY.of(500, "产品不存在");
            }
            JsonObject data = jidaiProduct(p);
            data.add("org", p.get("org"));
            data.addProperty("content", str(p, "name") + "：最高" + str(p, "amount") + "元，利率"
                    + str(p, "rate") + "，" + str(p, "term") + "期，" + str(p, "org") + "提供");
            return REPLY.of(200, "成功", data);
        });

        signedIn(s, JIDAI + "dc/getProductUrl", (r, phone) -> {
            JsonObject p = s.product(r.param("id"));
            if (p == null) {
                return REPLY.of(500, "产品不存在");
            }
            // Each visit to a product's page is counted.
            JsonObject click = new JsonObject();
            click.addProperty("phone", phone);
            click.addProperty("id", p.get("id").getAsInt());
            s.store("apiurl6.jidai.click", click);
            JsonObject data = new JsonObject();
            data.addProperty("id", p.get("id").getAsInt());
            // The client reads this reply as LoginBean, whose content carries a page URL.
            data.add("content", p.get("url"));
            return REPLY.of(200, "成功", data);
        });

        signedIn(s, JIDAI + "user/saveFk", (r, phone) -> {
            if (empty(r.param("content"))) {
                return REPLY.of(500, "请填写反馈内容");
            }
            JsonObject feedback = r.json().deepCopy();
            feedback.addProperty("user", phone);
            s.store("apiurl6.jidai.feedback", feedback);
            JsonObject data = new JsonObject();
            data.addProperty("content", r.param("content"));
            return REPLY.of(200, "反馈已提交", data);
        });

        signedIn(s, JIDAI + "jg/productList", (r, phone) -> {
            // Institutions are matched to the last submitted profile: none without a profile or
            // for an overdue borrower (xinyong "1"), else those whose range holds the credit line.
            JsonObject profile = s.record("apiurl6.jidai.profile", "phone", phone);
            JsonArray data = new JsonArray();
            if (profile != null && !"1".equals(str(profile, "xinyong"))) {
                for (JsonObject p : s.match(creditLine(profile))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("apiType", str(p, "id"));
                    item.add("name", p.get("name"));
                    item.add("logo", p.get("logo"));
                    item.add("amount", p.get("amount"));
                    item.add("rate", p.get("rate"));
                    data.add(item);
                }
            }
            return REPLY.of(200, "成功", data);
        });

        signedIn(s, JIDAI + "jg/sendProduct", (r, phone) -> {
            JsonElement list = r.json().get("apiTypeList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return REPLY.of(500, "请选择机构");
            }
            List<String> names = new ArrayList<>();
            for (JsonElement id : list.getAsJsonArray()) {
                String apiType = id.isJsonNull() ? null : id.getAsString();
                JsonObject p = s.product(apiType);
                if (p == null) {
                    return REPLY.of(500, "机构不存在：" + apiType);
                }
                names.add(str(p, "name"));
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("phone", phone);
            apply.add("apiTypeList", list);
            s.store("apiurl6.jidai.apply", apply);
            JsonObject data = new JsonObject();
            data.addProperty("content", String.join("、", names));
            return REPLY.of(200, "投递成功", data);
        });

        signedIn(s, JIDAI + "config/ab", (r, phone) -> {
            // ab 1 once the user has submitted a profile, so the form can be skipped.
            JsonObject data = new JsonObject();
            data.addProperty("ab", s.record("apiurl6.jidai.profile", "phone", phone) == null ? 0 : 1);
            return REPLY.of(200, "成功", data);
        });

        signedIn(s, JIDAI + "config/getCityList", (r, phone) -> {
            return REPLY.of(200, "成功", cities(s));
        });
    }

    /** A catalogue entry as JiDai lists it (productDetail adds to it). */
    private static JsonObject jidaiProduct(JsonObject p) {
        JsonObject item = new JsonObject();
        item.addProperty("id", p.get("id").getAsInt());
        item.add("name", p.get("name"));
        item.add("logo", p.get("logo"));
        item.add("amount", p.get("amount"));
        item.add("rate", p.get("rate"));
        item.add("term", p.get("term"));
        return item;
    }

    /** JiDai's credit line for a profile, from the monthly income bracket (1: below 5000, 2: above). */
    private static long creditLine(JsonObject profile) {
        return "2".equals(str(profile, "monthIncome")) ? 60000 : 2000;
    }

    // ---------------------------------------------------------------- app-api (NewJiDaiHttpPost)

    private static void registerApp(StubServer s) {
        s.smsLogin(APP + "user/app/send-sms-code", APP + "user/app/sms-login", "mobile", "code", ".+",
                REPLY.of(400, "手机号不能为空"), REPLY.of(0, "发送成功", new JsonPrimitive(true)),
                REPLY.of(400, "验证码不正确"), token -> REPLY.of(0, "登录成功", "token", token));

        // The profile steps: each stores what was sent and answers the next step to fill.
        profileRoute(s, "user/app/basic-info/bind", "basic");
        profileRoute(s, "user/app/basic-info/v2/bind", "basic");
        profileRoute(s, "user/app/address-info/save", "address");
        profileRoute(s, "user/app/address-info/v2/save", "address");
        profileRoute(s, "user/app/contacts/bind", "contacts");
        profileRoute(s, "user/jidai/save", "jidai");

        signedIn(s, APP + "home/app/firstpage/page-view", (r, phone) -> {
            JsonObject data = new JsonObject();
            data.addProperty("status", nextStep(s, phone));
            JsonObject credit = last(mine(s, "credit", phone), null, null);
            data.addProperty("creditApplyId", credit == null ? null : str(credit, "creditApplyId"));
            JsonObject loan = last(mine(s, "loan", phone), null, null);
            data.addProperty("loanApplyId", loan == null ? null : str(loan, "loanApplyId"));
            return REPLY.of(0, "", data);
        });

        signedIn(s, APP + "home/app/firstpage/next-step", (r, phone) -> {
            JsonObject data = new JsonObject();
            data.addProperty("status", nextStep(s, phone));
            return REPLY.of(0, "", data);
        });

        signedIn(s, APP + "home/app/firstpage/check-update", (r, phone) -> {
            if (!"Android".equals(r.param("platform"))) {
                return REPLY.of(400, "不支持的平台");
            }
            // status "1": a newer version than currentVersionCode exists.
            JsonObject data = new JsonObject();
            data.addProperty("status", compareVersions(r.param("currentVersionCode"), LATEST_ANDROID) < 0 ? "1" : "0");
            return REPLY.of(0, "", data);
        });

        signedIn(s, APP + "system/area/tree", (r, phone) -> {
            return REPLY.of(0, "", cities(s));
        });

        signedIn(s, APP + "user/app/face-auth/init", (r, phone) -> {
            if (empty(r.param("metaInfo"))) {
                return REPLY.of(400, "metaInfo不能为空");
            }
            JsonObject face = new JsonObject();
            face.addProperty("phone", phone);
            face.addProperty("certifyId", newId("F"));
            face.addProperty("metaInfo", r.param("metaInfo"));
            s.store("apiurl6.app.face", face);
            JsonObject data = new JsonObject();
            data.addProperty("certifyId", str(face, "certifyId"));
            data.addProperty("status", "INIT");
            return REPLY.of(0, "", data);
        });

        signedIn(s, APP + "user/app/face-auth/query", (r, phone) -> {
            JsonObject face = last(mine(s, "face", phone), "certifyId", r.param("certifyId"));
            if (face == null) {
                return REPLY.of(400, "认证记录不存在");
            }
            face.addProperty("passed", true);
            return REPLY.of(0, "认证通过", new JsonPrimitive(true));
        });

        signedIn(s, APP + "order/app/credit-app/submit", (r, phone) -> {
            // Credit is granted once: the profile steps and face auth must be done first.
            if (last(mine(s, "credit", phone), null, null) == null) {
                String step = nextStep(s, phone);
                if (!"CREDIT".equals(step)) {
                    return flag(400, "请先完成认证：" + step, false);
                }
                JsonObject credit = new JsonObject();
                credit.addProperty("phone", phone);
                credit.addProperty("creditApplyId", newId("C"));
                s.store("apiurl6.app.credit", credit);
            }
            return flag(0, "提交成功", true);
        });

        signedIn(s, APP + "loan/app/order-loan/refresh-credit-result", (r, phone) -> {
            boolean granted = last(mine(s, "credit", phone), null, null) != null;
            return flag(0, granted ? "授信通过" : "尚未提交授信", granted);
        });

        signedIn(s, APP + "loan/app/order-loan/bank-card-bind", (r, phone) -> {
            if (empty(r.param("cardNo")) || empty(r.param("userBankMobile"))) {
                return REPLY.of(400, "请填写卡号和预留手机号");
            }
            JsonObject card = r.json().deepCopy();
            card.addProperty("phone", phone);
            card.addProperty("memFlowNo", newId("M"));
            card.addProperty("bound", false);
            s.store("apiurl6.app.card", card);
            s.sendCode(r.param("userBankMobile"));
            JsonObject data = new JsonObject();
            data.addProperty("memFlowNo", str(card, "memFlowNo"));
            return REPLY.of(0, "验证码已发送", data);
        });

        signedIn(s, APP + "loan/app/order-loan/bank-card-auth", (r, phone) -> {
            JsonObject card = last(mine(s, "card", phone), "memFlowNo", r.param("memFlowNo"));
            if (card == null) {
                return flag(400, "绑卡流水不存在", false);
            }
            if (s.login(str(card, "userBankMobile"), r.param("smsCode")) == null) {
                return flag(400, "验证码不正确", false);
            }
            card.addProperty("bound", true);
            return flag(0, "绑卡成功", true);
        });

        // cardlist and bankcardlist both list the user's bound cards (of the partner, when given).
        // bankcardlist's path is written with a leading "/" in the client; it resolves to the
        // same host root.
        signedIn(s, APP + "user/app/bank-card/list", (r, phone) -> cardList(s, r, phone));
        signedIn(s, APP + "loan/app/order-loan/bank-card-list", (r, phone) -> cardList(s, r, phone));

        signedIn(s, APP + "loan/app/order-loan/support-bank-list", (r, phone) -> {
            JsonArray data = new JsonArray();
            for (String[] bank : BANKS) {
                JsonObject item = new JsonObject();
                item.addProperty("bankCode", bank[0]);
                item.addProperty("bankName", bank[1]);
                item.addProperty("partnerCode", r.param("partnerCode"));
                data.add(item);
            }
            return REPLY.of(0, "", data);
        });

        signedIn(s, APP + "loan/app/order-loan/loan-calc", (r, phone) -> {
            JsonObject p = s.product(r.param("partnerCode"));
            if (p == null) {
                return REPLY.of(400, "合作方不存在");
            }
            Double amount = number(r.param("amount"));
            if (amount == null || amount < p.get("minAmount").getAsLong() || amount > p.get("maxAmount").getAsLong()) {
                return REPLY.of(400, "借款金额需在" + p.get("minAmount") + "-" + p.get("maxAmount") + "元之间");
            }
            Double periods = number(empty(r.param("totalPeriod")) ? str(p, "term") : r.param("totalPeriod"));
            if (periods == null || periods < 1) {
                return REPLY.of(400, "借款期数不正确");
            }
            // Simple interest at the partner's yearly rate over the periods (months).
            double rate = Double.parseDouble(str(p, "rate").replace("%", "")) / 100;
            double total = amount + amount * rate * periods.intValue() / 12;
            JsonObject calc = new JsonObject();
            calc.addProperty("phone", phone);
            calc.addProperty("loanApplyNo", newId("N"));
            calc.addProperty("partnerCode", r.param("partnerCode"));
            calc.addProperty("amount", r.param("amount"));
            calc.addProperty("period", String.valueOf(periods.intValue()));
            calc.addProperty("repayType", r.param("repayType"));
            calc.addProperty("repayAmount", money(total));
            s.store("apiurl6.app.calc", calc);
            JsonObject data = new JsonObject();
            data.add("loanApplyNo", calc.get("loanApplyNo"));
            data.add("amount", calc.get("amount"));
            data.add("period", calc.get("period"));
            data.add("repayAmount", calc.get("repayAmount"));
            return REPLY.of(0, "", data);
        });

        signedIn(s, APP + "loan/app/order-loan/detect", (r, phone) -> {
            JsonObject calc = last(mine(s, "calc", phone), "loanApplyNo", r.param("loanApplyNo"));
            if (calc == null) {
                return REPLY.of(400, "借款试算不存在");
            }
            if (last(mine(s, "credit", phone), "creditApplyId", r.param("creditApplyId")) == null) {
                return REPLY.of(400, "授信不存在");
            }
            JsonObject card = boundCard(s, phone, r.param("cardNo"));
            if (card == null) {
                return REPLY.of(400, "银行卡未绑定");
            }
            String mobile = empty(r.param("bankMobile")) ? str(card, "userBankMobile") : r.param("bankMobile");
            JsonObject loan = new JsonObject();
            loan.addProperty("phone", phone);
            loan.addProperty("loanApplyId", newId("L"));
            loan.addProperty("loanApplyNo", r.param("loanApplyNo"));
            loan.addProperty("creditApplyId", r.param("creditApplyId"));
            loan.addProperty("partnerCode", r.param("partnerCode"));
            loan.addProperty("amount", r.param("amount"));
            loan.addProperty("period", r.param("period"));
            loan.addProperty("purpose", r.param("purpose"));
            loan.addProperty("cardNo", r.param("cardNo"));
            loan.addProperty("bankMobile", mobile);
            loan.addProperty("smsSerialNumber", newId("S"));
            loan.add("repayAmount", calc.get("repayAmount"));
            loan.addProperty("paid", "0.00");
            loan.addProperty("businessStatus", "SMS_CHECK");
            s.store("apiurl6.app.loan", loan);
            s.sendCode(mobile);
            return REPLY.of(0, "验证码已发送", loanData(loan, false));
        });

        signedIn(s, APP + "loan/app/order-loan/loan-sms-check", (r, phone) -> {
            JsonObject loan = last(mine(s, "loan", phone), "smsSerialNumber", r.param("smsSerialNumber"));
            if (loan == null) {
                return REPLY.of(400, "短信流水不存在");
            }
            if (s.login(str(loan, "bankMobile"), r.param("smsCode")) == null) {
                return REPLY.of(400, "验证码不正确");
            }
            loan.addProperty("businessStatus", "CONFIRM");
            return REPLY.of(0, "验证通过", loanData(loan, false));
        });

        signedIn(s, APP + "loan/app/order-loan/loanApply", (r, phone) -> {
            JsonObject loan = null;
            for (JsonObject l : mine(s, "loan", phone)) {
                if ("CONFIRM".equals(str(l, "businessStatus")) && eq(str(l, "partnerCode"), r.param("partnerCode"))) {
                    loan = l;
                }
            }
            if (loan == null) {
                return REPLY.of(400, "没有待确认的借款");
            }
            if (boundCard(s, phone, r.param("payCardNo")) == null) {
                return REPLY.of(400, "收款卡未绑定");
            }
            loan.addProperty("payCardNo", r.param("payCardNo"));
            loan.addProperty("businessStatus", "REPAYING");
            JsonObject data = new JsonObject();
            data.add("loanApplyId", loan.get("loanApplyId"));
            data.add("payCardNo", loan.get("payCardNo"));
            data.add("businessStatus", loan.get("businessStatus"));
            return REPLY.of(0, "借款成功", data);
        });

        signedIn(s, APP + "loan/app/order-loan/list", (r, phone) -> {
            String status = r.param("businessStatus");
            JsonArray data = new JsonArray();
            for (JsonObject loan : mine(s, "loan", phone)) {
                if (empty(status) || status.equals(str(loan, "businessStatus"))) {
                    JsonObject item = new JsonObject();
                    for (String f : new String[]{"loanApplyId", "partnerCode", "amount", "period", "cardNo", "businessStatus"}) {
                        item.add(f, loan.get(f));
                    }
                    data.add(item);
                }
            }
            return REPLY.of(0, "", data);
        });

        signedIn(s, APP + "loan/app/order-loan/detail", (r, phone) -> loanDetail(s, r, phone, false));
        signedIn(s, APP + "loan/app/order-loan/more-detail", (r, phone) -> loanDetail(s, r, phone, true));

        signedIn(s, APP + "loan/app/order-loan/repay-check-partner", (r, phone) -> {
            JsonObject p = s.product(r.param("partnerCode"));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", p == null ? 400 : 0);
            reply.addProperty("msg", p == null ? "合作方不存在" : "");
            // The partner's own page, where its loans are repaid.
            reply.addProperty("data", p == null ? null : str(p, "url"));
            return reply;
        });

        signedIn(s, APP + "loan/app/order-loan/upodate-semi-download-status", (r, phone) -> {
            if (s.product(r.param("partnerCode")) == null) {
                return flag(400, "合作方不存在", false);
            }
            JsonObject download = new JsonObject();
            download.addProperty("phone", phone);
            download.addProperty("partnerCode", r.param("partnerCode"));
            s.store("apiurl6.app.download", download);
            return flag(0, "", true);
        });

        signedIn(s, APP + "order/contracts/usercontracts", (r, phone) -> {
            JsonObject p = s.product(r.param("partnerCode"));
            if (p == null) {
                return REPLY.of(400, "合作方不存在");
            }
            // bizType 1: the credit contracts, 2: the loan contracts; each page names the
            // application it belongs to.
            String bizType = r.param("bizType");
            String[] titles;
            String applyId;
            if ("1".equals(bizType)) {
                titles = new String[]{"个人信息授权书", "征信查询授权书"};
                applyId = r.param("creditApplyId");
            } else if ("2".equals(bizType)) {
                titles = new String[]{"借款合同", "委托扣款授权书"};
                applyId = r.param("loanApplyId");
            } else {
                return REPLY.of(400, "合同类型不正确");
            }
            JsonArray data = new JsonArray();
            for (int i = 0; i < titles.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("name", str(p, "org") + titles[i]);
                item.addProperty("url", str(p, "url") + "/contract?type=" + bizType + "&no=" + (i + 1)
                        + "&applyId=" + (applyId == null ? "" : applyId));
                data.add(item);
            }
            return REPLY.of(0, "", data);
        });

        signedIn(s, APP + "order/repay/calc", (r, phone) -> {
            JsonObject loan = last(mine(s, "loan", phone), "loanApplyId", r.param("loanApplyId"));
            if (loan == null) {
                return REPLY.of(400, "借款单不存在");
            }
            double remaining = remaining(loan);
            if (remaining <= 0) {
                return REPLY.of(400, "借款已结清");
            }
            // repayType "2" settles the whole loan; otherwise "period" periods are due.
            Double periods = number(str(loan, "period"));
            Double count = number(r.param("period"));
            double perPeriod = number(str(loan, "repayAmount")) / (periods == null || periods < 1 ? 1 : periods);
            double due = "2".equals(r.param("repayType")) ? remaining
                    : Math.min(remaining, perPeriod * (count == null || count < 1 ? 1 : count.intValue()));
            JsonObject repay = new JsonObject();
            repay.addProperty("phone", phone);
            repay.addProperty("repayApplyNo", newId("R"));
            repay.add("loanApplyId", loan.get("loanApplyId"));
            repay.addProperty("repayAmount", money(due));
            s.store("apiurl6.app.repaycalc", repay);
            JsonObject data = new JsonObject();
            data.add("repayApplyNo", repay.get("repayApplyNo"));
            data.add("loanApplyId", repay.get("loanApplyId"));
            data.addProperty("period", r.param("period"));
            data.add("repayAmount", repay.get("repayAmount"));
            return REPLY.of(0, "", data);
        });

        signedIn(s, APP + "order/repay/detect", (r, phone) -> {
            JsonObject calc = last(mine(s, "repaycalc", phone), "repayApplyNo", r.param("repayApplyNo"));
            if (calc == null || !eq(str(calc, "loanApplyId"), r.param("loanApplyId"))) {
                return REPLY.of(400, "还款试算不存在");
            }
            JsonObject loan = last(mine(s, "loan", phone), "loanApplyId", r.param("loanApplyId"));
            Double amount = number(r.param("repayAmount"));
            if (loan == null || amount == null || amount <= 0 || amount > remaining(loan)) {
                return REPLY.of(400, "还款金额不正确");
            }
            JsonObject card = boundCard(s, phone, r.param("cardNo"));
            if (card == null) {
                return REPLY.of(400, "银行卡未绑定");
            }
            JsonObject repay = r.json().deepCopy();
            repay.addProperty("phone", phone);
            repay.add("bankMobile", card.get("userBankMobile"));
            repay.addProperty("smsSerialNumber", newId("S"));
            repay.addProperty("status", "SMS_CHECK");
            s.store("apiurl6.app.repay", repay);
            s.sendCode(str(card, "userBankMobile"));
            JsonObject data = new JsonObject();
            data.add("repayApplyNo", repay.get("repayApplyNo"));
            data.add("smsSerialNumber", repay.get("smsSerialNumber"));
            data.add("repayAmount", repay.get("repayAmount"));
            return REPLY.of(0, "验证码已发送", data);
        });

        signedIn(s, APP + "order/repay/submit", (r, phone) -> {
            JsonObject repay = null;
            for (JsonObject x : mine(s, "repay", phone)) {
                if (eq(str(x, "repayApplyNo"), r.param("repayApplyNo"))
                        && eq(str(x, "smsSerialNumber"), r.param("smsSerialNumber"))
                        && "SMS_CHECK".equals(str(x, "status"))) {
                    repay = x;
                }
            }
            if (repay == null) {
                return REPLY.of(400, "还款申请不存在");
            }
            if (s.login(str(repay, "bankMobile"), r.param("smsCode")) == null) {
                return REPLY.of(400, "验证码不正确");
            }
            // detect checked the amount against what was left at that time.
            JsonObject loan = last(mine(s, "loan", phone), "loanApplyId", str(repay, "loanApplyId"));
            double amount = number(str(repay, "repayAmount"));
            repay.addProperty("repayApplyId", newId("P"));
            repay.addProperty("status", "SUCCESS");
            loan.addProperty("paid", money(number(str(loan, "paid")) + amount));
            if (remaining(loan) <= 0) {
                loan.addProperty("businessStatus", "SETTLED");
            }
            return REPLY.of(0, "还款成功", repayData(repay));
        });

        signedIn(s, APP + "loan/app/order-loan/repay-result", (r, phone) -> {
            JsonObject repay = last(mine(s, "repay", phone), "repayApplyId", r.param("repayApplyId"));
            if (repay == null) {
                return REPLY.of(400, "还款记录不存在");
            }
            return REPLY.of(0, "", repayData(repay));
        });

        signedIn(s, APP + "order/repay/plan", (r, phone) -> {
            JsonObject loan = last(mine(s, "loan", phone), "loanApplyId", r.param("loanApplyId"));
            if (loan == null || !eq(str(loan, "partnerCode"), r.param("partnerCode"))) {
                return REPLY.of(400, "借款单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("loanApplyId", loan.get("loanApplyId"));
            data.add("amount", loan.get("amount"));
            data.add("period", loan.get("period"));
            data.addProperty("repayAmount", money(remaining(loan)));
            data.add("status", loan.get("businessStatus"));
            return REPLY.of(0, "", data);
        });
    }

    /** A profile step: stores the body with the user's phone and answers the next step. */
    private static void profileRoute(StubServer s, String path, String kind) {
        signedIn(s, APP + path, (r, phone) -> {
            JsonObject record = r.json().deepCopy();
            record.addProperty("phone", phone);
            s.store("apiurl6.app." + kind, record);
            JsonObject data = new JsonObject();
            data.addProperty("status", nextStep(s, phone));
            return REPLY.of(0, "保存成功", data);
        });
    }

    /** The first step of the flow this user has not done yet. */
    private static String nextStep(StubServer s, String phone) {
        if (mine(s, "basic", phone).isEmpty()) {
            return "BASIC_INFO";
        }
        if (mine(s, "address", phone).isEmpty()) {
            return "ADDRESS_INFO";
        }
        if (mine(s, "contacts", phone).isEmpty()) {
            return "CONTACTS";
        }
        if (last(mine(s, "face", phone), "passed", "true") == null) {
            return "FACE_AUTH";
        }
        if (mine(s, "credit", phone).isEmpty()) {
            return "CREDIT";
        }
        if (last(mine(s, "card", phone), "bound", "true") == null) {
            return "BANK_CARD";
        }
        return "LOAN";
    }

    private static Object cardList(StubServer s, StubServer.Request r, String phone) {
        String partner = r.param("partnerCode");
        JsonArray data = new JsonArray();
        for (JsonObject card : mine(s, "card", phone)) {
            if ("true".equals(str(card, "bound")) && (empty(partner) || partner.equals(str(card, "partnerCode")))) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"cardNo", "bankName", "bankCode", "bankLogo", "userBankMobile", "partnerCode"}) {
                    item.add(f, card.get(f));
                }
                data.add(item);
            }
        }
        return REPLY.of(0, "", data);
    }

    private static Object loanDetail(StubServer s, StubServer.Request r, String phone, boolean more) {
        JsonObject loan = last(mine(s, "loan", phone), "loanApplyId", r.param("loanApplyId"));
        if (loan == null) {
            return REPLY.of(400, "借款单不存在");
        }
        return REPLY.of(0, "", loanData(loan, more));
    }

    private static JsonObject loanData(JsonObject loan, boolean more) {
        JsonObject data = new JsonObject();
        data.add("loanApplyId", loan.get("loanApplyId"));
        data.add("amount", loan.get("amount"));
        data.add("period", loan.get("period"));
        data.add("status", loan.get("businessStatus"));
        if ("SMS_CHECK".equals(str(loan, "businessStatus"))) {
            data.add("smsSerialNumber", loan.get("smsSerialNumber"));
        }
        if (more) {
            data.add("loanApplyNo", loan.get("loanApplyNo"));
            data.add("creditApplyId", loan.get("creditApplyId"));
            data.addProperty("repayAmount", money(remaining(loan)));
        }
        return data;
    }

    private static JsonObject repayData(JsonObject repay) {
        JsonObject data = new JsonObject();
        data.add("repayApplyNo", repay.get("repayApplyNo"));
        data.add("repayApplyId", repay.get("repayApplyId"));
        data.add("loanApplyId", repay.get("loanApplyId"));
        data.add("repayAmount", repay.get("repayAmount"));
        data.add("status", repay.get("status"));
        return data;
    }

    /** What is left to repay on a loan. */
    private static double remaining(JsonObject loan) {
        Double total = number(str(loan, "repayAmount"));
        Double paid = number(str(loan, "paid"));
        return Math.round(((total == null ? 0 : total) - (paid == null ? 0 : paid)) * 100) / 100.0;
    }

    private static JsonObject boundCard(StubServer s, String phone, String cardNo) {
        for (JsonObject card : mine(s, "card", phone)) {
            if ("true".equals(str(card, "bound")) && eq(str(card, "cardNo"), cardNo)) {
                return card;
            }
        }
        return null;
    }

    /**
     * A route that needs the user's token (JiDai's "token" header, app-api's Authorization): without
     * a known one it answers that server's 401; else the handler gets the user's phone.
     */
    private static void signedIn(StubServer s, String path, UserRoute route) {
        boolean jidai = path.startsWith(JIDAI);
        s.route(path, r -> {
            String phone = s.phoneOf(r.header(jidai ? "token" : "Authorization"));
            if (phone == null) {
                return REPLY.of(401, jidai ? "登录已过期，请重新登录" : "账号未登录");
            }
            return route.handle(r, phone);
        });
    }

    private interface UserRoute {
        Object handle(StubServer.Request r, String phone) throws Exception;
    }

    /** A TrueBean reply. */
    private static JsonObject flag(int code, String msg, boolean data) {
        return REPLY.of(code, msg, new JsonPrimitive(data));
    }

    /**
     * The records of one app-api kind that belong to a user. The stored objects themselves, so a
     * status written into one (card bound, loan repaid) is kept.
     */
    private static List<JsonObject> mine(StubServer s, String kind, String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.records("apiurl6.app." + kind)) {
            if (phone.equals(str(o, "phone"))) {
                list.add(o);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- shared

    /** The city list in JiDaiCityBean's shape: [{name, cityList: [{name}]}]. */
    private static JsonArray cities(StubServer s) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.provinces()) {
            JsonObject province = e.getAsJsonObject();
            JsonArray cityList = new JsonArray();
            for (JsonElement c : province.getAsJsonArray("city")) {
                JsonObject city = new JsonObject();
                city.add("name", c.getAsJsonObject().get("name"));
                cityList.add(city);
            }
            JsonObject item = new JsonObject();
            item.add("name", province.get("name"));
            item.add("cityList", cityList);
            data.add(item);
        }
        return data;
    }

    /** The last record whose field equals value (any record when field is null), or null. */
    private static JsonObject last(List<JsonObject> records, String field, String value) {
        JsonObject found = null;
        for (JsonObject o : records) {
            if (field == null || (value != null && value.equals(str(o, field)))) {
                found = o;
            }
        }
        return found;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static Double number(String value) {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
    }

    /** Compares dotted version numbers ("1.5.2"); a missing or malformed one counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            Double p = i < x.length ? number(x[i]) : null;
            Double q = i < y.length ? number(y[i]) : null;
            int c = Double.compare(p == null ? 0 : p, q == null ? 0 : q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
