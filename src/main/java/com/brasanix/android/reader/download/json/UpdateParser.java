/*
 * Reads an update-check response into an AppInfo, copying each field across one to one.
 */
package com.brasanix.android.reader.download.json;

import com.brasanix.android.reader.ui.model.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateParser extends BaseJsonParser
{
	/**
	 * If the body is not valid JSON, the stack trace is printed and an AppInfo with none of its
	 * setters called is returned, never null; missing fields become 0 or "" through the opt*
	 * defaults.
	 */
	public static AppInfo parseUpdateInfo(String jsonBody)
	{
		AppInfo info = new AppInfo();
		
		try
		{
			JSONObject json = new JSONObject(jsonBody);

			String desc = json.optString("desc");
			String baseUrl = json.optString("baseUrl");
			int needUpdate = json.optInt("isUpdate");
			int updateLevel = json.optInt("level");
			String path = json.optString("path");
			String size = json.optString("size");
			String updateTime = json.optString("updateTime");
			String version = json.optString("version");
			int appId = json.optInt("id");			

			info.setDesc(desc);
			info.setBaseUrl(baseUrl);
			info.setUpdate(needUpdate);
			info.setLevel(updateLevel);
			info.setPath(path);
			info.setAppSize(size);
			info.setUpdateTime(updateTime);
			info.setVersion(version);
			info.setId(appId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return info;
	}
}
