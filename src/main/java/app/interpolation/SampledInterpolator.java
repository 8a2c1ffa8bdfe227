/*
 * Maps an input t between 0 and 1 onto a curve given as evenly spaced samples, using straight-line
 * interpolation between the two samples that surround t.
 */
package app.interpolation;

import android.view.animation.Interpolator;

public abstract class SampledInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public SampledInterpolator(float[] values) {
        this.values = values;
        // The gap in t between neighbouring samples, so five samples give 0.25. This needs at
        // least two values, because a single value divides by zero.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float t) {
        // Inputs at or beyond the ends are pinned to exactly 0 and 1, whatever the first and last
        // samples are.
        if (t >= 1f) {
            return 1f;
        } else if (t <= 0f) {
            return 0f;
        }

        int index = (int) ((values.length - 1) * t);
        // Keeps index + 1 inside the array for t values just below 1.
        index = Math.min(index, values.length - 2);
        float s = step;
        float current = values[index];
        // For values {0, 0.2, 1} the step is 0.5, so t=0.75 gives index 1 and 0.2 +
        // (0.75-0.5)/0.5*(1-0.2) = 0.6.
        return current + (t - index * s) / s * (values[index + 1] - current);
    }
}
