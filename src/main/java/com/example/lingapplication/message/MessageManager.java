package com.example.lingapplication.message;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The live game screens. GameLogic registers its screen in setContext; the screen leaves in
 * onDestroy, after which the computer's late reply is no longer posted to it.
 */
public class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    private final Set<Object> mReceivers = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public void registerMessageReceiver(Object receiver) {
        mReceivers.add(receiver);
    }

    public void unRegisterMessageReceiver(Object receiver) {
        mReceivers.remove(receiver);
    }

    public boolean isRegistered(Object receiver) {
        return receiver != null && mReceivers.contains(receiver);
    }
}
