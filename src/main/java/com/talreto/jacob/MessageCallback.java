/*
 * One callback receiving android.os.Message objects directed at a screen.
 */
package com.talreto.jacob;

import android.os.Message;

/**
 * A screen that takes messages.
 */
public interface MessageCallback {
    void handleMessage(Message msg);
}
