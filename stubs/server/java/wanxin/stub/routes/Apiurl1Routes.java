// Stands in for the KEY_API 1 partner's server (app package apiurl1: Api1HttpPost/Api1HttpUrl,
// base URL https://api.huirong.example/huirong/): SMS login handing out an access_token, the
// province/city/district tree (from the city list file), the applicant form with its matched
// product, the product's agreements and the confirmed application. Form fields in; replies carry
// status 1 for success and the text in info; a missing or unknown bearer token gets status 0.
package wanxin.stub.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import wanxin.stub.StubServer;

public class Apiurl1Routes {
    private static final StubServer.ReplyShape REPLY = new StubServer.ReplyShape("status", "info");

    /** The agreements every matched product comes with: code and name. */
    private static final String[][] AGREEMENTS = {
            {"info_auth", "个人信息授权书"},
            {"loan_service", "借款服务协议"},
    };

    /** The form's 芝麻分 codes and the lowest score of their bracket. */
    private static final Map<String, Integer> ZHIMA = Map.of("504", 600, "505", 650, "506", 700);

    public static void register(StubServer s) {
        s.smsLogin("huirong/sms/send", "huirong/user/login", "mobile", "code", ".+",
                REPLY.of(0, "请输入手机号"), REPLY.of(1, "验证码已发送"),
                REPLY.of(0, "验证码错误"), token -> REPLY.of(1, "登录成功", "access_token", token));
        s.route("huirong/region/cityTreeV1", request -> REPLY.of(1, "ok", cityTree(s.provinces())));
        s.route("huirong/form/submit", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return REPLY.of(0, "请先登录");
            }
            String name = request.param("name");
            String idcard = request.param("idcard");
            String cityCode = request.param("city_code");
            if (empty(name) || empty(idcard) || empty(cityCode)) {
                return REPLY.of(0, "请完善资料");
            }
            JsonObject form = new JsonObject();
            form.addProperty("form_id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            form.addProperty("phone", phone);
            form.addProperty("name", name);
            form.addProperty("idcard", idcard);
            form.addProperty("city_code", cityCode);
            form.addProperty("zhima", request.param("zhima"));
            form.addProperty("other", request.param("other"));
            JsonObject matchInfo = new JsonObject();
            // Offered: of the products whose minZhima the 芝麻分 bracket reaches, the one with the highest.
            int score = ZHIMA.getOrDefault(request.param("zhima"), 0);
            JsonObject product = null;
            for (JsonObject entry : s.match(0)) {
                int bar = entry.get("minZhima").getAsInt();
                if (bar <= score && (product == null || bar > product.get("minZhima").getAsInt())) {
                    product = entry;
                }
            }
            if (product != null) {
                String stepId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                form.addProperty("product_id", product.get("id").getAsString());
                form.addProperty("step_id", stepId);
                matchInfo.addProperty("product_id", product.get("id").getAsString());
                matchInfo.addProperty("step_id", stepId);
                JsonObject productInfo = new JsonObject();
                productInfo.addProperty("name", product.get("name").getAsString());
                matchInfo.add("product_info", productInfo);
                JsonArray agreements = new JsonArray();
                for (String[] a : AGREEMENTS) {
                    JsonObject agreement = new JsonObject();
                    agreement.addProperty("code", a[0]);
                    agreement.addProperty("name", a[1]);
                    agreements.add(agreement);
                }
                matchInfo.add("agreement_list", agreements);
            }
            s.store("apiurl1.form", form);
            JsonObject data = new JsonObject();
            data.addProperty("form_id", form.get("form_id").getAsString());
            data.add("match_info", matchInfo);
            return REPLY.of(1, product == null ? "暂无匹配产品" : "匹配成功", data);
        });
        s.route("huirong/form/protocol", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return REPLY.of(0, "请先登录");
            }
            JsonObject form = find(s, phone, "form_id", request.param("form_id"));
            String title = agreementName(request.param("code"));
            if (form == null || !form.has("product_id") || !form.get("product_id").getAsString().equals(request.param("product_id"))) {
                return REPLY.of(0, "表单不存在");
            }
            if (title == null) {
                return REPLY.of(0, "协议不存在");
            }
            JsonObject product = s.product(form.get("product_id").getAsString());
            if (product == null) {
                throw new IllegalStateException("product " + form.get("product_id").getAsString() + " is not in the catalogue");
            }
            JsonObject data = new JsonObject();
            data.addProperty("content", "<h3>" + title + "</h3><p>本人" + form.get("name").getAsString()
                    + "（身份证号" + form.get("idcard").getAsString() + "，手机号" + phone + "）同意将本次填写的资料提供给"
                    + product.get("org").getAsString() + "，用于申请“" + product.get("name").getAsString()
                    + "”，并确认已阅读、理解本协议的全部内容。</p>");
            return REPLY.of(1, "ok", data);
        });
        s.route("huirong/form/confirm", request -> {
            String phone = s.phoneOf(request.header("Authorization"));
            if (phone == null) {
                return REPLY.of(0, "请先登录");
            }
            JsonObject form = find(s, phone, "step_id", request.param("step_id"));
            if (form == null) {
                return REPLY.of(0, "申请不存在");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("phone", phone);
            apply.addProperty("form_id", form.get("form_id").getAsString());
            apply.addProperty("step_id", form.get("step_id").getAsString());
            apply.addProperty("product_id", form.get("product_id").getAsString());
            s.store("apiurl1.apply", apply);
            return REPLY.of(1, "申请已提交");
        });
    }

    /** The city list as this partner's tree: {code, full_name, child} with two-digit codes per level. */
    private static JsonArray cityTree(JsonArray provinces) {
        JsonArray tree = new JsonArray();
        int p = 0;
        for (JsonElement pe : provinces) {
            JsonObject province = pe.getAsJsonObject();
            String pc = String.format("%02d", ++p);
            JsonArray cities = new JsonArray();
            int c = 0;
            for (JsonElement ce : province.getAsJsonArray("city")) {
                JsonObject city = ce.getAsJsonObject();
                String cc = pc + String.format("%02d", ++c);
                JsonArray areas = new JsonArray();
                int a = 0;
                JsonArray areaNames = city.getAsJsonArray("area");
                if (areaNames != null) {
                    for (JsonElement ae : areaNames) {
                        areas.add(node(cc + String.format("%02d", ++a), ae.getAsString(), new JsonArray()));
                    }
                }
                cities.add(node(cc + "00", city.get("name").getAsString(), areas));
            }
            tree.add(node(pc + "0000", province.get("name").getAsString(), cities));
        }
        return tree;
    }

    private static JsonObject node(String code, String name, JsonArray child) {
        JsonObject node = new JsonObject();
        node.addProperty("code", code);
        node.addProperty("full_name", name);
        node.add("child", child);
        return node;
    }

    /** The phone's form whose field equals the value, or null. */
    private static JsonObject find(StubServer s, String phone, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject form : s.records("apiurl1.form")) {
            JsonElement v = form.get(field);
            if (v != null && value.equals(v.getAsString()) && phone.equals(form.get("phone").getAsString())) {
                return form;
            }
        }
        return null;
    }

    private static String agreementName(String code) {
        for (String[] a : AGREEMENTS) {
            if (a[0].equals(code)) {
                return a[1];
            }
        }
        return null;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
