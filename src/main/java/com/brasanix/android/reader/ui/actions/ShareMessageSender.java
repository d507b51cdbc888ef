package com.brasanix.android.reader.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the SMS composer with a ready-made share message.
 */
public final class ShareMessageSender {
    private Context context;

    public ShareMessageSender(Context context) {
        this.context = context;
    }

    /**
     * The "smsto:" URI has no recipient, so the user picks one in the composer.
     */
    public final void send(String message) {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
        // "sms_body" is the extra the SMS composer reads its prefilled text from.
        intent.putExtra("sms_body", message);
        // Without FLAG_ACTIVITY_NEW_TASK, so context must be an Activity.
        this.context.startActivity(intent);
    }
}
