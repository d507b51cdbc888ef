package com.brasanix.android.reader.core.util.file.open;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens a downloaded file in the app the system offers for its type.
 */
public final class FileOpener {
    private final Context context;

    public FileOpener(Context context) {
        this.context = context;
    }

    /**
     * Starts a view intent for the file, its type taken from the file name's extension.
     */
    public final void open(File file) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1 and the whole name is taken as the extension: "README"
        // gives "readme".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required when context is not an Activity; without the flag such a start throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
        // Throws ActivityNotFoundException when no app handles the type.
        context.startActivity(intent);
    }
}
