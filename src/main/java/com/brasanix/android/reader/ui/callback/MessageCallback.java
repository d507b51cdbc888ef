/*
 * Single-method hook that passes one message string to its implementer.
 */
package com.brasanix.android.reader.ui.callback;

public interface MessageCallback {

    void onMessage(String message);
}
