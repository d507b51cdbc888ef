package com.brasanix.android.reader.cache;

import java.util.regex.Pattern;

/**
 * Checks of text typed by the user.
 */
public final class TextCheck {
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");
    private static final Pattern CHINESE_OR_ALNUM = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9]+");

    /**
     * True when the text is one or more ASCII digits; false for null or empty text.
     */
    public static boolean isDigits(String text) {
        // matches needs the whole text to match, so "12a" is false.
        return text != null && DIGITS.matcher(text).matches();
    }

    /**
     * True when the text holds only Chinese characters, letters and digits; used for nick names.
     */
    public static boolean isChineseOrAlnum(String text) {
        return text != null && CHINESE_OR_ALNUM.matcher(text).matches();
    }
}
