/*
 * Wraps each remote endpoint of a lending backend in a static method that fills a request, sends
 * it through one shared service object and hands the reply to a caller callback. Each call takes
 * one of two paths: a fresh NewJiDaiBody from getJiDai, or plain string arguments, or the caller's
 * own body object. For every method except sendsmscode and smslogin, the header map from
 * getJiDaiHeader is added before the request goes to API_SERVICE. The resulting Observable is
 * passed through HttpAnsyc.crazcionitemthred and subscribed with an Observer that forwards onNext
 * to success and onError to error. The only state shared between calls is API_SERVICE and the
 * stored settings that getJiDaiHeader reads on every call. No method in this class writes a token,
 * so header-bearing calls send whatever is already stored under KEY_TOKEN.
 */
package com.ixvilor.wanxin.apiurl6;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.JiDaiCityBean;
import com.ixvilor.wanxin.bean.LoginBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * Holds only static members, so nothing here is ever instantiated and no per-request state
 * survives between calls apart from API_SERVICE.
 */
public class NewJiDaiHttpPost {
    /**
     * Built once, when the class is first initialised, and then reused by every request method.
     * Its construction calls MyApplication.getInstance(), so the first use of any member of this
     * class triggers that call.
     */
    public static final NewJiDaiHttpUrl API_SERVICE = NewJiDaiOkthhpSet.getCrazyCionWangChuShi().jianCrazyCionWang(NewJiDaiHttpUrl.class, MyApplication.getInstance());

