/*
 * Holds a single app-wide mutable map exposed as a public static field.
 */
package com.brasanix.android.reader.ui.activity;

import java.util.HashMap;

public final class ActivityStateCache {

    public static final HashMap cache = new HashMap();

}
