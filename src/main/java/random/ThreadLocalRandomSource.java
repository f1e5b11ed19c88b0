/*
 * Hands out the Random stored in its RandomThreadLocal field, casting the object returned by that
 * field's get.
 */
package random;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final RandomThreadLocal randoms = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        Object obj = this.randoms.get();
        return (Random) obj;
    }
}
