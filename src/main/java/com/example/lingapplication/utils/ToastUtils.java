package com.example.lingapplication.utils;

import android.widget.Toast;

import com.example.lingapplication.App;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
