/*
 * Renders a list of basic actions, each a ChapterSummary, as rows showing a short name and the
 * action's content with its (#A#) and (#B#) placeholders filled in. A position at or past the list
 * end gets an empty row, and an item flagged as fetch-more is replaced by the base adapter's
 * loadMore row for the next page. Each normal row gets an ItemClickListener bound to its own
 * action. The listener and activity fields are package-private, so other classes in this package
 * can read them.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.activity.adapter.BaseListAdapter;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.widgets.holders.TextPairHolder;

import java.util.List;

public final class BasicActionAdapter extends BaseListAdapter {

    private String myName;

    public BasicActionAdapter(final Activity activity,
            final List basicActions, final ActionCallback actionCallback,
            final BaseActivity baseActivity, final String myName) {
        super(activity, R.layout.user_basic_action_list_row, basicActions);
        this.inflater = LayoutInflater.from(activity);
        this.actions = basicActions;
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
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        View row = null;
        TextPairHolder holder;

        // getCount is actions.size(), so this only catches a request for a position beyond the
        // list; it returns a bare empty_row view instead of letting actions.get throw
        // IndexOutOfBoundsException.
        if (actions.size() <= position) {
            row = inflater.inflate(R.layout.empty_row, null);
        } else {

            ChapterSummary basicAction = (ChapterSummary) actions.get(position);
            if (basicAction.isFetchMore()) {
                // The next page is one past the item's current page with the same page size, e.g.
                // current page 2 with size 20 asks for page 3 of 20.
                row = loadMore(basicAction.getCurrentPage() + 1, basicAction.getPageSize());
            } else {
                // A recycled row is reused when the list offers one; the holder caches both
                // TextViews, so findViewById runs only when a row is inflated.
                row = convertView;
                if (row == null) {
                    row = inflater.inflate(layoutRes, null);
                    holder = new TextPairHolder();
                    row.setTag(holder);
                    holder.setFirstText((TextView) row
                            .findViewById(R.id.basicActionShortName));
                    holder.setSecondText((TextView) row
                            .findViewById(R.id.basicActionContent));
                } else {
                    holder = (TextPairHolder) convertView.getTag();
                }

                // A recycled view without a holder tag, such as an empty_row view from the guard
                // above, cannot be bound, so a fresh row is inflated in its place.
                if (holder == null) {
                    row = inflater.inflate(layoutRes, null);
                    holder = new TextPairHolder();
                    row.setTag(holder);
                    holder.setFirstText((TextView) row
                            .findViewById(R.id.basicActionShortName));
                    holder.setSecondText((TextView) row
                            .findViewById(R.id.basicActionContent));
                }
                holder.getFirstText().setText(basicAction.getShortName());
                String fullAction = basicAction.getContent();
                // String.replace substitutes every occurrence: (#A#) becomes a fixed literal and
                // (#B#) becomes myName, e.g. with myName "X" the text "(#B#) and (#A#)" turns into
                // "X and " followed by that literal.
                fullAction = fullAction.replace("(#A#)", "我");
                fullAction = fullAction.replace("(#B#)", myName);
                holder.getSecondText().setText(fullAction);

                // The click listener is replaced on every bind, so a recycled row never keeps the
                // previous item's action.
                row.setOnClickListener(new ItemClickListener(this, basicAction));

            }
        }
        return row;
    }

    private List actions;
    ActionCallback listener;
    BaseActivity activity;
    private int layoutRes = R.layout.user_basic_action_list_row;

}
