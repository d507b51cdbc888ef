/*
 * On a row click, sends the bound magic action only when the adapter's listener is a
 * TopicPostAction: it sets the action id as page index, a count from UserApiImpl as page size, and
 * the activity, then runs the listener. With any other listener type, the click does nothing.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.actions.TopicPostAction;
import com.brasanix.android.reader.ui.model.ChapterSummary;

final class MagicActionSendListener implements android.view.View.OnClickListener {
    private final ChapterSummary action;
    private MagicActionAdapter adapter;

    MagicActionSendListener(final MagicActionAdapter var_adapter,
            final ChapterSummary var_action) {
        super();
        adapter = var_adapter;
        action = var_action;
        
    }

    public final void onClick(final View v) {
        // All rows share the adapter's single listener instance, so each click overwrites the
        // values set by the previous one before run is called.
        if (adapter.listener instanceof TopicPostAction) {
            BookService var_action;
            // Only used to read the user id for the request.
            var_action = new UserApiImpl(adapter.getContext());
            ((TopicPostAction) adapter.listener).setPageIndex(action.getActionId());
            ((TopicPostAction) adapter.listener).setPageSize(var_action.getCount());
            ((TopicPostAction) adapter.listener).setActivity(adapter.activity);
            adapter.listener.run();
        }
    }

}
