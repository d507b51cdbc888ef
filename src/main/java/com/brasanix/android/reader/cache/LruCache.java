package com.brasanix.android.reader.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The primary map of a ReferenceCache: keeps entries in access order and drops the least recently
 * used one once more than MAX_ENTRIES are held.
 */
final class LruCache extends LinkedHashMap {
    private static final int MAX_ENTRIES = 32;

    private final ReferenceCache owner;

    LruCache(ReferenceCache owner) {
        // true selects access order, so a get moves its entry to the end and the eldest entry is
        // the least recently used.
        super(16, 0.75f, true);
        this.owner = owner;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        // Checked after each put, so the map never holds more than 32 entries.
        return size() > MAX_ENTRIES;
    }
}
