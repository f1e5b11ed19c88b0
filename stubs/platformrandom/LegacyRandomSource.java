package platformrandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomSource;

/** Stands in for Kotlin's PlatformThreadLocalRandom: the platform's per-thread Random. */
public final class LegacyRandomSource extends RandomSource {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
