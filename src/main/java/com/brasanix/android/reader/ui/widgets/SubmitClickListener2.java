/*
 * Confirm handler of the friend selector. With nothing selected it posts a toast runnable and
 * keeps the dialog open. Otherwise it joins the page widths of the selected ReaderSettings with
 * commas, passes them with the group id to the base activity, then dismisses.
 */
package com.brasanix.android.reader.ui.widgets;

import android.view.View;

import com.brasanix.android.reader.ui.activity.BaseActivity;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.List;

/**
 * 点击确认，把已选中的项以逗号拼接后交给界面处理
 *
 */
final class SubmitClickListener2 implements View.OnClickListener {
    final FriendsSelectorDialog owner;
    
    SubmitClickListener2(FriendsSelectorDialog dialog) {
        this.owner = dialog;
    }

    public final void onClick(View v) {
        if (owner.selected == null || owner.selected.isEmpty()) {
            owner.handler.post(new FriendToastRunnable(this));
            return;
        }

        // 告知主界面
        BaseActivity activity = owner.baseActivity;
        activity.showMessage(getMios(owner.selected), owner.groupId);
        owner.dismiss();
    }

    /**
     * A comma follows every element except the last; for example, widths 480 and 720 give
     * "480,720", and a single item gives no comma.
     */
    private static String getMios(List selected) {
        final StringBuffer mios = new StringBuffer();
        for (int i = 0; i < selected.size(); i++) {
            final ReaderSettings downloadItem = (ReaderSettings) selected.get(i);
            if (i == selected.size() - 1) {
                mios.append(downloadItem.getPageWidth());
            } else {
                mios.append(downloadItem.getPageWidth() + ",");
            }
        }

        return mios.toString();
    }
}
