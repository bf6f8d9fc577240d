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
        s.route(JIDAI + "login/phoneCode", r -> {
            String phone = r.param("phone");
            if (empty(phone)) {
                return jidai(500, "请输入手机号", null);
            }
            s.sendCode(phone);
            return jidai(200, "发送成功", null);
        });

        s.route(JIDAI + "login/registerPhoneCode", r -> {
            String phone = r.param("phone");
            String token = s.login(phone, r.param("code"));
            if (token == null) {
                // The login screen shows a refused login's "message", the other calls' "msg".
                JsonObject refused = jidai(500, "验证码错误", null);
                refused.addProperty("message", "验证码错误");
                return refused;
            }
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
            return jidai(200, "登录成功", data);
        });

        s.route(JIDAI + "user/updateUserInfo", r -> {
            String phone = s.phoneOf(r.header("token"));
            if (phone == null) {
                return jidaiLogin();
            }
            JsonObject profile = r.json().deepCopy();
            profile.addProperty("phone", phone);
            s.store("apiurl6.jidai.profile", profile);
            return jidai(200, "保存成功", null);
        });

        s.route(JIDAI + "dc/productList", r -> {
            String phone = s.phoneOf(r.header("token"));
            if (phone == null) {
                return jidaiLogin();
            }
            // Products for the user's credit line; with no profile yet every product is listed.
            JsonObject profile = s.record("apiurl6.jidai.profile", "phone", phone);
            JsonArray list = new JsonArray();
            for (JsonObject p : s.match(profile == null ? 0 : creditLine(profile))) {
                list.add(jidaiProduct(p));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return jidai(200, "成功", data);
        });

        s.route(JIDAI + "dc/productDetail", r -> {
            if (s.phoneOf(r.header("token")) == null) {
                return jidaiLogin();
            }
            JsonObject p = s.product(r.param("id"));
            if (p == null) {
                return jidai(500, "产品不存在", null);
            }
            JsonObject data = jidaiProduct(p);
            data.add("org", p.get("org"));
            data.addProperty("content", str(p, "name") + "：最高" + str(p, "amount") + "元，利率"
                    + str(p, "rate") + "，" + str(p, "term") + "期，" + str(p, "org") + "提供");
            return jidai(200, "成功", data);
        });

        s.route(JIDAI + "dc/getProductUrl", r -> {
            String phone = s.phoneOf(r.header("token"));
            if (phone == null) {
                return jidaiLogin();
            }
            JsonObject p = s.product(r.param("id"));
            if (p == null) {
                return jidai(500, "产品不存在", null);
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
            return jidai(200, "成功", data);
        });

        s.route(JIDAI + "user/saveFk", r -> {
            String phone = s.phoneOf(r.header("token"));
            if (phone == null) {
                return jidaiLogin();
            }
            if (empty(r.param("content"))) {
                return jidai(500, "请填写反馈内容", null);
            }
            JsonObject feedback = r.json().deepCopy();
            feedback.addProperty("user", phone);
            s.store("apiurl6.jidai.feedback", feedback);
            JsonObject data = new JsonObject();
            data.addProperty("content", r.param("content"));
            return jidai(200, "反馈已提交", data);
        });

        s.route(JIDAI + "jg/productList", r -> {
            String phone = s.phoneOf(r.header("token"));
            if (phone == null) {
                return jidaiLogin();
            }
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
            return jidai(200, "成功", data);
        });

        s.route(JIDAI + "jg/sendProduct", r -> {
            String phone = s.phoneOf(r.header("token"));
            if (phone == null) {
                return jidaiLogin();
            }
            JsonElement list = r.json().get("apiTypeList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return jidai(500, "请选择机构", null);
            }
            List<String> names = new ArrayList<>();
            for (JsonElement id : list.getAsJsonArray()) {
                String apiType = id.isJsonNull() ? null : id.getAsString();
                JsonObject p = s.product(apiType);
                if (p == null) {
                    return jidai(500, "机构不存在：" + apiType, null);
                }
                names.add(str(p, "name"));
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("phone", phone);
            apply.add("apiTypeList", list);
            s.store("apiurl6.jidai.apply", apply);
            JsonObject data = new JsonObject();
            data.addProperty("content", String.join("、", names));
            return jidai(200, "投递成功", data);
        });

        s.route(JIDAI + "config/ab", r -> {
            String phone = s.phoneOf(r.header("token"));
            if (phone == null) {
                return jidaiLogin();
            }
            // ab 1 once the user has submitted a profile, so the form can be skipped.
            JsonObject data = new JsonObject();
            data.addProperty("ab", s.record("apiurl6.jidai.profile", "phone", phone) == null ? 0 : 1);
            return jidai(200, "成功", data);
        });

        s.route(JIDAI + "config/getCityList", r -> {
            if (s.phoneOf(r.header("token")) == null) {
                return jidaiLogin();
            }
            return jidai(200, "成功", cities(s));
        });
    }

    private static JsonObject jidai(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject jidaiLogin() {
        return jidai(401, "登录已过期，请重新登录", null);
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
        s.route(APP + "user/app/send-sms-code", r -> {
            String mobile = r.param("mobile");
            if (empty(mobile)) {
                return app(400, "手机号不能为空", null);
            }
            s.sendCode(mobile);
            return app(0, "发送成功", new JsonPrimitive(true));
        });

        s.route(APP + "user/app/sms-login", r -> {
            String token = s.login(r.param("mobile"), r.param("code"));
            if (token == null) {
                return app(400, "验证码不正确", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            return app(0, "登录成功", data);
        });

        // The profile steps: each stores what was sent and answers the next step to fill.
        profileRoute(s, "user/app/basic-info/bind", "basic");
        profileRoute(s, "user/app/basic-info/v2/bind", "basic");
        profileRoute(s, "user/app/address-info/save", "address");
        profileRoute(s, "user/app/address-info/v2/save", "address");
        profileRoute(s, "user/app/contacts/bind", "contacts");
        profileRoute(s, "user/jidai/save", "jidai");

        s.route(APP + "home/app/firstpage/page-view", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", nextStep(s, phone));
            JsonObject credit = last(mine(s, "credit", phone), null, null);
            data.addProperty("creditApplyId", credit == null ? null : str(credit, "creditApplyId"));
            JsonObject loan = last(mine(s, "loan", phone), null, null);
            data.addProperty("loanApplyId", loan == null ? null : str(loan, "loanApplyId"));
            return app(0, "", data);
        });

        s.route(APP + "home/app/firstpage/next-step", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", nextStep(s, phone));
            return app(0, "", data);
        });

        s.route(APP + "home/app/firstpage/check-update", r -> {
            if (user(s, r) == null) {
                return appLogin();
            }
            if (!"Android".equals(r.param("platform"))) {
                return app(400, "不支持的平台", null);
            }
            // status "1": a newer version than currentVersionCode exists.
            JsonObject data = new JsonObject();
            data.addProperty("status", compareVersions(r.param("currentVersionCode"), LATEST_ANDROID) < 0 ? "1" : "0");
            return app(0, "", data);
        });

        s.route(APP + "system/area/tree", r -> {
            if (user(s, r) == null) {
                return appLogin();
            }
            return app(0, "", cities(s));
        });

        s.route(APP + "user/app/face-auth/init", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            if (empty(r.param("metaInfo"))) {
                return app(400, "metaInfo不能为空", null);
            }
            JsonObject face = new JsonObject();
            face.addProperty("phone", phone);
            face.addProperty("certifyId", newId("F"));
            face.addProperty("metaInfo", r.param("metaInfo"));
            s.store("apiurl6.app.face", face);
            JsonObject data = new JsonObject();
            data.addProperty("certifyId", str(face, "certifyId"));
            data.addProperty("status", "INIT");
            return app(0, "", data);
        });

        s.route(APP + "user/app/face-auth/query", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject face = last(mine(s, "face", phone), "certifyId", r.param("certifyId"));
            if (face == null) {
                return app(400, "认证记录不存在", null);
            }
            face.addProperty("passed", true);
            return app(0, "认证通过", new JsonPrimitive(true));
        });

        s.route(APP + "order/app/credit-app/submit", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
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

        s.route(APP + "loan/app/order-loan/refresh-credit-result", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            boolean granted = last(mine(s, "credit", phone), null, null) != null;
            return flag(0, granted ? "授信通过" : "尚未提交授信", granted);
        });

        s.route(APP + "loan/app/order-loan/bank-card-bind", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            if (empty(r.param("cardNo")) || empty(r.param("userBankMobile"))) {
                return app(400, "请填写卡号和预留手机号", null);
            }
            JsonObject card = r.json().deepCopy();
            card.addProperty("phone", phone);
            card.addProperty("memFlowNo", newId("M"));
            card.addProperty("bound", false);
            s.store("apiurl6.app.card", card);
            s.sendCode(r.param("userBankMobile"));
            JsonObject data = new JsonObject();
            data.addProperty("memFlowNo", str(card, "memFlowNo"));
            return app(0, "验证码已发送", data);
        });

        s.route(APP + "loan/app/order-loan/bank-card-auth", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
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
        s.route(APP + "user/app/bank-card/list", r -> cardList(s, r));
        s.route(APP + "loan/app/order-loan/bank-card-list", r -> cardList(s, r));

        s.route(APP + "loan/app/order-loan/support-bank-list", r -> {
            if (user(s, r) == null) {
                return appLogin();
            }
            JsonArray data = new JsonArray();
            for (String[] bank : BANKS) {
                JsonObject item = new JsonObject();
                item.addProperty("bankCode", bank[0]);
                item.addProperty("bankName", bank[1]);
                item.addProperty("partnerCode", r.param("partnerCode"));
                data.add(item);
            }
            return list(0, "", data);
        });

        s.route(APP + "loan/app/order-loan/loan-calc", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject p = s.product(r.param("partnerCode"));
            if (p == null) {
                return app(400, "合作方不存在", null);
            }
            Double amount = number(r.param("amount"));
            if (amount == null || amount < p.get("minAmount").getAsLong() || amount > p.get("maxAmount").getAsLong()) {
                return app(400, "借款金额需在" + p.get("minAmount") + "-" + p.get("maxAmount") + "元之间", null);
            }
            Double periods = number(empty(r.param("totalPeriod")) ? str(p, "term") : r.param("totalPeriod"));
            if (periods == null || periods < 1) {
                return app(400, "借款期数不正确", null);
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
            return app(0, "", data);
        });

        s.route(APP + "loan/app/order-loan/detect", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject calc = last(mine(s, "calc", phone), "loanApplyNo", r.param("loanApplyNo"));
            if (calc == null) {
                return app(400, "借款试算不存在", null);
            }
            if (last(mine(s, "credit", phone), "creditApplyId", r.param("creditApplyId")) == null) {
                return app(400, "授信不存在", null);
            }
            JsonObject card = boundCard(s, phone, r.param("cardNo"));
            if (card == null) {
                return app(400, "银行卡未绑定", null);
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
            return app(0, "验证码已发送", loanData(loan, false));
        });

        s.route(APP + "loan/app/order-loan/loan-sms-check", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject loan = last(mine(s, "loan", phone), "smsSerialNumber", r.param("smsSerialNumber"));
            if (loan == null) {
                return app(400, "短信流水不存在", null);
            }
            if (s.login(str(loan, "bankMobile"), r.param("smsCode")) == null) {
                return app(400, "验证码不正确", null);
            }
            loan.addProperty("businessStatus", "CONFIRM");
            return app(0, "验证通过", loanData(loan, false));
        });

        s.route(APP + "loan/app/order-loan/loanApply", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject loan = null;
            for (JsonObject l : mine(s, "loan", phone)) {
                if ("CONFIRM".equals(str(l, "businessStatus")) && eq(str(l, "partnerCode"), r.param("partnerCode"))) {
                    loan = l;
                }
            }
            if (loan == null) {
                return app(400, "没有待确认的借款", null);
            }
            if (boundCard(s, phone, r.param("payCardNo")) == null) {
                return app(400, "收款卡未绑定", null);
            }
            loan.addProperty("payCardNo", r.param("payCardNo"));
            loan.addProperty("businessStatus", "REPAYING");
            JsonObject data = new JsonObject();
            data.add("loanApplyId", loan.get("loanApplyId"));
            data.add("payCardNo", loan.get("payCardNo"));
            data.add("businessStatus", loan.get("businessStatus"));
            return app(0, "借款成功", data);
        });

        s.route(APP + "loan/app/order-loan/list", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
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
            return list(0, "", data);
        });

        s.route(APP + "loan/app/order-loan/detail", r -> loanDetail(s, r, false));
        s.route(APP + "loan/app/order-loan/more-detail", r -> loanDetail(s, r, true));

        s.route(APP + "loan/app/order-loan/repay-check-partner", r -> {
            if (user(s, r) == null) {
                return appLogin();
            }
            JsonObject p = s.product(r.param("partnerCode"));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", p == null ? 400 : 0);
            reply.addProperty("msg", p == null ? "合作方不存在" : "");
            // The partner's own page, where its loans are repaid.
            reply.addProperty("data", p == null ? null : str(p, "url"));
            return reply;
        });

        s.route(APP + "loan/app/order-loan/upodate-semi-download-status", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            if (s.product(r.param("partnerCode")) == null) {
                return flag(400, "合作方不存在", false);
            }
            JsonObject download = new JsonObject();
            download.addProperty("phone", phone);
            download.addProperty("partnerCode", r.param("partnerCode"));
            s.store("apiurl6.app.download", download);
            return flag(0, "", true);
        });

        s.route(APP + "order/contracts/usercontracts", r -> {
            if (user(s, r) == null) {
                return appLogin();
            }
            JsonObject p = s.product(r.param("partnerCode"));
            if (p == null) {
                return list(400, "合作方不存在", null);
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
                return list(400, "合同类型不正确", null);
            }
            JsonArray data = new JsonArray();
            for (int i = 0; i < titles.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("name", str(p, "org") + titles[i]);
                item.addProperty("url", str(p, "url") + "/contract?type=" + bizType + "&no=" + (i + 1)
                        + "&applyId=" + (applyId == null ? "" : applyId));
                data.add(item);
            }
            return list(0, "", data);
        });

        s.route(APP + "order/repay/calc", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject loan = last(mine(s, "loan", phone), "loanApplyId", r.param("loanApplyId"));
            if (loan == null) {
                return app(400, "借款单不存在", null);
            }
            double remaining = remaining(loan);
            if (remaining <= 0) {
                return app(400, "借款已结清", null);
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
            return app(0, "", data);
        });

        s.route(APP + "order/repay/detect", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject calc = last(mine(s, "repaycalc", phone), "repayApplyNo", r.param("repayApplyNo"));
            if (calc == null || !eq(str(calc, "loanApplyId"), r.param("loanApplyId"))) {
                return app(400, "还款试算不存在", null);
            }
            JsonObject loan = last(mine(s, "loan", phone), "loanApplyId", r.param("loanApplyId"));
            Double amount = number(r.param("repayAmount"));
            if (loan == null || amount == null || amount <= 0 || amount > remaining(loan)) {
                return app(400, "还款金额不正确", null);
            }
            JsonObject card = boundCard(s, phone, r.param("cardNo"));
            if (card == null) {
                return app(400, "银行卡未绑定", null);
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
            return app(0, "验证码已发送", data);
        });

        s.route(APP + "order/repay/submit", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject repay = null;
            for (JsonObject x : mine(s, "repay", phone)) {
                if (eq(str(x, "repayApplyNo"), r.param("repayApplyNo"))
                        && eq(str(x, "smsSerialNumber"), r.param("smsSerialNumber"))
                        && "SMS_CHECK".equals(str(x, "status"))) {
                    repay = x;
                }
            }
            if (repay == null) {
                return app(400, "还款申请不存在", null);
            }
            if (s.login(str(repay, "bankMobile"), r.param("smsCode")) == null) {
                return app(400, "验证码不正确", null);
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
            return app(0, "还款成功", repayData(repay));
        });

        s.route(APP + "loan/app/order-loan/repay-result", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject repay = last(mine(s, "repay", phone), "repayApplyId", r.param("repayApplyId"));
            if (repay == null) {
                return app(400, "还款记录不存在", null);
            }
            return app(0, "", repayData(repay));
        });

        s.route(APP + "order/repay/plan", r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject loan = last(mine(s, "loan", phone), "loanApplyId", r.param("loanApplyId"));
            if (loan == null || !eq(str(loan, "partnerCode"), r.param("partnerCode"))) {
                return app(400, "借款单不存在", null);
            }
            JsonObject data = new JsonObject();
            data.add("loanApplyId", loan.get("loanApplyId"));
            data.add("amount", loan.get("amount"));
            data.add("period", loan.get("period"));
            data.addProperty("repayAmount", money(remaining(loan)));
            data.add("status", loan.get("businessStatus"));
            return app(0, "", data);
        });
    }

    /** A profile step: stores the body with the user's phone and answers the next step. */
    private static void profileRoute(StubServer s, String path, String kind) {
        s.route(APP + path, r -> {
            String phone = user(s, r);
            if (phone == null) {
                return appLogin();
            }
            JsonObject record = r.json().deepCopy();
            record.addProperty("phone", phone);
            s.store("apiurl6.app." + kind, record);
            JsonObject data = new JsonObject();
            data.addProperty("status", nextStep(s, phone));
            return app(0, "保存成功", data);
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

    private static Object cardList(StubServer s, StubServer.Request r) {
        String phone = user(s, r);
        if (phone == null) {
            return appLogin();
        }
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
        return list(0, "", data);
    }

    private static Object loanDetail(StubServer s, StubServer.Request r, boolean more) {
        String phone = user(s, r);
        if (phone == null) {
            return appLogin();
        }
        JsonObject loan = last(mine(s, "loan", phone), "loanApplyId", r.param("loanApplyId"));
        if (loan == null) {
            return app(400, "借款单不存在", null);
        }
        return app(0, "", loanData(loan, more));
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

    private static String user(StubServer s, StubServer.Request r) {
        return s.phoneOf(r.header("Authorization"));
    }

    private static JsonObject app(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject appLogin() {
        return app(401, "账号未登录", null);
    }

    /** A TrueBean reply. */
    private static JsonObject flag(int code, String msg, boolean data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("data", data);
        return reply;
    }

    /** An OrderBean or XieYiBean reply. */
    private static JsonObject list(int code, String msg, JsonArray data) {
        return app(code, msg, data);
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
