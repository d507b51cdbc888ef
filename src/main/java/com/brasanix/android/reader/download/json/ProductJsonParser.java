/*
 * Maps product JSON replies onto BookInfo2 items and a category reply onto ChapterState items.
 * Each parser reads the reply's baseUrl and joins it with per-item paths. The model setters do not
 * match the data they hold by name, so the mapping in each method is the source of truth. JSON
 * errors are printed and whatever was built is returned.
 */
package com.brasanix.android.reader.download.json;

import com.brasanix.android.reader.ui.activity.BrasaNixReaderHomeActivity;
import com.brasanix.android.reader.ui.model.BookInfo2;
import com.brasanix.android.reader.ui.model.ChapterState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductJsonParser extends BaseJsonParser {

  /**
   * Boxed values that are unboxed into the int type chosen by parseProductDetail.
   */
  private static Integer CATEGORY_DEFAULT = 2;
  private static Integer CATEGORY_THREE = 3;
  private static Integer CATEGORY_FOUR = 4;

  /**
   * Takes the product reply and a separate comments reply. Unparseable product or comments JSON
   * returns null, and so does a comments reply with any non-empty "rs" value, even 1.
   */
  public static BookInfo2 parseProductDetail(String json, String comments, int id) {

    JSONObject jsonObj = null;
    JSONObject commentJson = null;
    int totalnum = 0;
    BookInfo2 bookInfo = null;
    try {

      jsonObj = new JSONObject(json);
      commentJson = new JSONObject(comments);
      totalnum = commentJson.optInt("totalNum");
      if (commentJson.optString("rs").length() != 0)
        return null;
      // From here a JSONException, such as a missing "comments" array, returns this object with no
      // fields set, because all the setters come after the comment parse.
      bookInfo = new BookInfo2();

      String baseUrl = jsonObj.optString("baseUrl");
      String description = jsonObj.optString("description");
      int developerId = jsonObj.optInt("developerId");
      String developerName = jsonObj.optString("developerName");
      String downloadPath = jsonObj.optString("downloadPath");
      String language = jsonObj.optString("language");
      String lastUpdated = jsonObj.optString("lastUpdated");
      String versions = jsonObj.optString("versions");
      String size = jsonObj.optString("size");
      String securityTips = jsonObj.optString("url");
      String price = jsonObj.optString("cost");

      String source = commentJson.optString("download");
      int likeCount = commentJson.optInt("votes");

      String name = jsonObj.optString("name");
      String picPath = jsonObj.optString("picPath");
      String category = jsonObj.optString("category");
      int categoryId = jsonObj.optInt("categoryId");
      int type = 0;

      // Category ids 3 and 4 keep their value; 2 and every other id map to CATEGORY_DEFAULT, so
      // categoryId 7 gives type 2.
      if (categoryId == 2) {
        type = CATEGORY_DEFAULT;
      } else if (categoryId == 3) {
        type = CATEGORY_THREE;
      } else if (categoryId == 4) {
        type = CATEGORY_FOUR;
      } else {
        type = CATEGORY_DEFAULT;
      }

      // Comments are parsed with the comment total and the reply's baseUrl.
      List messageList =
          CommentParser.parseCommentListWithAuthor(commentJson.getJSONArray("comments"), totalnum,
              baseUrl);

      bookInfo.setStatus(id);
      bookInfo.setLink(picPath);
      bookInfo.setTitle5(name);
      bookInfo.setAuthor(category);
      bookInfo.setPageCount(type);
      bookInfo.setCategory(price);
      bookInfo.setExtraUrl(source);
      bookInfo.setDate(likeCount + "");
      bookInfo.setType(totalnum);
      bookInfo.setContentUrl(description);
      bookInfo.setRank(developerId);
      bookInfo.setNote(developerName);
      bookInfo.setBannerUrl(language);
      bookInfo.setCategoryAlt(baseUrl);
      // The download link is baseUrl and downloadPath joined directly, with no separator added.
      bookInfo.setIconUrlAlt(baseUrl + downloadPath);
      bookInfo.setImageUrl(versions);
      bookInfo.setSummary(size);
      bookInfo.setTags(securityTips);
      bookInfo.setIconUrl(lastUpdated);
      bookInfo.setItems(messageList);

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return bookInfo;
  }

  /**
   * A missing "categories" array yields an empty list.
   */
  public static List parseCategories(String json) {

    List reslut = new ArrayList<ChapterState>();
    try {
      JSONObject jsonObj = new JSONObject(json);

      String headUrl = (String) jsonObj.optString("baseUrl");
      JSONArray jsonArray = jsonObj.optJSONArray("categories");

      if (jsonArray != null) {
        for (int i = 0; i < jsonArray.length(); i++) {

          ChapterState chapterInfo = new ChapterState();
          JSONObject jsonEntity = (JSONObject) jsonArray.get(i);
          int categoryId = jsonEntity.optInt("id");

          boolean isFirstLevel = jsonEntity.optBoolean("firstLevel");
          int parentId = jsonEntity.optInt("parentId");
          String displayname = jsonEntity.optString("displayName");
          String icon = jsonEntity.optString("icon");
          // Icon paths are relative to baseUrl and are prefixed with it.
          icon = headUrl + icon;
          String url = jsonEntity.optString("url");

          // A url read as the text "null", which optString gives for a JSON null, is stored as
          // empty.
          if (url.equals("null"))
            url = "";

          chapterInfo.setPageNumber(categoryId);
          chapterInfo.setNightMode(isFirstLevel);
          chapterInfo.setChapterNumber(parentId);
          chapterInfo.setBookId(displayname);
          chapterInfo.setBookTitle(icon);

          chapterInfo.setCacheKey(url);

          reslut.add(chapterInfo);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return reslut;
  }

  /**
   * categoryId is stored in both chapterCount and pageCount and page in pageNum, so each item
   * records which list page it came from.
   */
  public static List parseProductList(String json, int categoryId, int page) {

    List reult = new ArrayList<BookInfo2>();
    try {
      JSONObject jsonObj = new JSONObject(json);

      String headUrl = jsonObj.optString("baseUrl");
      int totoalnum = jsonObj.optInt("totalNum");
      JSONArray jsonArray = jsonObj.optJSONArray("products");

      if (jsonArray != null) {
        for (int i = 0; i < jsonArray.length(); i++) {

          BookInfo2 bookInfo = new BookInfo2();
          JSONObject jsonEntity = (JSONObject) jsonArray.get(i);

          String category = jsonEntity.optString("category");
          String price = jsonEntity.optString("cost");
          // The id is read as a string and parsed. A non-numeric id throws NumberFormatException,
          // which the JSONException handler does not catch.
          int productId = Integer.parseInt(jsonEntity.optString("id"));
          String name = jsonEntity.optString("name");
          int likeCount = jsonEntity.optInt("votes");
          String picPath = headUrl + jsonEntity.optString("picPath");
          // The download count is stored as text.
          String source = jsonEntity.optInt("download") + "";
          String description = jsonEntity.optString("url");
          int ranking = jsonEntity.optInt("rank");

          bookInfo.setChapterCount(categoryId);
          bookInfo.setPageCount(categoryId);
          bookInfo.setAuthor(category);
          bookInfo.setCategory(price);
          bookInfo.setStatus(productId);
          bookInfo.setTitle5(name);
          bookInfo.setDate(likeCount + "");
          bookInfo.setLink(picPath);
          bookInfo.setExtraUrl(source);
          bookInfo.setTags(description);
          bookInfo.setFlag(ranking);
          bookInfo.setTotalNum(totoalnum);
          bookInfo.setPageNum(page);
          bookInfo.setEnabled(false);
          bookInfo.setFeatured(false);
          reult.add(bookInfo);
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return reult;
  }

  /**
   * Works like parseProductList, but the grid width goes into chapterCount and pageCount,
   * categoryId goes into pageNum, and totalNum holds the computed nextPage.
   */
  public static List parseHomeProductList(String json, int categoryId, int page) {

    List reult = new ArrayList<BookInfo2>();
    try {
      JSONObject jsonObj = new JSONObject(json);

      String headUrl = jsonObj.optString("baseUrl");
      boolean hasNextPage = jsonObj.optBoolean("hasNextPage");
      JSONArray jsonArray = jsonObj.optJSONArray("products");

      if (jsonArray != null) {
        int nextPage = 0;
        // With hasNextPage the value is (categoryId + 1) * page, so 2 and 3 give 9; without it the
        // value stays 0.
        if (hasNextPage) {
          nextPage = (categoryId + 1) * page;
        }
        for (int i = 0; i < jsonArray.length(); i++) {

          BookInfo2 bookInfo = new BookInfo2();
          JSONObject jsonEntity = (JSONObject) jsonArray.get(i);

          String category = jsonEntity.optString("category");
          String price = jsonEntity.optString("cost");
          int productId = Integer.parseInt(jsonEntity.optString("id"));
          String name = jsonEntity.optString("name");
          int likeCount = jsonEntity.optInt("votes");
          String picPath = headUrl + jsonEntity.optString("picPath");
          String source = jsonEntity.optInt("download") + "";
          String description = jsonEntity.optString("url");
          int ranking = jsonEntity.optInt("rank");

          bookInfo.setChapterCount(BrasaNixReaderHomeActivity.GRID_COLUMNS);
          bookInfo.setPageCount(BrasaNixReaderHomeActivity.GRID_COLUMNS);
          bookInfo.setAuthor(category);
          bookInfo.setCategory(price);
          bookInfo.setStatus(productId);
          bookInfo.setTitle5(name);
          bookInfo.setDate(likeCount + "");
          bookInfo.setLink(picPath);
          bookInfo.setExtraUrl(source);
          bookInfo.setTags(description);
          bookInfo.setFlag(ranking);
          bookInfo.setTotalNum(nextPage);
          bookInfo.setPageNum(categoryId);
          bookInfo.setEnabled(false);
          bookInfo.setFeatured(false);
          reult.add(bookInfo);
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return reult;
  }

}
