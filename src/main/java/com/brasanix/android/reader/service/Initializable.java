/*
 * Single method that hands an Android Context to the implementing object.
 */
package com.brasanix.android.reader.service;

import android.content.Context;

public interface Initializable {
    void initialize(Context context);
}
