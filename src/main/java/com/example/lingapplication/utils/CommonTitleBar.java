/*
 * A title bar view that inflates its own layout into itself and binds the root, arrow and title
 * views. A tap on the arrow goes to a registered OnBackPressListener, or to the hosting Activity's
 * back handling if none is set. The two-argument constructor, which XML inflation uses, also
 * applies TitleBar attributes: title, background (main_color by default), arrow visibility and
 * icon, and padding for the inner root. Children added later, XML children included, go into root
 * rather than into the bar itself.
 */
package com.example.lingapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lingapplication.R;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.arrow_view)
    ImageView arrowView;
    @BindView(R.id.title)
    TextView titleView;

    /**
     * Null until setOnBackPressListener is called; null means the Activity handles the tap.
     */
    private OnBackPressListener mListener;

    /**
     * Created from code: no TitleBar attributes are read, so the title and background are left as
     * inflated.
     */
    public CommonTitleBar(Context context) {
        super(context);
        init();
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because the attribute code below uses root, arrowView and
        // titleView, which it binds.
        init();
        // 获取自定义属性（按TitleBar中的下标读取）
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        final String title = t.getString(R.styleable.TitleBar_tbTitle);
        if (title != null) {
            setTitle(title);
        }
        // 设置背景
        final Drawable bg = t.getDrawable(R.styleable.TitleBar_android_background);
        if (bg != null) {
            setBackground(bg);
        } else {
            // With no background attribute, the bar falls back to main_color.
            setBackgroundColor(getResources().getColor(R.color.main_color));
        }
        final boolean hasBackArrow = t.getBoolean(R.styleable.TitleBar_tbShowArrow, true);
        if (!hasBackArrow) {
            // INVISIBLE rather than GONE, so the hidden arrow still takes up its space in the
            // layout.
            arrowView.setVisibility(INVISIBLE);
        } else {
            arrowView.setVisibility(VISIBLE);
            final Drawable arrowIcon = t.getDrawable(R.styleable.TitleBar_tbArrowIcon);
            if (arrowIcon != null) {
                arrowView.setImageDrawable(arrowIcon);
            }
        }
        // Each side defaults to root's current padding, so a missing attribute keeps that side as
        // inflated; the padding goes to root, not to the bar.
        final int paddingLeftTitle = t.getDimensionPixelSize(R.styleable.TitleBar_android_paddingLeft, root.getPaddingLeft());
        final int paddingTopTitle = t.getDimensionPixelSize(R.styleable.TitleBar_android_paddingTop, root.getPaddingTop());
        final int paddingRightTitle = t.getDimensionPixelSize(R.styleable.TitleBar_android_paddingRight, root.getPaddingRight());
        final int paddingBottomTitle = t.getDimensionPixelSize(R.styleable.TitleBar_android_paddingBottom, root.getPaddingBottom());
        root.setPadding(paddingLeftTitle, paddingTopTitle, paddingRightTitle, paddingBottomTitle);

        // Must follow the last read from t, because recycled arrays cannot be used again.
        t.recycle();
    }

    /**
     * Like the one-argument constructor, this one only inflates and applies no attributes, not
     * even the main_color default.
     */
    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot true sends the inflated views through addView below, where the child with
        // id root goes to the superclass; root stays unbound until ButterKnife.bind.
        LayoutInflater.from(getContext()).inflate(R.layout.view_common_title_bar, this, true);
        ButterKnife.bind(this);
        setId(R.id.title_bar);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // Set after bind, so it replaces the listener that @OnClick installs on the arrow; taps
        // reach onClick below.
        arrowView.setOnClickListener(this);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Only the view whose id is root attaches directly; any other child, such as a button
        // declared inside this bar in XML, is placed inside root.
        if (child.getId() == R.id.root)
            super.addView(child, params);
        else
            root.addView(child, params);
    }

    /**
     * Passing null restores the fallback to the Activity's onBackPressed.
     */
    public void setOnBackPressListener(OnBackPressListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    @OnClick(R.id.arrow_view)
    public void onViewClicked() {
    }

    @Override
    public void onClick(View v) {
        // A registered listener takes priority. Otherwise only an Activity context receives
        // onBackPressed, and with any other context the tap does nothing.
        if (mListener != null) {
            mListener.onBackPress();
        } else {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        }
    }

    public interface OnBackPressListener {
        void onBackPress();
    }

}
