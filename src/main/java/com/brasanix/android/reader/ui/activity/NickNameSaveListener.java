package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.api.UserApi;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.widgets.TipAlert;
import com.brasanix.android.reader.util.TextValidator;

final class NickNameSaveListener
        implements View.OnClickListener {

    private MyBrasaNixSettingsActivity activity;

    NickNameSaveListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView1) {
        UserApi bookService = new UserApiImpl(activity);
        String s = activity.nickNameEdit.getText().toString();
        String errorMsg = "";
        if (s == null || s.length() < 2 || s.length() > 8) {
            errorMsg = "昵称请控制在2-8个字";
        } else if (!TextValidator.isValidNickName(s)) {
            errorMsg = "昵称请用汉字，字母或数字";
        }
        if (!errorMsg.equals("")) {
            new TipAlert(activity, errorMsg, 0, 5,
                    activity.alertHandler).show();
        } else {
            String rs = bookService.updateUserInfo(bookService.getUserId(), s,
                    Integer.parseInt(activity.userInfo.getGender()), activity.userInfo
                            .getBirthday());
            if (rs.equals("rs_succ")) {
                new TipAlert(activity, "保存成功!", 1, 1,
                        activity.alertHandler).show();
                activity.userInfo.setNickName(s);
            } else
                (new TipAlert(activity, rs, 0, 2,
                        activity.alertHandler)).show();
        }
    }

}
