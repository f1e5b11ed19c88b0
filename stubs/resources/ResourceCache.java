package resources;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/** Stands in for androidx ResourcesCompat's private color state list cache. */
public final class ResourceCache {
    public static final Object cacheLock = new Object();
    public static final WeakHashMap<ResourceCacheKey, SparseArray<ColorStateListCacheEntry>> colorStateCaches = new WeakHashMap<>();
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private ResourceCache() {
    }

    public static void addColorStateListToCache(ResourceCacheKey key, int id, ColorStateList value, Resources.Theme theme) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateCaches.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateCaches.put(key, entries);
            }
            entries.append(id, new ColorStateListCacheEntry(value, key.resources.getConfiguration(), theme));
        }
    }
}
