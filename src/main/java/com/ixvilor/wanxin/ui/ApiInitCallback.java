/*
 * Handles the splash screen's startup API reply and decides where the app goes next. When the code
 * is 0, it stores the returned apiType under KEY_API. It then shows the activity's xieYiDialog if
 * KEY_FIRST is unset. Otherwise it opens the home screen when a token is saved, or the login
 * screen when it is not. On error it sets a KEY_INTERNET marker, rebuilds HttpPost.API_SERVICE and
 * repeats the request once with the same routing.
 */
package com.ixvilor.wanxin.ui;

import com.ixvilor.wanxin.MyApplication;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.ui.login.LoginActivity;
import com.ixvilor.wanxin.ui.main.MainActivity;
import com.ixvilor.wanxin.url.HttpPost;
import com.ixvilor.wanxin.url.HttpUrl;
import com.ixvilor.wanxin.url.OkthhpSet;

class ApiInitCallback implements HttpPost.Get<BaseBean<LoginBean>> {

    /**
     * Used for its xieYiDialog field and to start and finish screens, so it must be the
     * SplashActivity that issued the request.
     */
    final SplashActivity activity;

    ApiInitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void error(Throwable e) {
        // KEY_INTERNET holds a non-empty marker while the retry is pending; both success paths
        // reset it to "".
        SettingUtil.putString("KEY_INTERNET","KEY_INTERNET");
        // The shared service is replaced before the retry, so the second getApi goes through the
        // newly built instance.
        HttpPost.API_SERVICE = OkthhpSet.getCrazyCionWangChuShi().jianCrazyCionWang(HttpUrl.class, MyApplication.getInstance());
        HttpPost.getApi(new HttpPost.Get<BaseBean<LoginBean>>() {
            @Override
            public void success(BaseBean<LoginBean> bean) {
                SettingUtil.putString("KEY_INTERNET","");
                if (bean.getCode() == 0) {
                    SettingUtil.putString("KEY_API",bean.getData().getApiType());
                    if (SettingUtil.getString("KEY_FIRST") == null || SettingUtil.getString("KEY_FIRST").isEmpty()) {
                        activity.xieYiDialog.show();
                    }else {
                        if (!SettingUtil.getString("KEY_TOKEN").isEmpty()) {
                            activity.startActivity(MainActivity.class);
                            activity.finish();
                        } else {
                            activity.startActivity(LoginActivity.class);
                            activity.finish();
                        }
                    }

                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    @Override
    public void success(BaseBean<LoginBean> bean) {
        SettingUtil.putString("KEY_INTERNET","");
        // Any code other than 0 leaves the splash screen as it is, and KEY_API keeps the "4"
        // written in initView.
        if (bean.getCode() == 0) {
            SettingUtil.putString("KEY_API",bean.getData().getApiType());
            // KEY_FIRST is null or empty until SplashActivity's dialog handler stores it, which it
            // does only for a choice other than 1.
            if (SettingUtil.getString("KEY_FIRST") == null || SettingUtil.getString("KEY_FIRST").isEmpty()) {
                activity.xieYiDialog.show();
            }else {
                if (!SettingUtil.getString("KEY_TOKEN").isEmpty()) {
                    activity.startActivity(MainActivity.class);
                    activity.finish();
                } else {
                    activity.startActivity(LoginActivity.class);
                    activity.finish();
                }
            }

        }
    }
}
