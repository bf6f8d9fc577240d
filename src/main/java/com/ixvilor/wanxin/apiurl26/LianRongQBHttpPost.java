/*
 * Sends requests to a second backend through the Retrofit service from LianRongQBOkthhpSet, and
 * hands each result to a Get callback supplied by the caller. Requests are LianRongQBBody objects
 * posted as JSON; the stored token from SettingUtil goes into the body for getDatas and apply and
 * into a header for getAreas. Only info encrypts: it uses AES with KEY_PASS, strips whitespace
 * from the Base64, and puts the result in the body's data field. Each Observable is composed with
 * the LianRongQBHttpAnsyc transformer; onNext forwards to success, and onError prints the trace
 * and forwards to error.
 */
package com.ixvilor.wanxin.apiurl26;

import android.util.Base64;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl21.XinHuaDaiCityBean;
import com.ixvilor.wanxin.bean.BaseBean;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import rx.Observer;

public class LianRongQBHttpPost {
    public final static String CHANNEL_ID = "c8fklr";
    /**
     * Built during class initialization, so the first use of this class creates the proxy that all
     * methods here share.
     */
    public final static LianRongQBHttpUrl API_SERVICE = LianRongQBOkthhpSet.getCrazyCionWangChuShi().jianCrazyCionWang(LianRongQBHttpUrl
            .class, MyApplication.getInstance());
    
    /**
     * Its bytes become the AES key, so their length must be 16, 24 or 32 or cipher.init throws.
     */
    private static String KEY_PASS = "YOUR_AES_KEY_16B";
    
    /**
     * Posts only the phone number, unencrypted and without a token.
     */
    public static void phoneCode(String phone, final Get<BaseBean> baseBeanGet) {
        LianRongQBBody baseRequestBody = new LianRongQBBody();
        baseRequestBody.setPhone(phone);
        API_SERVICE.phoneCode(baseRequestBody).compose(LianRongQBHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        
                    }
                    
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
     * Sends phone and code in clear; success is typed only as a raw BaseBean here.
     */
    public static void registerPhoneCode(String phone, String code, final Get<BaseBean> baseBeanGet) {
        LianRongQBBody baseRequestBody = new LianRongQBBody();
        baseRequestBody.setPhone(phone);
        baseRequestBody.setCode(code);
        API_SERVICE.registerPhoneCode(baseRequestBody).compose(LianRongQBHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        
                    }
                    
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
     * Same header-token call as in the JiYong client, but sent to this service's base URL.
     */
    public static void getAreas(final Get<XinHuaDaiCityBean> baseBeanGet) {
        API_SERVICE.getAreas(SettingUtil.getString("KEY_TOKEN")).compose(LianRongQBHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<XinHuaDaiCityBean>() {
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }
                    
                    @Override
                    public void onNext(XinHuaDaiCityBean baseBean) {
                        baseBeanGet.success(baseBean);
                    }
                });
    }
    
    /**
     * The area string travels as the body's id together with the stored token, both unencrypted.
     */
    public static void getDatas(String areas, final Get<LianRongQBProductBean> baseBeanGet) {
        LianRongQBBody lianRongQBBody = new LianRongQBBody();
        lianRongQBBody.setToken(SettingUtil.getString("KEY_TOKEN"));
        lianRongQBBody.setId(areas);
        API_SERVICE.getDatas(lianRongQBBody).compose(LianRongQBHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<LianRongQBProductBean>() {
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }
                    
                    @Override
                    public void onNext(LianRongQBProductBean baseBean) {
                        baseBeanGet.success(baseBean);
                    }
                });
    }
    
    /**
     * Only this method encrypts, so an encryption failure is thrown to the caller before any
     * request is made.
     */
    public static void info(String plainText, final Get<LianRongQBProductBean> baseBeanGet) throws Exception {
        LianRongQBBody body = new LianRongQBBody();
        body.setData(encrypt(plainText));
        API_SERVICE.info(body).compose(LianRongQBHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<LianRongQBProductBean>() {
                    
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }
                    
                    @Override
                    public void onNext(LianRongQBProductBean baseBean) {
                        baseBeanGet.success(baseBean);
                    }
                });
    }
    
    /**
     * Gson writes itemIds as a JSON array under item_ids, and leaves out a null array because it
     * skips null fields by default.
     */
    public static void apply(String id, String[] itemIds, final Get<LianRongQBProductBean> baseBeanGet) {
        LianRongQBBody body = new LianRongQBBody();
        body.setId(id);
        body.setItem_ids(itemIds);
        body.setToken(SettingUtil.getString("KEY_TOKEN"));
        API_SERVICE.apply(body).compose(LianRongQBHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<LianRongQBProductBean>() {
                    
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }
                    
                    @Override
                    public void onNext(LianRongQBProductBean baseBean) {
                        baseBeanGet.success(baseBean);
                    }
                });
    }
    
    /**
     * Posts the body as given, with no encryption, and delivers the response as a String.
     */
    public static void testencrypt(LianRongQBBody body, final Get<String> baseBeanGet) {
        LianRongQBHttpPost.API_SERVICE.testencrypt(body).compose(LianRongQBHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }
                    
                    @Override
                    public void onNext(String baseBean) {
                        baseBeanGet.success(baseBean);
                    }
                });
    }
    
    /**
     * Result callback for every method here: success gets the parsed response, error gets the
     * failure after its trace is printed.
     */
    public interface Get<T> {
        void success(T baseBean);
        
        void error(Throwable throwable);
    }
    
    /**
     * Cipher.getInstance("AES") leaves mode and padding to the provider's default; the key and the
     * input are both turned into bytes with the platform default charset on each call.
     */
    public static String encrypt(String strIn) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        Key key = new SecretKeySpec(KEY_PASS.getBytes(), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] enBytes = cipher.doFinal(strIn.getBytes());
        // DEFAULT Base64 inserts line breaks; the regex strips all whitespace and also '*', which
        // Base64 never emits, leaving one unbroken line.
        return Base64.encodeToString(enBytes, Base64.DEFAULT).replaceAll("[\\s*\t\n\r]", "");
    }
}
