package random;

import java.util.Random;

/** Stands in for Kotlin's FallbackThreadLocalRandom storage: one Random per thread. */
public final class RandomThreadLocal extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
