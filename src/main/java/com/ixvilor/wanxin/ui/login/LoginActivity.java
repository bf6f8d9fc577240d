/*
 * Runs the phone-number login screen. A user either asks for an SMS code and signs in with it, or
 * signs in with a password. The stored KEY_API setting, which defaults to "4", picks which of 29
 * backend clients getcode and codelogin call. Both methods match the same string values "1" to
 * "29", so a backend needs a branch in each. A successful code request starts a shared 60-second
 * countdown, and its ticks write the time field that gates further requests. A successful login
 * stores KEY_TOKEN and KEY_PHON through SettingUtil before opening MainActivity, and every request
 * needs the agreement checkbox to be ticked first.
 */
package com.ixvilor.wanxin.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl.ApiBody;
import com.ixvilor.wanxin.apiurl.ApiHttpPost;
import com.ixvilor.wanxin.apiurl1.Api1HttpPost;
import com.ixvilor.wanxin.apiurl10.LeHuaHttpPost;
import com.ixvilor.wanxin.apiurl11.Wei51HttpPost;
import com.ixvilor.wanxin.apiurl12.HaoYouDuoHttpPost;
import com.ixvilor.wanxin.apiurl13.ChengYiTHttpPost;
import com.ixvilor.wanxin.apiurl14.YouYiHttpPost;
import com.ixvilor.wanxin.apiurl15.ZhenXiangHttpPost;
import com.ixvilor.wanxin.apiurl16.HaoHanHttpPost;
import com.ixvilor.wanxin.apiurl17.WeiHaoYongAESUtil;
import com.ixvilor.wanxin.apiurl17.WeiHaoYongBody;
import com.ixvilor.wanxin.apiurl17.WeiHaoYongHttpPost;
import com.ixvilor.wanxin.apiurl18.PuDaiHttpPost;
import com.ixvilor.wanxin.apiurl19.YouQianLaiHttpPost;
import com.ixvilor.wanxin.apiurl2.Api2BaseBean;
import com.ixvilor.wanxin.apiurl2.Api2Body;
import com.ixvilor.wanxin.apiurl2.Api2HttpPost;
import com.ixvilor.wanxin.apiurl20.PengYue2HttpPost;
import com.ixvilor.wanxin.apiurl21.XinHuaDaiHttpPost;
import com.ixvilor.wanxin.apiurl22.XinXiaoRong2HttpPost;
import com.ixvilor.wanxin.apiurl23.RenYiHuaHttpPost;
import com.ixvilor.wanxin.apiurl23.RenYiHuaLoginBean;
import com.ixvilor.wanxin.apiurl24.XinKeTongHttpPost;
import com.ixvilor.wanxin.apiurl25.JiYongHttpPost;
import com.ixvilor.wanxin.apiurl26.LianRongQBHttpPost;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiHttpPost;
import com.ixvilor.wanxin.apiurl3.Api3Bean;
import com.ixvilor.wanxin.apiurl3.Api3Body;
import com.ixvilor.wanxin.apiurl3.Api3HttpPost;
import com.ixvilor.wanxin.apiurl4.AESUtil;
import com.ixvilor.wanxin.apiurl4.Api4HttpPost;
import com.ixvilor.wanxin.apiurl4.ApiQHTBody;
import com.ixvilor.wanxin.apiurl5.Api5HttpPost;
import com.ixvilor.wanxin.apiurl5.ApiWYBody;
import com.ixvilor.wanxin.apiurl5.WYAESUtil;
import com.ixvilor.wanxin.apiurl6.JiDaiHttpPost;
import com.ixvilor.wanxin.apiurl7.Api7HttpPost;
import com.ixvilor.wanxin.apiurl8.JiXiangHttpPost;
import com.ixvilor.wanxin.apiurl9.PengYueHttpPost;
import com.ixvilor.wanxin.bean.ApiLoginBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.main.MainActivity;
import com.ixvilor.wanxin.url.HttpPost;
import com.ixvilor.wanxin.url.HttpUrl;
import com.ixvilor.wanxin.url.OkthhpSet;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LoginActivity extends BaseActivity {

    /**
     * tv_tis is the link that switches between code and password mode, and tv_type is the mode
     * title it rewrites. tv_getcode is the button that starts a code request and later shows the
     * countdown. tv_xieyi holds the agreement text that gets two clickable ranges.
     */
    private TextView tv_Login, tv_getcode, tv_tis, tv_xieyi, tv_type;
    /**
     * Most handlers below read et_Phone without trimming it. Only the login button's emptiness
     * checks and the password-mode password check trim their input first.
     */
    private EditText et_Phone, et_code, et_password;
    private ImageView iv_password;
    /**
     * rl_mima is the password row and rl_code is the code row. The tv_tis toggle shows one and
     * hides the other.
     */
    private RelativeLayout rl_mima, rl_code;
    private String ver = "421BE784475E2AD404016CA742E973BC21620AF3DDB59DE52E1C7995EF285D1F9679A29034E37986B72BC2AEEAB0C679F069C8A5AB73CF73584FA1503161A9FCF36FEA30525A11061A49E7D16623595C9C3BDE0F3D5C29ADD0A174E07AC3581553FFCD81895EDA0A";
    /**
     * True means SMS-code mode. It starts true, so the screen opens in code mode. The login button
     * reads it to pick a flow, and the code watcher only auto-submits while it is true.
     */
    private boolean isVerify = true;
    private CheckBox cb_login;
    /**
     * Starts false, so the password is masked until the eye icon is tapped for the first time.
     */
    private boolean passwordvisible = false;
    private boolean isSee = true;
    private int ab = 0;
    /**
     * Created lazily by initCodeDown and reused for every later countdown. It is cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Seconds left in the current countdown, written by updateTimeTv. It is 0 before any countdown
     * and after one finishes, and a code request is only sent while it is 0.
     */
    private int time;

    @Override
    protected void onResume() {
        // KEY_API is given its default on every resume, so a cleared setting is restored before
        // any listener can read it.
        super.onResume();
        // This method, initView and the getcode dispatch all assume SettingUtil.getString returns
        // a non-null string here, because isEmpty is called on the result directly.
        if (SettingUtil.getString("KEY_API").isEmpty()) {
            SettingUtil.putString("KEY_API", "4");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    /**
     * Binds every view and installs all listeners. Each click path checks its input and the
     * agreement checkbox, then calls getcode, codelogin or passwordLogin, which do the network
     * work.
     */
    public void initView() {
        super.initView();
        et_Phone = findViewById(R.id.et_login_phione);
        tv_Login = findViewById(R.id.tv_login_login);
        tv_getcode = findViewById(R.id.tv_login_getcode);
        tv_tis = findViewById(R.id.tv_login_tishi);
        et_code = findViewById(R.id.et_login_code);
        et_password = findViewById(R.id.et_login_password);
        iv_password = findViewById(R.id.iv_login_password);
        rl_mima = findViewById(R.id.rl_login_mima);
        rl_code = findViewById(R.id.rl_login_yanzhengma);
        cb_login=findViewById(R.id.cb_login);
        tv_type = findViewById(R.id.tv_login_type);
        // Registers the device-identifier helper with the application instance before anything
        // asks it for an OAID. Both the get-code click and obtainDeviceId call
        // DeviceIdentifier.getOAID.
        DeviceIdentifier.register(MyApplication.getInstance());
        // Applies the same "4" default as onResume. KEY_API is then set once initView has run,
        // whichever of the two runs first.
        if (SettingUtil.getString("KEY_API").isEmpty()) {
            SettingUtil.putString("KEY_API", "4");
        }
        tv_xieyi=findViewById(R.id.tv_login_xieyi);

        // A ClickableSpan only gets touch events when the TextView uses LinkMovementMethod.
        // Without this line the two agreement ranges would show their colour but ignore taps.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // The span is built over the text the layout already holds. The offsets further down
        // depend on that text keeping its exact characters.
        String string = tv_xieyi.getText().toString();
       SpannableString spanString = new SpannableString(string);
       // Tapping the first range opens ZhuCeXieYiActivity through BaseActivity's
       // startActivity(Class) helper.
       ClickableSpan clickableSpan = new ClickableSpan() {
           @Override
           public void onClick(View widget) {
               startActivity(ZhuCeXieYiActivity.class);
           }

           @Override
           public void updateDrawState(TextPaint ds) {
               super.updateDrawState(ds);
               ds.setColor(Color.parseColor("#FF343F")); // 设置文字颜色
               ds.setUnderlineText(false); // 去除下划线
           }
       };

        // Tapping the second range opens YiSiZhengCeActivity in the same way. It draws with the
        // same colour and no underline.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(YiSiZhengCeActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF343F")); // 设置文字颜色
                ds.setUnderlineText(false); // 去除下划线
            }
        };
       // Offsets count characters, and the end index is exclusive. Characters 7 to 12 form the
       // first link and 13 to 18 the second, six characters each. The second range starts exactly
       // where the first ends. If the layout text is shorter than 19 characters, setSpan throws
       // IndexOutOfBoundsException.
       spanString.setSpan(clickableSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan1, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span-carrying copy replaces the plain text. Without this line the spans set above
        // would never reach the view.
        tv_xieyi.setText(spanString);
        // HideReturnsTransformationMethod shows the password as plain text, and
        // PasswordTransformationMethod masks it again. Each tap flips passwordvisible and picks
        // one of the two.
        iv_password.setOnClickListener(v -> {
            // 密码显示（密文/明文）切换
            passwordvisible = !passwordvisible;
            if (passwordvisible) { // 显示密码
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else { // 隐藏密码
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });



        // Each tap flips isVerify and rebuilds the visible form. The toggle label always names the
        // other mode, and tv_type names the current one.
        tv_tis.setOnClickListener(v -> {
            isVerify = !isVerify;
            if (isVerify) {
                // Code mode shows the code row and the get-code button and hides the password row.
                // tv_Login's visibility is left as it was.
                rl_mima.setVisibility(View.GONE);
                rl_code.setVisibility(View.VISIBLE);
                tv_getcode.setVisibility(View.VISIBLE);
                tv_tis.setText("密码登录");
                tv_type.setText("验证码登录");
            } else {
                rl_code.setVisibility(View.GONE);
                // Password mode makes the login button visible and hides the get-code button, so
                // no code request can start while in this mode.
                tv_Login.setVisibility(View.VISIBLE);
                rl_mima.setVisibility(View.VISIBLE);
                tv_getcode.setVisibility(View.GONE);
                tv_tis.setText("验证码登录");
                tv_type.setText("密码登录");
            }
        });
        // Gathers device identifiers before any validation, so even a rejected tap refreshes
        // KEY_OAID.
        tv_getcode.setOnClickListener(v -> {
            // Overwrites KEY_OAID on every tap with whatever the synchronous lookup returns right
            // now, possibly an empty string. obtainDeviceId fills it in afterwards only if it is
            // still empty.
            SettingUtil.putString("KEY_OAID", DeviceIdentifier.getOAID(MyApplication.getInstance()));
            obtainDeviceId();
            // The checks run in a fixed order: non-empty phone, eleven-digit format, agreement
            // ticked, then no countdown running. Only the first failing check shows its toast, and
            // no request is sent.
            if (et_Phone.getText().toString() != null && !et_Phone.getText().toString().isEmpty()) {
                if (isMobile(et_Phone.getText().toString())) {
                    if(cb_login.isChecked()) {
                        // time is 0 only before the first countdown or after onFinish. While the
                        // countdown runs the button is also disabled, so this toast appears only
                        // if a click arrives before the first tick has written a non-zero value.
                        if (time == 0) {
                            // getcode calls showBaseLoading again itself, so the indicator is
                            // requested twice for one tap.
                            showBaseLoading();
                            // Checked exceptions from getcode are wrapped and rethrown, so they
                            // leave the click listener unhandled. The encryption failures in
                            // branches "6", "7" and "19" reach this point.
                            try {
                                getcode();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            showToast("请求验证码过于频繁");
                        }
                    }else {
                        showToast("请认真阅读《注册协议》和《隐私政策》并勾选同意进行登录");
                        // Hides the soft keyboard using the decor view's window token. The lookup
                        // is guarded in case the system service is unavailable.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 隐藏键盘
                        }
                    }
                } else {
                    showToast("请输入正确手机号");
                }
            } else {
                showToast("请输入手机号");
            }
        });
        // Both login modes need the agreement checkbox first. Code mode checks that the phone is
        // not empty and the code has at least four characters. Password mode adds the eleven-digit
        // format check and a non-empty password.
        tv_Login.setOnClickListener(v -> {
            if(cb_login.isChecked()) {
                String phone = et_Phone.getText().toString().trim();
                if (isVerify) {
                    String code = et_code.getText().toString().trim();
                    if (phone.isEmpty()) {
                        showToast("请输入手机号");
                    } else if (code.isEmpty() || code.length() < 4) {
                        showToast("请输入正确的验证码");
                    } else {
                        try {
                            codelogin();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    // The trimmed password is only used for the emptiness check. passwordLogin
                    // reads et_password again and sends the untrimmed text.
                    String password = et_password.getText().toString().trim();
                    if (phone.isEmpty()) {
                        showToast("手机号不能为空");
                    } else if (!isMobile(et_Phone.getText().toString())) {
                        showToast("请输入正确手机号");
                    } else if (password.isEmpty()) {
                        showToast("请输入密码");
                    } else {
                        // Password login always goes through HttpPost, whatever KEY_API is set to.
                        passwordLogin();
                    }
                }
            }else {
                showToast("请认真阅读《注册协议》和《隐私政策》并勾选同意进行登录");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 隐藏键盘
                }            }
        });

        // Auto-submits in code mode as soon as a six-character code is typed, so the user does not
        // have to press the login button.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires each time the length becomes exactly 6. Typing a sixth digit triggers
                // it, and so does deleting a seventh. Pasting seven characters at once does not.
                // Unlike the button path, it does not check that the phone is filled in before
                // calling codelogin.
                if (isVerify && s.toString().length() == 6) {
                    if(cb_login.isChecked()) {
                        try {
                            // A request may already be in flight from the login button. This call
                            // starts another one without checking.
                            codelogin();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }else {
                        showToast("请认真阅读《注册协议》和《隐私政策》并勾选同意进行登录");
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 隐藏键盘
                        }
                        // Stops after the warning so no login is attempted without agreement.
                        return;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Sends the SMS-code request through the client chosen by KEY_API. Each branch hides the
     * loading indicator in its callbacks and calls initCodeDown only when that backend reports
     * success. Each backend has its own success field and value. For a KEY_API value outside "1"
     * to "29" no branch matches and nothing is sent.
     */
    private void getcode() throws Exception {
        showBaseLoading();
        // KEY_API is read again for every comparison. Changing the setting while a request is in
        // flight does not affect callbacks that are already registered.
        if (SettingUtil.getString("KEY_API") != null && !SettingUtil.getString("KEY_API").isEmpty()) {
            if (SettingUtil.getString("KEY_API").equals("1")) {
                // Branch "1" counts status 1 as success and shows getInfo otherwise. Its error
                // callback only hides the indicator, with no toast.
                Api1HttpPost.loginCode(et_Phone.getText().toString(), new Api1HttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getStatus() == 1) {
                            initCodeDown();
                        } else {
                            showToast(bean.getInfo());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("2")) {
                // Branch "2" sends the phone with type "2". Code 200 is success, and getMsg
                // supplies the failure text.
                Api2Body body = new Api2Body();
                body.setPhone(et_Phone.getText().toString());
                body.setType("2");
                Api2HttpPost.loginCode(body, new Api2HttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("3")) {
                // Branch "3" wraps the phone in ApiBody. Code 200 is success, and getMessage
                // supplies the failure text.
                ApiBody body = new ApiBody();
                body.setPhoneNum(et_Phone.getText().toString());
                ApiHttpPost.loginCode(body, new ApiHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("获取验证码失败");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("4")) {
                // Branch "4" is the default backend. It uses code 0 for success and is the only
                // one here that changes the shared HttpPost service.
                HttpPost.loginCode(et_Phone.getText().toString(), new HttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                        // On a failed request the KEY_INTERNET flag is written first. Then
                        // HttpPost.API_SERVICE is replaced with a newly built HttpUrl service, so
                        // the next call in this branch goes through the rebuilt client.
                        SettingUtil.putString("KEY_INTERNET", "KEY_INTERNET");
                        HttpPost.API_SERVICE = OkthhpSet.getCrazyCionWangChuShi().jianCrazyCionWang(HttpUrl.class, MyApplication.getInstance());

                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        // A successful response clears KEY_INTERNET again, before the result code
                        // is checked, so even a rejected send counts as the network working.
                        SettingUtil.putString("KEY_INTERNET", "");
                        if (bean.getCode() == 0) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("5")) {
                // Branch "5" needs only the phone. Its success callback starts the countdown
                // without checking any field. Failures come back as HTTP errors whose body may
                // carry an "error" message.
                Api3Body body = new Api3Body();
                body.setPhone(et_Phone.getText().toString());
                Api3HttpPost.loginCode(body, new Api3HttpPost.Get<Api3Bean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        // Only a Retrofit HttpException has a response body to read. Every other
                        // failure, such as a timeout, falls straight to the generic toast.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            if (body != null) {
                                String errorText;
                                try {
                                    // body.string() consumes the error body, so it can be read
                                    // only once. An I/O or JSON failure, such as an error body
                                    // that is not JSON, gets the fallback toast.
                                    errorText = body.string();
                                    JSONObject jObjError = new JSONObject(errorText);
                                    if (jObjError.has("error")) {
                                        showToast(jObjError.getString("error"));
                                    } else {
                                        showToast("验证码发送失败，请重试");
                                    }
                                    Log.e("throwable", errorText);

                                } catch (IOException e1) {
                                    showToast("验证码发送失败，请重试");
                                } catch (JSONException e2) {
                                    showToast("验证码发送失败，请重试");
                                }
                            } else {
                                showToast("验证码发送失败，请重试");
                            }
                        } else {
                            showToast("验证码发送失败，请重试");
                        }
                    }

                    // Reaching success is enough for this backend. The returned Api3Bean is not
                    // inspected.
                    @Override
                    public void success(Api3Bean bean) {
                        hideBaseLoading();
                        initCodeDown();
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("6")) {
                // Branch "6" sends the phone encrypted by AESUtil, and code 0 is success.
                ApiQHTBody body = new ApiQHTBody();
                try {
                    body.setPhone(AESUtil.encrypt(et_Phone.getText().toString()));
                } catch (Exception e) {
                    // Encryption failure is turned into an unchecked exception before any request
                    // is made. The indicator shown above stays up as the exception propagates.
                    throw new RuntimeException(e);
                }
                Api4HttpPost.loginCode(body, new Api4HttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("7")) {
                // Branch "7" follows the same pattern as "6" but uses WYAESUtil for the phone, and
                // code 0 is success.
                ApiWYBody body = new ApiWYBody();
                try {
                    body.setPhone(WYAESUtil.encrypt(et_Phone.getText().toString()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                Api5HttpPost.loginCode(body, new Api5HttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("8")) {
                // Branch "8" sends the plain phone. Code 200 is success, and getMsg supplies the
                // failure text.
                JiDaiHttpPost.jidaiapiphoneCode(et_Phone.getText().toString(), new JiDaiHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("9")) {
                // Branch "9" uses code 200 like "8" but reports failures through getMessage
                // instead of getMsg.
                Api7HttpPost.phoneCode(et_Phone.getText().toString(), new Api7HttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("10")) {
                // Branches "10" to "13" share one shape: plain phone, code 200 for success, getMsg
                // for the failure text.
                JiXiangHttpPost.phoneCode(et_Phone.getText().toString(), new JiXiangHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("11")) {
                PengYueHttpPost.phoneCode(et_Phone.getText().toString(), new PengYueHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("12")) {
                LeHuaHttpPost.phoneCode(et_Phone.getText().toString(), new LeHuaHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("13")) {
                Wei51HttpPost.phoneCode(et_Phone.getText().toString(), new Wei51HttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("14")) {
                // Branch "14" needs two calls in order. It first fetches a channel token and only
                // then requests the code, and the indicator stays up across both calls.
                HaoYouDuoHttpPost.channel(new HaoYouDuoHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {

                        // A non-zero channel code stops the chain here with the generic failure
                        // toast, and no SMS request is sent.
                        if (bean.getCode() == 0) {
                            // The channel token is kept in KEY_HYDCHANNEL. codelogin's "14" branch
                            // refuses to log in while that setting is empty.
                            SettingUtil.putString("KEY_HYDCHANNEL", bean.getData().getChannelToken());
                            // The second argument is passed as an empty string. Success for this
                            // call is code 0.
                            HaoYouDuoHttpPost.phoneCode(et_Phone.getText().toString(), "", new HaoYouDuoHttpPost.Get<BaseBean>() {
                                @Override
                                public void error(Throwable e) {
                                    showToast("验证码发送失败，请重试");
                                    hideBaseLoading();
                                }

                                @Override
                                public void success(BaseBean bean) {
                                    hideBaseLoading();
                                    if (bean.getCode() == 0) {
                                        initCodeDown();
                                    } else {
                                        showToast(bean.getMsg());
                                    }
                                }
                            });
                        } else {
                            showToast("验证码发送失败，请重试");
                            hideBaseLoading();

                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("15")) {
                // Branch "15" treats code 1000 as success and shows getMessage otherwise.
                ChengYiTHttpPost.phoneCode(et_Phone.getText().toString(), new ChengYiTHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 1000) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("16")) {
                // Branch "16" treats code 200 as success and shows getMsg otherwise.
                YouYiHttpPost.phoneCode(et_Phone.getText().toString(), new YouYiHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("17")) {
                // Branch "17" checks getRspCode, with 1 meaning success, instead of getCode.
                ZhenXiangHttpPost.phoneCode(et_Phone.getText().toString(), new ZhenXiangHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getRspCode() == 1) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("18")) {
                // Branch "18" starts the countdown on any successful response without reading the
                // bean.
                HaoHanHttpPost.phoneCode(et_Phone.getText().toString(), new HaoHanHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        initCodeDown();
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("19")) {
                // Branch "19" encrypts the phone with WeiHaoYongAESUtil, treats code 0 as success
                // and shows getMessage otherwise.
                WeiHaoYongBody body = new WeiHaoYongBody();
                try {
                    body.setPhone(WeiHaoYongAESUtil.encrypt(et_Phone.getText().toString()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                WeiHaoYongHttpPost.loginCode(body, new WeiHaoYongHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("20")) {
                // Branch "20" has the same shape as "1": status 1 is success, getInfo gives the
                // failure text, and errors show no toast.
                PuDaiHttpPost.loginCode(et_Phone.getText().toString(), new PuDaiHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getStatus() == 1) {
                            initCodeDown();
                        } else {
                            showToast(bean.getInfo());
                        }
                    }
                });

            } else if (SettingUtil.getString("KEY_API").equals("21")) {
                // Branch "21" uses code 200. Its error callback only hides the indicator, with no
                // toast.
                YouQianLaiHttpPost.phoneCode(et_Phone.getText().toString(), new YouQianLaiHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("22")) {
                // Branches "22" and "23" send the plain phone and treat code 200 as success.
                PengYue2HttpPost.phoneCode(et_Phone.getText().toString(), new PengYue2HttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("23")) {
                XinHuaDaiHttpPost.phoneCode(et_Phone.getText().toString(), new XinHuaDaiHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("24")) {
                // Branch "24" treats code 0 as success and shows getMsg otherwise.
                XinXiaoRong2HttpPost.phoneCode(et_Phone.getText().toString(), new XinXiaoRong2HttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }  else if (SettingUtil.getString("KEY_API").equals("25")) {
                // Branch "25" has two levels of success. The envelope code must be 0 and
                // data.getResult() must be 1. Otherwise the toast shows getFailCause or getMsg,
                // depending on which level failed.
                RenYiHuaHttpPost.phoneCode(et_Phone.getText().toString(), new RenYiHuaHttpPost.Get<BaseBean<RenYiHuaLoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<RenYiHuaLoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            // For example, a code of 0 with result 2 shows the fail cause, and no
                            // countdown starts.
                            if(bean.getData().getResult()==1){
                                initCodeDown();
                            }else{
                                showToast(bean.getData().getFailCause());
                            }
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }else if (SettingUtil.getString("KEY_API").equals("26")) {
                // Branch "26" treats code 200 as success and shows getMsg otherwise.
                XinKeTongHttpPost.phoneCode(et_Phone.getText().toString(), new XinKeTongHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }else if (SettingUtil.getString("KEY_API").equals("27")) {
                // "27" sends only on Android 8.0 (API 26) and newer. On older devices nothing is
                // requested in this branch, and the send is reported failed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    JiYongHttpPost.phoneCode(et_Phone.getText().toString(), new JiYongHttpPost.Get<BaseBean>() {
                        @Override
                        public void error(Throwable e) {
                            hideBaseLoading();
                            showToast("验证码发送失败，请重试");
                        }

                        @Override
                        public void success(BaseBean bean) {
                            hideBaseLoading();
                            if (bean.getCode() == 200) {
                                initCodeDown();
                            } else {
                                showToast(bean.getMsg());
                            }
                        }
                    });
                } else {
                    hideBaseLoading();
                    showToast("验证码发送失败，请重试");
                }
            }else if (SettingUtil.getString("KEY_API").equals("28")) {
                // Branch "28" treats status 0 as success. Code 0 and status 1 would not count.
                LianRongQBHttpPost.phoneCode(et_Phone.getText().toString(), new LianRongQBHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getStatus() == 0) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }else if (SettingUtil.getString("KEY_API").equals("29")) {
                // Branch "29" treats code 200 as success and shows getMsg otherwise.
                TianXiaFenQiHttpPost.phoneCode(et_Phone.getText().toString(), new TianXiaFenQiHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("验证码发送失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            initCodeDown();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }
        }
    }


    /**
     * Submits phone and code through the same KEY_API dispatch as getcode. On success it stores
     * KEY_TOKEN and KEY_PHON and leaves for MainActivity, each backend in its own way. The button
     * path and the six-character watcher both call it, so one entry can produce two requests.
     */
    private void codelogin() throws Exception {
        showBaseLoading();
        // As in getcode, a KEY_API value outside "1" to "29" matches no branch and sends nothing.
        if (SettingUtil.getString("KEY_API") != null && !SettingUtil.getString("KEY_API").isEmpty()) {
            if (SettingUtil.getString("KEY_API").equals("1")) {
                // Branch "1" reads the token from getAccess_token. It leaves through a new task
                // and records MainDian("zhuce") after starting MainActivity.
                Api1HttpPost.CodeLogin(et_Phone.getText().toString(), et_code.getText().toString(), new Api1HttpPost.Get<BaseBean<LoginBean>>() {

                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getStatus() == 1) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getAccess_token());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);        // intent为目标页面所在包名及类名
                            // NEW_TASK together with CLEAR_TASK ends every activity in the current
                            // task, this one included. That is why this branch needs no finish().
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            MainDian("zhuce");
                        } else {
                            showToast(bean.getInfo());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("2")) {
                // Branch "2" sends the same phone and type "2" used for the code request, plus the
                // typed code. Its error callback shows no toast.
                Api2Body body = new Api2Body();
                body.setPhone(et_Phone.getText().toString());
                body.setType("2");
                body.setCode(et_code.getText().toString());
                Api2HttpPost.CodeLogin(body, new Api2HttpPost.Get<Api2BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                    }

                    @Override
                    public void success(Api2BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);        // intent为目标页面所在包名及类名
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            MainDian("zhuce");
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("3")) {
                ApiBody body = new ApiBody();
                body.setPhoneNum(et_Phone.getText().toString());
                body.setCode(et_code.getText().toString());
                // getip is called up to twice here. The fixed fallback address is used only when
                // the lookup returns an empty string.
                body.setIp(getip().isEmpty() ? "114.114.114.114" : getip());
                ApiHttpPost.CodeLogin(body, new ApiHttpPost.Get<ApiLoginBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(ApiLoginBean bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            // This backend returns no token field that is read here, so the phone
                            // number itself is stored as KEY_TOKEN.
                            SettingUtil.putString("KEY_TOKEN", et_Phone.getText().toString());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            // Unlike branches "1", "2", "20" and "21", this one records MainDian
                            // before starting MainActivity.
                            MainDian("zhuce");
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);        // intent为目标页面所在包名及类名
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("4")) {
                // Branch "4" uses the same KEY_INTERNET flag and service rebuild as its getcode
                // counterpart. On failure it switches HttpPost.API_SERVICE, and on success it
                // clears the flag.
                HttpPost.CodeLogin(et_Phone.getText().toString(), et_code.getText().toString(), new HttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                        SettingUtil.putString("KEY_INTERNET", "KEY_INTERNET");
                        HttpPost.API_SERVICE = OkthhpSet.getCrazyCionWangChuShi().jianCrazyCionWang(HttpUrl.class, MyApplication.getInstance());
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        SettingUtil.putString("KEY_INTERNET", "");
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            // The same token is written under two keys, KEY_TOKEN and KEY_HTTOKEN.
                            // Only this branch writes KEY_HTTOKEN.
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_HTTOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            // This branch and passwordLogin do not call MainDian.
                            startActivity(MainActivity.class);
                            // finish removes the login screen from the back stack, so Back from
                            // MainActivity does not return here.
                            finish();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("5")) {
                Api3Body body = new Api3Body();
                body.setPhone(et_Phone.getText().toString());
                body.setCode(et_code.getText().toString());
                // KEY_OAID may still be empty if neither the synchronous lookup nor the
                // asynchronous callback from the last get-code tap has produced a value yet.
                body.setIdentification(SettingUtil.getString("KEY_OAID"));
                Api3HttpPost.CodeLogin(body, new Api3HttpPost.Get<Api3Bean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            if (body != null) {
                                String errorText;
                                try {
                                    errorText = body.string();
                                    JSONObject jObjError = new JSONObject(errorText);
                                    if (jObjError.has("error")) {
                                        showToast(jObjError.getString("error"));
                                    } else {
                                        showToast("登录失败，请重试");
                                    }
                                    Log.e("throwable", errorText);

                                } catch (IOException e1) {
                                    showToast("登录失败，请重试");
                                } catch (JSONException e2) {
                                    showToast("登录失败，请重试");
                                }
                            } else {
                                showToast("登录失败，请重试");
                            }
                        } else {
                            showToast("登录失败，请重试");
                        }
                    }

                    @Override
                    public void success(Api3Bean bean) {
                        hideBaseLoading();
                        // Like its getcode branch, success is not checked against any code. The
                        // token is read straight from Api3Bean.
                        SettingUtil.putString("KEY_TOKEN", bean.getToken());
                        SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                        MainDian("zhuce");
                        startActivity(MainActivity.class);
                        finish();
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("6")) {

                // Branch "6" re-encrypts the phone with AESUtil, adds the code as vcode and sets
                // type "1". Code 0 is success.
                ApiQHTBody body = new ApiQHTBody();
                try {
                    body.setPhone(AESUtil.encrypt(et_Phone.getText().toString()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                body.setVcode(et_code.getText().toString());
                body.setType("1");
                Api4HttpPost.CodeLogin(body, new Api4HttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("7")) {
                // Branch "7" encrypts with WYAESUtil and sends the code as vcode. Code 0 is
                // success, and getMsg gives the failure text.
                ApiWYBody body = new ApiWYBody();
                try {
                    body.setPhone(WYAESUtil.encrypt(et_Phone.getText().toString()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                body.setVcode(et_code.getText().toString());
                Api5HttpPost.CodeLogin(body, new Api5HttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("8")) {


                // Branch "8" treats code 200 as success. It also stores KEY_ISH5 from the login
                // data, which is the only extra value any branch saves.
                JiDaiHttpPost.jidaiapiregisterPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new JiDaiHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            SettingUtil.putString("KEY_ISH5", bean.getData().getH5BiaodanDay());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("9")) {

                // Branches "9" through "11" store getToken on code 200. "9" reports failures
                // through getMessage, the others through getMsg.
                Api7HttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new Api7HttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("10")) {

                JiXiangHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new JiXiangHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("11")) {

                PengYueHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new PengYueHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("12")) {

                // Branch "12" stores only KEY_PHON on success. Whatever was in KEY_TOKEN before
                // stays unchanged.
                LeHuaHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new LeHuaHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("13")) {

                // Branch "13" takes its token from getOnly rather than getToken.
                Wei51HttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new Wei51HttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getOnly());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("14")) {

                // Requires the channel token saved by getcode's "14" branch. When it is empty, the
                // user is asked to request a code again, and no login call is made.
                if (SettingUtil.getString("KEY_HYDCHANNEL").isEmpty()) {
                    hideBaseLoading();
                    showToast("请重新获取验证码");
                    return;
                }
                HaoYouDuoHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new HaoYouDuoHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            // For this backend the stored KEY_TOKEN comes from getLicence.
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getLicence());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("15")) {

                // Branch "15" treats code 1000 as success, matching its getcode branch.
                ChengYiTHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new ChengYiTHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 1000) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("16")) {

                // Branch "16" stores getToken on code 200 and shows getMsg otherwise.
                YouYiHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new YouYiHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("17")) {

                // Branch "17" checks getRspCode 1, but on failure shows getRspMsg. Its getcode
                // branch shows getMsg instead.
                ZhenXiangHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new ZhenXiangHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getRspCode() == 1) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getRspMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("18")) {

                // Branch "18" receives a bare LoginBean rather than an envelope. A successful
                // response is enough to log in, and errors are read from the HTTP error body in
                // the same way as branch "5".
                HaoHanHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new HaoHanHttpPost.Get<LoginBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            if (body != null) {
                                String errorText;
                                try {
                                    errorText = body.string();
                                    JSONObject jObjError = new JSONObject(errorText);
                                    if (jObjError.has("error")) {
                                        showToast(jObjError.getString("error"));
                                    } else {
                                        showToast("登录失败，请重试");
                                    }
                                    Log.e("throwable", errorText);

                                } catch (IOException e1) {
                                    showToast("登录失败，请重试");
                                } catch (JSONException e2) {
                                    showToast("登录失败，请重试");
                                }
                            } else {
                                showToast("登录失败，请重试");
                            }
                        } else {
                            showToast("登录失败，请重试");
                        }
                    }

                    @Override
                    public void success(LoginBean bean) {
                        hideBaseLoading();
                        // The token is read straight from the bean, because there is no data
                        // wrapper.
                        SettingUtil.putString("KEY_TOKEN", bean.getToken());
                        SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                        MainDian("zhuce");
                        startActivity(MainActivity.class);
                        finish();
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("19")) {
                // Branch "19" encrypts the phone with WeiHaoYongAESUtil, sends the code as vcode
                // and treats code 0 as success.
                WeiHaoYongBody body = new WeiHaoYongBody();
                try {
                    body.setPhone(WeiHaoYongAESUtil.encrypt(et_Phone.getText().toString()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                body.setVcode(et_code.getText().toString());
                WeiHaoYongHttpPost.CodeLogin(body, new WeiHaoYongHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {

                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("20")) {
                // Branch "20" mirrors branch "1": status 1 is success, the token comes from
                // getAccess_token, and it leaves through a cleared new task.
                PuDaiHttpPost.CodeLogin(et_Phone.getText().toString(), et_code.getText().toString(), new PuDaiHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getStatus() == 1) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getAccess_token());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);        // intent为目标页面所在包名及类名
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            MainDian("zhuce");
                        } else {
                            showToast(bean.getInfo());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("21")) {
                // Branch "21" treats code 200 as success and leaves through a cleared new task,
                // like "1" and "20".
                YouQianLaiHttpPost.CodeLogin(et_Phone.getText().toString(), et_code.getText().toString(), new YouQianLaiHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();

                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);        // intent为目标页面所在包名及类名
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            MainDian("zhuce");
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("22")) {
                // Branch "22" stores getToken on code 200 and shows getMsg otherwise.
                PengYue2HttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new PengYue2HttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("23")) {
                // Branch "23", like "12", stores only KEY_PHON and leaves KEY_TOKEN as it was.
                XinHuaDaiHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new XinHuaDaiHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("24")) {
                // Branch "24" treats code 0 as success and shows getMsg otherwise.
                XinXiaoRong2HttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new XinXiaoRong2HttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            } else if (SettingUtil.getString("KEY_API").equals("25")) {
                // Branch "25" needs envelope code 0 and result 1, as its getcode branch does. A
                // code of 0 with any other result shows the backend's fail cause.
                RenYiHuaHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new RenYiHuaHttpPost.Get<BaseBean<RenYiHuaLoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<RenYiHuaLoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 0) {
                            if(bean.getData().getResult()==1){
                                SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                                SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                                MainDian("zhuce");
                                startActivity(MainActivity.class);
                                finish();
                            }else{
                                showToast(bean.getData().getFailCause());
                            }
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }else if (SettingUtil.getString("KEY_API").equals("26")) {
                // Branches "26" and "27" store getToken on code 200 and show getMsg otherwise.
                XinKeTongHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new XinKeTongHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }else if (SettingUtil.getString("KEY_API").equals("27")) {
                JiYongHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new JiYongHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }else if (SettingUtil.getString("KEY_API").equals("28")) {
                // Branch "28" uses a raw BaseBean. Status 0 is success, and the token is read from
                // the envelope itself.
                LianRongQBHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new LianRongQBHttpPost.Get<BaseBean>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean bean) {
                        hideBaseLoading();
                        if (bean.getStatus() == 0) {
                            SettingUtil.putString("KEY_TOKEN", bean.getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }else if (SettingUtil.getString("KEY_API").equals("29")) {
                // Branch "29" stores getToken on code 200 and shows getMsg otherwise.
                TianXiaFenQiHttpPost.registerPhoneCode(et_Phone.getText().toString(), et_code.getText().toString(), new TianXiaFenQiHttpPost.Get<BaseBean<LoginBean>>() {
                    @Override
                    public void error(Throwable e) {
                        hideBaseLoading();
                        showToast("登录失败，请重试");
                    }

                    @Override
                    public void success(BaseBean<LoginBean> bean) {
                        hideBaseLoading();
                        if (bean.getCode() == 200) {
                            SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                            SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                            MainDian("zhuce");
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
            }
        }
    }

    /**
     * Password login always uses the HttpPost client, whatever KEY_API is set to. Code 0 stores
     * the token and phone and opens MainActivity. Unlike codelogin's "4" branch, it neither
     * records MainDian nor changes KEY_INTERNET or KEY_HTTOKEN.
     */
    private void passwordLogin() {
        showBaseLoading();
        // The phone and password are sent exactly as typed, surrounding spaces included. The
        // validation in the click handler only checked trimmed copies.
        HttpPost.passwordLogin(et_Phone.getText().toString(), et_password.getText().toString(), new HttpPost.Get<BaseBean<LoginBean>>() {
            @Override
            public void error(Throwable e) {
                hideBaseLoading();
                showToast("登录失败，请重试");
            }

            @Override
            public void success(BaseBean<LoginBean> bean) {
                hideBaseLoading();
                if (bean.getCode() == 0) {
                    SettingUtil.putString("KEY_TOKEN", bean.getData().getToken());
                    SettingUtil.putString("KEY_PHON", et_Phone.getText().toString());
                    startActivity(MainActivity.class);
                    finish();
                } else {
                    showToast(bean.getMessage());
                }
            }
        });

    }

    /**
     * Called only after a backend accepts a code request. It locks the get-code button and runs
     * the shared countdown, and the button is unlocked by updateTimeTv(null) in onFinish.
     */
    private void initCodeDown() {
        // A disabled view gets no click callbacks, so the get-code listener cannot run again until
        // the countdown re-enables it.
        tv_getcode.setEnabled(false);
        // One timer is built per activity and reused, so onDestroy only has to cancel this single
        // instance.
        if (timer == null) {
            // The countdown lasts 60 * 1000 = 60,000 ms and ticks every 1,000 ms, which gives
            // about sixty onTick calls.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick passes the remaining time through seconds2Min, so updateTimeTv
                    // gets a two-digit string such as "42".
                    updateTimeTv(seconds2Min(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // null is the signal that the countdown has ended. updateTimeTv then resets
                    // time to 0 and restores the button.
                    updateTimeTv(null);
                }
            };
        }
        // start() runs the same timer again from a full 60 seconds.
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching views that are being torn down. timer is
        // null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Formats the millisecond count as a time and keeps only the seconds-of-minute field. For
     * example, 59,400 ms gives "59" and 9,000 ms gives "09". Only values below 60,000 ms map
     * directly to the seconds left.
     */
    public String seconds2Min(long value) {
        return new SimpleDateFormat("ss", Locale.getDefault()).format(value);
    }

    /**
     * A null argument means the countdown has finished. Any other value is the two-digit seconds
     * string to show and store.
     */
    private void updateTimeTv(String time) {
        // The timer is cancelled when the activity is destroyed. Ticks arriving while the activity
        // is finishing are ignored.
        if (isFinishing()) return;
        if (tv_getcode != null) {
            if (time == null) {
                // Resetting to 0 reopens the time == 0 gate in the get-code click handler.
                this.time = 0;
                tv_getcode.setText("重新获取验证码");
                tv_getcode.setEnabled(true);
            } else {
                // Integer.valueOf parses the formatted string, so "09" becomes 9. The get-code
                // gate reads this value.
                this.time = Integer.valueOf(time);
                Log.e("tagtime", this.time + "------------------------");
                // The button text becomes the seconds followed by the unit, for example "42秒  ".
                tv_getcode.setText(time + "秒  ");
            }
        }
    }

    /**
     * Exactly eleven digits, the first of which is 1. For example, "10000000000" matches, while
     * "1000000000" (ten digits) and "20000000000" do not.
     */
    public static final String REGEX_MOBILE = "^1\\d{10}$";

    /**
     * 正则校验手机号
     */
    public boolean isMobile(String mobile) {
        // Pattern.matches must match the whole string. Any leading or trailing space makes a
        // number fail.
        return Pattern.matches(REGEX_MOBILE, mobile);
    }

    /**
     * Returns the Wi-Fi interface address as dotted text, or an empty string if the WifiManager is
     * missing or any exception is thrown.
     */
    private String getip() {
        WifiManager wifiService;
        try {
            wifiService = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiService == null) {
                return "";
            }
            int ip = wifiService.getConnectionInfo().getIpAddress();
            String str = Formatter.formatIpAddress(ip);
            Log.e("TAG", "本机IP：" + str);
            return str;

        } catch (Exception e) {
            // Any failure, such as getConnectionInfo returning null, gives an empty string, and
            // codelogin's branch "3" then uses its fallback.
            return "";
        }
    }

    /**
     * Fills KEY_OAID in two steps, without overwriting a value that is already there. First it
     * tries the synchronous lookup, then it asks DeviceID asynchronously. The builder only
     * collects text for the log.
     */
    private void obtainDeviceId() {
        StringBuilder builder = new StringBuilder();
        // The get-code click has just written the synchronous result, so this check only passes
        // when that result was empty.
        if(SettingUtil.getString("KEY_OAID").isEmpty()) {
            if (!DeviceIdentifier.getOAID(this).isEmpty()) {
                SettingUtil.putString("KEY_OAID", DeviceIdentifier.getOAID(this));
            }
        }
        builder.append("IMEI: ");

        builder.append("\n");
        StringBuilder finalBuilder = builder;
        // The result arrives through a callback, possibly after getcode has already run. A code
        // login started before then may send an empty KEY_OAID.
        DeviceID.getOAID(this, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                finalBuilder.append("OAID/AAID: ").append(result);
                Log.e("oaid", String.valueOf(finalBuilder));
                // The asynchronous result is stored only when both synchronous attempts left
                // KEY_OAID empty.
                if(SettingUtil.getString("KEY_OAID").isEmpty()) {
                    SettingUtil.putString("KEY_OAID", result);
                }
            }

            @Override
            public void onOAIDGetError(Exception e) {
                // On failure only the exception is logged, and KEY_OAID keeps whatever value it
                // already had.
                finalBuilder.append("OAID/AAID: ").append(e);
                Log.e("oaid", String.valueOf(finalBuilder));
            }
        });

    }
}
