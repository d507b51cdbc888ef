/*
 * Turns a single string into an AppInfo through its one method.
 */
package com.brasanix.android.reader.service;

import com.brasanix.android.reader.ui.model.AppInfo;

public interface PageResolver {
    AppInfo resolvePage(String str);
}
