// Stand-in for com.github.lzyzsd:jsbridge's BridgeWebView (the library is not served by any
// registry here). LiveWebActivity uses it only as a WebView, so it is a plain WebView subclass.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
