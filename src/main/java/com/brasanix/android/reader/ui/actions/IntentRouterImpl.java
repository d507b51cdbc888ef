/*
 * Maps a type code to an activity and starts it from the given context, passing the id as an
 * extra. Codes not handled below start nothing, and categoryId and domainUrl matter only for type
 * 109.
 */
package com.brasanix.android.reader.ui.actions;

import android.content.Context;
import android.content.Intent;

import com.brasanix.android.reader.resource.IntConstants;
import com.brasanix.android.reader.ui.activity.AppDetailActivity;
import com.brasanix.android.reader.ui.activity.BookDetailActivity;
import com.brasanix.android.reader.ui.activity.MicroblogReplyThreadActivity;
import com.brasanix.android.reader.ui.activity.UserHomeActivity;
import com.brasanix.android.reader.ui.callback.IntentRouter;

public final class IntentRouterImpl implements IntentRouter {
    @Override
    public final void route(Context context, int id, int type, int categoryId, String domainUrl) {
        // Types 105, 106 and 107 all open the same user screen, with the id under the key
        // "userId".
        if (type == 105 || type == 107 || type == 106) {
            Intent intent = new Intent(context, UserHomeActivity.class);
            intent.putExtra("userId", id);
            context.startActivity(intent);
        } else if (type == 109) {
            // A categoryId equal to IntConstants.modeFourth picks BookDetailActivity; any other
            // value picks AppDetailActivity. For example, type 109 with id 5 starts the chosen
            // screen with APP_ID 5, plus the category and domainUrl.
            Intent intent = categoryId == IntConstants.modeFourth.intValue() ? new Intent(
                    context, BookDetailActivity.class)
                    : new Intent(context, AppDetailActivity.class);
            intent.putExtra("APP_ID", id);
            intent.putExtra("CATEGORY_ID", categoryId);
            intent.putExtra("domainUrl", domainUrl);
            context.startActivity(intent);
        } else if (type == 108) {
            // Type 108 passes the id under the plain key "id", not "userId" or "APP_ID".
            Intent startIntent = new Intent(context, MicroblogReplyThreadActivity
                    .class);
            startIntent.putExtra("id", id);
            context.startActivity(startIntent);
        }
    }
}
