package com.brasanix.android.reader.data.update.installer.apk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK to the system's package installer.
 */
public final class ApkInstaller {
    private final Context context;

    public ApkInstaller(Context context) {
        this.context = context;
    }

    public final void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required when context is not an Activity; without the flag such a start throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This MIME type is what routes the intent to the package installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
