/*
 * Reads the "rs" result field of a server JSON reply, either as a message or as a number.
 */
package com.brasanix.android.reader.download.json;

import com.brasanix.android.reader.ui.activity.config.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsonParser {

  /**
   * Unparseable JSON keeps the default failure text. An rs of 1 yields "rs_succ", and any other
   * value returns the "reason" field, which is an empty string when absent.
   */
  public static String parseResultReason(String json) {

    String result = "连接失败，请重试";
    try {
      JSONObject jsonObj = new JSONObject(json);

      // 结果码，1表示成功
      if (jsonObj.optInt("rs") == 1) {
        result = "rs_succ";
      } else {
        result = jsonObj.optString("reason");
      }
    } catch (JSONException e) {
    }
    return result;
  }

  public static int parseResultCode(String json) {

    // Unparseable JSON or a missing "rs" yields DEFAULT_LIMIT.
    int result = AppConstants.DEFAULT_LIMIT;
    try {
      JSONObject jsonObj = new JSONObject(json);
      result = jsonObj.optInt("rs", AppConstants.DEFAULT_LIMIT);

    } catch (JSONException e) {
    }
    return result;
  }
}
