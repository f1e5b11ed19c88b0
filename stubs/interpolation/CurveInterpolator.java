package interpolation;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Stands in for androidx's lookup-table interpolators, merged into one class: kind 0 is
 * fast-out-linear-in, 1 fast-out-slow-in and DECELERATE_CURVE linear-out-slow-in.
 */
public final class CurveInterpolator implements Interpolator {
    public static final int DECELERATE_CURVE = 2;
    private final Interpolator curve;

    public CurveInterpolator(int kind) {
        switch (kind) {
            case 0:
                curve = new FastOutLinearInInterpolator();
                break;
            case 1:
                curve = new FastOutSlowInInterpolator();
                break;
            // Every kind but 0 or 1 lands here, not just DECELERATE_CURVE; the androidx classes
            // take no kind.
            default:
                curve = new LinearOutSlowInInterpolator();
                break;
        }
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
