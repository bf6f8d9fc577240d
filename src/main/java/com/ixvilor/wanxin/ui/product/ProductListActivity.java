/*
 * Shows the institutions passed in the "json" extra as a two-line list and, on submit, posts every
 * institution's apiType in one request, then routes by the reply code. initView parses the extra
 * into list, which the inner adapter reads for rows and submit reads for the apiTypes. The raw
 * json string is handed on unchanged to ProductSuccessActivity so that page can name the
 * institutions. A 200 reply records the "pushBiaodan" event and replaces this screen; 401 opens
 * login in a cleared task; any other code shows the server's message; a network error only hides
 * the loader.
 */
package com.ixvilor.wanxin.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.apiurl6.JiDaiHttpPost;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.JiGouListBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The institutions matched by JiDai (extra "json", a JSON list of JiGouListBean.DataBean). Submit
 * sends their apiTypes with jidaiapisendProduct and opens the result page.
 */
public class ProductListActivity extends BaseActivity {

    private ListView lv_product;
    private TextView tv_submit;
    private String json;
    /**
     * Starts empty so the adapter and submit still work when the extra is missing or empty: the
     * list shows zero rows and submit sends an empty apiType list.
     */
    private List<JiGouListBean.DataBean> list = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initView() {
        super.initView();
        lv_product = findViewById(R.id.lv_product_list);
        tv_submit = findViewById(R.id.tv_product_list_submit);

        // Kept as the raw string, not only parsed, because submit forwards exactly this text to
        // the result page.
        json = getIntent().getStringExtra("json");
        if (json != null && !json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds DataBean
            // items rather than generic maps.
            list = new Gson().fromJson(json, new TypeToken<List<JiGouListBean.DataBean>>() {
            }.getType());
        }
        // The adapter reads the list field on every call instead of holding a copy, so it shows
        // what parsing just stored.
        lv_product.setAdapter(new JiGouAdapter());

        tv_submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // One entry per institution in list order; duplicate apiTypes are sent as they are.
        List<String> apiList = new ArrayList<>();
        for (JiGouListBean.DataBean bean : list) {
            apiList.add(bean.getApiType());
        }
        // The loader is hidden in both callbacks, so it cannot stay up after a reply or a failure.
        showBaseLoading();
        JiDaiHttpPost.jidaiapisendProduct(apiList, new JiDaiHttpPost.Get<BaseBean<LoginBean>>() {
            @Override
            public void success(BaseBean<LoginBean> bean) {
                hideBaseLoading();
                if (bean.getCode() == 200) {
                    MainDian("pushBiaodan");
                    Bundle bundle = new Bundle();
                    bundle.putString("json", json);
                    bundle.putInt("type", 2);
                    startActivity(ProductSuccessActivity.class, bundle);
                    // Removes this screen from the back stack, so leaving the result page does not
                    // land on the list again.
                    finish();
                } else if (bean.getCode() == 401) {
                    Intent intent = new Intent(ProductListActivity.this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK closes every activity in the task before
                    // LoginActivity starts, which also closes this one without a finish call.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
                // No message here: the loader disappears and the user can tap submit again.
                hideBaseLoading();
            }
        });
    }

    class JiGouAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Rows have no stable ids, so the position serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if (view == null) {
                // A recycled row is reused as it is; the platform two-line layout provides text1
                // and text2, which getView overwrites for each position.
                view = LayoutInflater.from(ProductListActivity.this).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            JiGouListBean.DataBean bean = list.get(i);
            ((TextView) view.findViewById(android.R.id.text1)).setText(bean.getName());
            ((TextView) view.findViewById(android.R.id.text2)).setText("最高额度：" + bean.getAmount() + "    利率：" + bean.getRate());
            return view;
        }
    }
}
