package com.ixvilor.wanxin.ui.product;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.bean.JiGouListBean;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.main.MainActivity;

import java.util.List;

/**
 * Result page: the application was submitted. Extra "json": the institutions it was sent to (a
 * JSON list of JiGouListBean.DataBean), or "" when none is named.
 */
public class ProductSuccessActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_product_success;
    }

    @Override
    public void initView() {
        super.initView();
        TextView tv_title = findViewById(R.id.tv_product_success_title);
        TextView tv_content = findViewById(R.id.tv_product_success_content);
        TextView tv_back = findViewById(R.id.tv_product_success_back);

        String json = getIntent().getStringExtra("json");
        tv_title.setText("提交成功");
        StringBuilder content = new StringBuilder("您的申请已提交，请保持电话畅通，留意机构来电。");
        if (json != null && !json.isEmpty()) {
            List<JiGouListBean.DataBean> list = new Gson().fromJson(json, new TypeToken<List<JiGouListBean.DataBean>>() {
            }.getType());
            content.append("\n\n已提交至：");
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    content.append("、");
                }
                content.append(list.get(i).getName());
            }
        }
        content.append("\n\n勿向陌生人转账，谨防电信诈骗！");
        tv_content.setText(content.toString());

        // Back to a fresh home screen; the form and product pages behind this one are closed.
        tv_back.setOnClickListener(v -> {
            Intent intent = new Intent(ProductSuccessActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }
}
