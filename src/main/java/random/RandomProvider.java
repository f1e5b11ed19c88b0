/*
 * Picks one shared RandomSource when the class loads, based on VersionInfo.sdkInt. A null level is
 * handled the same way as level 34 or above and gets LegacyRandomSource.
 */
package random;

import platformrandom.LegacyRandomSource;

import sdk.VersionInfo;

public abstract class RandomProvider {
    public static final RandomSource provider;

    static {
        Integer num = VersionInfo.sdkInt;
        // Below API level 34 a per-thread Random is used.
        provider = (num != null && num.intValue() < 34) ? new ThreadLocalRandomSource() : new LegacyRandomSource();
    }

    public RandomProvider() {
    }

    public RandomProvider(int i) {
    }
}
