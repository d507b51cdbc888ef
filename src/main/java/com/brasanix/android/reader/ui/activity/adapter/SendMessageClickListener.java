/*
 * On click, shows an InputDialog that prompts for a private message to a user. It is backed by a
 * ProfileSaveAction, which is given the dialog as its popup before the dialog is shown.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.actions.ProfileSaveAction;
import com.brasanix.android.reader.ui.model.ReaderSettings;
import com.brasanix.android.reader.ui.widgets.InputDialog;

public final class SendMessageClickListener implements View.OnClickListener
{

    private PrivateMsgListAdapter adapter;
    private  ReaderSettings book;

    public SendMessageClickListener(PrivateMsgListAdapter adapter, ReaderSettings book)
    {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public final void onClick(View v)
    {
        ProfileSaveAction saveSpitsAction = new ProfileSaveAction((BaseActivity)adapter.activity, book, this.adapter.handler);
        // The prompt uses the footer when it is set and falls back to the font name otherwise.
        // E.g. a null footer with font name "x" gives the prompt "给x发私信：".
        String author = book.getFooter() != null? book.getFooter() : book.getFontName();

        InputDialog quickActionDialog = new InputDialog((BaseActivity)adapter.activity, "给"+author+"发私信：", saveSpitsAction, R.string.dialog_hint_msg_follow);
        saveSpitsAction.setPopup(quickActionDialog);
        
        quickActionDialog.show();
    }
}
