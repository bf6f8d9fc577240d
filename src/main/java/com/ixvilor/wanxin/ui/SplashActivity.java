/*
 * Runs the launch sequence. initView prepares the dialog, writes a default KEY_API and hands the
 * startup API call to ApiInitCallback, which then routes to the dialog, login or home. Choice 1 in
 * the dialog finishes the splash screen. Any other choice routes by saved token and records
 * KEY_FIRST, so later launches skip the dialog. getab, getstatus and getcity form a server-driven
 * chain: ab flag, then user status, then city check. At any step, code 33 opens login.
 */
package com.ixvilor.wanxin.ui;

import android.content.Context;

import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.ui.Dialog.XieYiDialog;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.info.ZuiXinInfoActivity;
import com.ixvilor.wanxin.ui.login.LoginActivity;
import com.ixvilor.wanxin.ui.main.MainActivity;
import com.ixvilor.wanxin.url.HttpPost;

public class SplashActivity extends BaseActivity{
  /**
   * Package-private so ApiInitCallback can show it. It is created in initView before getApi is
   * issued, so it already exists when the reply arrives.
   */
  XieYiDialog xieYiDialog;
  /**
   * 初始化View
   */
  @Override
  public void initView() {
    super.initView();
    xieYiDialog  = new XieYiDialog(SplashActivity.this);
    xieYiDialog.setClickListener(new XieYiDialog.ClickListener() {
      @Override
      public void click(int which) {
        // Only which == 1 finishes without routing; every other value routes and then stores
        // KEY_FIRST.
        if (which==1){
          finish();
        }else {
          if (!SettingUtil.getString("KEY_TOKEN").isEmpty()) {
            startActivity(MainActivity.class);
            finish();
          } else {
            startActivity(LoginActivity.class);
            finish();
          }
          // finish() does not end this method early, so KEY_FIRST is still stored after the next
          // screen has been started.
          SettingUtil.putString("KEY_FIRST","KEY_FIRST");
        }
      }
    });
    // KEY_API is overwritten with "4" on every launch, until the server's apiType replaces it.
    SettingUtil.putString("KEY_API","4");
    // The reply stores apiType and routes (dialog, login or home) once per launch.
    HttpPost.getApi(new ApiInitCallback(this));
  }

  private void getab() {
    HttpPost.getab(new HttpPost.Get<BaseBean<LoginBean>>() {
      @Override
      public void success(BaseBean<LoginBean> bean) {
        // Codes other than 0 and 33, and errors, leave the splash screen unchanged; the same holds
        // in getstatus and getcity.
        if (bean.getCode() == 0) {
          // An ab flag of 1 goes straight home; any other value moves on to the user-status check.
          if (bean.getData().getAb() == 1) {
            startActivity(MainActivity.class);
            finish();
          } else {
            getstatus();
          }
        } else if (bean.getCode() == 33) {
          startActivity(LoginActivity.class);
          finish();
        }
      }

      @Override
      public void error(Throwable e) {

      }
    });
  }

  private void getcity() {
    HttpPost.checkCurrentCityForIns("", new HttpPost.Get<BaseBean<LoginBean>>() {
      @Override
      public void success(BaseBean<LoginBean> bean) {
        if (bean.getCode() == 0) {
          // A true result opens ZuiXinInfoActivity; false opens the home screen.
          if (bean.getData().isCheckCurrentCityRes()) {
            startActivity(ZuiXinInfoActivity.class);
            finish();
          } else {
            startActivity(MainActivity.class);
            finish();
          }
        } else if (bean.getCode() == 33) {
          startActivity(LoginActivity.class);
          finish();
        }
      }

      @Override
      public void error(Throwable e) {

      }
    });
  }

  private void getstatus() {
    HttpPost.getUserStatus(new HttpPost.Get<BaseBean<LoginBean>>() {
      @Override
      public void success(BaseBean<LoginBean> bean) {
        if (bean.getCode() == 0) {
          // Status 2 opens home directly; any other status falls through to the city check.
          if (bean.getData().getStatus() == 2) {
            startActivity(MainActivity.class);
            finish();
          } else {
            getcity();
          }
        } else if (bean.getCode() == 33) {
          startActivity(LoginActivity.class);
          finish();
        }
      }

      @Override
      public void error(Throwable e) {

      }
    });
  }

  private int px2dip(Context context, int px) {
      final float scale = context.getResources().getDisplayMetrics().density;
      // Adding 0.5 before truncating rounds to the nearest whole value. At density 2.75, 100 px
      // gives 36.36 + 0.5, which becomes 36.
      return (int) (px / scale + 0.5f);
  }

  private int dp2Pix(Context context, float dp) {
            try {
                final float scale = context.getResources().getDisplayMetrics().density;
                // Uses the same rounding: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes
                // 28.
                return (int) (dp * scale + 0.5f);
            } catch (Exception e) {
                // If the density cannot be read, the dp value is returned unscaled, as if the
                // density were 1.
                return (int) dp;
            }
        }

  /**
   * 初始化setLayout
   *
   * @return 布局ID
   */
  @Override
  protected int setLayout() {
    return R.layout.activity_splash;
  }
}
