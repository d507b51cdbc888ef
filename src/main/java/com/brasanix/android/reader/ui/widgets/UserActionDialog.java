/*
 * Lists actions for a user in a dialog, choosing the data source and adapter by the type of the
 * callback target. A ProgressTask target gets cached entries in a BasicActionAdapter. Any other
 * target is treated as a TopicPostAction and gets items in a MagicActionAdapter. Either way the
 * target receives the dialog's handler before the adapter is built, and the back view dismisses
 * the dialog.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.service.ActionRepository;
import com.brasanix.android.reader.download.ActionRepositoryImpl;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.callback.ActionCallback;
import com.brasanix.android.reader.ui.actions.ProgressTask;
import com.brasanix.android.reader.ui.actions.TopicPostAction;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.popup.BasicActionAdapter;
import com.brasanix.android.reader.ui.widgets.popup.MagicActionAdapter;

import java.util.List;

/**
 * 用户行为列表对话框
 *
 */
public final class UserActionDialog extends Dialog {
    private Activity activity;
    private List actions;
    private ListView actionList;
    private RelativeLayout actionBox;
    private MagicActionAdapter contentAdapter;
    private BasicActionAdapter userAdapter;
    private TextView backButton;
    private Handler handler;

    private ReaderSettings user;
    private ActionCallback target;
    /**
     * The activity is also cast to BaseActivity in onCreate, so it must be one.
     */
    public UserActionDialog(Activity activity, ReaderSettings user,
            ActionCallback target, Handler handler) {
        super(activity);
        this.target = target;
        this.user = user;
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_action);

        final ActionRepository apiImpl = new ActionRepositoryImpl(activity);
        backButton = (TextView) findViewById(R.id.back);
        actionList = (ListView) findViewById(R.id.actionListView);
        actionBox = (RelativeLayout) findViewById(R.id.userActionBox);
        actionBox.setBackgroundResource(R.drawable.bg);

        String fontInfo;
        // The footer is used when present; the font name is only a fallback for a null footer.
        if (user.getFooter() == null) {
            fontInfo = user.getFontName();
        } else {
            fontInfo = user.getFooter();
        }
        if (target instanceof ProgressTask) {
            ((ProgressTask) target).setHandler(handler);
            actions = apiImpl.listCache(activity, 0);
            userAdapter = new BasicActionAdapter(activity, actions, target, (BaseActivity) activity, fontInfo);
            actionList.setAdapter(userAdapter);
        } else {
            ((TopicPostAction) target).setHandler(handler);
            actions = apiImpl.listItems(activity, 0);
            contentAdapter = new MagicActionAdapter(activity, actions, target, (BaseActivity) activity, fontInfo);
            actionList.setAdapter(contentAdapter);
        }
        backButton.setOnClickListener(new DismissClickListener3(this));
    }
}
