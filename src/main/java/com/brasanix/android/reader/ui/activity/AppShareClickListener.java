/*
 * Shares an app detail page as a text message whose wording depends on the app type, with the
 * user's token inserted as the ID that friends can add.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.resource.IntConstants;
import com.brasanix.android.reader.ui.actions.ShareMessageSender;

final class AppShareClickListener implements View.OnClickListener {
    private AppDetailSetupRunnable setup;

    AppShareClickListener(AppDetailSetupRunnable appDetailSetupRunnable) {
        this.setup = appDetailSetupRunnable;
    }

    @Override
    public final void onClick(View v) {
        // The token is read again on every click and placed in the message as the user's ID.
        String token = new UserApiImpl(this.setup.activity).getToken();
        // Game, novel and software types each get their own text, chosen by comparing the app type
        // with modeSecond, modeFourth and modeThird in turn; any other type sends an empty string.
        new ShareMessageSender(this.setup.activity).send(this.setup.activity.appInfo.getAppType() == IntConstants.modeSecond.intValue() ? "发现一个好玩而且免费的游戏《" + this.setup.activity.appInfo.getAppName() + "》，我刚玩了，很不错的,可以从这个手机软件上去下载： http://wap.example ，安装后记得加我为好友，我的ID是" + token + "，咱们能免费发短信和图片了。" : this.setup.activity.appInfo.getAppType() == IntConstants.modeFourth.intValue() ? "发现一本很不错而且免费的小说《" + this.setup.activity.appInfo.getAppName() + "》，可以从这个网站上下载“悦享阅读”： http://wap.example ，安装后记得加我为好友，我的ID是" + token + "，咱们能免费发短信和图片了。" : this.setup.activity.appInfo.getAppType() == IntConstants.modeThird.intValue() ? "发现一个很不错的手机软件《" + this.setup.activity.appInfo.getAppName() + "》，我刚安装了。可以从这个手机软件上去下载： http://wap.example ，安装后记得加我为好友，我的ID是" + token + "，咱们能免费发短信和图片了。" : "");
    }
}
