/*
 * Static helpers for the 1-based int kinds; the private constructor keeps the class from being
 * made.
 */
package premium;

/**
 * Helpers for the int-valued kinds: rule types 1..6, the notification setting 1..3 and the
 * pricing experience 1..3.
 */
public final class PremiumFeatureUtils {
    private PremiumFeatureUtils() {
    }

    /** Position of a 1-based kind, so 1 gives 0. */
    public static int ordinal(int value) {
        // No range check: 0 gives -1, and a value past the kind's range gives a position past its
        // end.
        return value - 1;
    }

    public static boolean sameType(int a, int b) {
        return a == b;
    }
}
