/*
 * Ties the player that a subclass puts in mVideoView to the activity's life: it is paused in
 * onPause, resumed in onResume and released in onDestroy, and each step is skipped while the field
 * is null. The back key goes to the player first and closes the screen only when the player does
 * not consume it.
 */
package com.example.lingapplication.view;

import androidx.appcompat.app.AppCompatActivity;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * Base of the video screens: the player follows the activity's life and gets the back key first.
 */
public class BaseActivity1<T extends VideoView> extends AppCompatActivity {

    protected T mVideoView;

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
