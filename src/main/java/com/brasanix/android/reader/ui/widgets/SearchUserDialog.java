/*
 * A search dialog with a keyword field, an exact-match checkbox and two buttons. The button
 * listeners read these package-visible fields and the callback directly. Submit feeds the callback
 * a keyword, while reset and the back key both call onDataEmpty and dismiss.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.activity.MyFriendsCallback;

/**
 * 搜索用户列表对话框
 * 模态的
 *
 */
public final class SearchUserDialog extends Dialog {
    MyFriendsCallback searchListener;
    /**
     * Set only in onCreate, so both button listeners rely on the dialog having been created.
     */
    EditText keywordInput;
    CheckBox exactSearchBox;

    public SearchUserDialog(Context context, MyFriendsCallback searchListener) {
        super(context);
        this.searchListener = searchListener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_user);
        setTitle(R.string.search_user);
        keywordInput = (EditText) findViewById(R.id.keywords);
        exactSearchBox = (CheckBox) findViewById(R.id.isExactSearch);

        // The submit button.
        final Button submitButton = (Button) findViewById(R.id.dialogYesButton);
        submitButton.setOnClickListener(new SearchClickListener2(this));

        // The reset button.
        final Button resetButton = (Button) findViewById(R.id.dialogNoButton);
        resetButton.setOnClickListener(new ResetSearchClickListener(this));
    }

    /*
     * （非 Javadoc）
     * @see android.app.Dialog#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        
        /*
         * 监控返回键操作
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           // Back reports an empty result before closing, matching the reset button; other keys
           // pass through with no action.
           searchListener.onDataEmpty();
            this.dismiss();
        }

        // Returning false reports the event as not consumed for every key, back included.
        return false;
    }

}
