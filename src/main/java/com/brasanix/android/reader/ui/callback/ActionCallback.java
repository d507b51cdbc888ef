/*
 * Single run hook. Each task here implements it by starting work or by posting a runnable.
 */
package com.brasanix.android.reader.ui.callback;

public interface ActionCallback {
    void run();
}
