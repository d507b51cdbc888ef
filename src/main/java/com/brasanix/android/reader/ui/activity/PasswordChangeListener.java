/*
 * Handles a click on the settings screen by changing the password. It reads the activity's new and
 * confirm fields and checks the length, the characters and that the two match. It then passes the
 * password to a BookService. On an "rs_succ" result it saves a BookFile record through
 * UserDatabase and clears both fields. Every failure ends in one error TipAlert.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.db.UserDatabase;
import com.brasanix.android.reader.ui.model.BookFile;
import com.brasanix.android.reader.ui.widgets.TipAlert;

import java.util.regex.Pattern;

/*
 * Implementation of the modification of the password behavior
 * */
final class PasswordChangeListener
        implements View.OnClickListener {

    /**
     * The activity whose edit fields and mainFrame this listener reads; it is set once in the
     * constructor.
     */
    private MyBrasaNixSettingsActivity activity;

    PasswordChangeListener(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView1) {
        String newPwd = activity.newPwdEdit.getText().toString();
        String confirmPwd = activity.confirmPwdEdit.getText().toString();
        String errorTip = "";
        // Length is checked first, so a 5-character entry gets the length tip even if it also has
        // symbols; lengths 6 through 12 pass.
        if (newPwd != null && newPwd.length() <= 12 && newPwd.length() >= 6) {
            if (newPwd == null || !Pattern.compile("[A-Za-z0-9]+")
                    .matcher(newPwd).matches()) {
                errorTip = "密码必须由数字或大小写字母组成";
            } else if (!newPwd.equals(confirmPwd)) {
                errorTip = "新密码和确认密码不一致";
            } else {
                BookService bookService = new UserApiImpl(activity);
                // The value from getCount is sent with the new password; any result other than
                // "rs_succ" is shown as the error tip itself.
                String result = bookService.loadUserText(bookService.getCount(), newPwd);
                //if the operation is success,save to the phone; otherwise show tips
                if (result.equals("rs_succ")) {
                    BookFile paramUserSettings = new BookFile();
                    paramUserSettings.setChapterIndex(bookService.getCount());
                    // the account name, as the screen shows it; the loaded profile carries none
                    paramUserSettings.setTitle(bookService.getToken());
                    // the accounts of this phone keep the password only when the user saves it
                    paramUserSettings.setAuthor(UserDataStore.getInstance(activity).isSavePwd() ? newPwd : null);
                    UserDatabase.getInstance(activity).saveUser(paramUserSettings);
                    new TipAlert(activity, "保存成功!", 1, 1,
                            activity.mainFrame).show();
                    activity.newPwdEdit.setText("");
                    activity.confirmPwdEdit.setText("");
                } else {
                    errorTip = result;
                }
            }
        } else {
            errorTip = "密码请控制在6到12位";
        }
        // An empty errorTip means success, whose tip was already shown, so no error alert follows.
        if (!errorTip.equals("")) {
            new TipAlert(activity, errorTip, 0, 2,
                    activity.mainFrame).show();
        }
    }

}
