/*
 * Runnable sync job exposing done, failed, all and pending lists plus runSync, and defining two
 * shared directory paths.
 */
package com.brasanix.android.reader.service;

import com.brasanix.android.reader.cache.FileUtil;

import java.util.List;

public interface SyncTask extends Runnable {
    public static final String APPS_DIR = FileUtil.SEPARATOR + "vendor" + FileUtil.SEPARATOR + "apps" + FileUtil.SEPARATOR;
    /**
     * Wrapped in separators, so ChapterRepositoryImpl can append an id directly after the storage
     * root.
     */
    public static final String MOBREAD_DIR = FileUtil.SEPARATOR + ".mobread" + FileUtil.SEPARATOR;

    List loadDone();

    List loadFailed();

    List loadAll();

    List loadPending();

    void runSync();
}
