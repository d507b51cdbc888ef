/*
 * Posts userId, page and pageSize to the focus-list endpoint and returns the response text. It
 * retries every five seconds while the reply is connection_fail, and an interrupt during the pause
 * is rethrown unchecked through sneakyThrow.
 */
package com.brasanix.android.reader.network;

import android.content.Context;

import java.util.HashMap;

public final class MyFocusApi {

	public static String queryMyFocus(int userId, int page, int pageSize, Context context) {
		do {
			String fetchURL = "http://sns.reader.example/sns/action/queryMyFocus.do";
			
			HashMap params = new HashMap();
			params.put("userId", String.valueOf(userId));
			params.put("page", String.valueOf(page));
			params.put("pageSize", String.valueOf(pageSize));
			params.put("sourceId", "01000002");
			
			String result = HttpUtils.postWithRetry(fetchURL, params, context);
			if (result.equals("connection_fail")) {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException ex) {
					throw sneakyThrow(ex);
				}
			} else {
				return result;
			}
		} while (true);
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T only satisfies the compiler, and the caught exception is thrown unchanged.
		throw (T) thrown;
	}
	
}
