/*
 * Builds a privacy-consent panel in code, lays it over a FrameLayout at full size and reports the
 * user's choice through a listener. showYsDialog stacks a title, the consent text and a row of two
 * equal-width buttons in a white vertical panel. Tapping 同意 removes the panel and then calls
 * success. Tapping 不同意 only calls error and leaves the panel in place, so the error handler
 * decides what follows. Nothing records whether a panel is already showing, so each call adds
 * another one.
 */
package com.example.lingapplication.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 隐私政策弹窗: the privacy consent, shown as a panel over the given container.
 */
public class YsDialog {

    public static void showYsDialog(FrameLayout container, Activity activity, YsDialogListener listener) {
        // Converts 20 dp to pixels; at a density of 2.0 the padding is 40 px on every side.
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(padding, padding, padding, padding);
        // Touches stop at the panel, so nothing behind it reacts until a choice is made.
        panel.setClickable(true);

        TextView title = new TextView(activity);
        title.setText("用户协议与隐私政策");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        panel.addView(title);

        TextView content = new TextView(activity);
        content.setText("欢迎使用本应用！在使用前，请您仔细阅读并充分理解《用户协议》与《隐私政策》。"
                + "为向您提供账号登录、视频播放、意见反馈等服务，我们会收集必要的设备信息。"
                + "点击“同意”即表示您已阅读并同意上述协议；点击“不同意”将退出应用。");
        content.setTextSize(15);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(0, padding, 0, padding);
        panel.addView(content);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button refuse = new Button(activity);
        refuse.setText("不同意");
        Button agree = new Button(activity);
        agree.setText("同意");
        // A width of 0 with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(refuse, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(agree, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);

        // The panel is removed before success runs, so it is already gone by the time the listener
        // starts the next screen.
        agree.setOnClickListener(v -> {
            container.removeView(panel);
            listener.success();
        });
        refuse.setOnClickListener(v -> listener.error());

        // Added last and MATCH_PARENT on both axes, the panel covers the container and draws above
        // the children it already has.
        container.addView(panel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Gets exactly one of its two calls for each button tap; error can come more than once,
     * because the panel stays up after a refusal.
     */
    public interface YsDialogListener {
        void success();

        void error();
    }
}
