package com.ixvilor.wanxin.ui.Dialog;

import android.content.Context;

import com.ixvilor.wanxin.dialog.TextHintDialog;

/**
 * The first-run agreement dialog: TextHintDialog with the agreement text, "不同意" on the left
 * (click(1)) and "同意" on the right (click(0)). It cannot be dismissed without a choice.
 */
public class XieYiDialog extends TextHintDialog {

    public XieYiDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTitleText("用户协议和隐私政策");
        setContentText("欢迎使用本应用！在使用前，请您仔细阅读《用户注册协议》和《隐私政策》。"
                + "我们会按照协议收集、使用您的手机号、设备信息及您填写的资料，用于登录、贷款信息匹配与申请。"
                + "您可在登录页查看协议全文。点击“同意”即表示您已阅读并同意上述协议。");
        setLeftBtnText("不同意");
        setRightBtnText("同意");
    }

    public void setClickListener(ClickListener clickListener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void rightBtnClick() {
                clickListener.click(0);
            }

            @Override
            public void leftBtnClick() {
                clickListener.click(1);
            }
        });
    }

    /**
     * which: 1 = disagree, 0 = agree.
     */
    public interface ClickListener {
        void click(int which);
    }
}
