package com.example.lingapplication.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.example.lingapplication.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The video screens' controller: DKPlayer's standard controller (title bar, progress, gestures),
 * plus a speed text at the top right. A tap on it steps to the next speed and posts it as a
 * MessageEvent, which the video screens apply to their player.
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};

    private final TextView speedView;
    private int speedIndex;

    public StandardVideoController(Context context) {
        super(context);
        speedView = new TextView(context);
        speedView.setText(SPEEDS[0] + "x");
        speedView.setTextColor(Color.WHITE);
        int padding = SizeUtils.dp2px(12);
        speedView.setPadding(padding, padding, padding, padding);
        speedView.setVisibility(GONE);
        speedView.setOnClickListener(v -> {
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            speedView.setText(SPEEDS[speedIndex] + "x");
            EventBus.getDefault().post(new MessageEvent(SPEEDS[speedIndex]));
        });
        addView(speedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        speedView.setVisibility(isVisible && !mIsLocked ? VISIBLE : GONE);
        if (anim != null) {
            speedView.startAnimation(anim);
        }
    }
}
