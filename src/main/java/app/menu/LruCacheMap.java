package app.menu;

import java.util.LinkedHashMap;
import java.util.Map;

import x1.u_2;

/**
 * Access-ordered map whose size limit is read from maxEntries.b on every insertion.
 */
public final class LruCacheMap extends LinkedHashMap {
    public final u_2 maxEntries;



    public LruCacheMap(u_2 maxEntries, int initialCapacity) {
        // The last argument selects access order, so get() also moves an entry to the newest
        // position.
        super(initialCapacity, 0.75f, true);

        this.maxEntries = maxEntries;
    }

    // Drops the least recently accessed entry once the configured size is exceeded.
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > maxEntries.b;
    }
}
