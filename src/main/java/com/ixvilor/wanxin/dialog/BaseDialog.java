package com.ixvilor.wanxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs. The constructor sets the layout from getLayoutId() and then the
 * window's gravity, animation and size, so a subclass can look up its views right after super().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        Window window = getWindow();
        window.setGravity(getGravity());
        // 0 means no window animation of its own.
        if (getAnimResId() != 0) {
            window.setWindowAnimations(getAnimResId());
        }
        WindowManager.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            window.setAttributes(layoutParams);
        }
    }

    protected abstract int getLayoutId();

    protected abstract WindowManager.LayoutParams getLayoutParams();

    protected abstract int getAnimResId();

    protected abstract int getGravity();
}
