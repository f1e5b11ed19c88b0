/*
 * Builds a motion description from an animator resource. loadSpec inflates the resource and passes
 * its ObjectAnimators to fromAnimators. For each animated property name, fromAnimators records the
 * value holders in propertyValues and a MotionTiming (delay, duration, interpolator, repeat count
 * and mode) in timings. Platform interpolators are replaced by the curve interpolators held in
 * MotionUtils. Two specs are equal when their timings maps are equal, and propertyValues plays no
 * part in equals or hashCode.
 */
package app.animation.spec;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

final public class MotionSpec {
    /**
     * Keyed by property name, so a later animator for the same property replaces the earlier entry
     * because put overwrites.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap(0);
    public final SimpleArrayMap propertyValues = new SimpleArrayMap(0);

    /**
     * Returns null when the resource inflates to nothing or anything throws, including the
     * IllegalArgumentException that fromAnimators raises for a child that is not an
     * ObjectAnimator; the failure is logged with the resource ID in hex.
     */
    public static MotionSpec loadSpec(Context context, int resId) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, resId);
            if (animator instanceof AnimatorSet) {
                // Only the set's direct children are read, so a nested AnimatorSet child is not an
                // ObjectAnimator and makes the whole load fail.
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> list = new ArrayList<>();
                list.add(animator);
                return fromAnimators(list);
            }
            return null;
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(resId), e);
            return null;
        }
    }

    public static MotionSpec fromAnimators(ArrayList<Animator> list) {
        final MotionSpec motionSpec = new MotionSpec();
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            final Animator animator = list.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            final ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            motionSpec.propertyValues.put(propertyName, values);
            final String propertyName2 = objectAnimator.getPropertyName();
            final long startDelay = objectAnimator.getStartDelay();
            final long duration = objectAnimator.getDuration();
            TimeInterpolator timeInterpolator = objectAnimator.getInterpolator();
            // A missing interpolator or the platform accelerate-decelerate one maps to
            // fastOutSlowIn, accelerate maps to fastOutLinearIn and decelerate maps to
            // linearOutSlowIn; any other interpolator is kept as it is.
            if ((timeInterpolator instanceof AccelerateDecelerateInterpolator) || timeInterpolator == null) {
                timeInterpolator = MotionUtils.fastOutSlowInInterpolator;
            } else if (timeInterpolator instanceof AccelerateInterpolator) {
                timeInterpolator = MotionUtils.fastOutLinearInInterpolator;
            } else if (timeInterpolator instanceof DecelerateInterpolator) {
                timeInterpolator = MotionUtils.linearOutSlowInInterpolator;
            }
            final MotionTiming timing = new MotionTiming();
            // defaults: no repeat, restart mode
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = timeInterpolator;
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName2, timing);
        }
        return motionSpec;
    }

    public MotionSpec() {
    }

    @Override
    public boolean equals(final Object o) {
        // Compares timings only, which keeps it consistent with hashCode.
        return this == o || (o instanceof MotionSpec && this.timings.equals(((MotionSpec) o).timings));
    }

    @Override
    public int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public String toString() {
        return "\n" + this.getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
