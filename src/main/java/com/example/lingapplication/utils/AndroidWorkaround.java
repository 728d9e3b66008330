/*
 * Makes an activity draw under the status and navigation bars and colour the navigation bar
 * itself. When a navigation bar is detected, it also keeps the content view's height equal to the
 * bottom of the visible window frame after every global layout. setNavbarColor is the entry point,
 * and assistActivity creates an instance that stays alive through the layout listener it
 * registers. Detection starts from a framework boolean resource, which an emulator system property
 * read by reflection can override.
 */
package com.example.lingapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class AndroidWorkaround {
    /**
     * Set once in the constructor; its layout height is rewritten on each layout change.
     */
    private View mChildOfContent;

    public static void setNavbarColor(Activity activity) {
        if (AndroidWorkaround.checkDeviceHasNavigationBar(activity)) {
            // The resize listener is installed only when a navigation bar is detected.
            AndroidWorkaround.assistActivity(activity.findViewById(android.R.id.content));
        }
        Window window = activity.getWindow();
        // Translucent bars are cleared so the bars use the window's own colours, which
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS below turns on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 内容延伸到状态栏和虚拟按键下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 要改底部虚拟按键颜色，这一句一定得加上
    }

    public static void assistActivity(View content) {
        // The instance is not kept in a variable; it stays reachable through the listener
        // registered on the view's tree observer.
        new AndroidWorkaround(content);
    }

    /**
     * Starts at 0, so the first layout that reports a nonzero height always resizes.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidWorkaround(View childOfContent) {
        mChildOfContent = childOfContent;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        // Holds the view's own LayoutParams object, so assigning height here changes the view once
        // requestLayout runs.
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skipping an unchanged height matters because requestLayout causes another layout pass,
        // which would call this listener again.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses only the bottom edge, e.g. a visible frame from top 72 to bottom 1794 sets the
        // height to 1794, including the area above the top.
        return r.bottom;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource is absent, in which case the default of false
        // is kept.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // get is static, so the receiver argument is ignored. "1" means hardware keys and no
            // bar, "0" forces a bar, and any other value or a reflection failure keeps the
            // resource result.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception ignored) {
        }
        return hasNavigationBar;
    }

}
