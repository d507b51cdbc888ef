/*
 * Posts user, page and page-size parameters to a public or friend feed endpoint and returns the
 * response text. queryPublicFeed retries every five seconds until the reply is not
 * connection_fail. queryFriendFeed tries once; on that reply it waits five seconds and falls back
 * to queryPublicFeed with the same arguments, so its result may be the public feed.
 */
package com.brasanix.android.reader.network;

import android.content.Context;

import java.util.HashMap;

public final class FeedApi {
	
	/**
	 * Blocks until the server answers with anything other than connection_fail.
	 */
	public static String queryPublicFeed(int userId, int page, int pageSize, Context context) {
		do {
			String fetchURL = "http://sns.reader.example/sns/action/queryPublicFeed.do";
			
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
	
	public static String queryFriendFeed(int userId, int page, int pageSize, Context context) {
		String fetchURL = "http://sns.reader.example/sns/action/queryFriendFeed.do";
		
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
				// An interrupt here is only printed, and the public-feed fallback below still
				// runs.
				ex.printStackTrace();
			}
			result = queryPublicFeed(userId, page, pageSize, context);
		} 
		
		return result;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
