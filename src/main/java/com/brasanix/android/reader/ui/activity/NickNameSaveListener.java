/*
 * Validates the nickname typed on the settings screen. If it passes, sends it to the server with
 * the current gender and birthday. Each outcome is shown in a TipAlert over mainFrame.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.widgets.TipAlert;
import com.brasanix.android.reader.cache.TextCheck;

final class NickNameSaveListener
        implements View.OnClickListener {

    private MyBrasaNixSettingsActivity activity;

    NickNameSaveListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView1) {
        BookService bookService = new UserApiImpl(activity);
        String s = activity.nickNameEdit.getText().toString();
        String errorMsg = "";
        // The length must be 2 to 8 characters inclusive. For example, a 1- or 9-character name
        // gets the length message, and the character-set check is skipped.
        if (s == null || s.length() < 2 || s.length() > 8) {
            errorMsg = "昵称请控制在2-8个字";
        } else if (!TextCheck.isChineseOrAlnum(s)) {
            errorMsg = "昵称请用汉字，字母或数字";
        }
        // An empty errorMsg means both checks passed.
        if (!errorMsg.equals("")) {
            new TipAlert(activity, errorMsg, 0, 5,
                    activity.mainFrame).show();
        } else {
            // Gender must be a numeric string, such as the 0, 1 or 2 set by
            // SpinnerSelectionListener, or parseInt throws NumberFormatException.
            String rs = bookService.loadActionText(bookService.getCount(), s,
                    Integer.parseInt(activity.userInfo.getGender()), activity.userInfo
                            .getBirthday());
            // Only the exact reply rs_succ counts as success. Any other string is shown as the
            // error, and userInfo keeps the old nickname.
            if (rs.equals("rs_succ")) {
                new TipAlert(activity, "保存成功!", 1, 1,
                        activity.mainFrame).show();
                activity.userInfo.setNickName(s);
            } else
                (new TipAlert(activity, rs, 0, 2,
                        activity.mainFrame)).show();
        }
    }

}
