package com.example.lingapplication.eventbus;

/**
 * EventBus event carrying a playback speed for the video screens.
 */
public class MessageEvent {

    private final float speed;

    public MessageEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
