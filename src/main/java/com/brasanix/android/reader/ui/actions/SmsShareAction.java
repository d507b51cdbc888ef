/*
 * Opens the messaging app with a prefilled SMS. The message quotes the given text and gives the
 * user's token from UserApiImpl as their id.
 */
package com.brasanix.android.reader.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.ui.callback.TextCallback;

public final class SmsShareAction implements TextCallback {
    private Context context;

    public SmsShareAction(Context context) {
        this.context = context;
    }

    @Override
    public final void onText(String text) {
        BookService userApiImpl = new UserApiImpl(this.context);
        // SENDTO with a bare "smsto:" URI carries no number, so the user picks the recipient.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
        intent.putExtra("sms_body", "一特有趣的段子：“" + text + "”，在一个手机软件上发现的，推荐你也下载安装一个，挺不错的，下载地址： http://wap.reader.example ，我在上面的ID是" + userApiImpl.getToken() + "，记得加我为好友。");
        this.context.startActivity(intent);
    }
}
