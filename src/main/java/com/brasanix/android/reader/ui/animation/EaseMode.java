/*
 * Selects which end of an easing curve the interpolators shape.
 */
package com.brasanix.android.reader.ui.animation;

public enum EaseMode {
	IN, OUT, INOUT;
}
