/*
 * Collects a complaint from four text fields and submits it through HttpPost.complaint. Only the
 * content field is required. Name, phone and product are sent trimmed and may be empty. The screen
 * closes once the request returns, whether it succeeded or failed.
 */
package com.ixvilor.wanxin.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.LoginBean;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.url.HttpPost;

/**投诉
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * All four fields are bound in initView, and the submit handler reads them only when clicked,
     * after that binding.
     */
    private EditText edt_feedback_content,et_Name,et_Phone,et_Chanpin;

    @Override
    public void initView() {
        super.initView();
        et_Name = findViewById(R.id.et_feedback_name);
        et_Phone = findViewById(R.id.et_feedback_phione);
        et_Chanpin = findViewById(R.id.et_feedback_chanpin);
        edt_feedback_content = findViewById(R.id.edt_feedback_content);

        findViewById(R.id.txt_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is trimmed before the check, so whitespace such as "   " counts as
                // empty: it shows the toast and nothing is sent.
                if (edt_feedback_content != null && !TextUtils.isEmpty(edt_feedback_content.getText().toString().trim())) {
                    String name = et_Name.getText().toString().trim();
                    String phone = et_Phone.getText().toString().trim();
                    String chanpin = et_Chanpin.getText().toString().trim();
                    String content = edt_feedback_content.getText().toString().trim();
                    HttpPost.complaint(name,phone,chanpin,content, new HttpPost.Get<BaseBean<LoginBean>>() {
                        @Override
                        public void success(BaseBean<LoginBean> bean) {
                            // The reply body is not inspected; any response closes the screen.
                            finish();
                        }

                        @Override
                        public void error(Throwable e) {
                            finish();
                        }
                    });
                } else {
                    showToast("请输入投诉内容");
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }
}
