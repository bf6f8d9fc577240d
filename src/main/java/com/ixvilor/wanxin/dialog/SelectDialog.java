package com.ixvilor.wanxin.dialog;

import android.content.Context;

import com.ixvilor.wanxin.Utils.SelectDialogListener;

/**
 * TextHintDialog under the names its callers use: the "title" text is the dialog's content text.
 */
public class SelectDialog extends TextHintDialog {

    public SelectDialog(Context context) {
        super(context);
    }

    public SelectDialog setTitle(String title) {
        setContentText(title);
        return this;
    }

    // Hides the left button and the title line (TextHintDialog.hideLeftBtnAndTitle).
    public SelectDialog setLeftVisible() {
        hideLeftBtnAndTitle();
        return this;
    }

    public SelectDialog setRightTitle(String rightTitle) {
        setRightBtnText(rightTitle);
        return this;
    }

    public SelectDialog setListener(SelectDialogListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void rightBtnClick() {
                listener.rightClick();
            }

            @Override
            public void leftBtnClick() {
                listener.leftClick();
            }
        });
        return this;
    }
}
