/*
 * Routes a tapped item to its screen through a new IntentRouterImpl, always passing 105, 0 and the
 * item's banner.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.reader.ui.callback.IntentRouter;
import com.brasanix.android.reader.ui.actions.IntentRouterImpl;
import com.brasanix.android.reader.ui.model.ReadItem;

final class BookOpenClickListener implements View.OnClickListener
{
    private final ReadItem book;
    private MicroblogAdapter  activity;

    BookOpenClickListener(MicroblogAdapter activity, ReadItem book)
    {
        this.activity = activity;
        this.book = book;
    }

    @Override
    public final void onClick(View v)
    {
        IntentRouter intentRouter = new IntentRouterImpl();
        // Items whose order is 12, 13 or 14 are routed by their group id; every other order is
        // routed by its type.
        if(book.getOrder() ==14||book.getOrder() ==13||book.getOrder() ==12){
        	intentRouter.route(activity.activity,book.getGroupId(),  105 ,0,book.getBanner());
        }else{
        	intentRouter.route(activity.activity,book.getType(),  105 ,0,book.getBanner());
        }
    }
}
