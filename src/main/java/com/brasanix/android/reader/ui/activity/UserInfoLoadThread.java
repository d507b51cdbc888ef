/*
 * Loads the current user's profile on a background thread when the settings activity has none yet.
 * When the loaded profile has a positive user id, it copies the photo, nickname, birthday and a
 * gender code into UserDataStore. It then sends messages 2, 5 and 1 to the activity's handler in
 * that order.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.db.UserDataStore;

final class UserInfoLoadThread extends Thread {

    private MyBrasaNixSettingsActivity activity;
    
    UserInfoLoadThread(MyBrasaNixSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        try {
            // An already loaded userInfo skips the network load, but the three messages are still
            // sent.
            if (this.activity.userInfo == null) {
                BookService userInterface = new UserApiImpl(this.activity);
                this.activity.userInfo = userInterface.loadChapter(userInterface.getCount());
                // A null result or a user id of 0 or less leaves UserDataStore untouched.
                if ((this.activity.userInfo != null) && (this.activity.userInfo.getUserId() > 0)) {
                    UserDataStore userDataStore = UserDataStore.getInstance(this.activity);
                    userDataStore.setUserPhoto(this.activity.userInfo.getPhoto());
                    userDataStore.setUserNickName(this.activity.userInfo.getNickName());
                    userDataStore.setUserBirthDay(this.activity.userInfo.getBirthday());
                    // The gender code is 0 for "女", 1 for "男" and 2 for any other value.
                    userDataStore.setUserGender((this.activity.userInfo.getGender().equals("女")) ? 0 : (this.activity.userInfo.getGender().equals("男")) ? 1 : 2);
                }
            }
            // An exception thrown earlier jumps past these sends, so the handler receives none of
            // the three messages.
            activity.handler.sendEmptyMessage(2);
            activity.handler.sendEmptyMessage(5);
            activity.handler.sendEmptyMessage(1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
