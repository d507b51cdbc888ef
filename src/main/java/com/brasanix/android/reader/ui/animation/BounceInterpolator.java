/*
 * Bounce easing curve built from four parabola pieces that rebound toward 1; IN mirrors that
 * curve, and INOUT plays IN over the first half of the input and OUT over the second.
 */
package com.brasanix.android.reader.ui.animation;

import android.view.animation.Interpolator;

public final class BounceInterpolator implements Interpolator {
	private EaseMode mode;

	public BounceInterpolator(EaseMode mode) {
		this.mode = mode;
	}

	/**
	 * The first piece rises from 0 to 1 and each later piece is a smaller rebound. Example: input
	 * 0.2 gives 7.5625 × 0.04 = 0.3025.
	 */
	private static float bounceOut(float input) {
		if (input < 0.36363636363636365D)
			return 7.5625F * (input * input);
		if (input < 0.7272727272727273D)
			return 0.75F + 7.5625F
					* ((float) (input - 0.5454545454545454D))
					* ((float) (input - 0.5454545454545454D));
		if (input < 0.9090909090909091D)
			return 0.9375F + 7.5625F
					* ((float) (input - 0.8181818181818182D))
					* ((float) (input - 0.8181818181818182D));
		return 0.984375F
				+ 7.5625F
				* ((float) (input - 0.9545454545454546D))
				* ((float) (input - 0.9545454545454546D));
	}

	/**
	 * Mirrors bounceOut through the centre point, so the bounces happen near the start.
	 */
	private static float bounceIn(float input) {
		return 1.0F - bounceOut(1.0F - input);
	}

	@Override
	public final float getInterpolation(float input) {
		float f = 0.0F;
		if (this.mode == EaseMode.IN)
			return bounceIn(input);
		if (this.mode == EaseMode.OUT)
			return bounceOut(input);
		// Each half runs a full curve on twice the input, scaled into half the output range.
		// Example: input 0.75 gives 0.5 + 0.5 × bounceOut(0.5).
		if (this.mode == EaseMode.INOUT) {
			if (input < 0.5F)
				return 0.5F * bounceIn(input * 2.0F);
			f = 0.5F + 0.5F * bounceOut(input * 2.0F - 1.0F);
		}
		return f;
	}
}
