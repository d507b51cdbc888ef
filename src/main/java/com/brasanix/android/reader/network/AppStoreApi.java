/*
 * Builds form-parameter maps for three store requests (a paged product listing, a product detail
 * and a category), posts each through HttpUtils.postWithRetry and returns the response text. Each
 * method loops while the reply is the string connection_fail and sleeps five seconds between
 * attempts. Because of this, a call blocks its thread until the server gives any other answer. An
 * interrupt during the pause ends the loop: fetchProductDetail declares InterruptedException,
 * while the other two rethrow it unchecked through sneakyThrow.
 */
package com.brasanix.android.reader.network;

import android.content.Context;

import java.util.HashMap;

public final class AppStoreApi {

	/**
	 * The host comes from domain on every call, and type is sent only when it is non-null.
	 * phoneType must not be null, because equals is called on it.
	 */
	public static String fetchPage(int categoryId, int page, int pageSize, String type, String phoneType, String resolution, 
			String domain, Context context) {
		
		do {
			String fetchURL = "http://" + domain + "/appstore/pd";
						
			HashMap params = new HashMap();		
			// Swaps this one reported phone type for a fixed model string before it is sent.
			if (phoneType.equals("google_sdk")) {
				phoneType = "HTC Desire";
			}
			params.put("cId", String.valueOf(categoryId));
			params.put("page", page + "");
			params.put("pageSize", pageSize + "");
			params.put("phoneType", phoneType);
			params.put("resolution", resolution);
			params.put("platType", "1");
			// platVersion carries Build.VERSION.SDK, the API level as a string.
			params.put("platVersion", android.os.Build.VERSION.SDK);
			params.put("sourceId", "01000002");
			
			if (type != null) {
				params.put("type", type);
			}
			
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
	
	public static String fetchProductDetail(int userId, int targetId, String phoneType, String resolution, Context context) 
			throws InterruptedException {
		do {
			String fetchURL = "http://sns.reader.example/sns/action/queryProductDetail.do";
		
			HashMap params = new HashMap();		
			if (phoneType.equals("google_sdk")) {
				phoneType = "HTC Desire";
			}
			params.put("userId", String.valueOf(userId));
			params.put("targetId", String.valueOf(targetId));
			params.put("phoneType", phoneType);
			params.put("resolution", resolution);
			params.put("platType", "1");
			params.put("platVersion", android.os.Build.VERSION.SDK);
			params.put("sourceId", "01000002");
			
			String result = HttpUtils.postWithRetry(fetchURL, params, context);
			if (result.equals("connection_fail")) {
				Thread.sleep(5000);
			} else {
				return result;
			}
		} while (true);
	}
	
	public static String fetchCategory(int categoryId, Context context) {
		do {
			String fetchURL = "http://app.reader.example/appstore/ct";
			
			HashMap params = new HashMap();
			params.put("cId", String.valueOf(categoryId));
			// ts adds the current time in milliseconds, so two requests for the same category
			// carry different parameters.
			params.put("ts", System.currentTimeMillis() + "");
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
		// The cast to T is unchecked and erased, so the original exception object is thrown as is.
		// The RuntimeException return type only lets callers write throw sneakyThrow(ex); the
		// method never returns.
		throw (T) thrown;
	}
}
