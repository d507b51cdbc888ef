/*
 * Acts on a tap according to the string tag on newMsgActionImage. CURRENT_TYPE_MSG hides the
 * notice box and shows the preview box, and CURRENT_TYPE_ACTION loads user info.
 * CURRENT_TYPE_HAS_REPLY opens MicroblogBundledActivity with STATUS_TYPE 6 and IS_FORCE_REFRESH
 * true.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;

final class ToolbarClickListener implements android.view.View.OnClickListener {
    private BaseActivity activity;

    ToolbarClickListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }

    @Override
	public final void onClick(View view) {
        // A null or unrecognised tag matches no branch, so the tap does nothing; a non-String tag
        // would throw on this cast.
        String s = (String) activity.newMsgActionImage.getTag();
        if ("CURRENT_TYPE_MSG".equals(s)) {
            activity.hideNoticeBox();
            activity.showPreviewBox(false);
        } else if ("CURRENT_TYPE_ACTION".equals(s)) {
            activity.loadUserInfo();
        } else if ("CURRENT_TYPE_HAS_REPLY".equals(s)) {
            Intent intent = new Intent(activity, MicroblogBundledActivity.class);
            intent.putExtra("STATUS_TYPE", 6);
            intent.putExtra("IS_FORCE_REFRESH", true);
            activity.startActivity(intent);
        }
    }
}
