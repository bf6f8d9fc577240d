/*
 * Shows a title and a block of HTML text, both passed as intent extras: "title" sets the title
 * bar, and the "url" extra is parsed as HTML markup into styled text rather than loaded as an
 * address.
 */
package com.ixvilor.wanxin.ui.info;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.base.TopTitleBar;

public class XieYiActivity extends BaseActivity {
    private TopTitleBar topTitleBar;
    private TextView tv_xieyi;

    @Override
    protected int setLayout() {
        return R.layout.activity_xieyi;
    }

    @Override
    public void initView() {
        super.initView();
        tv_xieyi=findViewById(R.id.tv_xieyi);
        topTitleBar=findViewById(R.id.top_xieyi);
        // Extras are required; a launch without them fails on the next line.
        Bundle bundle=getIntent().getExtras();
        topTitleBar.setTitle(bundle.getString("title"));
        Spanned info=Html.fromHtml(bundle.getString("url"));
        tv_xieyi.setText(info);
    }


}
