/*
 * Shows the privacy policy string in the shared activity_xieyi layout and sets the title on its
 * TopTitleBar, whose back arrow closes the screen.
 */
package com.ixvilor.wanxin.ui.login;

import android.widget.TextView;

import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.base.TopTitleBar;

/**
 * The privacy policy text (R.string.yinsi_zhengce), linked from the login screen.
 */
public class YiSiZhengCeActivity extends BaseActivity {
    private TopTitleBar topTitleBar;
    private TextView tv_xieyi;

    @Override
    protected int setLayout() {
        return R.layout.activity_xieyi;
    }

    /**
     * BaseActivity.onCreate calls this after setContentView, so the ids below resolve against the
     * inflated layout.
     */
    @Override
    public void initView() {
        super.initView();
        tv_xieyi = findViewById(R.id.tv_xieyi);
        topTitleBar = findViewById(R.id.top_xieyi);
        topTitleBar.setTitle("隐私政策");
        tv_xieyi.setText(getString(R.string.yinsi_zhengce));
    }
}
