/*
 * Parses reply, notification and upload-result responses into ReadItem objects. parseReplies walks
 * the "list" array and hands each entry to parseReply, which also parses an embedded
 * "replyContent" object one level deep. parseNotifications builds its items directly and remaps
 * the server's type code. parseReplyResult reads an upload outcome, splitting on the "rs" flag.
 * Each public method catches JSONException and returns what it has rather than throwing.
 */
package com.brasanix.android.reader.download.json;

import com.brasanix.android.reader.ui.model.ReadItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReplyParser extends BaseJsonParser
{
	public static ReadItem parseReplyResult(String jsonBody)
	{
		ReadItem reply = new ReadItem();

		try
		{
			JSONObject json = new JSONObject(jsonBody);
			int rs = json.optInt("rs");

			// An rs of 0 marks failure and carries a reason; a body without "rs" also reads as 0
			// and takes this branch. Any other value is success, and the photo id is then kept in
			// the offset field.
			if (rs == 0)
			{
				String reason = json.optString("reason");
				reply.setReason(reason);
			}
			else
			{
				int photoId = json.optInt("photoId");
				String photoPath = json.optString("photoPath");

				reply.setOffset(photoId);
				reply.setPhotoPath(photoPath);
			}
		}
		catch (JSONException e)
		{
			// A body that is not valid JSON is reported through a fixed error message in the
			// reason field.
			reply.setReason("图片上传失败，无法连接网络！");
		}

		return reply;
	}
	
	/**
	 * Returns null for a null object, which is how a missing nested "replyContent" becomes a null
	 * reply content. The erguo flag bounds the recursion: top-level calls pass false and parse the
	 * nested object with true, so nesting stops after one level, and the nested item always gets
	 * totalNum 1 and page 1.
	 */
	private static ReadItem parseReply(JSONObject json, int totalNum, String baseUrl, String imgUrl, int currentPage, boolean erguo)
	{
		if (json == null)
					return null;

				ReadItem item = new ReadItem();

				int replyId = json.optInt("id");
				String content = json.optString("content");

				int toUserId = json.optInt("toUserId");
				String toUserName = json.optString("toUserName");

				int fromUserId = json.optInt("userId");
				String fromUserName = json.optString("userName");

				String commentTime = json.optString("time");

				int replyNum = json.optInt("replyNum");
				int forwardNum = json.optInt("forwardNum");

				int type = json.optInt("type");
				String label = json.optString("typeName");

				String icon = json.optString("icon");

				int rootId = json.optInt("rootId");
				String url = json.optString("url");

				String sourceName = json.optString("sourceName");
				String sourceUrl = json.optString("sourceUrl");

				int sourceProductId = json.optInt("sourceProductId");
				int sourceCategoryId = json.optInt("sourceCategoryId");

				String imgUrl2 = json.optString("photoPath");
				
				item.setCurrentPage(currentPage);
				item.setTotalNum(totalNum);
				// The reply id is stored through setCategoryId and the reply type through
				// setOrder.
				item.setCategoryId(replyId);
				item.setOrder(type);

				item.setContent(content);

				item.setToUserId(toUserId);
				item.setToUserName(toUserName);

				item.setUserId(fromUserId);
				item.setUserName(fromUserName);

				item.setTime(commentTime);

				item.setReplyNum(replyNum);
				item.setForwardNum(forwardNum);

				item.setTypeName(label);

				item.setRootId(rootId);
				item.setIconUrl(baseUrl + icon);
				item.setUrl(url);

				item.setSourceName(sourceName);
				item.setSourceProductId(sourceProductId);
				item.setSourceUrl(sourceUrl);
				item.setSourceCategoryId(sourceCategoryId);
				// imgUrl is the response-level value shared by all replies, while photoPath comes
				// from this entry.
				item.setImgUrl(imgUrl);
				item.setPhotoPath(imgUrl2);

				// only top-level replies carry a nested quoted reply
				if (!erguo)
					item.setReplyContent(parseReply(json.optJSONObject("replyContent"), 1, baseUrl, imgUrl, 1, true));
				else
					item.setReplyContent(null);

				return item;
	}

	/**
	 * getJSONObject throws for a non-object element, which ends the loop through the catch and
	 * returns the replies already added. Because top-level entries are never null, parseReply
	 * never returns null into this list.
	 */
	public static List parseReplies(String jsonBody, int currentPage)
	{
		List replies = new ArrayList();

		try
		{
			JSONObject json = new JSONObject(jsonBody);

			int totalNum = json.optInt("totalNum");
			String baseUrl = json.optString("baseUrl");
			String imgUrl = json.optString("imgUrl");

			JSONArray list = json.optJSONArray("list");

			if (list != null)
			{
				for (int i=0; i<list.length(); i++)
				{
					JSONObject obj = list.getJSONObject(i);
					replies.add(parseReply(obj, totalNum, baseUrl, imgUrl, currentPage, false));
				}
			}
		}
		catch (JSONException e)
		{
		}

		return replies;
	}

	/**
	 * Builds one ReadItem per entry of "list", stamping the page number and totalNum on each; the
	 * entry's "desc" becomes the content and the remapped type is stored through setOrder.
	 */
	public static List parseNotifications(String jsonBody, int currentPage)
	{
		List replies = new ArrayList();

		try
		{
			JSONObject json = new JSONObject(jsonBody);

			int totalNum = json.optInt("totalNum");
			String baseUrl = json.optString("baseUrl");

			JSONArray msgList = json.optJSONArray("list");

			if (msgList != null)
			{
				for (int i=0; i<msgList.length(); i++)
				{
					JSONObject msg = msgList.getJSONObject(i);

					ReadItem tweet = new ReadItem();

					String desc = msg.optString("desc");
					int fromUserId = msg.optInt("fromUserId");
					String fromUserName = msg.optString("fromUserName");

					int targetId = msg.optInt("targetId");
					String targetName = msg.optString("targetName");

					String time = msg.optString("time");

					// For example, a type of 2 becomes 13, while 5 or a missing type, read as 0,
					// falls through to 12.
					int type = msg.optInt("type");

					// map the server's notification type to the local item type
					if (type == 1)
						type = 12;
					else if (type == 2)
						type = 13;
					else if (type == 3)
						type = 14;
					else
						type = 12;

					String icon = msg.optString("icon");

					String url = msg.optString("url");

					int categoryId = msg.optInt("categoryId");

					String sourceName = msg.optString("sourceName");
					String sourceUrl = msg.optString("sourceUrl");
					int sourceProductId = msg.optInt("sourceProductId");
					int sourceCategoryId = msg.optInt("sourceCategoryId");

					tweet.setCurrentPage(currentPage);
					tweet.setTotalNum(totalNum);
					tweet.setOrder(type);
					tweet.setContent(desc);

					tweet.setTime(time);

					tweet.setFromUserId(fromUserId);
					tweet.setFromUserName(fromUserName);

					tweet.setTargetId(targetId);
					tweet.setTargetName(targetName);

					tweet.setIconUrl(baseUrl + icon);
					tweet.setUrl(url);

					tweet.setCategoryId(categoryId);

					tweet.setSourceName(sourceName);
					tweet.setSourceProductId(sourceProductId);
					tweet.setSourceUrl(sourceUrl);
					tweet.setSourceCategoryId(sourceCategoryId);

					replies.add(tweet);
				}
			}
		}
		catch (JSONException e)
		{
		}

		return replies;
	}
}
