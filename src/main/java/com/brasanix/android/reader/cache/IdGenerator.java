/*
 * Returns a pseudo-random int from 0 to 9999999; callers must ensure uniqueness.
 */
package com.brasanix.android.reader.cache;

import java.util.Random;

public final class IdGenerator {
    public static int nextId() {
        return new Random().nextInt(10000000);
    }
}
