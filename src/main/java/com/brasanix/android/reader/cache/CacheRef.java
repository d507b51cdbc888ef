package com.brasanix.android.reader.cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * A soft reference to a cached object that remembers the key it is stored under, so that the
 * entry can be removed once the collector has queued the reference.
 */
final class CacheRef extends SoftReference {
    /**
     * The key, not the cached object: after get() returns null, the owner can still find and
     * remove the map entry.
     */
    final Object value;

    CacheRef(Object key, Object referent, ReferenceQueue queue) {
        super(referent, queue);
        this.value = key;
    }
}
