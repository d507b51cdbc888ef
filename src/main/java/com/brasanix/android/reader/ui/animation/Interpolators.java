/*
 * Holds no state or behaviour and declares only a public no-argument constructor.
 */
package com.brasanix.android.reader.ui.animation;

public final class Interpolators {

    public Interpolators() {
    }

}
