/*
 * Registers with the default EventBus in initView and unregisters in onDestroy, so while it lives
 * every posted SubmitEvent reaches onSubmitEvent on the main thread. The info entry is hidden
 * unless the stored KEY_API is one of four values. The other three entries always open their
 * screens, and the product list gets a title extra.
 */
package com.ixvilor.wanxin.ui.main;

import android.os.Bundle;
import android.view.View;

import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.event.SubmitEvent;
import com.ixvilor.wanxin.ui.FeedbackActivity;
import com.ixvilor.wanxin.ui.MessageActivity;
import com.ixvilor.wanxin.ui.ProductListFrgmentActivity;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.info.LiveWebActivity;
import com.ixvilor.wanxin.ui.info.ZuiXinInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

/**
 * Home after login: opens the info form, the product list, the complaint form and the messages.
 * A product row's SubmitEvent opens that product's page.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        // This pairs with unregister in onDestroy; without that pair, the bus would keep the
        // destroyed screen and keep delivering events to it.
        EventBus.getDefault().register(this);

        // The info form builds its option groups only for these backends.
        if (!Arrays.asList("1", "8", "9", "29").contains(SettingUtil.getString("KEY_API"))) {
            // An unset KEY_API also hides the entry. Only the visibility changes; the listener
            // below is still attached, but a GONE view cannot be clicked.
            findViewById(R.id.tv_main_info).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_main_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ZuiXinInfoActivity.class);
            }
        });
        findViewById(R.id.tv_main_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product list sets itself up only when it gets extras.
                Bundle bundle = new Bundle();
                bundle.putString("title", "热门产品");
                startActivity(ProductListFrgmentActivity.class, bundle);
            }
        });
        findViewById(R.id.tv_main_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FeedbackActivity.class);
            }
        });
        findViewById(R.id.tv_main_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MessageActivity.class);
            }
        });
    }

    /**
     * MAIN mode starts the page on the UI thread, whatever thread posted the event. url and name
     * become the url and title extras; productId is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("url", event.url);
        bundle.putString("title", event.name);
        startActivity(LiveWebActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
