/*
 * Click handler that toggles the reader toolbar. If the content table is visible, it clears the
 * adapter's selected holder and fades the toolbar out. Otherwise it builds fresh settings from the
 * row item and asks the adapter to show the toolbar with them.
 */
package com.brasanix.android.reader.ui.widgets.popup;

import android.view.View;

import com.brasanix.android.reader.ui.activity.holders.ReaderToolbarHolder;
import com.brasanix.android.reader.ui.model.ReadItem;
import com.brasanix.android.reader.ui.model.ReaderSettings;

/** Toggles the reader toolbar and refreshes its values from the current item. */
final class MenuClickListener implements View.OnClickListener {

    private PrivateMsgAdapter owner;
    private final ReaderToolbarHolder buttons;
    private final ReadItem item;

    MenuClickListener(PrivateMsgAdapter owner, ReaderToolbarHolder buttons, ReadItem item) {
        this.owner = owner;
        this.buttons = buttons;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (this.buttons.getContentTable().getVisibility() == View.VISIBLE) {
            // The selection is cleared before the toolbar fades out.
            PrivateMsgAdapter.clearSelectedHolder(this.owner);
            this.owner.fadeOut(this.buttons);
        } else {
            // A new ReaderSettings is built on each click. Page width gets the item's group id,
            // and both font name and footer get its date.
            ReaderSettings prefs = new ReaderSettings();
            prefs.setPageWidth(this.item.getGroupId());
            prefs.setFontName(this.item.getDate());
            prefs.setFooter(this.item.getDate());
            PrivateMsgAdapter.showButtons(this.owner, this.buttons, prefs);
        }
    }
}
