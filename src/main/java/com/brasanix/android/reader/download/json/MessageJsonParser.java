/*
 * Turns a message-list JSON reply into ChapterSummary items, in a full form and a short form. Both
 * return an empty list when the reply is unparseable or has no "list" array, and a JSONException
 * partway keeps the items built so far.
 */
package com.brasanix.android.reader.download.json;

import com.brasanix.android.reader.ui.model.ChapterSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageJsonParser extends BaseJsonParser {

  /**
   * The reply-level totalNum, baseUrl and timestamp are copied into every item. For each item, id
   * goes to currentPage, content to coverUrl, icon to source and shortcut to author.
   */
  public static List parseMessageList(String json) {

    List messageList = new ArrayList<ChapterSummary>();
    JSONObject jsonObj;
    try {
      jsonObj = new JSONObject(json);

      JSONArray jsonArray = jsonObj.optJSONArray("list");
      if (jsonArray != null) {
        int totalnum = jsonObj.optInt("totalNum");
        String homeurl = jsonObj.optString("baseUrl");
        String date = jsonObj.optString("timestamp");

        for (int i = 0; i < jsonArray.length(); i++) {

          ChapterSummary message = new ChapterSummary();
          JSONObject jsonObject = (JSONObject) jsonArray.get(i);

          int id = jsonObject.optInt("id");
          String content = jsonObject.optString("content");
          String source = jsonObject.optString("icon");
          String sender = jsonObject.optString("shortcut");

          message.setCurrentPage(id);
          message.setDescription(homeurl);
          message.setCoverUrl(content);
          message.setSource(source);
          message.setTotalNum(totalnum);
          message.setAuthor(sender);

          message.setLabel2(date);
          messageList.add(message);
        }

      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return messageList;
  }

  /**
   * Keeps only id, content, shortcut and the shared totalNum, using the same field mapping as
   * parseMessageList.
   */
  public static List parseShortMessageList(String json) {

    List messageList = new ArrayList<ChapterSummary>();
    JSONObject jsonObj;
    try {
      jsonObj = new JSONObject(json);

      JSONArray jsonArray = jsonObj.optJSONArray("list");
      if (jsonArray != null) {
        int totalnum = jsonObj.optInt("totalNum");

        for (int i = 0; i < jsonArray.length(); i++) {

          ChapterSummary message = new ChapterSummary();
          JSONObject jsonObject = (JSONObject) jsonArray.get(i);

          int id = jsonObject.optInt("id");
          String content = jsonObject.optString("content");
          String sender = jsonObject.optString("shortcut");

          message.setCurrentPage(id);
          message.setCoverUrl(content);
          message.setTotalNum(totalnum);
          message.setAuthor(sender);

          messageList.add(message);
        }

      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return messageList;
  }
}
