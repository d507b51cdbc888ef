package com.brasanix.android.reader.application;

import android.app.Application;

import com.brasanix.android.reader.ui.model.BookFile;
import com.brasanix.android.reader.ui.model.ChapterContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's in-memory state shared by its screens and services: the logged-in session, whether
 * this is the first launch, and the download tasks.
 */
public class ReaderApplication extends Application {
    // the user's session after login, null until then
    private BookFile session;
    /**
     * Only markLaunched changes this, and only to false. It lives in memory, so every new process
     * starts as a first launch.
     */
    private boolean firstLaunch = true;
    // the download tasks (ChapterContent), null until loaded or first queued
    private List chapters;

    /**
     * Every accessor locks on the application object, so screens and the download monitor share
     * one consistent state.
     */
    public final synchronized BookFile getSession() {
        return session;
    }

    public final synchronized void setSession(BookFile session) {
        this.session = session;
    }

    public final synchronized boolean isFirstLaunch() {
        return firstLaunch;
    }

    public final synchronized void markLaunched() {
        this.firstLaunch = false;
    }

    public final synchronized List getChapters() {
        // Returns the stored list itself, not a copy. Changes made through it or iteration over it
        // happen outside this lock.
        return chapters;
    }

    public final synchronized void setChapters(List chapters) {
        this.chapters = chapters;
    }

    /**
     * The download list as the downloads screen caches it; the same list as getChapters.
     */
    public final synchronized List getCachedList() {
        return chapters;
    }

    public final synchronized void setCachedList(List list) {
        this.chapters = list;
    }

    public final synchronized void addChapter(ChapterContent chapter) {
        if (chapters == null) {
            // Created on the first queued task, so getChapters and getCachedList return null until
            // a list is set or a task is added.
            chapters = new ArrayList();
        }
        chapters.add(chapter);
    }

    public final synchronized void removeTask(ChapterContent chapter) {
        chapters.remove(chapter);
    }

    /**
     * The task of the given book or app id (its chapter index), as the download monitor last
     * stored it; null when there is none.
     */
    public final synchronized ChapterContent downloadApplication(int chapterIndex) {
        if (chapters != null) {
            for (Object item : chapters) {
                // The first task with this index wins, so a second task with the same index is
                // never returned.
                if (((ChapterContent) item).getChapterIndex() == chapterIndex) {
                    return (ChapterContent) item;
                }
            }
        }
        return null;
    }

    /**
     * The tasks not being downloaded now: waiting or paused (page count 0); downloading (1),
     * done (2) and deleted (3) ones are left out, so the monitor never starts a running task
     * twice. Empty, never null, before the tasks are loaded.
     */
    public final synchronized List getOfflineChapters() {
        // A new list on every call, so callers may change it without touching the stored tasks.
        List offline = new ArrayList();
        if (chapters != null) {
            for (Object item : chapters) {
                ChapterContent chapter = (ChapterContent) item;
                if (chapter.getPageCount() == 0) {
                    offline.add(chapter);
                }
            }
        }
        return offline;
    }
}
