/*
 * Runs the account flows of the app under Robolectric, each through AppDriver: signing in and out
 * from the My tab, screens that need a login, feedback and its paged history, VIP payment and the
 * VIP expiry rule. Every test first calls AppDriver.reset, which clears SPUtils and writes the
 * JSON files the app's requests read into a fresh folder named by the zsxf.data.dir property.
 * Clearing that property for a step is how a test makes requests fail, and setting it again
 * restores them. The comeBack and pauseAndResume helpers drive the lifecycle through reflection,
 * so a screen can re-read state or leave while a request is still pending.
 */
package com.example.lingapplication.account;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lingapplication.AppDriver;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    // The pay switch on ("payType" "0"), so the My tab offers the VIP page.
    private static final String CONFIG = "{\"app.ad.switch\":[{\"configValue\":\"1\",\"adType\":\"\",\"payType\":\"0\",\"remark\":\"\"}]}";

    @Test
    public void signInShowsTheNameAndSignOutClearsIt() throws Exception {
        // reset runs before launching, so a token left in SPUtils by an earlier test cannot make
        // this user look signed in.
        AppDriver.reset(Collections.singletonMap("config.json", CONFIG));
        Activity main = AppDriver.startAndAgree();
        View my = openMy(main);
        AppDriver.click(my, "请登录账号");
        Activity login = AppDriver.next();
        assertEquals(LoginBaseActivity.class, login.getClass());
        // The first Button is tapped while the name field is still empty, so this checks the
        // refusal path: the screen stays open and shows a toast.
        AppDriver.first(login.getWindow().getDecorView(), Button.class).performClick();
        AppDriver.idle(500);
        assertFalse("an empty name is refused", login.isFinishing());
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        // signInOnScreen passes the login result on to main only if the login screen is finishing,
        // and that delivery is what makes the name appear on the My tab.
        AppDriver.signInOnScreen(main, login, "棋友甲");
        assertTrue(AppDriver.texts(my).toString(), AppDriver.texts(my).contains("棋友甲"));

        AppDriver.tap(my, "设置");
        Activity set = AppDriver.next();
        AppDriver.click(set.getWindow().getDecorView(), "退出登录");
        // Signing out asks for confirmation in a dialog; getLatestDialog returns the dialog shown
        // last.
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Resuming main makes the My tab read the signed-out state again, which the next three
        // checks rely on.
        comeBack(main);
        assertFalse(ResponseUtils.isLogin());
        assertFalse(AppDriver.texts(my).contains("棋友甲"));
        assertTrue(AppDriver.texts(my).contains("请登录账号"));
    }

    @Test
    public void aGatedScreenOpenedSignedOutGoesToSignInAndCloses() throws Exception {
        AppDriver.reset(Collections.singletonMap("config.json", CONFIG));
        Activity main = AppDriver.startAndAgree();
        AppDriver.tap(openMy(main), "设置");
        Activity set = AppDriver.next();
        // Opened while signed out, the settings screen finishes itself at once and starts the
        // sign-in screen, whose intent is the next one queued.
        assertTrue(set.isFinishing());
        Activity login = AppDriver.next();
        assertEquals(LoginBaseActivity.class, login.getClass());
        // The sign-in answers to MainActivity (request 2457), which stores the token and loads the user.
        AppDriver.signInOnScreen(main, login, "棋友乙");
        // The result goes to main rather than to the settings screen that already closed, and main
        // stores the user.
        assertTrue(ResponseUtils.isLogin());
        assertEquals("棋友乙", ResponseUtils.getUserName());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyAndListedOnceSent() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("config.json", CONFIG);
        data.put("users.json", "[{\"userName\":\"棋友丙\",\"userType\":\"0\",\"endDate\":\"\",\"token\":\"t3\"}]");
        StringBuilder earlier = new StringBuilder("[");
        // The loop adds 11 older entries for token t3, i running from 10 to 20, each with a
        // distinct seconds field; with the one sent below that makes 12 rows.
        for (int i = 10; i < 21; i++) {
            earlier.append(i > 10 ? "," : "").append("{\"opinion\":\"旧意见").append(i)
                    .append("\",\"createTime\":\"2026-01-01 00:00:").append(i).append("\",\"token\":\"t3\"}");
        }
        data.put("feedback.json", earlier.append("]").toString());
        File dir = AppDriver.reset(data);
        // The token matches the users.json row, so the app starts with this user already signed
        // in.
        ResponseUtils.setUserToken("t3");
        Activity main = AppDriver.startAndAgree();
        AppDriver.tap(openMy(main), "意见反馈");
        Activity edit = AppDriver.next();
        View root = edit.getWindow().getDecorView();
        // With both fields empty the content check is the one that fails first.
        AppDriver.click(root, "提交");
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.comment_edit)).setText("残局讲解再多一些");
        ((EditText) edit.findViewById(R.id.et_contact)).setText("138");
        AppDriver.click(root, "提交");
        // "138" is too short to pass as a contact, so the second check refuses it.
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_contact)).setText("13800138000");
        // with no network the submission fails, and what was typed stays for another try
        System.clearProperty("zsxf.data.dir");
        // The property is cleared, so this submission is expected to fail, and the idle gives that
        // failure time to arrive.
        AppDriver.click(root, "提交");
        AppDriver.idle(1500);
        // The property is set again before the retry, so the next submission reaches the data
        // folder.
        System.setProperty("zsxf.data.dir", dir.getPath());
        assertEquals("残局讲解再多一些", ((EditText) edit.findViewById(R.id.comment_edit)).getText().toString());
        assertEquals("13800138000", ((EditText) edit.findViewById(R.id.et_contact)).getText().toString());
        AppDriver.click(root, "提交");
        AppDriver.idle(1500);
        // A successful submission clears the content field, unlike the failed one above.
        assertEquals("", ((EditText) edit.findViewById(R.id.comment_edit)).getText().toString());
        AppDriver.click(root, "反馈记录");
        Activity list = AppDriver.next();
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).contains("残局讲解再多一些"));

        // 12 rows, 10 a page: the second page fails without network, and the next scroll loads it
        RecyclerView rows = list.findViewById(R.id.feedback_list_rec_view);
        // Only the first page of 10 out of the 12 rows loads.
        assertEquals(10, rows.getAdapter().getItemCount());
        System.clearProperty("zsxf.data.dir");
        // A failed page load keeps the count at 10 and must not stop the list from trying again.
        AppDriver.scrollToEnd(rows);
        System.setProperty("zsxf.data.dir", dir.getPath());
        assertEquals(10, rows.getAdapter().getItemCount());
        AppDriver.scrollToEnd(rows);
        // The second scroll succeeds and appends the last 2 rows, giving 10 + 2 = 12.
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void payingOnTheVipPageLeavesTheUserNotVip() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("config.json", CONFIG);
        data.put("users.json", "[{\"userName\":\"棋友丁\",\"userType\":\"0\",\"endDate\":\"\",\"token\":\"t4\"}]");
        // A single product, so the page has exactly one thing to buy.
        data.put("products.json", "[{\"productId\":\"p1\",\"productCode\":\"comment\",\"name\":\"年度会员\","
                + "\"description\":\"\",\"price\":98.0,\"salePrice\":68.0,\"signType\":0,\"singleAmount\":\"\"}]");
        File dir = AppDriver.reset(data);
        ResponseUtils.setUserToken("t4");
        Activity main = AppDriver.startAndAgree();
        AppDriver.tap(openMy(main), "开通VIP");
        Activity vip = AppDriver.next();
        View root = vip.getWindow().getDecorView();
        ((CheckBox) vip.findViewById(R.id.cb)).setChecked(true);
        AppDriver.click(root, "立即开通");
        // WeChat is the payment selected by default, and the toast reports it as unavailable.
        assertEquals("WeChat, the first choice", "支付失败：微信支付不可用", ShadowToast.getTextOfLatestToast());
        // Robolectric's idle only advances the looper clock, so a real sleep is needed to get past
        // the button's 2.5 s guard.
        Thread.sleep(2600); // the button ignores taps within 2.5 s of wall-clock time
        AppDriver.tap(root, "支付宝支付");
        AppDriver.click(root, "立即开通");
        // Paying through 支付宝支付 also fails, this time in a dialog whose texts include 支付失败.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付失败"));
        String orders = new String(Files.readAllBytes(new File(dir, "orders.json").toPath()), StandardCharsets.UTF_8);
        // The quotes matter: "\"unpaid\"" contains the plain word paid, but not "\"paid\"" with
        // its leading quote, so this check tells the two states apart.
        assertTrue(orders, orders.contains("\"unpaid\"") && !orders.contains("\"paid\""));
        comeBack(vip);
        // After coming back from the failed payment, the stored user is still not VIP.
        assertFalse(ResponseUtils.isVipUser());
    }

    @Test
    public void anEmptyProductListLeavesTheVipPageOpen() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("config.json", CONFIG);
        data.put("users.json", "[{\"userName\":\"棋友己\",\"userType\":\"0\",\"endDate\":\"\",\"token\":\"t6\"}]");
        data.put("products.json", "[]");
        AppDriver.reset(data);
        ResponseUtils.setUserToken("t6");
        Activity main = AppDriver.startAndAgree();
        AppDriver.tap(openMy(main), "开通VIP");
        Activity vip = AppDriver.next();
        // With "[]" as the product list, the VIP page still opens and stays open rather than
        // finishing.
        assertFalse(vip.isFinishing());
        assertTrue(AppDriver.texts(vip.getWindow().getDecorView()).contains("立即开通"));
    }

    @Test
    public void theMyTabsRefreshKeepsTheLoginWithoutNetworkAndAfterLeaving() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("config.json", CONFIG);
        data.put("users.json", "[{\"userName\":\"棋友戊\",\"userType\":\"0\",\"endDate\":\"\",\"token\":\"t5\"}]");
        File dir = AppDriver.reset(data);
        ResponseUtils.setUserToken("t5");
        // no network: the home and My tabs' refreshes of the user fail, and the login stays
        System.clearProperty("zsxf.data.dir");
        Activity main = AppDriver.startAndAgree();
        comeBack(main);
        assertTrue(ResponseUtils.isLogin());
        System.setProperty("zsxf.data.dir", dir.getPath());
        // the user comes back to the main screen and leaves the app before the refresh answers
        pauseAndResume(main);
        ReflectionHelpers.callInstanceMethod(main, "performPause");
        ReflectionHelpers.callInstanceMethod(main, "performStop",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        ReflectionHelpers.callInstanceMethod(main, "performDestroy");
        // The refresh's answer is only delivered here, after destroy, and the login must still be
        // kept.
        AppDriver.idle(500);
        assertTrue(ResponseUtils.isLogin());
    }

    @Test
    public void userTypeOneIsVipOnlyUntilItsExpiry() throws Exception {
        AppDriver.reset(Collections.emptyMap());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        ResponseUtils.setUserType("1");
        // Type "1" with an expiry one hour (3600000 ms) in the past does not count as VIP.
        ResponseUtils.setExpiresDate(format.format(new Date(System.currentTimeMillis() - 3600000L)));
        assertFalse(ResponseUtils.isVipUser());
        ResponseUtils.setExpiresDate(format.format(new Date(System.currentTimeMillis() + 3600000L)));
        // Moving the expiry to one hour ahead makes the same user VIP.
        assertTrue(ResponseUtils.isVipUser());
        // A date-only expiry is also accepted; yesterday's date (86400000 ms back) is not VIP.
        ResponseUtils.setExpiresDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 86400000L)));
        assertFalse(ResponseUtils.isVipUser());
    }

    /** Pauses and resumes the activity, as when the screen above it closes, and lets what it asked for answer. */
    private static void comeBack(Activity activity) {
        // The idle after resuming lets the requests made in onResume answer before the test checks
        // anything.
        pauseAndResume(activity);
        AppDriver.idle(500);
    }

    /** Pauses and resumes the activity; what it asks for on resuming has not answered yet. */
    private static void pauseAndResume(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity, "performPause");
        // performResume is called by reflection with a boolean and a reason string, to match the
        // Activity method it invokes.
        ReflectionHelpers.callInstanceMethod(activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    /** The My tab of MainActivity. */
    private static View openMy(Activity main) {
        View root = main.getWindow().getDecorView();
        // tap climbs from the 我的 text to its nearest clickable parent, which is the bottom tab;
        // the My tab then shares main's decor view.
        AppDriver.tap(root, "我的");
        AppDriver.idle(500);
        return root;
    }
}
