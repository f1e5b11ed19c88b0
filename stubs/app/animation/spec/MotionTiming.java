package app.animation.spec;

import android.animation.TimeInterpolator;

/**
 * Stands in for Material's MotionTiming, whose fields the served version keeps private: the
 * timing of one animated property. Equal timings make equal MotionSpecs.
 */
public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) o;
        return delay == other.delay && duration == other.duration && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode && interpolator.getClass() == other.interpolator.getClass();
    }

    @Override
    public int hashCode() {
        return ((int) (delay ^ (delay >>> 32)) * 31 + (int) (duration ^ (duration >>> 32))) * 31
                + interpolator.getClass().hashCode();
    }
}
