/*
 * Shows a web page in a WebView, lets the page call back into this activity through a JavaScript
 * object, and then moves the user to the next screen once the page reports its result. initView
 * sets up the WebView and its clients and reads the target url. Depending on the stored KEY_API
 * setting, it also reads the extra fields a later request needs, then loads the page. The page
 * calls h5Callback with a JSON status. On success, the request chosen by the same KEY_API value
 * runs, and its outcome picks ApiProductActivity, ProductListActivity, ProductSuccessActivity or
 * LoginActivity. Media permission requests from the page are kept in web_request so that
 * onRequestPermissionsResult can answer them after the system prompt.
 */
package com.ixvilor.wanxin.ui.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.apiurl1.Api1HttpPost;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiBody;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiHttpPost;
import com.ixvilor.wanxin.apiurl27.TianXiaFenQiProductBean;
import com.ixvilor.wanxin.apiurl6.JiDaiHttpPost;
import com.ixvilor.wanxin.apiurl7.Api7HttpPost;
import com.ixvilor.wanxin.apiurl7.SRProductBean;
import com.ixvilor.wanxin.bean.ApiProductBean;
import com.ixvilor.wanxin.bean.BaseBean;
import com.ixvilor.wanxin.bean.JiGouListBean;
import com.ixvilor.wanxin.ui.base.BaseActivity;
import com.ixvilor.wanxin.ui.login.LoginActivity;
import com.ixvilor.wanxin.ui.product.ProductListActivity;
import com.ixvilor.wanxin.ui.product.ProductSuccessActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveWebActivity extends BaseActivity {

    /**
     * Request code shared by every runtime permission prompt made on behalf of the page;
     * onRequestPermissionsResult uses it to pick out those results.
     */
    private static final int WEB_PERMISSION_REQUEST_CODE = 1;

    /**
     * Address taken from the launching intent; shouldOverrideUrlLoading compares each followed
     * link's host against this one's.
     */
    private String url;

    private ProgressBar progressBar;
    private BridgeWebView webView;

    /**
     * Read only when KEY_API is "1" and passed, together with the next four fields, to
     * Api1HttpPost.setinfo in h5Callback.
     */
    private String name;
    private String idcard;
    private String citycode;

    private String othercode;
    private String zhimacode;
    /**
     * Parsed from the "tianfenqi" extra only when KEY_API is "29", then handed unchanged to
     * TianXiaFenQiHttpPost.info.
     */
    private TianXiaFenQiBody tianXiaFenQiBody;

    @Override
    protected int setLayout() {
        return R.layout.activity_liveweb;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.webview);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        //设置WebView是否配置缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);  //打开本地存储
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);  // 8M
        // Each load goes to the network rather than the HTTP cache, even though app cache and DOM
        // storage are switched on.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https页面不加载http内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        // Exposes this activity's @JavascriptInterface methods, here h5Callback, to page scripts
        // under the global name androidObj.
        this.webView.addJavascriptInterface(this, "androidObj");

        // 允许进行数据库操作
        webSettings.setDatabaseEnabled(true);
        // A private app directory named database holds the page's geolocation permission data.
        String dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dbPath);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Lets page media start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the opened page's own host stays here, where androidObj reaches it; any
                // other site opens in the browser.
                if (url.startsWith("http") && Uri.parse(url).getHost() != null
                        && Uri.parse(url).getHost().equals(Uri.parse(LiveWebActivity.this.url).getHost())) {
                    // Same-host links are loaded explicitly because returning true below cancels
                    // the WebView's own navigation.
                    view.loadUrl(url);
                } else if (url.startsWith("http")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // True is returned for every URL, so the WebView never navigates by itself: a
                // same-host link reloads here, an http link to another host opens in an outside
                // app, and a non-http link such as tel: is dropped.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("tag", view.getUrl());
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // At 100 the bar is hidden, and nothing in this class makes it visible again,
                    // so later loads show no bar.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                Log.e("TAG", "onJsAlert");
                // Each JavaScript alert is confirmed at once without a dialog; returning true
                // tells the WebView the alert has been handled.
                result.confirm();
                return true;
            }


            @Override //检测h5 有用户媒体权限请求
            public void onPermissionRequest(PermissionRequest request) {
                // Kept so onRequestPermissionsResult can grant or deny it after the prompt; a
                // newer request from the page replaces it.
                web_request = request;
                List<String> list_permission = new ArrayList<>();
                String[] resources = request.getResources();
                // Maps each web resource to the Android permission it needs, video capture to
                // CAMERA and audio capture to RECORD_AUDIO; any other resource adds nothing.
                if (resources != null && resources.length > 0) {
                    for (String res : resources) {
                        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(res)) {   //视频流权限
                            list_permission.add(Manifest.permission.CAMERA);
                        } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(res)) { //音频
                            list_permission.add(Manifest.permission.RECORD_AUDIO);
                        } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(res)) {
                            list_permission.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
                        }
                    }
                }
                String[] permissions = list_permission.toArray(new String[0]);
                boolean is_granted = true;
                // Each missing permission gets its own prompt with the same request code; for
                // example, a page asking for camera and microphone with neither held triggers two
                // prompts.
                for (String s : permissions) {
                    if (ContextCompat.checkSelfPermission(LiveWebActivity.this, s) != PackageManager.PERMISSION_GRANTED) {
                        is_granted = false;
                        ActivityCompat.requestPermissions(LiveWebActivity.this, new String[]{s}, WEB_PERMISSION_REQUEST_CODE);
                    }
                }

                // The request is granted here only when every mapped permission is already held;
                // otherwise the answer waits for onRequestPermissionsResult. An empty list, as for
                // a resource with no mapping, counts as granted.
                if (is_granted) {
                    request.grant(request.getResources());
                    request.getOrigin();
                }
            }
        });


        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // The WebView saves nothing itself; the download URL is handed to another app
                // through ACTION_VIEW.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });


        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded, and the page stays blank.
        if (bundle != null) {
            url = bundle.getString("url");
            String title = bundle.getString("title");
            // KEY_API decides which extra fields are read. It must hold the same value when
            // h5Callback runs, since that method branches on it again to choose the request.
            // Values other than "1" and "29" read no extra fields.
            if (SettingUtil.getString("KEY_API").equals("1")) {
                name = getIntent().getExtras().getString("name");
                // The ID number comes from the "namecode" extra.
                idcard = getIntent().getExtras().getString("namecode");
                citycode = getIntent().getExtras().getString("citycode");
                othercode = getIntent().getExtras().getString("othercode");
                zhimacode = getIntent().getExtras().getString("zhimacode");
            } else if (SettingUtil.getString("KEY_API").equals("29")) {
                String json = getIntent().getExtras().getString("tianfenqi");
                Gson gson = new Gson();
                // Gson builds the request body from the "tianfenqi" JSON string; a missing extra
                // yields null, which is passed on as is.
                tianXiaFenQiBody = gson.fromJson(json, TianXiaFenQiBody.class);
            }
            if (title != null && !title.isEmpty()) {
            }
            webView.loadUrl(url);
        }
    }


    /**
     * Called from page script as androidObj.h5Callback with a JSON string such as
     * {"status":"success"}. On "fail" it shows msg and closes; on "success" it starts the request
     * chosen by KEY_API. Any other status, or a KEY_API value with no branch, does nothing. The
     * WebView calls it on a background thread, not the UI thread.
     */
    @JavascriptInterface
    public void h5Callback(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("status");
            if (status.equals("fail")) {
                // A "fail" payload must carry a msg key, otherwise JSONException is thrown.
                showToast(jsonObject.getString("msg"));
                finish();
            } else if (status.equals("success")) {

                if (SettingUtil.getString("KEY_API").equals("1")) {
                    // Mode "1" sends the stored fields. A match whose product has a name opens
                    // ApiProductActivity with the serialized data under "product"; anything else
                    // goes to ProductSuccessActivity.
                    Api1HttpPost.setinfo(name, idcard, citycode, zhimacode, othercode, new Api1HttpPost.Get<ApiProductBean>() {
                        @Override
                        public void error(Throwable e) {
                            // Every error and every empty or unexpected result in these callbacks
                            // leads to the same place: ProductSuccessActivity with an empty "json"
                            // and type 2, after which this page closes.
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }

                        @Override
                        public void success(ApiProductBean bean) {
                            if (bean.getStatus() == 1) {
                                if (bean.getData().getMatch_info().getProduct_info() != null && bean.getData().getMatch_info().getProduct_info().getName() != null) {
                                    Bundle bundle = new Bundle();
                                    Gson gson = new Gson();
                                    bundle.putString("product", gson.toJson(bean.getData()));
                                    startActivity(ApiProductActivity.class, bundle);
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                }
                                // Runs for status 1 whether or not a product was found, after
                                // finish has already been called.
                                MainDian("table");

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }
                        }
                    });
                } else if (SettingUtil.getString("KEY_API").equals("8")) {
                    // Mode "8" needs no stored fields. On code 200 with a non-empty list, only the
                    // first entry goes to ProductListActivity, as a one-element list under "json";
                    // a list of three becomes a list holding just its first item.
                    JiDaiHttpPost.jidaiapigetjg(new JiDaiHttpPost.Get<JiGouListBean>() {
                        @Override
                        public void error(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }

                        @Override
                        public void success(JiGouListBean bean) {
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    Bundle bundle = new Bundle();
                                    Gson gson = new Gson();
                                    bundle.putString("json", gson.toJson(bean.getData().subList(0, 1)));
                                    startActivity(ProductListActivity.class, bundle);
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                }
                            } else if (bean.getCode() == 401) {
                                // Code 401 restarts at LoginActivity in a new, cleared task, so
                                // this activity goes away with the old task rather than through
                                // finish.
                                Intent intent = new Intent(LiveWebActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }
                        }
                    });
                } else if (SettingUtil.getString("KEY_API").equals("9")) {
                    // Mode "9" calls Api7HttpPost.into with no request data; a non-empty product
                    // list is passed whole to ApiProductActivity under "product".
                    Api7HttpPost.into(new Api7HttpPost.Get<BaseBean<SRProductBean>>() {
                        @Override
                        public void error(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }

                        @Override
                        public void success(BaseBean<SRProductBean> bean) {
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null && bean.getData().getProducts().size() != 0) {
                                    Bundle bundle = new Bundle();
                                    Gson gson = new Gson();
                                    bundle.putString("product", gson.toJson(bean.getData().getProducts()));
                                    startActivity(ApiProductActivity.class, bundle);
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                }
                            } else if (bean.getCode() == 401) {
                                Intent intent = new Intent(LiveWebActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }
                        }
                    });
                } else if (SettingUtil.getString("KEY_API").equals("29")) {
                    // Mode "29" sends the body parsed in initView. On code 200 it records
                    // MainDian("table") before any check, and a non-null product id passes the
                    // whole response, not just its data, to ApiProductActivity.
                    TianXiaFenQiHttpPost.info(tianXiaFenQiBody, new TianXiaFenQiHttpPost.Get<TianXiaFenQiProductBean>() {
                        @Override
                        public void error(Throwable e) {
                            Bundle bundle = new Bundle();
                            bundle.putString("json", "");
                            bundle.putInt("type", 2);
                            startActivity(ProductSuccessActivity.class, bundle);
                            finish();
                        }

                        @Override
                        public void success(TianXiaFenQiProductBean bean) {
                            if (bean.getCode() == 200) {
                                MainDian("table");
                                if (bean.getData().getProductId() != null) {
                                    Bundle bundle = new Bundle();
                                    Gson gson = new Gson();
                                    bundle.putString("product", gson.toJson(bean));
                                    startActivity(ApiProductActivity.class, bundle);
                                    finish();


                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("json", "");
                                    bundle.putInt("type", 2);
                                    startActivity(ProductSuccessActivity.class, bundle);
                                    finish();
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("json", "");
                                bundle.putInt("type", 2);
                                startActivity(ProductSuccessActivity.class, bundle);
                                finish();
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key is rethrown as an unchecked exception from the
            // JavaScript call.
            throw new RuntimeException(e);
        }

    }


    @SuppressLint("NewApi")
    private String formatUrl(String url) {
        if (isUrl(url)) {
            return url;
        } else {
            return "http://" + url;
        }
    }

    private boolean isUrl(String link) {
        // The whole string must match. It needs http or https, then a host of word or hyphen
        // labels with at least one dot, then an optional path starting with /. A port such as
        // :8080 or a # fragment makes it fail.
        Pattern p = Pattern.compile("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?");
        Matcher m = p.matcher(link);
        return m.matches();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Tears down the WebView so the page and its scripts stop before the activity is
        // destroyed.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }


    /**
     * Last permission request from the page. It is stored before any prompt is shown, so it is set
     * whenever this activity's own WEB_PERMISSION_REQUEST_CODE results arrive.
     */
    private PermissionRequest web_request;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WEB_PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, since each prompt asks for one permission. On a
            // grant, every resource the page asked for is granted, even if another of its prompts
            // is still pending.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                web_request.grant(web_request.getResources());
                web_request.getOrigin();
            } else {
                Toast.makeText(this, "拒绝授予权限会导致本功能不可用", Toast.LENGTH_SHORT).show();
                web_request.deny();
                // A permission that can no longer be asked for is not asked again.
                if (permissions.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    webView.reload();   //重启网页,重新检测权限
                }
            }
        }
    }


}
