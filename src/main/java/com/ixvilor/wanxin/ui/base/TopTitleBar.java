/*
 * Builds both children in code: a back arrow pinned left, and a title centred in the bar. Both are
 * 48dp high and sized from display metrics, so they scale with screen density. The arrow finishes
 * the hosting Activity, and setTitle is the only way to change the title text.
 */
package com.ixvilor.wanxin.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back arrow that closes the screen it sits in, and a centred title.
 */
public class TopTitleBar extends RelativeLayout {

    private TextView tvTitle;

    /**
     * Only the two-argument constructor exists, so the bar can be inflated from a layout; attrs is
     * passed to the parent and not read here.
     */
    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2.0, for example, 48dp becomes 96 px and the 16dp padding 32 px; the int cast
        // drops any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        TextView tvBack = new TextView(context);
        tvBack.setText("‹");
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        tvBack.setTextColor(Color.BLACK);
        tvBack.setGravity(Gravity.CENTER);
        tvBack.setPadding(padding, 0, padding, 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(tvBack, backParams);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this check, a context that is not an Activity would throw on the cast;
                // with it, the click simply does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
