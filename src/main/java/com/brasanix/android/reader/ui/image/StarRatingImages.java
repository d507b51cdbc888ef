/*
 * Maps a score string from "1" to "10" onto five star images using the drawables star2_1, star2_2
 * and star2_3, filled from the left. Each pair of points turns one star into star2_1. An odd
 * leftover point puts star2_2 on the next star, and the remaining stars get star2_3.
 */
package com.brasanix.android.reader.ui.image;

import android.widget.ImageView;

import com.brasanix.android.reader.R;

public final class StarRatingImages {

  /**
   * Scores are compared as exact strings, so "05", " 5" or "5.0" match no branch and fall to the
   * last one; so does null.
   */
  public static void setStarRating(String score, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
    if ("10".equals(score)) {
      star1.setImageResource(R.drawable.star2_1);
      star2.setImageResource(R.drawable.star2_1);
      star3.setImageResource(R.drawable.star2_1);
      star4.setImageResource(R.drawable.star2_1);
      star5.setImageResource(R.drawable.star2_1);
    } else if ("9".equals(score)) {
      star1.setImageResource(R.drawable.star2_1);
      star2.setImageResource(R.drawable.star2_1);
      star3.setImageResource(R.drawable.star2_1);
      star4.setImageResource(R.drawable.star2_1);
      star5.setImageResource(R.drawable.star2_2);
    } else if ("8".equals(score)) {
      star1.setImageResource(R.drawable.star2_1);
      star2.setImageResource(R.drawable.star2_1);
      star3.setImageResource(R.drawable.star2_1);
      star4.setImageResource(R.drawable.star2_1);
      star5.setImageResource(R.drawable.star2_3);
    } else if ("7".equals(score)) {
      star1.setImageResource(R.drawable.star2_1);
      star2.setImageResource(R.drawable.star2_1);
      star3.setImageResource(R.drawable.star2_1);
      star4.setImageResource(R.drawable.star2_2);
      star5.setImageResource(R.drawable.star2_3);
    } else if ("6".equals(score)) {
      star1.setImageResource(R.drawable.star2_1);
      star2.setImageResource(R.drawable.star2_1);
      star3.setImageResource(R.drawable.star2_1);
      star4.setImageResource(R.drawable.star2_3);
      star5.setImageResource(R.drawable.star2_3);
    } else if ("5".equals(score)) {
      star1.setImageResource(R.drawable.star2_1);
      star2.setImageResource(R.drawable.star2_1);
      star3.setImageResource(R.drawable.star2_2);
      star4.setImageResource(R.drawable.star2_3);
      star5.setImageResource(R.drawable.star2_3);
    } else if ("4".equals(score)) {
      star1.setImageResource(R.drawable.star2_1);
      star2.setImageResource(R.drawable.star2_1);
      star3.setImageResource(R.drawable.star2_3);
      star4.setImageResource(R.drawable.star2_3);
      star5.setImageResource(R.drawable.star2_3);
    } else if ("3".equals(score)) {
      star1.setImageResource(R.drawable.star2_1);
      star2.setImageResource(R.drawable.star2_2);
      star3.setImageResource(R.drawable.star2_3);
      star4.setImageResource(R.drawable.star2_3);
      star5.setImageResource(R.drawable.star2_3);
    } else if ("2".equals(score)) {
      star1.setImageResource(R.drawable.star2_1);
      star2.setImageResource(R.drawable.star2_3);
      star3.setImageResource(R.drawable.star2_3);
      star4.setImageResource(R.drawable.star2_3);
      star5.setImageResource(R.drawable.star2_3);
    } else if ("1".equals(score)) {
      star1.setImageResource(R.drawable.star2_2);
      star2.setImageResource(R.drawable.star2_3);
      star3.setImageResource(R.drawable.star2_3);
      star4.setImageResource(R.drawable.star2_3);
      star5.setImageResource(R.drawable.star2_3);
    } else {
      star1.setImageResource(R.drawable.star2_3);
      star2.setImageResource(R.drawable.star2_3);
      star3.setImageResource(R.drawable.star2_3);
      star4.setImageResource(R.drawable.star2_3);
      star5.setImageResource(R.drawable.star2_3);
    }

  }
}
