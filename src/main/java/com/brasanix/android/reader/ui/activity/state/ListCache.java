/*
 * Keeps three global lists of ReaderSettings, each with its own key string, and appends to them
 * without duplicates. Each add method skips items that are finished or started. It treats page
 * width as identity, so an item is added only if no entry with an equal page width is already in
 * that list. The search is linear, so adding n items to a list of m entries costs up to n times (m
 * + n) comparisons.
 */
package com.brasanix.android.reader.ui.activity.state;

import java.util.ArrayList;
import java.util.List;

import com.brasanix.android.reader.ui.model.ReaderSettings;

public final class ListCache {

  public static List<ReaderSettings> firstList = new ArrayList<ReaderSettings>();

  public static List<ReaderSettings> secondList = new ArrayList<ReaderSettings>();

  public static List<ReaderSettings> thirdList = new ArrayList<ReaderSettings>();

  public static String firstKey = "";

  public static String secondKey = "";

  public static String thirdKey = "";

  public static void addToFirstList(List<ReaderSettings> items) {
    for (ReaderSettings item : items) {
      if (item.isFinished() || item.isStarted()) continue;
      int id = item.getPageWidth();
      boolean found = false;
      for (ReaderSettings i : firstList) {
        if (i.getPageWidth() != id) continue;
        found = true;
        break;
      }
      // Duplicates inside one incoming batch are dropped as well, because earlier items are
      // already in the list when later ones are checked.
      if (!found) firstList.add(item);
    }
  }

  public static void addToSecondList(List<ReaderSettings> items) {
    for (ReaderSettings item : items) {
      if (item.isFinished() || item.isStarted()) continue;
      int id = item.getPageWidth();
      boolean found = false;
      for (ReaderSettings i : secondList) {
        if (i.getPageWidth() != id) continue;
        found = true;
        break;
      }
      if (!found) secondList.add(item);
    }
  }

  public static void addToThirdList(List<ReaderSettings> items) {
    for (ReaderSettings item : items) {
      if (item.isFinished() || item.isStarted()) continue;
      int id = item.getPageWidth();
      boolean found = false;
      for (ReaderSettings i : thirdList) {
        if (i.getPageWidth() != id) continue;
        found = true;
        break;
      }
      if (!found) thirdList.add(item);
    }
  }

}
