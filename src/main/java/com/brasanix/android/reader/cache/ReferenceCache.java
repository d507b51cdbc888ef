/*
 * Synchronized cache that looks a key up in an LruCache map first and, on a miss, in strongMap
 * through the CacheRef stored there. Each get first drains refQueue and removes from strongMap the
 * key held in each polled CacheRef's value field.
 */
package com.brasanix.android.reader.cache;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public final class ReferenceCache {
    private final HashMap strongMap = new HashMap();
    private ReferenceQueue refQueue = new ReferenceQueue();
    private final HashMap cache = new LruCache(this);

    public final synchronized void remove(Object key) {
        this.cache.remove(key);
        this.strongMap.remove(key);
    }

    public final synchronized Object get(Object key) {
        for (CacheRef cacheRef = (CacheRef) this.refQueue.poll(); cacheRef != null; cacheRef = (CacheRef) this.refQueue.poll()) {
            this.strongMap.remove(cacheRef.value);
        }
        Object obj = this.cache.get(key);
        if (obj == null) {
            CacheRef cacheRef2 = (CacheRef) this.strongMap.get(key);
            if (cacheRef2 == null) {
                obj = null;
            } else {
                obj = cacheRef2.get();
            }
        }
        return obj;
    }

    /**
     * Checks only the LRU map, so it can return false for a key that get still resolves through
     * strongMap.
     */
    public final synchronized boolean containsKey(Object key) {
        return this.cache.containsKey(key);
    }
}
