/*
 * Four static TianXiaFenQi calls share one pattern. Each builds or takes a TianXiaFenQiBody,
 * subscribes through HttpAnsyc.crazcionitemthred(), and passes the outcome to a Get callback. The
 * two login calls build their own body, while info and apply take one from the caller. Only info
 * and apply send a token, read from SettingUtil at each call, so something must have stored it
 * beforehand.
 */
package com.ixvilor.wanxin.apiurl27;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl6.HttpAnsyc;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.OkthhpSet;

import rx.Observer;

/**
 * Static wrappers over TianXiaFenQiHttpUrl, each handing its outcome to a Get callback.
 */
public class TianXiaFenQiHttpPost {
    /**
     * Created once at class load and shared by all calls; it is given the application instance
     * rather than a screen, so it lives as long as the class does.
     */
    public static final TianXiaFenQiHttpUrl API_SERVICE = new OkthhpSet("https://api.tianxiafenqi.example/txfq/").jianCrazyCionWang(TianXiaFenQiHttpUrl.class, MyApplication.getInstance());

    /**
     * Leaves code and every profile field unset.
     */
    public static void phoneCode(String phone, final Get<BaseBean> baseBeanGet) {
        TianXiaFenQiBody body = new TianXiaFenQiBody();
        body.setPhone(phone);
        API_SERVICE.phoneCode(body).compose(HttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Prints the trace and forwards the same Throwable; a non-2xx answer arrives
                    // here as Retrofit's HttpException, not as a bean.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }

                    @Override
                    public void onNext(BaseBean o) {
                        baseBeanGet.success(o);
                    }
                });
    }

    /**
     * Posts to user/login; on success the caller receives the reply wrapping a LoginBean and must
     * keep any token itself.
     */
    public static void registerPhoneCode(String phone, String code, final Get<BaseBean<LoginBean>> baseBeanGet) {
        TianXiaFenQiBody body = new TianXiaFenQiBody();
        body.setPhone(phone);
        body.setCode(code);
        API_SERVICE.registerPhoneCode(body).compose(HttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<BaseBean<LoginBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }

                    @Override
                    public void onNext(BaseBean<LoginBean> o) {
                        baseBeanGet.success(o);
                    }
                });
    }

    /**
     * The caller builds the whole profile, including the encrypted name and ID number; the reply's
     * DataDTO carries applyId and, when a product matched, productId.
     */
    public static void info(TianXiaFenQiBody body, final Get<TianXiaFenQiProductBean> baseBeanGet) {
        API_SERVICE.info(SettingUtil.getString("KEY_TOKEN"), body).compose(HttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<TianXiaFenQiProductBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }

                    @Override
                    public void onNext(TianXiaFenQiProductBean bean) {
                        baseBeanGet.success(bean);
                    }
                });
    }

    /**
     * Expects a body with applyId and productId set; the reply has the same shape as the info
     * reply.
     */
    public static void apply(TianXiaFenQiBody body, final Get<TianXiaFenQiProductBean> baseBeanGet) {
        API_SERVICE.apply(SettingUtil.getString("KEY_TOKEN"), body).compose(HttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<TianXiaFenQiProductBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }

                    @Override
                    public void onNext(TianXiaFenQiProductBean bean) {
                        baseBeanGet.success(bean);
                    }
                });
    }

    /**
     * success() gets the parsed reply; error() gets any transport, HTTP or parsing failure.
     */
    public interface Get<T> {
        void success(T baseBean);

        void error(Throwable throwable);
    }
}