    /**
     * 发送验证码
     */
    public static void sendsmscode(String phone, JiDaiHttpPost.Get<BaseBean> baseBeanGet) {
        // The body comes from getJiDai, so it is a new object and no field from an earlier request
        // can leak into this one. No header map is passed, unlike most methods below.
        NewJiDaiBody crazyBody = getJiDai();
        crazyBody.setMobile(phone);
        crazyBody.setScene(5);
        // The explicit type argument ties the transformer to BaseBean, so the Observer below can
        // be typed without casts. Every method repeats this pattern with its own reply type. What
        // the transformer does with threads is decided in HttpAnsyc.
        API_SERVICE.sendsmscode(crazyBody).compose(HttpAnsyc.<BaseBean>crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            // Left empty because the callback has no completion method. A stream that ends without
            // emitting an item therefore reports nothing at all to the caller.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed before forwarding, so a failure reaches the log even
                // if the caller's error method ignores it. The caller receives the same Throwable
                // object.
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {

                // Each emitted item goes straight to success with no check of its content. Any
                // status or error code carried inside the BaseBean must be inspected by the
                // caller.
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Logs in with the phone number and the SMS code from sendsmscode. Like sendsmscode, it
     * carries no Authorization header. The token it returns is what getJiDaiHeader later reads from
     * settings.
     */
    public static void smslogin(String phone, String code, JiDaiHttpPost.Get<BaseBean<LoginBean>> baseBeanGet) {
        // Phone and code come from the caller. The app id and channel id are fixed literals in
        // this method rather than parameters, so changing them means editing this code.
        NewJiDaiBody crazyBody = getJiDai();
        crazyBody.setMobile(phone);
        crazyBody.setCode(code);
        crazyBody.setAppId("63");
        crazyBody.setChannelId("2");
        // The OAID is read from settings at call time. Whatever is stored under KEY_OAID at that
        // moment goes into the request, possibly an empty or missing value if nothing was saved.
        crazyBody.setOaid(SettingUtil.getString("KEY_OAID"));
        // Like sendsmscode, this call attaches no header map. The reply type BaseBean<LoginBean>
        // must match what the service declares for smslogin, or this line does not compile.
        API_SERVICE.smslogin(crazyBody).compose(HttpAnsyc.<BaseBean<LoginBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<LoginBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<LoginBean> baseBean) {
                // success receives the whole wrapper, so the caller must unwrap the LoginBean and
                // check it is present.
                baseBeanGet.success(baseBean);
            }
        });
    }


    /**
     * Sends no body at all. The only per-user data on the request is the Authorization header
     * built by getJiDaiHeader.
     */
    public static void pageview(JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        API_SERVICE.pageview(getJiDaiHeader()).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Same shape as pageview: header only, reply BaseBean<PageBean>. The two differ solely in
     * which service method they call.
     */
    public static void nextstep(JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        API_SERVICE.nextstep(getJiDaiHeader()).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //jidaisave
    //认证保存
    public static void jidaisave(JiDaiBody jiDaiBody, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        // Takes the older JiDaiBody type instead of NewJiDaiBody and sends the caller's object
        // unchanged. The caller owns filling it and may reuse it after this returns.
        API_SERVICE.jidaisave(getJiDaiHeader(), jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }
    /**
     * The reply is typed as JiDaiCityBean directly, not wrapped in BaseBean, so success receives
     * whatever structure that bean models. Only the header is sent.
     */
    public static void areatree(JiDaiHttpPost.Get<JiDaiCityBean> baseBeanGet) {
        API_SERVICE.areatree(getJiDaiHeader()).compose(HttpAnsyc.<JiDaiCityBean>crazcionitemthred()).subscribe(new Observer<JiDaiCityBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(JiDaiCityBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }


    /**
     * Unlike the builder-style methods further down, this one adds nothing to the body: the caller
     * builds and fills the NewJiDaiBody itself.
     */
    public static void basicinfo(NewJiDaiBody jiDaiBody, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        API_SERVICE.basicinfo(getJiDaiHeader(), jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Identical in shape to basicinfo, including the caller-built body and the reply type. It
     * differs only in calling the service's basicinfo2.
     */
    public static void basicinfo2(NewJiDaiBody jiDaiBody, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        API_SERVICE.basicinfo2(getJiDaiHeader(), jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Forwards a caller-built body with the header. Which contact fields are set is entirely up to
     * the caller.
     */
    public static void contacts(NewJiDaiBody jiDaiBody, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        API_SERVICE.contacts(getJiDaiHeader(), jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }


    /**
     * Same pattern as basicinfo: a caller-filled body plus the header, and a PageBean reply passed
     * straight to success.
     */
    public static void addressinfo(NewJiDaiBody jiDaiBody, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        API_SERVICE.addressinfo(getJiDaiHeader(), jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Mirrors addressinfo but targets the service's addressinfo2. The body is forwarded as
     * received.
     */
    public static void addressinfo2(NewJiDaiBody jiDaiBody, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        API_SERVICE.addressinfo2(getJiDaiHeader(), jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }
    //提交征信认证
    public static void creditappsubmit(JiDaiHttpPost.Get<TrueBean> baseBeanGet) {
        // Sends only the header. The reply is read as TrueBean rather than a BaseBean wrapper.
        API_SERVICE.creditappsubmit(getJiDaiHeader()).compose(HttpAnsyc.<TrueBean>crazcionitemthred()).subscribe(new Observer<TrueBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(TrueBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //认证结果查询
    public static void refreshcreditresult(JiDaiHttpPost.Get<TrueBean> baseBeanGet) {
        // Sends nothing but the header, so repeated calls issue identical requests. Each call
        // makes a new subscription, and every one of them reports back on its own.
        API_SERVICE.refreshcreditresult(getJiDaiHeader()).compose(HttpAnsyc.<TrueBean>crazcionitemthred()).subscribe(new Observer<TrueBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(TrueBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //借款订单列表
    public static void orderloanlist(String partnerCode, JiDaiHttpPost.Get<OrderBean> baseBeanGet) {
        // partnerCode is handed to the service as a separate argument rather than inside a body.
        // How it appears on the wire depends on that service method's declaration.
        API_SERVICE.orderloanlist(getJiDaiHeader(), partnerCode).compose(HttpAnsyc.<OrderBean>crazcionitemthred()).subscribe(new Observer<OrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(OrderBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //loancalc
//借款试算
    public static void loancalc(String partnerCode, String amount, String totalPeriod, String repayType, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        // All four inputs are strings copied into the body as-is, with no parsing or range check
        // here. For example, loancalc("P1", "5000", "12", "1", cb) sends partnerCode P1, amount
        // "5000", totalPeriod "12" and repayType "1". A non-numeric amount such as "abc" would be
        // sent unchanged.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        jiDaiBody.setAmount(amount);
        jiDaiBody.setTotalPeriod(totalPeriod);
        jiDaiBody.setRepayType(repayType);

        API_SERVICE.loancalc(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    // cardlist
//银行卡列表
    public static void cardlist(String partnerCode, JiDaiHttpPost.Get<OrderBean> baseBeanGet) {
        // Only partnerCode is set on the fresh body. The reply is typed OrderBean, the same type
        // used by orderloanlist.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        API_SERVICE.cardlist(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<OrderBean>crazcionitemthred()).subscribe(new Observer<OrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(OrderBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }
    // bankcardlist
    public static void bankcardlist(String partnerCode, String applyNo, JiDaiHttpPost.Get<OrderBean> baseBeanGet) {
        // Adds applyNo next to partnerCode. Both strings are copied unchecked, and a null argument
        // simply leaves that field as the new body holds it.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        jiDaiBody.setApplyNo(applyNo);
        API_SERVICE.bankcardlist(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<OrderBean>crazcionitemthred()).subscribe(new Observer<OrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(OrderBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }


    // bankcardbind
  // 绑定银行卡
    public static void bankcardbind(String userRealName,String cardNo,String userBankMobile,String bankName,String partnerCode ,String bankLogo,String bankCode, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        // The parameter order differs from the setter order: partnerCode sits between bankName and
        // bankLogo in the signature. A caller passing (name, card, mobile, bank, partner, logo,
        // code) fills each field correctly, while following the setter order would put the logo
        // into partnerCode.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setUserRealName(userRealName);
        jiDaiBody.setCardNo(cardNo);
        jiDaiBody.setUserBankMobile(userBankMobile);
        jiDaiBody.setBankName(bankName);
        jiDaiBody.setBankLogo(bankLogo);
        jiDaiBody.setBankCode(bankCode);
        jiDaiBody.setPartnerCode(partnerCode);
        API_SERVICE.bankcardbind(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }
    //POST//supportbanklist
    //获取支持的银行

    public static void supportbanklist(String partnerCode, JiDaiHttpPost.Get<OrderBean> baseBeanGet) {
        // Sends partnerCode in a fresh body. The OrderBean reply goes to success without
        // filtering.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);

        API_SERVICE.supportbanklist(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<OrderBean>crazcionitemthred()).subscribe(new Observer<OrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(OrderBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    // bankcardauth
    //银行卡验证
    public static void bankcardauth(String memFlowNo,String smsCode,String partnerCode, JiDaiHttpPost.Get<TrueBean> baseBeanGet) {
        // Bundles memFlowNo, smsCode and partnerCode into one body. The reply is TrueBean, so any
        // verification outcome must be read from that object by the caller.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setMemFlowNo(memFlowNo);
        jiDaiBody.setSmsCode(smsCode);
        jiDaiBody.setPartnerCode(partnerCode);

        API_SERVICE.bankcardauth(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<TrueBean>crazcionitemthred()).subscribe(new Observer<TrueBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(TrueBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //借款申请
// apply
    public static void apply(String partnerCode,String loanApplyNo, String creditApplyId,String amount,String period,String purpose,String cardNo,String bankMobile, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        // Copies eight strings into the body. It sets period, whereas loancalc sets totalPeriod,
        // so the two requests carry different field names for the term.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        jiDaiBody.setLoanApplyNo(loanApplyNo);
        jiDaiBody.setCreditApplyId(creditApplyId);
        jiDaiBody.setAmount(amount);
        jiDaiBody.setPeriod(period);
        jiDaiBody.setPurpose(purpose);
        jiDaiBody.setCardNo(cardNo);
        jiDaiBody.setBankMobile(bankMobile);


        API_SERVICE.apply(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    // loansmscheck

    public static void loansmscheck(String partnerCode,String smsSerialNumber, String smsCode, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        // Sends the SMS serial number together with the code the user entered. Both are caller
        // strings with no format check.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        jiDaiBody.setSmsSerialNumber(smsSerialNumber);
        jiDaiBody.setSmsCode(smsCode);

        API_SERVICE.loansmscheck(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }
    //借款申请确认
    //loanApply
    public static void loanApply(String partnerCode,String payCardNo, JiDaiHttpPost.Get<BaseBean> baseBeanGet) {
        // Sets the pay card number with partnerCode. The reply is a raw BaseBean with no payload
        // type.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        jiDaiBody.setPayCardNo(payCardNo);

        API_SERVICE.loanApply(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean>crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //借款单详情
    public static void detail(String applyId, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        // applyId is passed as a separate service argument, not in a body. The reply is
        // BaseBean<PageBean>, handed on unchanged.
        API_SERVICE.detail(getJiDaiHeader(),applyId).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Same request shape as detail but calls the service's moredetail.
     */
    public static void moredetail(String applyId, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        API_SERVICE.moredetail(getJiDaiHeader(),applyId).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //faceauth
// 人脸初始化
    public static void faceauth( String metaInfo,  JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        // Only metaInfo is set on the body. The string is forwarded exactly as the caller produced
        // it.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setMetaInfo(metaInfo);

        API_SERVICE.faceauth(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //人脸验证
    //faceauthquery
    public static void faceauthquery( String certifyId, JiDaiHttpPost.Get<BaseBean> baseBeanGet) {
        // Sends certifyId in a fresh body. The reply is a raw BaseBean, as in loanApply.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setCertifyId(certifyId);


        API_SERVICE.faceauthquery(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean>crazcionitemthred()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }



 //repayplan
    public static void repayplan( String loanApplyId,String partnerCode, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        // Sets partnerCode and loanApplyId from the arguments. The remaining field is filled in
        // this method rather than by the caller.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        jiDaiBody.setLoanApplyId(loanApplyId);
        jiDaiBody.setPartnerUserOpenid("fdsfsdfsf");

        API_SERVICE.repayplan(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }


    //还款试算
    public static void repaycalc( String loanApplyId, String repayType,String amount, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {


        // No body is built: loanApplyId, repayType and amount are passed individually, in that
        // order, to the service. Swapping two of them at a call site would not be caught, since
        // all three are strings.
        API_SERVICE.repaycalc(getJiDaiHeader(),loanApplyId,repayType,amount).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Fills six repayment fields from the arguments. Every value is a string copied without
     * conversion, including repayAmount.
     */
    public static void repaydetect( String repayApplyNo, String loanApplyId, String repayType, String period, String cardNo, String repayAmount, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setRepayApplyNo(repayApplyNo);
        jiDaiBody.setLoanApplyId(loanApplyId);
        jiDaiBody.setRepayType(repayType);
        jiDaiBody.setPeriod(period);
        jiDaiBody.setCardNo(cardNo);
        jiDaiBody.setRepayAmount(repayAmount);


        API_SERVICE.repaydetect(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Carries the same six fields as repaydetect plus smsCode and smsSerialNumber. The arguments
     * are in the same order, so a caller can pass the repaydetect values again followed by the two
     * SMS values.
     */
    public static void repaysubmit( String repayApplyNo, String loanApplyId, String repayType, String period, String cardNo, String repayAmount,String smsCode,String smsSerialNumber, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setRepayApplyNo(repayApplyNo);
        jiDaiBody.setLoanApplyId(loanApplyId);
        jiDaiBody.setRepayType(repayType);
        jiDaiBody.setPeriod(period);
        jiDaiBody.setCardNo(cardNo);
        jiDaiBody.setRepayAmount(repayAmount);
        jiDaiBody.setSmsCode(smsCode);
        jiDaiBody.setSmsSerialNumber(smsSerialNumber);


        API_SERVICE.repaysubmit(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Identifies the repayment by repayApplyId, a separate field from the repayApplyNo used by
     * repaydetect and repaysubmit.
     */
    public static void repayresult( String repayApplyId, JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setRepayApplyId(repayApplyId);

        API_SERVICE.repayresult(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //借款合同
    //contractshallo
    public static void contractshallo( String partnerCode, int bizType,   String creditApplyId, String  cardNo, String loanApplyId, JiDaiHttpPost.Get<XieYiBean> baseBeanGet) {
        // bizType is the only int set in any body built by this class; the other fields here are
        // strings. The reply is typed XieYiBean.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        jiDaiBody.setBizType(bizType);
        jiDaiBody.setCreditApplyId(creditApplyId);
        jiDaiBody.setCardNo(cardNo);
        jiDaiBody.setLoanApplyId(loanApplyId);

        API_SERVICE.contractshallo(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<XieYiBean>crazcionitemthred()).subscribe(new Observer<XieYiBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(XieYiBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    public static void repaycheckpartner( String partnerCode,  JiDaiHttpPost.Get<LYXUrlBean> baseBeanGet) {
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        // partnerCode is passed to the service as a plain argument. The reply is typed LYXUrlBean
        // and forwarded without inspection.
        API_SERVICE.repaycheckpartner(getJiDaiHeader(),partnerCode).compose(HttpAnsyc.<LYXUrlBean>crazcionitemthred()).subscribe(new Observer<LYXUrlBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(LYXUrlBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    /**
     * Sends partnerCode in a fresh body and reads the reply as TrueBean.
     */
    public static void upodatedownload( String partnerCode,JiDaiHttpPost.Get<TrueBean> baseBeanGet) {
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setPartnerCode(partnerCode);
        API_SERVICE.upodatedownload(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<TrueBean>crazcionitemthred()).subscribe(new Observer<TrueBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(TrueBean baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }

    //checkupdate
//更新
    public static void checkupdate(JiDaiHttpPost.Get<BaseBean<PageBean>> baseBeanGet) {
        // The current version and platform are literals here, not read from the installed package.
        // The server therefore receives the same version string whatever build is running.
        NewJiDaiBody jiDaiBody=getJiDai();
        jiDaiBody.setCurrentVersionCode("1.5.2");
        jiDaiBody.setPlatform("Android");

        API_SERVICE.checkupdate(getJiDaiHeader(),jiDaiBody).compose(HttpAnsyc.<BaseBean<PageBean>>crazcionitemthred()).subscribe(new Observer<BaseBean<PageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                baseBeanGet.error(e);
            }

            @Override
            public void onNext(BaseBean<PageBean> baseBean) {
                baseBeanGet.success(baseBean);
            }
        });
    }




    /* 构建json提交*/
    public static NewJiDaiBody getJiDai() {
        // A new instance on every call means no field set for one request can appear in another,
        // even when requests overlap.
        return new NewJiDaiBody();
    }

    /**
     * Builds a new map on every call, so a token saved to settings is picked up by the very next
     * request. The returned map holds only the Authorization entry.
     */
    public static Map getJiDaiHeader() {
         JiDaiBody crazyBody = new JiDaiBody();
        crazyBody.setChannelId("12");
        crazyBody.setAppId("23");
        crazyBody.setVersion("1");
        crazyBody.setAndroidId(SettingUtil.getString("KEY_ANDID"));
        crazyBody.setOaid(SettingUtil.getString("KEY_OAID"));
        crazyBody.setGoogleId(SettingUtil.getString("KEY_GOID"));
    Map<String,String> map=new HashMap<>();
    // The stored token string is used as the header value verbatim, with no scheme prefix added in
    // this method.
    map.put("Authorization",SettingUtil.getString("KEY_TOKEN"));
        return map;
    }


    /**
     * Callback contract with two methods: success receives the decoded reply object, and error
     * receives the Throwable from the stream.
     */
    public interface Get<T> {
        void success(T t);

        void error(Throwable throwable);
    }

}
