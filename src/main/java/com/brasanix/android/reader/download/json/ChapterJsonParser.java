/*
 * Turns a chapter-list JSON reply into PageInfo entries, each tagged with the book id and the
 * reported chapter total.
 */
package com.brasanix.android.reader.download.json;

import com.brasanix.android.reader.ui.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChapterJsonParser {

  /**
   * Unparseable JSON or a missing "list" array yields an empty list.
   */
  public static List parseChapterList(String json, int bookId) {

    JSONObject jsonObj = null;
    try {

      jsonObj = new JSONObject(json);
      int chapterTotal = jsonObj.optInt("totalChapterNum");

      return parseChapters(jsonObj.getJSONArray("list"), chapterTotal, bookId);

    } catch (JSONException e) {

      return new ArrayList<PageInfo>();
    }

  }

  /**
   * Each entry takes chapterNo as its page number, chapterName as its title and bookId in
   * totalPages. A JSONException partway returns the entries read before it.
   */
  private static List parseChapters(JSONArray jsonArray, int totalChapterNum, int bookId) {

    List reult = new ArrayList<PageInfo>();
    try {
      for (int i = 0; i < jsonArray.length(); i++) {

        PageInfo chapterInfo = new PageInfo();
        JSONObject jsonEntity = (JSONObject) jsonArray.get(i);

        String title = jsonEntity.optString("chapterName");
        int chapterId = jsonEntity.optInt("chapterNo");

        chapterInfo.setTotalChapters(totalChapterNum);
        chapterInfo.setChapterTitle(title);
        chapterInfo.setPageNo(chapterId);
        chapterInfo.setTotalPages(bookId);

        reult.add(chapterInfo);
      }
    } catch (JSONException e) {
    }
    return reult;
  }

}
