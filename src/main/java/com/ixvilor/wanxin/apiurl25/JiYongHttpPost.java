/*
 * Sends requests to one backend through the Retrofit service built by JiYongOkthhpSet, and hands
 * each result to a Get callback supplied by the caller. Most calls first turn their input into
 * JSON or take a prepared string, then pass it through map. map RSA-encrypts it with the embedded
 * public key via encrypt and wraps it with a channel, a random transSeq, a timestamp and a hash
 * signature; getAreas and testencrypt skip that envelope. Each Observable is composed with the
 * JiYongHttpAnsyc transformer and then subscribed: onNext forwards to success, and onError prints
 * the trace and forwards to error.
 */
package com.ixvilor.wanxin.apiurl25;

import android.util.Base64;

import com.google.gson.Gson;
import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl21.XinHuaDaiCityBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import rx.Observer;

public class JiYongHttpPost {
    public final static String CHANNEL_ID = "c8fklr";
    /**
     * Built during class initialization, so the first touch of this class creates the Retrofit
     * proxy that every request method here shares.
     */
    public final static JiYongHttpUrl API_SERVICE = JiYongOkthhpSet.getCrazyCionWangChuShi().jianCrazyCionWang(JiYongHttpUrl
            .class, MyApplication.getInstance());
    
    /**
     * Base64 text of an X.509 public key; encrypt decodes it again on every call instead of
     * keeping a PublicKey.
     */
    private static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDZ6kg32yEp4Wj/t+i/2um+JVExDOhr5LNCTiNZwyfKJfUdNznf5J6rkRT7xk+iPei2UVFAJosHBbgTZ3qmtCB0Dc/pEnVVZB9OXqWD/tBRnh2Lc1J+PfOwgQzO1FKWuQ2dlAQzfxZkpbyvhqDFWsKN9b87HawFD0J3/IxhGMKGuQIDAQAB";
    
    /**
     * Sends the phone number, set through setMobile, as JSON inside the encrypted envelope. A
     * failure in map is thrown to the caller before any request goes out, while network or parsing
     * errors reach baseBeanGet.error instead.
     */
    public static void phoneCode (String phone, final Get<BaseBean> baseBeanGet) throws Exception {
        JiYongBody baseRequestBody = new JiYongBody();
        baseRequestBody.setMobile(phone);
        API_SERVICE.phoneCode (map(new Gson().toJson(baseRequestBody))).compose(JiYongHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<BaseBean>() {
                    // Nothing to do here, since the Retrofit Observable's single response was
                    // already delivered in onNext.
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // The trace is printed before the callback runs, so it is logged even if
                        // error itself throws.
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
     * Same envelope as phoneCode with the code added; success hands back the LoginBean wrapped in
     * BaseBean.
     */
    public static void registerPhoneCode (String phone, String code, final Get<BaseBean<LoginBean>> baseBeanGet) throws Exception {
        JiYongBody baseRequestBody = new JiYongBody();
        baseRequestBody.setMobile(phone);
        baseRequestBody.setCode(code);
        API_SERVICE.registerPhoneCode (map(new Gson().toJson(baseRequestBody))).compose(JiYongHttpAnsyc.crazcionitemthred())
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
                        baseBeanGet.success((BaseBean<LoginBean>) o);
                    }
                });
    }
    
