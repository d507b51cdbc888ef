/*
 * Runs a lookup on a worker thread. It posts a starting toast runnable, reads a count from
 * UserApiImpl, and asks AppStoreService for a string using that count, the page index and the
 * query. The result is then posted in a second runnable, so both toasts run through the activity's
 * handler.
 */
package com.brasanix.android.reader.ui.activity;

import com.brasanix.android.reader.download.AppStoreService;
import com.brasanix.android.reader.download.UserApiImpl;

final class DataFetchThread extends Thread
{

	final BaseActivity activity;
	private final int pageIndex;
	private final String query;

	DataFetchThread(BaseActivity activity, int pageIndex, String bookname)
	{
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.query = bookname;
	}

	@Override
	public final void run()
	{
		// This is posted before the network calls, so the starting notice appears before the
		// result.
		activity.getHandler().post(new SharingToastRunnable(this));
		int count = new UserApiImpl(activity).getCount();
		String appStoreUrl = new AppStoreService(activity).getBookTitle(count, pageIndex,
				query);
		activity.getHandler().post(new ShareResultToastRunnable(this, appStoreUrl));

	}
}
