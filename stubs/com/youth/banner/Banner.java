// Stand-in for com.youth.banner:banner 1.4.x (not served): shows the given images one at a time through
// the ImageLoader and turns to the next one every two seconds. No indicator is drawn.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final long DELAY_TIME = 2000;

    /**
     * Unlike the library's Banner, which pages through a ViewPager the user can swipe, this
     * repaints one ImageView, so there is no swiping and no slide between images.
     */
    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showImage(current + 1);
            handler.postDelayed(this, DELAY_TIME);
        }
    };
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private int current;
    private boolean started;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /** Kept for the 1.4 interface; this stand-in draws no indicator. */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner start() {
        started = true;
        handler.removeCallbacks(turn);
        showImage(0);
        if (images.size() > 1) {
            handler.postDelayed(turn, DELAY_TIME);
        }
        return this;
    }

    public void update(List<?> images) {
        this.images = images;
        start();
    }

    private void showImage(int index) {
        if (images.isEmpty()) {
            return;
        }
        current = index % images.size();
        imageLoader.displayImage(getContext(), images.get(current), imageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && images.size() > 1) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, DELAY_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
