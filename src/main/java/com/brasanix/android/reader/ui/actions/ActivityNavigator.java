/*
 * Turns an entity reference into an explicit Intent and starts the matching activity from the
 * given context. Any entityType other than 12, 13 or 14 starts nothing.
 */
package com.brasanix.android.reader.ui.actions;

import android.content.Context;
import android.content.Intent;

import com.brasanix.android.reader.ui.activity.AppDetailActivity;
import com.brasanix.android.reader.ui.activity.BookDetailActivity;
import com.brasanix.android.reader.ui.activity.UserHomeActivity;
import com.brasanix.android.reader.ui.callback.IntentRouter;
import com.brasanix.android.reader.resource.IntConstants;

public final class ActivityNavigator implements IntentRouter {
    // Types 12 and 14 open a user's home page, type 13 opens a book or app detail page
    @Override
    public final void route(Context context, int appId, int entityType, int categoryId, String domainUrl) {
        // Both user types put appId under the "userId" key, so for these types the caller's appId
        // is the user's id.
        if (14 == entityType || 12 == entityType) {
            Intent intent = new Intent(context, UserHomeActivity.class);
            intent.putExtra("userId", appId);
            context.startActivity(intent);
        } else if (13 == entityType) {
            Intent intent2;
            // Only a categoryId equal to IntConstants.modeFourth picks the book page. For example,
            // type 13 with any other category goes to AppDetailActivity with the same three
            // extras.
            if (categoryId == IntConstants.modeFourth.intValue()) {
                intent2 = new Intent(context, BookDetailActivity.class);
            } else {
                intent2 = new Intent(context, AppDetailActivity.class);
            }
            intent2.putExtra("APP_ID", appId);
            intent2.putExtra("CATEGORY_ID", categoryId);
            intent2.putExtra("domainUrl", domainUrl);
            context.startActivity(intent2);
        }
    }
}
