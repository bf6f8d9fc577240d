/*
 * Robolectric tests drive LiveWebActivity, a WebView screen opened with an intent that carries a
 * URL and form fields, through its JavaScript bridge, its WebViewClient and its WebChromeClient.
 * Each test first calls open, which stores the KEY_API and KEY_TOKEN settings before the activity
 * is built. The test then feeds in a page callback, a navigation or a permission request, and
 * checks the next started activity, the toasts and what the StubServer recorded under
 * "apiurl1.form". The server object is static and shared, so its record lists grow across tests,
 * and each test reads only the newest entry or compares against a count taken before it acts.
 */
package com.ixvilor.wanxin.ui.info;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Screen;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import wanxin.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveWebActivityTest {
    /**
     * This is the same object as StandIn.SERVER, so its lists can hold records that other test
     * classes in the run added.
     */
    static final StubServer SERVER = StandIn.SERVER;

    @Test
    public void loadsTheUrlAndSuccessSubmitsTheFormThenOpensTheProduct() {
        // Each test uses its own phone number, so the token it gets and the records it leaves stay
        // apart from those of other tests.
        LiveWebActivity web = open("13933330001");
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://h5.example/face", shadowOf(page).getLastLoadedUrl());

        // The JSON string has the shape the page passes to window.androidObj; a success status is
        // expected to post the stored form fields and then start the product screen.
        bridge(web).h5Callback("{\"status\":\"success\"}");
        Intent next = Screen.awaitStarted(web);

        assertEquals(ApiProductActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("product").contains("安逸花"));
        assertTrue(web.isFinishing());
        // The newest record is taken because earlier tests may have added their own; city_code and
        // other carry the citycode and othercode extras from open unchanged.
        List<JsonObject> forms = SERVER.records("apiurl1.form");
        JsonObject sent = forms.get(forms.size() - 1);
        assertEquals("13933330001", sent.get("phone").getAsString());
        assertEquals("李四", sent.get("name").getAsString());
        assertEquals("010101", sent.get("city_code").getAsString());
        assertEquals("3,7", sent.get("other").getAsString());
    }

    @Test
    public void failClosesWithTheMessageAndSendsNothing() {
        // The count is taken before opening, so the last assertion proves that the fail path adds
        // no form record, whatever other tests stored.
        int before = SERVER.records("apiurl1.form").size();
        LiveWebActivity web = open("13933330002");

        // A fail status carries msg, which is expected to appear word for word as the toast.
        bridge(web).h5Callback("{\"status\":\"fail\",\"msg\":\"人脸识别未通过\"}");

        assertEquals("人脸识别未通过", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals(before, SERVER.records("apiurl1.form").size());
    }

    @Test
    public void linkToAnotherSiteOpensInTheBrowserNotInThePage() {
        LiveWebActivity web = open("13933330003");
        WebView page = web.findViewById(R.id.webview);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The first URL is on the same host as the loaded page and must stay in the WebView,
        // becoming the last loaded URL; the second is on another host and must leave the last
        // loaded URL at step2.
        client.shouldOverrideUrlLoading(page, "https://h5.example/face/step2");
        client.shouldOverrideUrlLoading(page, "http://other.example/");

        assertEquals("https://h5.example/face/step2", shadowOf(page).getLastLoadedUrl());
        // The other-host link is expected to go out as an ACTION_VIEW intent with that URL as its
        // data.
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/", browser.getDataString());
    }

    @Test
    public void deniedCameraIsRefusedToThePageWithoutAskingAgain() {
        LiveWebActivity web = open("13933330004");
        WebView page = web.findViewById(R.id.webview);
        String[] answer = new String[1];
        // The anonymous request records whether the activity calls grant or deny, so the outcome
        // can be checked without a real page.
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://h5.example/"); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answer[0] = "grant"; }
            public void deny() { answer[0] = "deny"; }
        };
        // A page request for video capture should make the activity ask the system for the CAMERA
        // permission.
        shadowOf(page).getWebChromeClient().onPermissionRequest(request);
        assertEquals(Manifest.permission.CAMERA, shadowOf(web).getLastRequestedPermission().requestedPermissions[0]);

        // Request code 1 is the one the activity is expected to use for this camera request; a
        // denied answer must reach the page as deny and must not reload the page, which would
        // raise the request again.
        web.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("deny", answer[0]);
        assertEquals(0, shadowOf(page).getReloadInvocations());
    }

    private static LiveWebActivity open(String phone) {
        // KEY_API 1 selects the backend whose form goes to apiurl1.form, and the token is issued
        // by the server for this phone.
        SettingUtil.putString("KEY_API", "1");
        SettingUtil.putString("KEY_TOKEN", SERVER.issueToken(phone));
        Intent intent = new Intent().putExtra("url", "https://h5.example/face").putExtra("name", "李四")
                .putExtra("namecode", "110101199202022345").putExtra("citycode", "010101")
                .putExtra("zhimacode", "505").putExtra("othercode", "3,7");
        // setup runs the create, start and resume steps, so the WebView has been asked to load the
        // URL by the time this returns.
        return Robolectric.buildActivity(LiveWebActivity.class, intent).setup().get();
    }

    /** What the page reaches as window.androidObj. */
    private static LiveWebActivity bridge(LiveWebActivity web) {
        // The object registered under androidObj is the activity itself, so the cast lets tests
        // call h5Callback directly, as the page would.
        return (LiveWebActivity) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("androidObj");
    }
}
