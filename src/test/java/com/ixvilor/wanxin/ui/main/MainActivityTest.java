/*
 * Drives the home screen under Robolectric against the shared stub server. Each entry is tapped,
 * the Intent it starts is turned into a live activity, and that screen's lists, titles, texts or
 * started Intents are checked. The complaint tests fill the feedback form and then check two
 * outcomes: a record stored on the server, or a toast with the form left open. A fresh controller
 * is made for each test method, and it is torn down after each one.
 */
package com.ixvilor.wanxin.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvilor.wanxin.R;
import com.ixvilor.wanxin.Screen;
import com.ixvilor.wanxin.StandIn;
import com.ixvilor.wanxin.Utils.SettingUtil;
import com.ixvilor.wanxin.ui.FeedbackActivity;
import com.ixvilor.wanxin.ui.MessageActivity;
import com.ixvilor.wanxin.ui.ProductListFrgmentActivity;
import com.ixvilor.wanxin.ui.info.LiveWebActivity;
import com.ixvilor.wanxin.ui.info.ZuiXinInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import wanxin.stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The server's stored records are shared by every test, so the complaint checks filter them by
     * this test's own phone number.
     */
    static final StubServer SERVER = StandIn.SERVER;

    // Destroyed after each test so no stale home screen stays subscribed on the default EventBus.
    private final ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class);

    @After
    public void closeHome() {
        // Each test calls home.setup(), which leaves the activity resumed, so it is taken down in
        // lifecycle order: pause, then stop, then destroy.
        home.pause().stop().destroy();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // The stored backend choice is written before setup(), so MainActivity sees it when it is
        // created; under 29 the info entry is visible and can be tapped.
        SettingUtil.putString("KEY_API", "29");
        MainActivity main = home.setup().get();

        Activity info = open(main, R.id.tv_main_info);
        assertTrue(info instanceof ZuiXinInfoActivity);
        // The list is read right after setup(), so one row means the data had already arrived
        // while the activity was being built.
        assertEquals(1, ((ListView) info.findViewById(R.id.rcl_zuixininfo)).getAdapter().getCount());

        Activity products = open(main, R.id.tv_main_product);
        assertTrue(products instanceof ProductListFrgmentActivity);
        assertEquals("热门产品", ((TextView) products.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((RecyclerView) products.findViewById(R.id.recycler_list)).getAdapter().getItemCount());

        assertTrue(open(main, R.id.tv_main_feedback) instanceof FeedbackActivity);

        Activity messages = open(main, R.id.tv_main_message);
        assertTrue(messages instanceof MessageActivity);
        // Screen.texts ends each text with a newline, so the whole message screen holds just two
        // texts: its title and the empty-state line.
        assertEquals("消息中心\n暂无消息\n", Screen.texts(messages.getWindow().getDecorView()));
    }

    @Test
    public void infoFormIsOfferedOnlyForTheBackendsItServes() {
        // Under backend 4 the info entry is hidden, the opposite of the case under 29 above.
        SettingUtil.putString("KEY_API", "4");
        MainActivity main = home.setup().get();

        assertEquals(View.GONE, main.findViewById(R.id.tv_main_info).getVisibility());
    }

    @Test
    public void productRowShowsItsTermsAndATapOpensItsPage() {
        // KEY_API is not set here, so this test runs with whatever value an earlier write left
        // stored.
        MainActivity main = home.setup().get();
        Activity products = open(main, R.id.tv_main_product);
        View row = ((RecyclerView) products.findViewById(R.id.recycler_list)).getChildAt(0);

        // The first row is checked as five texts in this order: name, amount label, amount, rate
        // and term.
        assertEquals("马上消费金融\n最高额度(元)：\n200000\n年化利率：7.2%起\n借款期限：9月\n", Screen.texts(row));

        row.performClick();

        // The row tap does not open a page inside the product screen; it starts LiveWebActivity,
        // and the target is passed in the url and title extras.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://loanpage.lender.example/#/rightNow", page.getStringExtra("url"));
        assertEquals("马上消费金融", page.getStringExtra("title"));
    }

    @Test
    public void complaintWithContentReachesServerAndClosesForm() {
        Activity form = open(home.setup().get(), R.id.tv_main_feedback);
        // The name is typed with spaces around it, and the stored record must hold it trimmed, so
        // the form trims before sending.
        type(form, R.id.et_feedback_name, " 李四 ");
        type(form, R.id.et_feedback_phione, "13900000071");
        type(form, R.id.et_feedback_chanpin, "马上消费金融");
        type(form, R.id.edt_feedback_content, "利息与页面所写不符");

        form.findViewById(R.id.txt_feedback_submit).performClick();

        // The form finishes only after the server replies, so the test polls for that instead of
        // asserting right after the click.
        Screen.await("form closes", form::isFinishing);
        List<JsonObject> stored = SERVER.records("complaint").stream()
                .filter(c -> "13900000071".equals(c.get("phone").getAsString())).collect(Collectors.toList());
        // Exactly one record: a submission sent twice would store two records for this phone.
        assertEquals(1, stored.size());
        assertEquals("李四", stored.get(0).get("name").getAsString());
        assertEquals("马上消费金融", stored.get(0).get("product").getAsString());
        assertEquals("利息与页面所写不符", stored.get(0).get("content").getAsString());
    }

    @Test
    public void complaintWithBlankContentShowsToastAndSendsNothing() throws InterruptedException {
        Activity form = open(home.setup().get(), R.id.tv_main_feedback);
        type(form, R.id.et_feedback_name, "王五");
        type(form, R.id.et_feedback_phione, "13900000072");
        // The content is three spaces. It counts as blank, so the form must refuse it even though
        // name and phone are filled in.
        type(form, R.id.edt_feedback_content, "   ");

        form.findViewById(R.id.txt_feedback_submit).performClick();

        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        // A request sent anyway would close the form when its reply arrives (about 1 s when cold).
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(form.getMainLooper()).idle();
        }
        assertFalse(form.isFinishing());
    }

    /**
     * The tap must start an activity. If it does not, next is null and getComponent throws a
     * NullPointerException. The launcher stays alive, and the returned screen is built and set up
     * from that same Intent, so the screen gets its extras.
     */
    private static Activity open(Activity from, int entry) {
        from.findViewById(entry).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // Only a class name from the started Intent reaches here, so a missing class is
            // reported as an unchecked failure.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text is set directly, with no key events, which is enough for the form to read the
     * fields on submit.
     */
    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }
}
