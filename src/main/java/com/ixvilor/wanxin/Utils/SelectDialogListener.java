package com.ixvilor.wanxin.Utils;

/**
 * Clicks of SelectDialog's two buttons.
 */
public interface SelectDialogListener {
    void rightClick();

    void leftClick();
}
