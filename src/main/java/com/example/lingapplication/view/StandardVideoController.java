package com.example.lingapplication.view;

import android.content.Context;

/**
 * The video screens' controller: DKPlayer's standard controller (title bar, progress, gestures).
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
