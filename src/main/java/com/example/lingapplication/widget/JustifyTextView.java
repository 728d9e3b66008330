package com.example.lingapplication.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same justified TextView as view.JustifyTextView, under the name the moves screen binds.
 */
public class JustifyTextView extends com.example.lingapplication.view.JustifyTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
