/*
 * Parses user-related responses: login and user-id results into BookFile, user lists and profile
 * details into ReaderSettings, and a friend list into BookFile entries. The list methods share
 * parseUser, which stamps paging values and the response's base image URL onto each user.
 * parseUserId and parseLogin also write the session key and reset the page limit in static
 * AppConstants fields, so calling either changes global state. Most public methods first compare
 * the body with the exact text {"rs":0} and return an empty result for it.
 */
package com.brasanix.android.reader.download.json;

import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.model.BookFile;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserParser extends BaseJsonParser
{
	/**
	 * Maps one user object. The same name fills both userName and nickName, checked always starts
	 * false, and the icon is appended to imgUrl.
	 */
	private static ReaderSettings parseUser(JSONObject json, int currentPage, int totalNum, String imgUrl)
	{
		ReaderSettings user = new ReaderSettings();

		String name = json.optString("name");
		int uid = json.optInt("id");

		String sex = json.optString("sex");
	

		String age = json.optString("age");

		String icon = json.optString("icon");

		String position = json.optString("pos");

		boolean isFocused = json.optBoolean("focused");
		boolean online = json.optBoolean("online");

		int follow = json.optInt("followNum");
		String news = json.optString("news");

		boolean bilateral = json.optBoolean("bilateral");

		String sourceName = json.optString("sourceName");
		String sourceUrl = json.optString("sourceUrl");

		int sourceProductId = json.optInt("sourceProductId");
		int sourceCategoryId = json.optInt("sourceCategoryId");

		user.setTotalNum(totalNum);

		user.setAge(age);
		user.setChecked(false);
		user.setSex(sex);
		user.setUserId(uid);

		user.setUserName(name);
		user.setNickName(name);
		user.setIconUrl(imgUrl + icon);
		user.setPosition(position);
		user.setCurrentPage(currentPage);

		user.setFocused(isFocused);
		user.setOnline(online);
		user.setFollowNum(follow);
		user.setNews(news);

		user.setBilateral(bilateral);

		user.setSourceName(sourceName);
		user.setSourceProductId(sourceProductId);
		user.setSourceUrl(sourceUrl);
		user.setSourceCategoryId(sourceCategoryId);

		return user;
	}

	public static BookFile parseUserId(String jsonBody)
	{
		BookFile userId = null;
		
		// {"rs":0} is the server's failure response
		if (jsonBody.equals("{\"rs\":0}"))
		{
			// The match is on exact text, so a failure body with extra spaces is parsed as JSON
			// instead and, lacking userId, yields id 0 through optInt.
			userId = new BookFile(0, "", "");
			return userId;
		}

		try
		{
			JSONObject json = new JSONObject(jsonBody);
			int uid = json.optInt("userId");
			// Writes shared static state: the session key from "random", which becomes "" when
			// absent, and the page limit reset to the default.
			AppConstants.SESSION_KEY = json.optString("random");
			AppConstants.PAGE_LIMIT = AppConstants.DEFAULT_LIMIT;

			userId = new BookFile();
			// The user id travels in the chapterIndex field; the catch path stores 0 there.
			userId.setChapterIndex(uid);
		}
		catch (JSONException e)
		{
			userId = new BookFile();
			userId.setChapterIndex(0);
		}
		return userId;
	}

	/**
	 * Returns an empty list, never null, for the failure text, a missing "list" array or an
	 * unparsable body; totalNum comes from the response and is stamped on every user.
	 */
	public static List parseUserList(String jsonBody, int page)
	{
		List users = null;
		
		if (jsonBody.equals("{\"rs\":0}"))
		{
			users = new ArrayList();
			return users;
		}

		users = new ArrayList();
		try
		{
			JSONObject json = new JSONObject(jsonBody);

			int totalNum = json.optInt("totalNum");

			String imgUrl = json.optString("baseUrl");

			JSONArray jList = json.optJSONArray("list");

			if (jList != null)
			{
				int length = jList.length();

				for (int i = 0; i < length; i++)
				{
					users.add(parseUser(jList.optJSONObject(i), page, totalNum, imgUrl));
				}
			}
			else
			{
				users = new ArrayList();
			}
		}
		catch (JSONException e)
		{
		}

		return users;
	}

	public static List parsePagedUserList(String jsonBody, int currentPage, int nextPage)
	{
		List users = null;
		
		if (jsonBody.equals("{\"rs\":0}"))
		{
			users = new ArrayList();
			return users;
		}

		users = new ArrayList();
		try
		{
			JSONObject json = new JSONObject(jsonBody);
			boolean hasMoreData = json.optBoolean("hasNextPage");
			String imgUrl = json.optString("baseUrl");
			JSONArray jList = json.optJSONArray("list");

			if (jList != null)
			{
				int length = jList.length();

				for (int i = 0; i < length; i++)
				{
					// totalNum is computed here rather than read: (currentPage + 1) * nextPage
					// when the server reports another page, else 0. For example, page 2 with
					// nextPage 20 gives 60; with hasNextPage false every user gets 0.
					users.add(parseUser(jList.optJSONObject(i), currentPage, (hasMoreData ? (currentPage + 1)
							* nextPage : 0), imgUrl));
				}
			}
			else
			{
				users = new ArrayList();
			}
		}
		catch (JSONException e)
		{
		}

		return users;
	}

	/**
	 * Returns a BookFile with uid 0 and empty strings for the failure text or unparsable JSON. On
	 * success the userName is also stored as bookId, the icon without any base URL goes to
	 * coverUrl, and the session key and page limit are updated as in parseUserId.
	 */
	public static BookFile parseLogin(String jsonBody)
	{
		BookFile userInfo = null;
		
		if (jsonBody.equals("{\"rs\":0}"))
		{
			userInfo = new BookFile(0, "", "");
			return userInfo;
		}

		try
		{
			JSONObject json = new JSONObject(jsonBody);
			
			int uid = json.optInt("uid");
			
			String userName = json.optString("userName");
			
			String pwd = json.optString("pwd");
			String icon = json.optString("icon");
			
			AppConstants.SESSION_KEY = json.optString("random");
			AppConstants.PAGE_LIMIT = AppConstants.DEFAULT_LIMIT;
			
			userInfo = new BookFile(uid, userName, pwd);
			
			userInfo.setCoverUrl(icon);
			userInfo.setBookId(userName);
		}
		catch (JSONException e)
		{
			userInfo = new BookFile(0, "", "");
		}
			
		return userInfo;
	}

	public static List parseFriendList(String jsonBody)
	{
		List friendList = null;
		
		if (jsonBody.equals("{\"rs\":0}"))
		{
			friendList = new ArrayList();
			return friendList;
		}

		friendList = new ArrayList();
		try
		{
			// Expects a bare JSON array at the top level rather than an object; each entry's
			// "email" is stored through setFilePath and "userName" through setTitle.
			JSONArray json = new JSONArray(jsonBody);

			for (int i = 0; i < json.length(); i++)
			{
				JSONObject jo = json.optJSONObject(i);
				String userName = jo.optString("userName");
				String mobile = jo.optString("email");
				BookFile uinfo = new BookFile();
				uinfo.setFilePath(mobile);
				uinfo.setTitle(userName);
				friendList.add(uinfo);
			}
		}
		catch (JSONException e)
		{
		}
		return friendList;
	}

	/**
	 * Returns null when the body cannot be parsed, unlike parseUserDetail, so callers must check.
	 * sex arrives as a number and is stored as its string form, "0" when absent; the icon is used
	 * as is, with no base URL.
	 */
	public static ReaderSettings parseProfile(String jsonBody)
	{
		ReaderSettings user = null;
		
		try
		{
			JSONObject json = new JSONObject(jsonBody);
			
			String nickName = json.optString("nickName");
			String birthday = json.optString("birthday");
			int sex = json.optInt("sex");
			String icon = json.optString("icon");

			user = new ReaderSettings();
			user.setNickName(nickName);
			user.setBirthday(birthday);
			user.setSex(String.valueOf(sex));
			user.setIconUrl(icon);
		}
		catch (JSONException e)
		{
			user = null;
		}
		
		return user;
	}

	public static ReaderSettings parseUserDetail(String jsonBody)
	{
		ReaderSettings user;
		
		try
		{
			JSONObject json = new JSONObject(jsonBody);
			
			String age = json.optString("age");
			String imgUrl = json.optString("baseUrl");
			
			// Keys map across crosswise: hisFocusNum goes to focusNum and hisFollowNum to
			// followNum, while "userName" fills the nick name and "userNo" the user name.
			int follow = json.optInt("hisFocusNum");
			int friends = json.optInt("hisFollowNum");
			String icon = json.optString("icon");
			int uid = json.optInt("userId");
			
			String position = json.optString("pos");
			String sex = json.optString("sex");
			String nickName = json.optString("userName");
			String userName = json.optString("userNo");
			boolean online = json.optBoolean("online");
			
			int dialog = json.optInt("hisTalkNum");
			int tweets = json.optInt("hisFeedNum");
			String news = json.optString("news");
			
			boolean isFocused = json.optBoolean("focused");
			
			String sourceName = json.optString("sourceName");
			String sourceUrl = json.optString("sourceUrl");
			
			int sourceProductId = json.optInt("sourceProductId");
			int sourceCategoryId = json.optInt("sourceCategoryId");
			
			user = new ReaderSettings();
			user.setAge(age);
			user.setFollowNum(friends);
			user.setFocusNum(follow);
			user.setIconUrl(imgUrl + icon);
			
			user.setUserId(uid);
			user.setPosition(position);
			user.setSex(sex);
			user.setUserName(userName);
			user.setNickName(nickName);
			user.setOnline(online);
			user.setTalkNum(dialog);
			user.setFeedNum(tweets);
			user.setNews(news);
			
			user.setFocused(isFocused);
			
			user.setSourceName(sourceName);
			user.setSourceProductId(sourceProductId);
			user.setSourceUrl(sourceUrl);
			user.setSourceCategoryId(sourceCategoryId);
		}
		catch (JSONException e)
		{
			// A parse failure returns an empty ReaderSettings, not null.
			user = new ReaderSettings();
		}
		
		return user;
	}

	/**
	 * Same rs split as ReplyParser.parseReplyResult: rs 0 or missing yields the reason, any other
	 * value the photo id and path, and invalid JSON the fixed error message; here the photo id
	 * goes through setPhotoId.
	 */
	public static ReaderSettings parseUploadResult(String jsonBody)
	{
		ReaderSettings settings = new ReaderSettings();
		
		try
		{
			JSONObject json = new JSONObject(jsonBody);
			
			int rs = json.optInt("rs");
			
			if (rs == 0)
			{
				String reason = json.optString("reason");
				settings.setReason(reason);
			}
			else
			{
				int photoId = json.optInt("photoId");
				String photoPath = json.optString("photoPath");
				
				settings.setPhotoId(photoId);
				settings.setPhotoPath(photoPath);
			}
		}
		catch (JSONException e)
		{
			settings.setReason("图片上传失败，无法连接网络！");
		}
		
		return settings;
	}
}
