package com.ixvilor.wanxin.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.url.HttpPost;

/**
 * Base of every screen: sets the layout from setLayout(), then calls initView().
 */
public abstract class BaseActivity extends Activity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        initView();
    }

    /**
     * @return the layout id of this screen
     */
    protected abstract int setLayout();

    /**
     * Binds views and listeners; runs once, right after the layout is set.
     */
    public void initView() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showBaseLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideBaseLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Reports a tracking event to the app's own server. The reply is not used.
     */
    public void MainDian(String event) {
        HttpPost.MainDian(event, new HttpPost.Get<BaseBean<LoginBean>>() {
            @Override
            public void success(BaseBean<LoginBean> bean) {

            }

            @Override
            public void error(Throwable e) {

            }
        });
    }
}