    /**
     * Sends the stored token raw in a token header with no body and no encryption, whereas
     * getDatas and info prefix it with Bearer in Authorization.
     */
    public static void getAreas (final Get<XinHuaDaiCityBean> baseBeanGet) {
        API_SERVICE.getAreas (SettingUtil.getString("KEY_TOKEN")).compose(JiYongHttpAnsyc.crazcionitemthred())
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
     * areas is encrypted exactly as given, without a JSON step, so the caller must pass the string
     * the server expects.
     */
    public static void getDatas (String areas, final Get<BaseBean> baseBeanGet) throws Exception {
        API_SERVICE.getDatas ("Bearer " + SettingUtil.getString("KEY_TOKEN"), map(areas)).compose(JiYongHttpAnsyc.crazcionitemthred())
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
                    public void onNext(BaseBean baseBean) {
                        baseBeanGet.success(baseBean);
                    }
                });
    }
    
    /**
     * Same shape as getDatas: the caller's string is encrypted as is, and the token goes in
     * Authorization with a Bearer prefix.
     */
    public static void info (String plainText, final Get<JiYongProductBean> baseBeanGet) throws Exception {
        API_SERVICE.info ("Bearer " + SettingUtil.getString("KEY_TOKEN"), map(plainText)).compose(JiYongHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<JiYongProductBean>() {
                    
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }
                    
                    @Override
                    public void onNext(JiYongProductBean baseBean) {
                        baseBeanGet.success(baseBean);
                    }
                });
    }
    
    /**
     * Same envelope as info, but no token header is sent at all.
     */
    public static void apply (String plainText, final Get<JiYongProductBean> baseBeanGet) throws Exception {
        API_SERVICE.apply (map(plainText)).compose(JiYongHttpAnsyc.crazcionitemthred())
                .subscribe(new Observer<JiYongProductBean>() {
                    
                    @Override
                    public void onCompleted() {
                        
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        baseBeanGet.error(e);
                    }
                    
                    @Override
                    public void onNext(JiYongProductBean baseBean) {
                        baseBeanGet.success(baseBean);
                    }
                });
    }
    
    /**
     * Posts the JiYongBody directly as JSON, with no encryption and no envelope, and delivers the
     * response as a String.
     */
    public static void testencrypt (JiYongBody body, final Get<String> baseBeanGet) {
        JiYongHttpPost.API_SERVICE.testencrypt (body).compose(JiYongHttpAnsyc.crazcionitemthred())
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
     * Result callback shared by every method here: success gets the parsed response, error gets
     * the failure after its trace is printed.
     */
    public interface Get<T> {
        void success(T baseBean);
        
        void error(Throwable throwable);
    }
    
    // Wraps the RSA-encrypted payload in a signed request envelope
    public static Map map(String json) throws Exception {
        // Epoch milliseconds as text; it goes into the envelope and into the signed string.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String data = encrypt(json, publicKey);
        // A fresh UUID per request, so two envelopes for the same json still differ in both
        // transSeq and signature.
        String stringUUID = UUID.randomUUID().toString();
        // The envelope uses this literal as its channel, not CHANNEL_ID.
        String channel = "dkmxxljj";
        // Gson serializes this raw map as a flat JSON object with five string fields.
        Map map = new HashMap();
        map.put("channel", channel);
        map.put("transSeq", stringUUID);
        map.put("timestamp", timestamp);
        map.put("data", data);
        // The signed string is channel + data + timestamp + transSeq joined with no separators, so
        // changing the order or any field breaks the match on the server side.
        String md5Sign = Md5Utils.hash(channel + data + timestamp + stringUUID);
        map.put("signature", md5Sign);
        return map;
    }
    
    /**
     * Encrypts the UTF-8 bytes of plainText with RSA/ECB/PKCS1Padding chunk by chunk and returns
     * the joined ciphertext as Base64; an empty string yields no blocks and so the Base64 of an
     * empty array.
     */
    public static String encrypt(String plainText, String key) throws Exception {
        
        // key must be Base64 of an X.509 SubjectPublicKeyInfo; otherwise generatePublic throws,
        // and the exception goes out to the caller.
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] data = plainText.getBytes("UTF-8");
        // PKCS#1 v1.5 padding costs 11 bytes per block, so 117 is the largest chunk for a 128-byte
        // modulus; with a key of that size, a bigger chunk makes doFinal throw.
        int mMaxEncryptSize = 117;
        int index = 0;
        //加密
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        // 对数据分段加密
        while (inputLen - index > 0) {
            byte[] cache;
            if (inputLen - index > mMaxEncryptSize) {
                // doFinal resets the cipher to its initialized state, so each chunk is padded and
                // encrypted separately with the same key.
                cache = cipher.doFinal(data, index, mMaxEncryptSize);
            } else {
                cache = cipher.doFinal(data, index, inputLen - index);
            }
            out.write(cache, 0, cache.length);
            i++;
            // index is recomputed from the chunk count rather than incremented, which gives the
            // same offsets.
            index = i * mMaxEncryptSize;
        }
        byte[] bytes = out.toByteArray();
        out.close();
        // DEFAULT wraps the Base64 with newlines, and map signs that wrapped text unchanged, so
        // both sides must hash it as sent.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
    
    
}
