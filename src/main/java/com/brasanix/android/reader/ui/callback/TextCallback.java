/*
 * Single-method hook that passes one text string to its implementer.
 */
package com.brasanix.android.reader.ui.callback;

public interface TextCallback {

    void onText(String text);
}
