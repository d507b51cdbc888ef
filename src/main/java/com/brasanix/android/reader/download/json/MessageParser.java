/*
 * Parses a message-polling response into one PageResult holding the polling settings plus two
 * lists: messages as ReadItem objects and actions as ChapterSummary objects. parseMessageResponse
 * reads the top-level values first, then passes the "msgList" and "actionList" arrays to the two
 * private helpers, each of which returns an empty list when its array is absent. The helpers catch
 * their own exceptions, so only a body that is not valid JSON reaches the outer catch, and then
 * the PageResult is returned with none of its setters called.
 */
package com.brasanix.android.reader.download.json;

import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.model.ChapterSummary;
import com.brasanix.android.reader.ui.model.PageResult;
import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageParser extends BaseJsonParser
{
	public static PageResult parseMessageResponse(String jsonBody)
	{
		PageResult result = new PageResult();

		try
		{
			JSONObject json = new JSONObject(jsonBody);

			String baseUrl = json.optString("baseUrl");
			int interval = json.optInt("interval");
			// Unlike the other numbers, a missing "rs" falls back to AppConstants.DEFAULT_LIMIT
			// instead of 0.
			int rs = json.optInt("rs", AppConstants.DEFAULT_LIMIT);
			boolean isReply = json.optBoolean("isReply");

			result.setInterval(interval);
			result.setRs(rs);
			result.setReply(isReply);

			JSONArray msgList = json.optJSONArray("msgList");
			JSONArray actionList = json.optJSONArray("actionList");
			result.setMessages(parseMessages(msgList, baseUrl));
			result.setActions(parseActions(actionList));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Stores action fields in ChapterSummary setters whose names do not match the data: id goes to
	 * totalPages, actionId to currentPage, content to coverUrl, fromUserId to wordCount,
	 * fromUserName to title2 and time to label2. Code that reads these actions back must use this
	 * same mapping.
	 */
	private static List parseActions(JSONArray actions)
	{
		List list = new ArrayList();

		if (actions != null)
		{
			try
			{
				int i = 0;
				while (true)
				{
					if (i >= actions.length())
					{
						break;
					}

					ChapterSummary summary = new ChapterSummary();

					// A JSONException from this read ends the loop; the catch keeps the actions
					// already added, so the list may be shorter than the array.
					JSONObject json = (JSONObject)actions.get(i);
					int id = json.optInt("id");
					String content = json.optString("content");

					int fromUserId = json.optInt("fromUserId");
					String fromUserName = json.optString("fromUserName");
					String time = json.optString("time");

					int actionId = json.optInt("actionId");

					summary.setTotalPages(id);
					summary.setCurrentPage(actionId);

					summary.setCoverUrl(content);
					summary.setWordCount(fromUserId);

					summary.setTitle2(fromUserName);
					summary.setLabel2(time);

					list.add(summary);

					++i;
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * Builds one ReadItem per message. The message id is stored through setCategoryId, the icon is
	 * prefixed with the response's baseUrl, and as with actions a failing entry stops the loop and
	 * returns the items built so far.
	 */
	private static List parseMessages(JSONArray messages, String baseUrl)
	{
		List list = new ArrayList();

		if (messages != null)
		{
			try
			{
				int i = 0;
				while (true)
				{
					if (i >= messages.length())
					{
						break;
					}

					ReadItem item = new ReadItem();

					JSONObject json = (JSONObject)messages.get(i);
					int mid = json.optInt("id");
					String content = json.optString("content");

					int fromUserId = json.optInt("fromUserId");
					String fromUserName = json.optString("fromUserName");

					String time = json.optString("time");

					String icon = json.optString("icon");
					String sourceName = json.optString("sourceName");
					String sourceUrl = json.optString("sourceUrl");

					int sourceProductId = json.optInt("sourceProductId");
					int sourceCategoryId = json.optInt("sourceCategoryId");

					String shareUrl = json.optString("shareUrl");
					int shareProductId = json.optInt("shareProductId");
					int shareCategoryId = json.optInt("shareCategoryId");

					item.setCategoryId(mid);

					item.setContent(content);
					item.setFromUserId(fromUserId);
					item.setFromUserName(fromUserName);
					item.setTime(time);

					item.setIconUrl(baseUrl + icon);

					item.setSourceName(sourceName);
					item.setSourceProductId(sourceProductId);

					item.setSourceUrl(sourceUrl);
					item.setSourceCategoryId(sourceCategoryId);

					item.setShareUrl(shareUrl);
					item.setShareProductId(shareProductId);
					item.setShareCategoryId(shareCategoryId);

					list.add(item);

					++i;
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		return list;
	}
}
