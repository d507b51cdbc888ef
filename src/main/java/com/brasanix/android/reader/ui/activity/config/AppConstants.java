/*
 * Mutable static settings readable and writable from anywhere: type codes, limits, a flag and a
 * session string.
 */
package com.brasanix.android.reader.ui.activity.config;

public final class AppConstants {

  public static int DEFAULT_LIMIT = 10000;

  public static int TYPE_TEXT = 2;

  public static int TYPE_IMAGE = 3;

  public static int TYPE_VIDEO = 4;

  public static boolean ENABLED = true;

  /**
   * Copied from DEFAULT_LIMIT once, when the class initialises, so later writes to DEFAULT_LIMIT
   * leave it unchanged.
   */
  public static int PAGE_LIMIT = DEFAULT_LIMIT;

  public static String SESSION_KEY = "";
}
