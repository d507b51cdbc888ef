/*
 * Reports a toggle for an item id, with a resource id and the new enabled state.
 */
package com.brasanix.android.reader.ui.callback;

public interface ToggleCallback {
    void onToggle(int id, int resourceId, boolean enable);
}
