/*
 * Loads one page of items for the user home screen on a worker thread, choosing the loader by the
 * activity's homeType. For both loaders it sends message 3 to the handler, posts the list, and
 * posts the no-data notice when the list is null or empty.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.R;

import java.util.List;

final class UserHomeLoadThread extends Thread
{

	private PageCallbackImpl owner;

	private final int offset;
	private final int limit;

	/**
	 * The page argument is passed to the loaders as the offset and max as the limit.
	 */
	UserHomeLoadThread(PageCallbackImpl pageCallbackImpl, int page, int max)
	{
		this.owner = pageCallbackImpl;
		this.offset = page;
		this.limit = max;
	}

	public final void run()
	{
		try
		{
			List friendItems = null;

			// Home types 3 and 2 load user items, and 5 and 4 load microblog items; any other type
			// does nothing.
			if (owner.activity.homeType == 3
					|| owner.activity.homeType == 2)
			{
				friendItems = UserHomeActivity.loadUserList(owner.activity, offset, limit);
				// Message 3 is sent before the result is posted, in both branches.
				owner.activity.handler.sendEmptyMessage(3);
				// The list is posted even when it is null or empty, and the no-data notice
				// follows.
				UserHomeActivity.postListResult(owner.activity, friendItems);
				if (friendItems == null || friendItems.isEmpty())
				{
					owner.activity.postDelayedAction(R.string.no_such_data);
				}
			}
			else if (owner.activity.homeType == 5
					|| owner.activity.homeType == 4)
			{
				friendItems = UserHomeActivity.loadMicroblogList(owner.activity, offset, limit);
				owner.activity.handler.sendEmptyMessage(3);
				UserHomeActivity.postListResult(owner.activity, friendItems);
				if (friendItems == null || friendItems.isEmpty())
				{
					owner.activity.postDelayedAction(R.string.no_such_data);
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
