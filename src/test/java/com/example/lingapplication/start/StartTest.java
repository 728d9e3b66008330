/*
 * Launches the app through the consent screen and checks what follows. Agreeing opens
 * MainActivity, whose pager has three or five pages depending on the config. Refusing finishes the
 * splash screen and exits with status 0. Tab taps are checked by the pager's current item, the
 * fragment type for that page and the bottom tabs' selected states. The umeng common library is
 * handled twice: its static init flag is reset by reflection, and its own threads are waited for
 * before toasts are checked.
 */
package com.example.lingapplication.start;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.lingapplication.AppDriver;
import com.example.lingapplication.MainActivity;
import com.example.lingapplication.R;
import com.example.lingapplication.ui.fragment.LianXIFragment;
import com.example.lingapplication.ui.fragment.MyFragment;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The launcher, the consent and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreedConsentOpensMainWithThreeTabs() throws Exception {
        AppDriver.reset(Collections.emptyMap());
        // a phone starts a new process: umeng common checks its companions only on its first init
        Field isInit = UMConfigure.class.getDeclaredField("isInit");
        // The field is private and static, so it needs setAccessible and a null target.
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        Activity main = AppDriver.startAndAgree();
        assertTrue(main instanceof MainActivity);
        awaitUmengToasts();
        // No toast may remain once umeng's threads have settled, so none of its first-init
        // warnings appeared.
        assertNull(ShadowToast.getTextOfLatestToast());
        ViewPager pager = main.findViewById(R.id.index_vp_fragment_list_top);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_linear2).getVisibility());
        // With an empty config the pager has three pages, and the second and third bottom tabs are
        // hidden.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_linear3).getVisibility());

        AppDriver.tap(main.findViewById(R.id.bottom_linear5), "我的");
        // With three pages, 我的 is page 2, the last one.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pagerItem(pager) instanceof MyFragment);
        assertTrue(main.findViewById(R.id.bottom_linear5).isSelected());
        assertFalse(main.findViewById(R.id.bottom_linear1).isSelected());
    }

    @Test
    public void gameSwitchOnGivesFiveTabsAndTabTapSwitchesPage() throws Exception {
        AppDriver.reset(Collections.singletonMap("config.json", "{\"app.game.switch\":[{\"configValue\":\"0\"}]}"));
        Activity main = AppDriver.startAndAgree();
        ViewPager pager = main.findViewById(R.id.index_vp_fragment_list_top);
        // The game config row adds two pages and shows the two extra bottom tabs.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_linear2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_linear3).getVisibility());

        AppDriver.tap(main.findViewById(R.id.bottom_linear2), "残局");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pagerItem(pager) instanceof LianXIFragment);
        assertTrue(main.findViewById(R.id.bottom_linear2).isSelected());
        assertFalse(main.findViewById(R.id.bottom_linear1).isSelected());
    }

    @Test
    public void refusedConsentExitsTheApp() throws Exception {
        AppDriver.reset(Collections.emptyMap());
        Activity splash = AppDriver.launch();
        SecurityManager before = System.getSecurityManager();
        // Allows every permission so the test keeps running. System.exit instead raises a
        // SecurityException carrying the status, so the JVM stays up.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            AppDriver.click(splash.getWindow().getDecorView(), "不同意");
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Runs in finally, so the previous manager returns even when fail throws its
            // AssertionError.
            System.setSecurityManager(before);
        }
        assertTrue(splash.isFinishing());
        AppDriver.idle(3000);
        // After 3000 ms of idling, no further activity has been started.
        assertNull(AppDriver.next());
    }

    /** umeng common shows its warnings from threads of its own, each of which then waits in its Looper. */
    private static void awaitUmengToasts() throws InterruptedException {
        // One 10-second deadline is shared by all threads, not one per thread.
        long deadline = System.currentTimeMillis() + 10000;
        // A snapshot of the threads alive now; threads started later are not waited for.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            while (thread.getKey().getClass().getName().startsWith("com.umeng.") && thread.getKey().isAlive()
                    && System.currentTimeMillis() < deadline
                    && Arrays.stream(thread.getKey().getStackTrace()).noneMatch(f -> f.getMethodName().equals("loop"))) {
                Thread.sleep(20);
            }
        }
    }

    private static Object pagerItem(ViewPager pager) {
        // Returns what the adapter's getItem gives for the current page; the instanceof checks
        // look at this object.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }
}
