/*
 * Shows a dialog with one text field, prefilled from initialText and titled from a string
 * resource. Each of its two buttons gets a listener class from this package that is handed the
 * dialog itself. editText and listener are package-visible so those listeners can reach them.
 * editText is only set once onCreate has run.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.actions.EditTextTask;

/**
 * 任务文本输入
 *
 */
public final class BasicTextDialog extends Dialog {
    private int titleResId;
    EditText editText;
    private String initialText;
    
    EditTextTask listener;

    public BasicTextDialog(Context context, EditTextTask listener, int titleResId, String initialText) {
        super(context);
        this.titleResId = titleResId;
        this.listener = listener;
        this.initialText = initialText;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_basic_text);
        setTitle(titleResId);
        editText = (EditText) findViewById(R.id.editText);
        // A null initialText is turned into an empty string before it reaches the field.
        editText.setText(initialText == null ? "" : initialText);
        
        // 确认按钮
        final Button submitButton = (Button) findViewById(R.id.dialogYesButton);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        
        // 取消按钮
        final Button cancelButton = (Button) findViewById(R.id.dialogNoButton);
        cancelButton.setOnClickListener(new DismissClickListener2(this));
    }
}
