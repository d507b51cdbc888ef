/*
 * Back easing curve that briefly moves past the range: IN dips below 0 at the start, OUT rises
 * above 1 near the end, and INOUT does both, one in each half.
 */
package com.brasanix.android.reader.ui.animation;

import android.view.animation.Interpolator;

public final class BackInterpolator implements Interpolator {

	private EaseMode mode;

	private float overshoot;

	public BackInterpolator(EaseMode mode) {
		this.mode = mode;
		this.overshoot = 0.0F;
	}

	@Override
	public final float getInterpolation(float input) {
		// Default overshoot, kept while overshoot is 0. Example for IN at input 0.5: 0.25 ×
		// (2.70158 × 0.5 − 1.70158) ≈ −0.088, just below zero.
		float s = 1.70158F;
		if (this.mode == EaseMode.IN) {
			if (this.overshoot != 0.0F)
				s = this.overshoot;
			return input * input * ((s + 1.0F) * input - s);
		}
		if (this.mode == EaseMode.OUT) {
			if (this.overshoot != 0.0F)
				s = this.overshoot;
			float t = input - 1.0F;
			return 1.0F + t * t * ((s + 1.0F) * t + s);
		}
		if (this.mode == EaseMode.INOUT) {
			if (this.overshoot != 0.0F)
				s = this.overshoot;
			float t = input * 2.0F;
			if (t < 1.0F) {
				float scaled = (float) (s * 1.525D);
				return 0.5F * (t * t * (t * (1.0F + scaled) - scaled));
			}
			float result = 2.0F + (t - 2.0F) * (t - 2.0F)
					* ((t - 2.0F) * (1.0F + (float) (1.525D * s))
							+ (float) (1.525D * s));
			return 0.5F * result;
		}
		// A null mode matches no branch, so the value stays 0 for every input.
		return 0.0F;
	}

}
