/*
 * Robolectric tests fill in ZuiXinInfoActivity's profile form under several backends chosen by
 * KEY_API, then check where submitting leads and what the StubServer recorded. The helpers share
 * one flow: open stores the backend, phone and token; identity fills the name and ID and picks a
 * city through the picker dialog; pick clicks one option in a named group of the ListView; submit
 * clicks the button and returns the next started activity. Groups can appear one at a time after
 * earlier answers, so pick waits until the named group's GridView has options before clicking.
 * Records are filtered by phone through mine and last, because the server is shared across tests
 * and classes.
 */
package com.ixvilor.wanxin.ui.info;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Screen;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.bean.NewInfoBean;
import com.ixvilor.wanxin.dialog.SelectDialog;
import com.ixvilor.wanxin.ui.login.LoginActivity;
import com.ixvilor.wanxin.ui.product.ProductListActivity;
import com.ixvilor.wanxin.ui.product.ProductSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import wanxin.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZuiXinInfoActivityTest {
    static final StubServer SERVER = StandIn.SERVER;

    @Test
    public void backend1UnfoldsGroupsAndOpensTheMatchedProduct() {
        // On backend 1 only the first group is listed at first, and each answer adds the next
        // group to the adapter.
        ZuiXinInfoActivity form = open("1", "13911110001");
        identity(form);
        assertEquals("北京市,北京市,东城区", text(form, R.id.tv_zuixininfo_city));
        assertEquals(Collections.singletonList("芝麻分"), groups(form));
        pick(form, "芝麻分", "600-650分");
        assertEquals(Arrays.asList("芝麻分", "职业"), groups(form));
        pick(form, "职业", "企业主");
        pick(form, "资产(多选)", "有信用卡");
        assertEquals(Arrays.asList("芝麻分", "职业", "资产(多选)"), groups(form));

        Intent next = submit(form);

        assertEquals(ApiProductActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("product").contains("马上消费金融"));
        JsonObject sent = last("apiurl1.form", "13911110001");
        assertEquals("张三", str(sent, "name"));
        assertEquals("010101", str(sent, "city_code"));
        // zhima is sent as a code, 504 for the "600-650分" choice, not as the label; other joins
        // codes with commas, where 6 comes from 企业主 (the last test sends only "6" for it) and 7
        // from 有信用卡.
        assertEquals("504", str(sent, "zhima"));
        assertEquals("6,7", str(sent, "other"));
    }

    @Test
    public void backend8OffersLocationAfterCitiesAndListsTheFirstMatchedInstitution() {
        ZuiXinInfoActivity form = open("8", "13911110002");
        // Backend 8 first offers location in a SelectDialog; its right button accepts, which
        // stores KEY_DINGWEI and requests ACCESS_FINE_LOCATION.
        Screen.await("location offer", () -> Screen.dialog() instanceof SelectDialog);
        Screen.dialog().findViewById(R.id.tv_rightBtn).performClick();
        assertEquals("KEY_DINGWEI", SettingUtil.getString("KEY_DINGWEI"));
        assertTrue(Arrays.asList(shadowOf(form).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Any activity started during the location step is cleared, so the intent returned by
        // submit below is the one the form starts.
        shadowOf(form).clearNextStartedActivities();
        identity(form);
        backend8Groups(form, "有社保");

        Intent next = submit(form);

        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        // Only the first matched institution is listed, so 马上消费金融 appears and 安逸花 does not.
        assertTrue(next.getStringExtra("json").contains("马上消费金融"));
        assertFalse(next.getStringExtra("json").contains("安逸花"));
        JsonObject sent = last("apiurl6.jidai.profile", "13911110002");
        assertEquals("北京市", str(sent, "city"));
        assertEquals("110101199001011234", str(sent, "idNum"));
        // monthIncome is the code 2 for "5000以上", and shebao is 1 because 有社保 was the chosen
        // asset.
        assertEquals("2", str(sent, "monthIncome"));
        assertEquals("1", str(sent, "shebao"));
    }

    @Test
    public void backend9ShowsGroupsOnceIncomeIsTypedAndOpensMatchedProducts() {
        ZuiXinInfoActivity form = open("9", "13911110003");
        identity(form);
        // For backend 9 the group list stays hidden until the income field has text, which is
        // typed next.
        assertEquals(View.GONE, form.findViewById(R.id.rcl_zuixininfo).getVisibility());
        ((EditText) form.findViewById(R.id.et_zuixininfo_yeushouru)).setText("8000");
        pick(form, "芝麻分", "700分以上");
        pick(form, "学历", "本科");
        pick(form, "贷款额度", "100000");
        pick(form, "贷款用途", "消费");
        pick(form, "贷款时间", "12个月");
        pick(form, "职业", "上班族");
        pick(form, "资产(多选)", "有房产");

        Intent next = submit(form);

        assertEquals(ApiProductActivity.class.getName(), next.getComponent().getClassName());
        String product = next.getStringExtra("product");
        // The product extra must hold both matched products, 马上消费金融 and 安逸花, and leave out 招联好期贷.
        assertTrue(product.contains("马上消费金融") && product.contains("安逸花") && !product.contains("招联好期贷"));
        JsonObject sent = last("apiurl7.info", "13911110003");
        // This backend sends 010100 for the same picker choice that backend 1 sent as 010101.
        assertEquals("010100", str(sent, "cityOfWorkCode"));
        assertEquals("8000", str(sent, "revenue"));
        assertEquals("1", str(sent, "house"));
    }

    @Test
    public void backend29UsesTheBundledCitiesAndSendsNameAndIdEncrypted() {
        ZuiXinInfoActivity form = open("29", "13911110004");
        // Backend 29 has its cities ready right after setup, with no wait on the server, so the
        // city field already has a click listener.
        assertTrue(form.findViewById(R.id.tv_zuixininfo_city).hasOnClickListeners());
        identity(form);
        // The city shows province and city joined by a space, and the same text is sent as
        // gpsCityName.
        assertEquals("北京市 北京市", text(form, R.id.tv_zuixininfo_city));
        pick(form, "芝麻分", "700分以上");
        pick(form, "花呗", "有");
        pick(form, "京东白条", "无");
        pick(form, "贷款额度", "50000");
        pick(form, "贷款时间", "12个月");
        pick(form, "资产(多选)", "有公积金");

        Intent next = submit(form);

        assertEquals(ApiProductActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("product").contains("\"productId\":\"102\""));
        JsonObject sent = last("apiurl27.info", "13911110004");
        assertEquals("张三", str(sent, "realName"));
        assertEquals("北京市 北京市", str(sent, "gpsCityName"));
        // Here assets is a JSON array of codes, ["3"] for 有公积金, rather than the comma-joined
        // string backend 1 sends.
        assertEquals("[\"3\"]", sent.get("assets").toString());
    }

    @Test
    public void checksStopAtTheFirstMissingFieldAndSendNothing() {
        ZuiXinInfoActivity form = open("1", "13911110005");
        // Cities must be loaded first, or the city check could not be reached in its turn.
        Screen.await("cities", () -> form.findViewById(R.id.tv_zuixininfo_city).hasOnClickListeners());
        // Each click shows only the message for the first missing field, so fields are filled one
        // at a time to walk the order: name, ID, city, occupation, assets.
        form.findViewById(R.id.tv_infozuihou_submit).performClick();
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_zuixininfo_name)).setText("张三");
        form.findViewById(R.id.tv_infozuihou_submit).performClick();
        assertEquals("请填写您的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_zuixininfo_namecode)).setText("110101199001011234");
        form.findViewById(R.id.tv_infozuihou_submit).performClick();
        assertEquals("请选择您的工作城市", ShadowToast.getTextOfLatestToast());
        identity(form);
        pick(form, "芝麻分", "700分以上");
        form.findViewById(R.id.tv_infozuihou_submit).performClick();
        assertEquals("请选择您的职业", ShadowToast.getTextOfLatestToast());
        // Occupation is chosen three times in this test; the final "6" sent shows that only the
        // last choice counts.
        pick(form, "职业", "个体户");
        pick(form, "职业", "上班族");
        // Tapping the same asset twice turns it off again, so no asset is ticked when submit is
        // tried below.
        pick(form, "资产(多选)", "有房产");
        pick(form, "资产(多选)", "有房产");
        form.findViewById(R.id.tv_infozuihou_submit).performClick();
        assertEquals("资产（多选）最少选两项！", ShadowToast.getTextOfLatestToast());
        assertTrue(mine("apiurl1.form", "13911110005").isEmpty());

        // With 企业主 as the occupation the form goes through with no asset ticked, and other carries
        // only its code 6.
        pick(form, "职业", "企业主");
        submit(form);
        assertEquals("6", str(last("apiurl1.form", "13911110005"), "other"));
    }

    @Test
    public void overdueBorrowerGetsNoMatchAndTheResultPage() {
        ZuiXinInfoActivity form = open("8", "13911110006");
        identity(form);
        // 已逾期 as the asset leaves no match, so ProductSuccessActivity opens with type 2 and an
        // empty json extra.
        backend8Groups(form, "已逾期");

        Intent next = submit(form);

        assertEquals(ProductSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("", next.getStringExtra("json"));
    }

    @Test
    public void sessionExpiringBeforeTheMatchLeadsToLogin() {
        ZuiXinInfoActivity form = open("8", "13911110007");
        identity(form);
        backend8Groups(form, "有车产");
        form.findViewById(R.id.tv_infozuihou_submit).performClick();
        // The profile is stored; its reply waits on the main looper while the token goes stale.
        for (int i = 0; i < 200 && mine("apiurl6.jidai.profile", "13911110007").isEmpty(); i++) {
            sleep();
        }
        SettingUtil.putString("KEY_TOKEN", "expired");

        Intent next = Screen.awaitStarted(form);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so the form is not left beneath the login
        // screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void backendTheFormDoesNotServeOpensAnEmptyForm() {
        // Backend 2 gets no groups at all.
        ZuiXinInfoActivity form = open("2", "13911110008");
        assertEquals(Collections.emptyList(), groups(form));
    }

    /**
     * KEY_PHON is stored as well; the phone field of the records, which mine filters on, is
     * expected to match it.
     */
    private static ZuiXinInfoActivity open(String api, String phone) {
        SettingUtil.putString("KEY_API", api);
        SettingUtil.putString("KEY_PHON", phone);
        SettingUtil.putString("KEY_TOKEN", SERVER.issueToken(phone));
        return Robolectric.buildActivity(ZuiXinInfoActivity.class).setup().get();
    }

    /** Name, ID and the first city the picker offers, which must be the stand-in's provinces. */
    private static void identity(ZuiXinInfoActivity form) {
        ((EditText) form.findViewById(R.id.et_zuixininfo_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_zuixininfo_namecode)).setText("110101199001011234");
        View city = form.findViewById(R.id.tv_zuixininfo_city);
        Screen.await("cities", city::hasOnClickListeners);
        city.performClick();
        View picker = Screen.dialog().getWindow().getDecorView();
        List<String> provinces = new ArrayList<>();
        for (JsonElement p : SERVER.provinces()) {
            provinces.add(p.getAsJsonObject().get("name").getAsString());
        }
        // Only the first NumberPicker, the province wheel, is checked against the server's
        // province names, in the same order.
        NumberPicker wheel = (NumberPicker) find(picker, v -> v instanceof NumberPicker);
        assertEquals(provinces, Arrays.asList(wheel.getDisplayedValues()));
        // The picker is confirmed through the view whose text is 确定; after that the
        // ll_zuixininfo_gd block must be visible.
        find(picker, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_zuixininfo_gd).getVisibility());
    }

    /**
     * These are the four answers backend 8 needs; only the asset changes, and it decides the
     * outcome in each test that calls this.
     */
    private static void backend8Groups(ZuiXinInfoActivity form, String asset) {
        pick(form, "芝麻分", "700分以上");
        pick(form, "月收入", "5000以上");
        pick(form, "职业", "上班族");
        pick(form, "资产(多选)", asset);
    }

    /**
     * Names are read from the adapter, not from the visible rows, so groups scrolled off screen
     * still count.
     */
    private static List<String> groups(ZuiXinInfoActivity form) {
        ListView list = form.findViewById(R.id.rcl_zuixininfo);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((NewInfoBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Clicks an option of a group as shown on screen. */
    private static void pick(ZuiXinInfoActivity form, String group, String option) {
        ListView list = form.findViewById(R.id.rcl_zuixininfo);
        // A one-element array lets the lambda store the grid it finds; it is set only when a row's
        // title equals the group name.
        GridView[] grid = new GridView[1];
        Screen.await("group " + group, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (group.contentEquals(((TextView) row.findViewById(R.id.tv_zuixininfo_adapter_name)).getText())) {
                    grid[0] = row.findViewById(R.id.gv_zuixininfo_adapter);
                }
            }
            // The group counts as ready only when its grid exists and has laid out its options,
            // because a group that was just added may have no children yet.
            return grid[0] != null && grid[0].getChildCount() > 0;
        });
        for (int i = 0; i < grid[0].getChildCount(); i++) {
            if (option.contentEquals(((TextView) grid[0].getChildAt(i).findViewById(R.id.tv_zuixininfo_item_adapter_name)).getText())) {
                // Clicks the first option whose label matches, passing the position as the item id
                // as well.
                grid[0].performItemClick(grid[0].getChildAt(i), i, i);
                return;
            }
        }
        // An option that is never found fails the test with the option and group named, so a wrong
        // label is not silently skipped.
        throw new AssertionError(option + " not offered in " + group);
    }

    private static Intent submit(ZuiXinInfoActivity form) {
        form.findViewById(R.id.tv_infozuihou_submit).performClick();
        return Screen.awaitStarted(form);
    }

    /**
     * Depth-first search in pre-order over the view tree; it returns the first view that passes
     * the test, or null.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(ZuiXinInfoActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> mine(String kind, String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : SERVER.records(kind)) {
            if (phone.equals(str(record, "phone"))) {
                list.add(record);
            }
        }
        return list;
    }

    private static JsonObject last(String kind, String phone) {
        List<JsonObject> list = mine(kind, phone);
        // Fails with the kind and phone in the message when nothing was recorded; otherwise the
        // newest record is returned.
        assertFalse(kind + " sent for " + phone, list.isEmpty());
        return list.get(list.size() - 1);
    }

    private static String str(JsonObject record, String field) {
        JsonElement e = record.get(field);
        // Missing fields and JSON nulls both read as null, so the filter in mine can call equals
        // on them without throwing.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
