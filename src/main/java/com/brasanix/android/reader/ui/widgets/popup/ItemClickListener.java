/*
 * Click handler for a chapter row. If the panel's listener is a ProgressTask, it fills the task
 * with the chapter's current page, the cover URL as message, the count from a new UserApiImpl and
 * the panel's activity, then runs it. Any other listener type gives the click no effect.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.actions.ProgressTask;
import com.brasanix.android.reader.ui.model.ChapterSummary;

/** Hands the selected chapter's data to the panel's task and runs it. */
final class ItemClickListener implements View.OnClickListener {

    private BasicActionAdapter panel;
    private final ChapterSummary info;

    ItemClickListener(BasicActionAdapter panel, ChapterSummary info) {
        this.panel = panel;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        if (this.panel.listener instanceof ProgressTask) {
            BookService service = new UserApiImpl(this.panel.getContext());
            ((ProgressTask) this.panel.listener).setProgress(this.info.getCurrentPage());
            ((ProgressTask) this.panel.listener).setMessage(this.info.getCoverUrl());
            ((ProgressTask) this.panel.listener).setCount(service.getCount());
            ((ProgressTask) this.panel.listener).setActivity(this.panel.activity);
            // The task is run last so that it sees every value set above.
            this.panel.listener.run();
        }
    }
}
