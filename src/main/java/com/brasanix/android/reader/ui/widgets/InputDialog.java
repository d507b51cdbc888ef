/*
 * A text-entry dialog that shows a title, an optional hint and a character-limit label, then hands
 * the work to helper listeners. SendTextClickListener gets the text box, the limit label and the
 * cancel button. CharCountWatcher watches the text box and the limit label, and
 * CancelClickListener2 handles cancel. The listener and maxWords fields are package-visible, so
 * those same-package helpers can reach them.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.ui.callback.MessageCallback;
import com.brasanix.android.reader.ui.image.CoverLoader;

public final class InputDialog extends Dialog {

    /**
     * When true, dismiss also resets CoverLoader.loading and the back key dismisses the dialog.
     */
    private boolean locked;

    private String title;
    private int hintResId;
    MessageCallback listener;

    int maxWords;

    public InputDialog(Context context, String title, MessageCallback listener, int hintResId) {
        super(context);
        this.title = title;
        this.listener = listener;
        this.hintResId = hintResId;
        // The hint constructor always uses a 140-character limit.
        this.maxWords = 140;
    }

    /**
     * The byte argument only separates this overload. No hint is set, so hintResId stays 0 and the
     * layout's hint text is kept.
     */
    public InputDialog(Context context, String title,
            MessageCallback listener, int maxWords, byte unused) {
        super(context);
        this.title = title;
        this.listener = listener;
        this.maxWords = maxWords;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (this.locked) {
            CoverLoader.loading = false;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_words);
        setTitle(this.title);
        EditText contentText = (EditText) findViewById(R.id.contentDialogText);
        Button yesButton = (Button) findViewById(R.id.dialogYesButton);
        TextView hintView = (TextView) findViewById(R.id.dialogHint);
        // 0 is never a valid resource id, so it marks "no hint".
        if (this.hintResId != 0) {
            hintView.setText(this.hintResId);
        }
        TextView limitView = (TextView) findViewById(R.id.wordsUpperLimit);
        // Shows the number followed by 字, so the default reads "140字".
        limitView.setText(new StringBuilder(String.valueOf(this.maxWords))
                .append("字").toString());
        Button noButton = (Button) findViewById(R.id.dialogNoButton);
        yesButton.setOnClickListener(new SendTextClickListener(this,
                contentText, limitView, noButton));
        noButton
                .setOnClickListener(new CancelClickListener2(this));

        contentText.addTextChangedListener(new CharCountWatcher(this, contentText,
                        limitView));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Returning false reports the key as not handled here.
        if ((keyCode == 4) && (this.locked)) {
            dismiss();
        }
        return false;
    }

}
