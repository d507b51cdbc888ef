/*
 * On click, sends a fixed Chinese invitation text through ShareMessageSender. The token from a new
 * UserApiImpl is inserted as the ID that friends should add.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.actions.ShareMessageSender;

final class MyFriendsInviteClickListener implements View.OnClickListener {

    private MyFriendsActivity activity;

    MyFriendsInviteClickListener(MyFriendsActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onClick(View v) {
        BookService userApi = new UserApiImpl(activity);
        new ShareMessageSender(activity).send("最近装了一个叫“星阅”的手机阅读软件，上面有很多小说，而且都是免费的，还能和朋友一起聊天。推荐你也安装一个： http://wap.xingyue.example ，我在上面的ID是"+ userApi.getToken() +"，记得加我为好友。");
    }
}
