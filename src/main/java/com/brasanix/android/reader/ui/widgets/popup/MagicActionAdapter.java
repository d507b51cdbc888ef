/*
 * Renders magic actions, each a ChapterSummary, as rows with a short name, the content with its
 * placeholders filled in, and a preview button. The button opens a preview dialog through
 * MagicActionPreviewListener, while a tap elsewhere on the row goes to MagicActionSendListener,
 * which configures and runs the adapter's listener when it is a TopicPostAction. Both listeners
 * read the package-private listener and activity fields directly. A position past the list end
 * yields an empty row, and fetch-more items become loadMore rows for the next page.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.activity.adapter.BaseListAdapter;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.widgets.holders.TextButtonHolder;

import java.util.List;

public final class MagicActionAdapter extends BaseListAdapter {
    private String myName;

    public MagicActionAdapter(final Activity activity, final List magicActions,
            final ActionCallback actionCallback, final BaseActivity baseActivity,
            final String myName) {
        super(activity, R.layout.user_magic_action_list_row, magicActions);
        this.inflater = LayoutInflater.from(activity);
        this.actions = magicActions;
        this.listener = actionCallback;
        this.activity = baseActivity;
        this.myName = myName;
    }

    @Override
    public final int getCount() {
        return actions.size();
    }

    @Override
    public final Object getItem(final int position) {
        return actions.get(position);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = null;
        TextButtonHolder holder;

        // Guards positions at or past actions.size() with a placeholder empty_row view instead of
        // letting actions.get throw.
        if (actions.size() <= position) {
            row = inflater.inflate(R.layout.empty_row, null);
        } else {

            ChapterSummary magicAction = (ChapterSummary) actions.get(position);
            if (magicAction.isFetchMore()) {
                // The next page is current page plus one with the same size, e.g. page 4 of 10
                // leads to page 5 of 10.
                row = loadMore(magicAction.getCurrentPage() + 1, magicAction.getPageSize());
            } else {
                // The holder caches both TextViews and the preview button, so a recycled row is
                // rebound without findViewById.
                row = convertView;
                if (row == null) {
                    row = inflater.inflate(layoutRes, null);
                    holder = new TextButtonHolder();
                    row.setTag(holder);
                    holder.setFirstText((TextView) row
                            .findViewById(R.id.magicActionShortName));
                    holder.setSecondText((TextView) row
                            .findViewById(R.id.magicActionContent));
                    holder.setButton((Button) row
                            .findViewById(R.id.previewMagicAction));
                } else {
                    holder = (TextButtonHolder) convertView.getTag();
                }

                // A recycled view with no holder tag, such as an empty_row view, is discarded and
                // a fresh row is inflated.
                if (holder == null) {
                    row = inflater.inflate(layoutRes, null);
                    holder = new TextButtonHolder();
                    row.setTag(holder);
                    holder.setFirstText((TextView) row
                            .findViewById(R.id.magicActionShortName));
                    holder.setSecondText((TextView) row
                            .findViewById(R.id.magicActionContent));
                    holder.setButton((Button) row
                            .findViewById(R.id.previewMagicAction));
                }
                holder.getFirstText().setText(magicAction.getShortName());
                String fullAction = magicAction.getContent();
                // Every (#A#) becomes a fixed literal and every (#B#) becomes myName, e.g.
                // "(#B#)!" with myName "X" shows "X!".
                fullAction = fullAction.replace("(#A#)", "我");
                fullAction = fullAction.replace("(#B#)", myName);
                holder.getSecondText().setText(fullAction);

                // Both listeners are recreated on every bind, so the button previews and the row
                // sends the action now shown in this row; a tap on the button is handled by the
                // button, not by the row.
                holder.getButton().setOnClickListener(
                        new MagicActionPreviewListener(this, magicAction));
                row.setOnClickListener(new MagicActionSendListener(this,
                        magicAction));

            }
        }
        return row;
    }

    private List actions;
    ActionCallback listener;
    BaseActivity activity;
    private int layoutRes = R.layout.user_magic_action_list_row;

}
