/*
 * Opens a screen for an item from its id, type code, category id and domain URL.
 */
package com.brasanix.android.reader.ui.callback;

import android.content.Context;

public interface IntentRouter {

    void route(Context context, int id, int type, int categoryId, String domainUrl);
}
