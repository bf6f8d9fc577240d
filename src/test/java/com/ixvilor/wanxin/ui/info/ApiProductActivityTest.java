/*
 * Starts ApiProductActivity once per KEY_API branch and checks four things: what it shows, where
 * its last agreement link leads, where submit goes, and that the server got the application. Each
 * Case holds the intent extras, the expected product and agreement texts and the target pages;
 * check() runs the path that should succeed and refused() the path that should fail. Several
 * branches first need a login or match made directly through that branch's client, and its reply
 * becomes the product extra. Phones come from one counter and are stored under KEY_PHON, with a
 * token under KEY_TOKEN, so the screen reads the phone and token set just before it starts. Server
 * records are then found by that phone.
 */
package com.ixvilor.wanxin.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Screen;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl.ApiBody;
import com.ixvilor.wanxin.apiurl.ApiHttpPost;
import com.ixvilor.wanxin.apiurl1.Api1HttpPost;
import com.ixvilor.wanxin.apiurl10.LeHuaHttpPost;
import com.ixvilor.wanxin.apiurl21.XinHuaDaiHttpPost;
import com.ixvilor.wanxin.apiurl26.LianRongQBHttpPost;
import com.ixvilor.wanxin.apiurl26.LianRongQBProductBean;
import com.ixvilor.wanxin.apiurl27.RsaUtils;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiBody;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiHttpPost;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiProductBean;
import com.ixvilor.wanxin.apiurl7.Api7Body;
import com.ixvilor.wanxin.apiurl7.Api7HttpPost;
import com.ixvilor.wanxin.apiurl7.SRProductBean;
import com.ixvilor.wanxin.bean.ApiLoginBean;
import com.ixvilor.wanxin.bean.ApiProductBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.ui.product.ProductSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import wanxin.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiProductActivityTest {
    static final StubServer SERVER = StandIn.SERVER;

    /**
     * Partner base URLs that are embedded in the product JSON and compared with link and submit
     * targets.
     */
    private static final String MS = "https://www.msxf.example/apply";
    private static final String ZL = "https://www.zhaolian.example/apply";
    private static final String AY = "https://www.anyihua.example/apply";
    private static final String NAME = "张三";
    private static final String IDCARD = "110101199003077777";
    /**
     * Counter behind newPhone; it starts at a random value below 9000000 and rises by one for each
     * phone.
     */
    private static int serial = new Random().nextInt(9000000);

    @Test
    public void everyBranchShowsItsProductAndAppliesThroughItsPartner() throws Exception {
        // Branch 1 first gets a real match from the server, so the product it shows is that reply
        // and not handwritten JSON.
        String phone = loggedIn();
        // reply() hands the callback a one-slot array; the callback puts either the bean or the
        // error into got[0], and reply() waits until it is filled.
        ApiProductBean match1 = reply("KEY_API 1 match", got -> Api1HttpPost.setinfo(NAME, IDCARD, "010100", "504", "2",
                new Api1HttpPost.Get<ApiProductBean>() {
                    public void success(ApiProductBean b) { got[0] = b; }
                    public void error(Throwable e) { got[0] = e; }
                }));
        // The matched data is turned back into JSON so the screen parses exactly what the server
        // returned.
        check(new Case("1", phone, "apiurl1.apply").product(new Gson().toJson(match1.getData()))
                .shows("快借-马上消费金融", "点击查看《个人信息授权书》《借款服务协议》")
                .xieyi("借款服务协议", "同意将本次填写的资料提供给马上消费金融股份有限公司"));

        // Product JSON is written with single quotes for readability; Case.extra turns them into
        // double quotes before storing.
        check(new Case("2", loggedIn(), "apiurl2.apply")
                .product("{'id':102,'productName':'招联好期贷','thirdPartyAgreement':[{'name':'《招联借款协议》','url':'" + ZL + "/loan'}]}")
                .shows("快借-招联好期贷", "点击查看《招联借款协议》").web("《招联借款协议》", ZL + "/loan"));

        // Branch 3 logs in through its own client, using the SMS code the server sent to this new
        // phone.
        phone = newPhone();
        SERVER.sendCode(phone);
        ApiBody login = new ApiBody();
        login.setPhoneNum(phone);
        login.setCode(SERVER.inbox(phone));
        login.setIp("10.0.0.3");
        ApiLoginBean logged3 = reply("KEY_API 3 login", got -> ApiHttpPost.CodeLogin(login, new ApiHttpPost.Get<ApiLoginBean>() {
            public void success(ApiLoginBean b) { got[0] = b; }
            public void error(Throwable e) { got[0] = e; }
        }));
        assertEquals(200, logged3.getCode());
        // Here the phone itself is stored as the token, unlike loggedIn(), which stores a token
        // issued by the server.
        SettingUtil.putString("KEY_TOKEN", phone);
        // A null agreement tells check() to expect no clickable link at all.
        check(new Case("3", phone, "apiurl.apply").product("{'phoneNum':'" + phone + "','provinceName':'北京','cityName':'北京市'}")
                .extra("productname", "安逸花").shows("快借-安逸花", null));

        // Branch 5 takes the name and infoid as extras; its link title and URL are checked against
        // the agreement inside the nested result.
        check(new Case("5", loggedIn(), "apiurl3.push").extra("name", NAME).extra("infoid", "5")
                .product("[{'updated_at':'2024-05-01 10:00:00','platform':{'privacy':'PrivacyPolicy'},"
                        + "'platform_product':{'title':'安逸花','mech_name':'马上消费金融股份有限公司'},'result':{'platform':"
                        + "{'product_name':'安逸花','company_name':'马上消费金融股份有限公司','agreements':[{'name':'《安逸花借款协议》','urlX':'" + AY + "/loan'}]}}}]")
                .shows("快借-安逸花", "点击查看《安逸花借款协议》").web("个人信息共享授权书", AY + "/loan"));

        check(new Case("6", loggedIn(), "apiurl4.confirm")
                .product("[{'planId':'101','productName':'马上消费金融','userProtocolVos':[{'protocolName':'《借款协议》','protocolUrl':'" + MS + "/loan'}]}]")
                .shows("快借-马上消费金融", "点击查看《借款协议》").web("《借款协议》", MS + "/loan"));

        check(new Case("7", loggedIn(), "apiurl5.confirm")
                .product("[{'planId':'102','productName':'招联好期贷','userProtocolVos':[{'protocolName':'《借款协议》','protocolValue':'" + ZL + "/loan'}]}]")
                .shows("快借-招联好期贷", "点击查看《借款协议》").web("《借款协议》", ZL + "/loan"));

        phone = loggedIn();
        Api7Body profile = new Api7Body();
        profile.setName(NAME);
        profile.setIdCardNo(IDCARD);
        profile.setCityOfWorkCode("010100");
        profile.setLoanAmount("5000");
        // Branch 9 needs a saved profile before into() returns matched products, and only the
        // products list becomes the extra.
        BaseBean<?> info9 = reply("KEY_API 9 profile", got -> Api7HttpPost.info(profile, new Api7HttpPost.Get<BaseBean<LoginBean>>() {
            public void success(BaseBean<LoginBean> b) { got[0] = b; }
            public void error(Throwable e) { got[0] = e; }
        }));
        assertEquals(200, info9.getCode());
        BaseBean<SRProductBean> match9 = reply("KEY_API 9 match", got -> Api7HttpPost.into(new Api7HttpPost.Get<BaseBean<SRProductBean>>() {
            public void success(BaseBean<SRProductBean> b) { got[0] = b; }
            public void error(Throwable e) { got[0] = e; }
        }));
        check(new Case("9", phone, "apiurl7.apply").product(new Gson().toJson(match9.getData().getProducts()))
                .shows("快借-马上消费金融", "点击查看《马上消费金融股份有限公司借款服务协议》")
                .web("马上消费金融股份有限公司借款服务协议", AY + "/protocol"));
        // Branch 9 must also have sent an agreement record that carries this phone.
        assertTrue(SERVER.records("apiurl7.agreement").toString().contains(phone));

        check(new Case("10", loggedIn(), "apiurl8.apply").product("[{'insuranceProductsName':'招联好期贷'}]")
                .shows("快借-招联好期贷", null));

        // 11 and 27 send no application (first commit): only the tracking event reaches a server.
        check(new Case("11", loggedIn(), "event").product("{'channel_code':'md01'}").shows("快借-豪时投资", null));

        // A separate local is needed because phone is reassigned, and a lambda can only capture
        // effectively final variables.
        String phone12 = newPhone();
        SERVER.sendCode(phone12);
        BaseBean<?> logged12 = reply("KEY_API 12 login", got -> LeHuaHttpPost.registerPhoneCode(phone12, SERVER.inbox(phone12),
                new LeHuaHttpPost.Get<BaseBean<LoginBean>>() {
                    public void success(BaseBean<LoginBean> b) { got[0] = b; }
                    public void error(Throwable e) { got[0] = e; }
                }));
        assertEquals(200, logged12.getCode());
        check(new Case("12", phone12, "apiurl10.pushOrg")
                .product("{'productName':'安逸花','agreement_list':{'title':'《注册协议》','link':'" + AY + "/reg'}}")
                .shows("快借-安逸花", "点击查看《注册协议》").web("《注册协议》", AY + "/reg"));

        // Branch 13 takes its applicant data from the body extra rather than from separate extras.
        check(new Case("13", loggedIn(), "apiurl11.apply").extra("body", "{'name':'" + NAME + "','idcard':'" + IDCARD + "','amount':5000}")
                .product("{'productName':'马上消费金融','companyName':'马上消费金融股份有限公司','protocolList':[{'protocolName':'《借款协议》','protocolUrl':'" + MS + "/loan'}]}")
                .shows("快借-马上消费金融", "点击查看《借款协议》").web("《借款协议》", MS + "/loan"));

        // The agreement page gets the name as its text and the id number as its title (first commit).
        check(new Case("15", loggedIn(), "apiurl13.apply").extra("name", NAME).extra("idcard", IDCARD)
                .product("[{'productName':'招联好期贷','companyName':'招联消费金融有限公司','uid':'U15','orgId':'ORG15','planId':'102'}]")
                .shows("快借-招联好期贷", "点击查看《个人信息授权书》").xieyi(IDCARD, NAME));

        // The product has no agreement list, so no link is expected.
        check(new Case("16", loggedIn(), "apiurl14.apply").product("{'productName':'安逸花'}").shows("快借-安逸花", null));

        // The {} in orderProtocolUrl is replaced by the item id I17 and joined to a partner host,
        // which gives the expected link.
        check(new Case("17", loggedIn(), "apiurl15.apply")
                .product("{'orderId':'O17','orderProtocolUrl':'protocol/{}','orderItemList':[{'orderItemId':'I17','companyName':'招联消费金融有限公司'}]}")
                .shows("快借-招联消费金融有限公司", "点击查看《个人信息授权书》")
                .web("个人信息授权书", "http://apitest.partner-a.example/protocol/I17"));

        // The protocol URL's empty name and idno parameters must be filled from the extras, both
        // in the link that opens and in the record that is sent.
        check(new Case("18", loggedIn(), "apiurl16.apply").extra("name", NAME).extra("idcard", IDCARD)
                .product("{'tid':'T18','list':[{'product_name':'安逸花','company_name':'马上消费金融股份有限公司',"
                        + "'protocols':[{'label':'《授权书》','value':'" + AY + "/auth?name=&idno='}]}]}")
                .shows("快借-安逸花", "点击查看《授权书》").web("《授权书》", AY + "/auth?name=" + NAME + "&idno=" + IDCARD));
        assertTrue(SERVER.records("apiurl16.apply").toString().contains("auth?name=" + NAME + "&idno=" + IDCARD));

        check(new Case("19", loggedIn(), "apiurl17.confirm")
                .product("{'planId':'103','productName':'安逸花','userProtocolVos':[{'protocolName':'《授权书》','protocolValue':'" + AY + "/auth'}]}")
                .shows("快借-安逸花", "点击查看《授权书》").web("《授权书》", AY + "/auth"));

        // Agreements carry only a name and a code. The expected link therefore opens the text
        // page, titled with the agreement name, and its text combines the product name and the
        // code.
        check(new Case("20", loggedIn(), "apiurl18.confirm")
                .product("{'form_id':'F20','match_info':{'product_id':'102','step_id':'S20','product_info':{'name':'招联好期贷'},"
                        + "'agreement_list':[{'name':'个人信息授权书','code':'info'},{'name':'借款协议','code':'loan'}]}}")
                .shows("快借-招联好期贷", "点击查看《个人信息授权书》《借款协议》").xieyi("借款协议", "招联好期贷 协议（loan）"));

        // Branch 21 shows productName(productCompany) without the usual prefix, and its protocol
        // page shows the protocol id, here P2.
        check(new Case("21", loggedIn(), "apiurl19.apply")
                .product("{'data':{'id':'Y21','serialNo':'SN21','productName':'有钱贷','productCompany':'有钱来科技',"
                        + "'protocols':[{'id':'P1','name':'注册协议'},{'id':'P2','name':'借款协议'}]}}")
                .shows("有钱贷(有钱来科技)", "点击查看《注册协议》《借款协议》").xieyi("借款协议", "协议编号：P2"));

        check(new Case("22", loggedIn(), "apiurl20.apply")
                .product("{'productName':'马上消费金融','agreementList':[{'protocolName':'借款协议','protocolUrl':'" + MS + "/loan'},"
                        + "{'protocolName':'授权书','protocolUrl':'" + MS + "/auth'}]}")
                .shows("快借-马上消费金融", "点击查看《借款协议》《授权书》").web("授权书", MS + "/auth"));

        String phone23 = newPhone();
        SERVER.sendCode(phone23);
        BaseBean<?> logged23 = reply("KEY_API 23 login", got -> XinHuaDaiHttpPost.registerPhoneCode(phone23, SERVER.inbox(phone23),
                new XinHuaDaiHttpPost.Get<BaseBean<LoginBean>>() {
                    public void success(BaseBean<LoginBean> b) { got[0] = b; }
                    public void error(Throwable e) { got[0] = e; }
                }));
        assertEquals(200, logged23.getCode());
        check(new Case("23", phone23, "apiurl21.pushOrg")
                .product("{'productName':'招联好期贷','agreement_list':{'title':'《注册协议》','link':'" + ZL + "/reg'}}")
                .shows("快借-招联好期贷", "点击查看《注册协议》").web("《注册协议》", ZL + "/reg"));

        // With opens(MS), submit must lead to a web page at the partner URL instead of the success
        // screen.
        check(new Case("24", loggedIn(), "apiurl22.pushOrg").opens(MS)
                .product("[{'id':'101','name':'马上消费金融','protocolList':[{'name':'《借款协议》','url':'" + MS + "/loan'}]}]")
                .shows("快借-马上消费金融", "点击查看《借款协议》").web("《借款协议》", MS + "/loan"));

        check(new Case("25", loggedIn(), "apiurl23.apply").opens(AY)
                .product("[{'tag':'103','productName':'安逸花','protocolList':[{'protocolName':'借款协议','protocolUrl':'" + AY + "/loan'},"
                        + "{'protocolName':'个人信息授权书','protocolUrl':'" + AY + "/auth'}]}]")
                .shows("快借-安逸花", "点击查看《借款协议》《个人信息授权书》").web("个人信息授权书", AY + "/auth"));

        check(new Case("26", loggedIn(), "apiurl24.apply").extra("body", "{'md5Mobile':'e10adc3949ba59abbe56e057f20f883e'}")
                .product("{'productName':'招联好期贷','contractItems':[{'contractName':'借款合同','contractUrl':'" + ZL + "/loan'},"
                        + "{'contractName':'授权书','contractUrl':'" + ZL + "/auth'}]}")
                .shows("快借-招联好期贷", "点击查看《借款合同》《授权书》").web("授权书", ZL + "/auth"));

        check(new Case("27", loggedIn(), "event")
                .product("{'productName':'安逸花','agreements':[{'name':'借款协议','url':'" + AY + "/loan'},{'name':'个人信息授权书','url':'" + AY + "/auth'}]}")
                .shows("快借-安逸花", "点击查看《借款协议》《个人信息授权书》").web("个人信息授权书", AY + "/auth"));

        phone = loggedIn();
        // Quotes are swapped by hand here because this JSON goes straight to the client and not
        // through Case.extra.
        String profile28 = ("{'loanAmount':'5000','mobile':'" + phone + "'}").replace('\'', '"');
        // Any exception thrown by info() is also put in got[0], so reply() reports it like a
        // callback error.
        LianRongQBProductBean match28 = reply("KEY_API 28 match", got -> {
            try {
                LianRongQBHttpPost.info(profile28, new LianRongQBHttpPost.Get<LianRongQBProductBean>() {
                    public void success(LianRongQBProductBean b) { got[0] = b; }
                    public void error(Throwable e) { got[0] = e; }
                });
            } catch (Exception e) {
                got[0] = e;
            }
        });
        // This client reports success as status 0, and its msg becomes the failure text.
        assertEquals(match28.getMsg(), 0, match28.getStatus());
        String id28 = null;
        // The match wrote apiurl26.apply records. The id of the last one that mentions this phone
        // becomes the id extra; if none does, it stays null.
        for (JsonObject record : SERVER.records("apiurl26.apply")) {
            if (record.toString().contains(phone)) {
                id28 = record.get("id").getAsString();
            }
        }
        check(new Case("28", phone, "apiurl26.item").product(new Gson().toJson(match28.getData())).extra("id", id28)
                .shows("快借-马上消费金融", "点击查看《马上消费金融股份有限公司借款协议》《个人信息授权书》").web("个人信息授权书", MS));

        phone = loggedIn();
        TianXiaFenQiBody profile29 = new TianXiaFenQiBody();
        // Name and id card are sent RSA-encrypted, with line breaks stripped from the RsaUtils
        // output.
        profile29.setRealName(RsaUtils.encrypt(NAME).replace("\n", ""));
        profile29.setIdCard(RsaUtils.encrypt(IDCARD).replace("\n", ""));
        profile29.setLoanAmount("5000");
        TianXiaFenQiProductBean match29 = reply("KEY_API 29 match", got -> TianXiaFenQiHttpPost.info(profile29,
                new TianXiaFenQiHttpPost.Get<TianXiaFenQiProductBean>() {
                    public void success(TianXiaFenQiProductBean b) { got[0] = b; }
                    public void error(Throwable e) { got[0] = e; }
                }));
        // Unlike the other branches, the whole reply bean is the product extra, not only its data
        // part.
        check(new Case("29", phone, "apiurl27.apply").product(new Gson().toJson(match29))
                .shows("快借-招联好期贷", "点击查看《个人信息授权书》《招联消费金融有限公司借款协议》")
                .web("招联消费金融有限公司借款协议", ZL));
    }

    @Test
    public void refusalShowsThePartnersMessage() {
        // Each refusal must show the partner's message as a toast, start no page, leave no loading
        // dialog and send nothing for the phone.
        refused(new Case("1", loggedIn(), "apiurl1.apply")
                .product("{'form_id':'F1','match_info':{'product_id':'101','step_id':'unknown','product_info':{'name':'马上消费金融'}}}"), "申请不存在");
        // An empty string and an empty array for thirdPartyAgreement must both be refused.
        refused(new Case("2", loggedIn(), "apiurl2.apply").product("{'id':999,'productName':'下架产品','thirdPartyAgreement':''}"), "产品不存在");
        refused(new Case("2", loggedIn(), "apiurl2.apply").product("{'id':999,'productName':'下架产品','thirdPartyAgreement':[]}"), "产品不存在");
        // expired() stores a token the server does not accept, so the submit here is refused.
        refused(new Case("9", expired(), "apiurl7.apply")
                .product("[{'id':101,'name':'马上消费金融','protocolList':[{'protocolName':'借款协议','protocolUrl':'" + MS + "/loan'}]}]"), "提交失败，请重试");
        refused(new Case("22", expired(), "apiurl20.apply").product("{'productName':'马上消费金融'}"), "请先登录");
        refused(new Case("25", loggedIn(), "apiurl23.apply").product("[{'tag':'999','productName':'下架产品'}]"), "产品已下架");
        // An id number of 123 must be refused before anything is sent.
        refused(new Case("18", loggedIn(), "apiurl16.apply").extra("name", NAME).extra("idcard", "123")
                .product("{'tid':'T18','list':[{'product_name':'安逸花','protocols':[]}]}"), "请输入正确的姓名和身份证号");
        refused(new Case("29", loggedIn(), "apiurl27.apply")
                .product("{'code':200,'data':{'applyId':'A1','productId':'101','apiAlias':'马上消费金融','agreements':"
                        + "{'defaultAgreements':[],'thirdAgreement':{'agreements':[]}}}}"), "申请不存在");
    }

    @Test
    public void partnerBWithoutItsAgreementTemplateRefusesTheLinkAndTheSubmit() {
        // The screen is built directly, not through start(), so nothing waits for the partner's
        // template and user id, and link and submit are tried at once.
        SettingUtil.putString("KEY_API", "5");
        Case c = new Case("5", expired(), "apiurl3.push").extra("name", NAME).extra("infoid", "7")
                .product("[{'updated_at':'2024-05-01 10:00:00','platform':{'privacy':'PrivacyPolicy'},"
                        + "'platform_product':{'title':'安逸花','mech_name':'马上消费金融股份有限公司'}}]");
        ApiProductActivity screen = Robolectric.buildActivity(ApiProductActivity.class, new Intent().putExtras(c.extras)).setup().get();
        clickLastLink(screen.getWindow().getDecorView());
        // Clicking the link before the template has loaded only shows a toast.
        assertEquals("协议未加载，请稍后重试", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_activity_apiproduct_submit).performClick();
        assertEquals("提交失败，请重试", ShadowToast.getTextOfLatestToast());
        // Submit is refused as well: no page opens and no loading dialog is left.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(Screen.dialog());
    }

    @Test
    public void youQianLaiShowsItsPartnerAndAppliesWithTheTickedExtraProducts() {
        String phone = loggedIn();
        // Branch 21 with a partner block and extra products: the partner shows as name(company),
        // and each extra product gets a row of its own.
        SettingUtil.putString("KEY_API", "21");
        ApiProductActivity screen = start(new Case("21", phone, "apiurl19.apply")
                .product("{'data':{'id':'Y21','serialNo':'SN21','productName':'有钱贷','productCompany':'有钱来科技','thirdpartyType':'7',"
                        + "'yqlWholeProcessBumpVO':{'partnerProductName':'招联好期贷','partnerCompanyName':'招联消费金融有限公司',"
                        + "'partnerProtocolList':[{'name':'招联借款协议','url':'" + ZL + "/loan'}]},'protocols':[{'id':'P1','name':'注册协议'}],"
                        + "'mayAuthProductList':[{'id':'M1','productName':'安逸花','productCompany':'马上消费金融股份有限公司'},"
                        + "{'id':'M2','productName':'马上贷','productCompany':'马上消费金融股份有限公司'}]}}"));
        View root = screen.getWindow().getDecorView();
        String shown = Screen.texts(root);
        for (String text : new String[]{"快借-有钱贷", "招联好期贷(招联消费金融有限公司)", "点击查看《注册协议》《招联借款协议》", "马上贷(马上消费金融股份有限公司)"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        // The last link belongs to the partner's protocol list, so it opens the partner's loan
        // agreement URL.
        clickLastLink(root);
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveWebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(ZL + "/loan", link.getStringExtra("url"));

        ViewGroup rows = screen.findViewById(R.id.lv_apiproduct);
        // Row 1 is the second extra product, M2. Ticking it adds its id after the main product id
        // Y21 in productIds, while M1 stays out.
        rows.getChildAt(1).findViewById(R.id.iv_adapter_apiproduct_check).performClick();
        screen.findViewById(R.id.tv_activity_apiproduct_submit).performClick();
        assertEquals(ProductSuccessActivity.class.getName(), Screen.awaitStarted(screen).getComponent().getClassName());
        JsonObject applied = SERVER.records("apiurl19.apply").stream().filter(r -> r.get("phone").getAsString().equals(phone)).findFirst().get();
        assertEquals("[\"Y21\",\"M2\"]", applied.get("productIds").toString());
        // Only the product's own protocol ids are sent, not the partner's links.
        assertEquals("[\"P1\"]", applied.get("protocolIds").toString());
    }

    @Test
    public void api3FillsItsAgreementTemplateBeforeShowingAndPushingIt() {
        String phone = loggedIn();
        SettingUtil.putString("KEY_API", "5");
        Case c = new Case("5", phone, "apiurl3.push").extra("name", NAME).extra("infoid", "7")
                .product("[{'updated_at':'2024-05-01 10:00:00','platform':{'privacy':'PrivacyPolicy'},"
                        + "'platform_product':{'title':'安逸花','mech_name':'马上消费金融股份有限公司'}}]");
        // start() waits for the template and user id that branch 5 needs before it can submit.
        ApiProductActivity screen = start(c);
        String shown = Screen.texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("快借-安逸花") && shown.contains("点击查看《个人信息授权协议》"));

        clickLastLink(screen.getWindow().getDecorView());
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(XieYiActivity.class.getName(), link.getComponent().getClassName());
        String page = Screen.texts(Robolectric.buildActivity(XieYiActivity.class, link).setup().get().getWindow().getDecorView());
        // The template's placeholders must be filled from the extras, the login phone and the
        // product's updated time, and no {$ marker may remain.
        for (String filled : new String[]{"个人信息共享授权书", "隐私政策", NAME, phone, "马上消费金融股份有限公司", "2024-05-01 10:00:00"}) {
            assertTrue(filled + " in " + page, page.contains(filled));
        }
        assertFalse(page, page.contains("{$"));

        screen.findViewById(R.id.tv_activity_apiproduct_submit).performClick();
        assertEquals(ProductSuccessActivity.class.getName(), Screen.awaitStarted(screen).getComponent().getClassName());
        JsonObject pushed = SERVER.records("apiurl3.push").stream().filter(r -> r.get("phone").getAsString().equals(phone)).findFirst().get();
        // info_id carries the infoid extra, and content carries the filled agreement text.
        assertEquals("7", pushed.get("info_id").getAsString());
        String content = pushed.get("content").getAsString();
        assertTrue(content, content.contains(NAME) && content.contains("马上消费金融股份有限公司") && content.contains("2024-05-01 10:00:00"));
    }

    /** Starts the screen, checks what it shows and its last agreement link, submits and checks the result. */
    private static void check(Case c) {
        // KEY_API picks the branch the screen runs, so it must be set before the screen starts.
        SettingUtil.putString("KEY_API", c.api);
        ApiProductActivity screen = start(c);
        View root = screen.getWindow().getDecorView();
        String shown = Screen.texts(root);
        assertTrue(c.api + " shows " + c.name + " in\n" + shown, shown.contains(c.name));
        if (c.agreement != null) {
            assertTrue(c.api + " shows " + c.agreement + " in\n" + shown, shown.contains(c.agreement));
            clickLastLink(root);
            Intent link = Screen.awaitStarted(screen);
            assertEquals(c.api, c.linkPage.getName(), link.getComponent().getClassName());
            // Web links must carry url and title extras. Text-page links are opened instead, and
            // the page must show the title and text with no leftover markup.
            if (c.linkPage == LiveWebActivity.class) {
                assertEquals(c.api, c.linkUrl, link.getStringExtra("url"));
                assertEquals(c.api, c.linkTitle, link.getStringExtra("title"));
            } else {
                String page = Screen.texts(Robolectric.buildActivity(XieYiActivity.class, link).setup().get().getWindow().getDecorView());
                assertTrue(c.api + " agreement page\n" + page, page.contains(c.linkTitle) && page.contains(c.linkUrl) && !page.contains("<"));
            }
        } else {
            // With no agreement expected, no view may hold a clickable span.
            assertTrue(c.api, links(root).isEmpty());
        }

        screen.findViewById(R.id.tv_activity_apiproduct_submit).performClick();
        Intent next = Screen.awaitStarted(screen);
        assertEquals(c.api, c.page.getName(), next.getComponent().getClassName());
        // The loading dialog must be gone by the time the next page starts.
        assertNull(c.api + " loading", Screen.dialog());
        if (c.pageUrl != null) {
            assertEquals(c.api, c.pageUrl, next.getStringExtra("url"));
        }
        // The application may reach the server after navigation, so the records of the case's kind
        // are polled until this phone appears.
        Screen.await(c.api + " application in " + c.kind, () -> SERVER.records(c.kind).toString().contains(c.phone));
    }

    private static void refused(Case c, String message) {
        SettingUtil.putString("KEY_API", c.api);
        ApiProductActivity screen = start(c);
        // Toasts are counted first, so an identical earlier toast cannot satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.tv_activity_apiproduct_submit).performClick();
        Screen.await(c.api + " refusal " + message, () -> ShadowToast.shownToastCount() > toasts
                && message.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(c.api, shadowOf(screen).getNextStartedActivity());
        assertNull(c.api + " loading", Screen.dialog());
        // No record of the case's kind may mention this phone.
        assertFalse(c.api, SERVER.records(c.kind).toString().contains(c.phone));
    }

    private static ApiProductActivity start(Case c) {
        ApiProductActivity screen = Robolectric.buildActivity(ApiProductActivity.class, new Intent().putExtras(c.extras)).setup().get();
        // Partner-b's screen shows no sign of its two replies arriving; its submit needs both.
        if (c.api.equals("5")) {
            // Reads private fields by name, so renaming those fields breaks this wait.
            Screen.await("partner-b agreement template and user id", () -> ReflectionHelpers.getField(screen, "api3xieyi") != null
                    && ReflectionHelpers.getField(screen, "api3uuid") != null);
        }
        return screen;
    }

    /** Clicks the last agreement link on screen (the offsets of the earlier ones decide where it lies). */
    private static void clickLastLink(View root) {
        // links() lists views in depth-first order, so this takes the last link view in the tree.
        List<TextView> views = links(root);
        TextView view = views.get(views.size() - 1);
        Spanned text = (Spanned) view.getText();
        ClickableSpan last = null;
        // Keeps the span with the latest start; for example, spans starting at offsets 4 and 7
        // give the one at 7.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (last == null || text.getSpanStart(span) > text.getSpanStart(last)) {
                last = span;
            }
        }
        // The last link must end exactly at the end of the text; a wrong offset for an earlier
        // link would move it.
        assertEquals(text.length(), text.getSpanEnd(last));
        last.onClick(view);
    }

    /**
     * Walks depth-first, parent before children, collecting each TextView whose text has at least
     * one clickable span.
     */
    private static List<TextView> links(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
                found.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(links(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** A new phone with a token of the stand-in, stored as the login screen stores them. */
    private static String loggedIn() {
        String phone = newPhone();
        // The server issues a token it recognizes for this phone.
        SettingUtil.putString("KEY_TOKEN", SERVER.issueToken(phone));
        return phone;
    }

    /** A new phone whose stored token the stand-in no longer knows. */
    private static String expired() {
        String phone = newPhone();
        // This value was never issued by the server, so calls that use it are refused.
        SettingUtil.putString("KEY_TOKEN", "expired");
        return phone;
    }

    private static String newPhone() {
        // Eight zero-padded digits follow 136; for example, serial 42 gives 13600000042.
        String phone = String.format("136%08d", serial++);
        // Saved as the current phone for the screen under test.
        SettingUtil.putString("KEY_PHON", phone);
        return phone;
    }

    /** Waits for a client's reply, handed to got[0] by its callback. */
    @SuppressWarnings("unchecked")
    private static <T> T reply(String what, Consumer<Object[]> call) {
        // A one-slot array, because neither the lambda nor the callback can assign a local
        // variable; the callback writes got[0].
        Object[] got = new Object[1];
        call.accept(got);
        Screen.await(what, () -> got[0] != null);
        if (got[0] instanceof Throwable) {
            // A callback error fails the test with that error as the cause.
            throw new AssertionError(what, (Throwable) got[0]);
        }
        // The cast is unchecked, so a reply of another type fails with ClassCastException where
        // the caller uses it.
        return (T) got[0];
    }

    /** One KEY_API branch: the extras it is started with, what it shows, where its links and submit go. */
    private static final class Case {
        /**
         * The KEY_API value this case runs.
         */
        final String api;
        /**
         * The phone that must appear in the server records.
         */
        final String phone;
        /**
         * The record kind the application must appear in.
         */
        final String kind;
        final Bundle extras = new Bundle();
        String name;
        String agreement;
        Class<? extends Activity> linkPage;
        String linkTitle;
        String linkUrl;
        /**
         * Submit target: the success screen, unless opens() changes it.
         */
        Class<? extends Activity> page = ProductSuccessActivity.class;
        String pageUrl;

        Case(String api, String phone, String kind) {
            this.api = api;
            this.phone = phone;
            this.kind = kind;
        }

        Case product(String json) {
            return extra("product", json);
        }

        Case extra(String key, String json) {
            // Single quotes become double quotes, and a null value is stored as null.
            extras.putString(key, json == null ? null : json.replace('\'', '"'));
            return this;
        }

        Case shows(String name, String agreement) {
            this.name = name;
            this.agreement = agreement;
            return this;
        }

        Case web(String title, String url) {
            linkPage = LiveWebActivity.class;
            linkTitle = title;
            linkUrl = url;
            return this;
        }

        /** The link opens the agreement text page with this title and text. */
        Case xieyi(String title, String text) {
            linkPage = XieYiActivity.class;
            linkTitle = title;
            // For text pages, linkUrl holds the text the page must show, not a URL.
            linkUrl = text;
            return this;
        }

        /** Submit opens the partner's page at this url. */
        Case opens(String url) {
            page = LiveWebActivity.class;
            pageUrl = url;
            return this;
        }
    }
}
