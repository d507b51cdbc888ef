/*
 * Runs LocalFileAdapter.openBook for one file on a new thread, using the adapter held by the
 * FileClickListener that started it.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import java.io.File;

final class FileLoadThread extends Thread
{
    private FileClickListener owner;
    private final File file;

    FileLoadThread(FileClickListener owner, File file)
    {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run()
    {
        LocalFileAdapter.openBook(this.owner.adapter, file);
    }
}
