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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Issue 2: the launcher, the consent and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreedConsentOpensMainWithThreeTabs() throws Exception {
        AppDriver.reset(Collections.emptyMap());
        Activity main = AppDriver.startAndAgree();
        assertTrue(main instanceof MainActivity);
        ViewPager pager = main.findViewById(R.id.index_vp_fragment_list_top);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_linear2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_linear3).getVisibility());

        AppDriver.tap(main.findViewById(R.id.bottom_linear5), "我的");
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
            System.setSecurityManager(before);
        }
        assertTrue(splash.isFinishing());
        AppDriver.idle(3000);
        assertNull(AppDriver.next());
    }

    private static Object pagerItem(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }
}
