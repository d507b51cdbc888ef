/*
 * Turns comment-related JSON response bodies into lists of model objects. parseComments reads the
 * page-level totalNum and baseUrl, then hands the "comments" array to parseCommentList, which
 * copies each entry's fields into a ReadItem stamped with those page-level values.
 * parseCommentListWithAuthor does the same for an array the caller already holds, but builds
 * ReaderConfig items. parseScore reads a single number. No state is shared between calls, and
 * every method catches JSONException and returns a fallback instead of throwing.
 */
package com.brasanix.android.reader.download.json;

import com.brasanix.android.reader.ui.model.ReaderConfig;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentParser extends BaseJsonParser
{
	public static int parseScore(String jsonBody)
	{
		// 5 is returned only when the body itself fails to parse; a parsed body without "score"
		// yields 0, because optInt defaults to 0.
		int score = 5;
		
		try
		{
			JSONObject json = new JSONObject(jsonBody);
			score = json.optInt("score");
		}
		catch (JSONException e)
		{
		}
		
		return score;
	}

	public static List parseComments(String jsonBody, int currentPage)
	{
		List replies = null;

		try
		{
			JSONObject json = new JSONObject(jsonBody);

			int totalNum = json.optInt("totalNum");
			// Unlike the opt* reads, getJSONArray throws when "comments" is missing or not an
			// array, which sends control to the catch and yields an empty list rather than null.
			JSONArray jList = json.getJSONArray("comments");
			String imgUrl = json.optString("baseUrl");

			replies = parseCommentList(jList, totalNum, currentPage, imgUrl);
		}
		catch (JSONException e)
		{
			replies = new ArrayList();
		}

		return replies;
	}

	/**
	 * Builds one ReadItem per array entry and copies totalNum and currentPage into every item, so
	 * each row carries the paging state. If reading an entry throws, the loop stops and the items
	 * built so far are returned, so the result can be shorter than the array.
	 */
	private static List parseCommentList(JSONArray list, int totalNum, int currentPage, String baseUrl)
	{
		List replies = new ArrayList();

		try
		{
			int i = 0;

			while (i < list.length())
			{
				ReadItem reply = new ReadItem();

				JSONObject json = (JSONObject)list.get(i);
				int commentId = json.optInt("id");
				String content = json.optString("content");
				String commentTime = json.optString("time");

				int toUserId = json.optInt("toUserId");
				String toUserName = json.optString("toUserName");

				int uid = json.optInt("userId");
				String userName = json.optString("userName");

				String icon = json.optString("icon");

				String sourceName = json.optString("sourceName");
				String sourceUrl = json.optString("sourceUrl");

				int sourceProductId = json.optInt("sourceProductId");
				int sourceCategoryId = json.optInt("sourceCategoryId");

				reply.setTotalNum(totalNum);
				reply.setCurrentPage(currentPage);
				reply.setId(commentId);
				reply.setContent(content);
				reply.setTime(commentTime);
				reply.setToUserId(toUserId);
				reply.setToUserName(toUserName);

				reply.setUserId(uid);
				reply.setUserName(userName);

				// The icon path is appended to the base URL; a missing icon gives "" from
				// optString, so the item gets the bare base URL.
				reply.setIconUrl(baseUrl + icon);

				reply.setSourceName(sourceName);

				reply.setSourceProductId(sourceProductId);

				reply.setSourceUrl(sourceUrl);

				reply.setSourceCategoryId(sourceCategoryId);

				replies.add(reply);

				++i;
			}
		}
		catch (JSONException e)
		{
		}

		return replies;
	}

	/**
	 * Public variant for callers that already hold the array: produces ReaderConfig items, sets
	 * the icon through the iconUrl field rather than a setter, and always sets the current page to
	 * 1 whichever page the array came from.
	 */
	public static List parseCommentListWithAuthor(JSONArray list, int totalNum, String baseUrl)
	{
		List replies = new ArrayList();

		try
		{
			int i = 0;

			while (i < list.length())
			{
				ReaderConfig reply = new ReaderConfig();

				JSONObject json = (JSONObject)list.get(i);
				int commentId = json.optInt("id");
				String content = json.optString("content");
				String commentTime = json.optString("time");

				int toUserId = json.optInt("toUserId");
				String toUserName = json.optString("toUserName");

				int uid = json.optInt("userId");
				String userName = json.optString("userName");
				
				String icon = json.optString("icon");

				String sourceName = json.optString("sourceName");
				String sourceUrl = json.optString("sourceUrl");

				int sourceProductId = json.optInt("sourceProductId");
				int sourceCategoryId = json.optInt("sourceCategoryId");

				reply.setTotalNum(totalNum);
				reply.setCurrentPage(1);
				reply.setId(commentId);
				reply.setContent(content);
				reply.setTime(commentTime);
				reply.setToUserId(toUserId);
				reply.setToUserName(toUserName);

				reply.setUserId(uid);
				reply.setUserName(userName);

				reply.iconUrl = baseUrl + icon;

				reply.setSourceName(sourceName);
				
				reply.setSourceProductId(sourceProductId);
				
				reply.setSourceUrl(sourceUrl);
				reply.setSourceCategoryId(sourceCategoryId);

				replies.add(reply);

				++i;
			}
		}
		catch (JSONException e)
		{
		}

		return replies;
	}
}
