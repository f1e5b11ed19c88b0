/*
 * Holds shared interpolator instances used by MotionSpec, plus small linear interpolation helpers
 * for float and int values.
 */
package app.animation.spec;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolation.CurveInterpolator;

public abstract class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final CurveInterpolator fastOutSlowInInterpolator = new CurveInterpolator(1);
    public static final CurveInterpolator fastOutLinearInInterpolator = new CurveInterpolator(0);
    public static final CurveInterpolator linearOutSlowInInterpolator = new CurveInterpolator(CurveInterpolator.DECELERATE_CURVE);

    static {
        new DecelerateInterpolator();
    }

    public static float lerp(float startValue, float endValue, float fraction) {
        // Example: lerp(10, 20, 0.25) is 10 + 0.25 * 10 = 12.5; fractions outside 0 to 1
        // extrapolate.
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Clamps to the end values outside min..max, so when min equals max the division is never
     * reached. Example: (0, 100, 2, 6, 3) gives fraction 0.25 and returns 25.
     */
    public static float lerpInRange(float startValue, float endValue, float min, float max, float value) {
        if (value <= min)
            return startValue;

        if (value >= max)
            return endValue;

        return lerp(startValue, endValue, (value - min) / (max - min));
    }

    public static int lerpInt(int startValue, float fraction, int endValue) {
        // Arguments come as start, fraction, end. Example: lerpInt(10, 0.5, 15) rounds 2.5 to 3
        // and returns 13.
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
