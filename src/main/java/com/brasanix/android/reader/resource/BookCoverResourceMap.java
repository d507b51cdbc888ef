/*
 * Maps image file names received as text to packaged drawable resource ids, so books_3_h.png
 * resolves to R.drawable.books_3_h. The map is a static field that only the private constructor
 * fills, and getInstance runs that constructor on its first call. Until then getCoverMap returns
 * an empty map, so callers must call getInstance first. Lookups need the full name with its
 * extension and return null for any name not listed.
 */
package com.brasanix.android.reader.resource;

import com.brasanix.android.reader.R;

import java.util.HashMap;

public final class BookCoverResourceMap {
	
	/**
	 * Stays null until the first getInstance call; once it is non-null, coverMap has been filled.
	 */
	private static BookCoverResourceMap instance = null;
    
    /**
     * A raw map from String file name to boxed Integer resource id, so callers must cast values
     * back to Integer. One map is shared by every caller and handed out directly, so a change made
     * by any caller is seen by all.
     */
    private static HashMap coverMap = new HashMap();
    
    /**
     * Fills coverMap with 99 entries: 21 shelf covers, 12 reading covers under both .png and .jpg
     * names, and 27 face plus 27 mobile emoticons.
     */
    private BookCoverResourceMap() {
    	// Shelf covers books_0_h through books_20_h, keyed by their .png names and numbered from
    	// 0.
    	coverMap.put("books_0_h.png", R.drawable.books_0_h);
    	coverMap.put("books_1_h.png", R.drawable.books_1_h);
    	coverMap.put("books_2_h.png", R.drawable.books_2_h);
    	coverMap.put("books_3_h.png", R.drawable.books_3_h);
    	coverMap.put("books_4_h.png", R.drawable.books_4_h);
    	coverMap.put("books_5_h.png", R.drawable.books_5_h);
    	coverMap.put("books_6_h.png", R.drawable.books_6_h);
    	coverMap.put("books_7_h.png", R.drawable.books_7_h);
    	coverMap.put("books_8_h.png", R.drawable.books_8_h);
    	coverMap.put("books_9_h.png", R.drawable.books_9_h);
    	coverMap.put("books_10_h.png", R.drawable.books_10_h);
    	coverMap.put("books_11_h.png", R.drawable.books_11_h);
    	coverMap.put("books_12_h.png", R.drawable.books_12_h);
    	coverMap.put("books_13_h.png", R.drawable.books_13_h);
    	coverMap.put("books_14_h.png", R.drawable.books_14_h);
    	coverMap.put("books_15_h.png", R.drawable.books_15_h);
    	coverMap.put("books_16_h.png", R.drawable.books_16_h);
    	coverMap.put("books_17_h.png", R.drawable.books_17_h);
    	coverMap.put("books_18_h.png", R.drawable.books_18_h);
    	coverMap.put("books_19_h.png", R.drawable.books_19_h);
    	coverMap.put("books_20_h.png", R.drawable.books_20_h);
    	// Reading covers read_books_1_h to read_books_12_h, numbered from 1.
    	coverMap.put("read_books_1_h.png", R.drawable.read_books_1_h);
    	coverMap.put("read_books_2_h.png", R.drawable.read_books_2_h);
    	coverMap.put("read_books_3_h.png", R.drawable.read_books_3_h);
    	coverMap.put("read_books_4_h.png", R.drawable.read_books_4_h);
    	coverMap.put("read_books_5_h.png", R.drawable.read_books_5_h);
    	coverMap.put("read_books_6_h.png", R.drawable.read_books_6_h);
    	coverMap.put("read_books_7_h.png", R.drawable.read_books_7_h);
    	coverMap.put("read_books_8_h.png", R.drawable.read_books_8_h);
    	coverMap.put("read_books_9_h.png", R.drawable.read_books_9_h);
    	coverMap.put("read_books_10_h.png", R.drawable.read_books_10_h);
    	coverMap.put("read_books_11_h.png", R.drawable.read_books_11_h);
    	coverMap.put("read_books_12_h.png", R.drawable.read_books_12_h);
    	
    	// The same twelve drawables again under .jpg names, so read_books_5_h.png and
    	// read_books_5_h.jpg both resolve to R.drawable.read_books_5_h.
    	coverMap.put("read_books_1_h.jpg", R.drawable.read_books_1_h);
    	coverMap.put("read_books_2_h.jpg", R.drawable.read_books_2_h);
    	coverMap.put("read_books_3_h.jpg", R.drawable.read_books_3_h);
    	coverMap.put("read_books_4_h.jpg", R.drawable.read_books_4_h);
    	coverMap.put("read_books_5_h.jpg", R.drawable.read_books_5_h);
    	coverMap.put("read_books_6_h.jpg", R.drawable.read_books_6_h);
    	coverMap.put("read_books_7_h.jpg", R.drawable.read_books_7_h);
    	coverMap.put("read_books_8_h.jpg", R.drawable.read_books_8_h);
    	coverMap.put("read_books_9_h.jpg", R.drawable.read_books_9_h);
    	coverMap.put("read_books_10_h.jpg", R.drawable.read_books_10_h);
    	coverMap.put("read_books_11_h.jpg", R.drawable.read_books_11_h);
    	coverMap.put("read_books_12_h.jpg", R.drawable.read_books_12_h);
    	
    	//Face emoticon
    	coverMap.put("f01.jpg", R.drawable.f01);
    	// Face emoticons f01 to f26, keyed with .jpg. EmoticonResourceMap holds the same drawables
    	// under names without an extension, so keys from one map do not match the other.
    	coverMap.put("f02.jpg", R.drawable.f02);
    	coverMap.put("f03.jpg", R.drawable.f03);
    	coverMap.put("f04.jpg", R.drawable.f04);
    	coverMap.put("f05.jpg", R.drawable.f05);
    	coverMap.put("f06.jpg", R.drawable.f06);
        coverMap.put("f07.jpg", R.drawable.f07);
        coverMap.put("f08.jpg", R.drawable.f08);
        coverMap.put("f09.jpg", R.drawable.f09);
        coverMap.put("f10.jpg", R.drawable.f10);
        coverMap.put("f11.jpg", R.drawable.f11);
        coverMap.put("f12.jpg", R.drawable.f12);
        coverMap.put("f13.jpg", R.drawable.f13);
        coverMap.put("f14.jpg", R.drawable.f14);
        coverMap.put("f15.jpg", R.drawable.f15);
        coverMap.put("f16.jpg", R.drawable.f16);
        coverMap.put("f17.jpg", R.drawable.f17);
        coverMap.put("f18.jpg", R.drawable.f18);
        coverMap.put("f19.jpg", R.drawable.f19);
        coverMap.put("f20.jpg", R.drawable.f20);
        coverMap.put("f21.jpg", R.drawable.f21);
        coverMap.put("f22.jpg", R.drawable.f22);
        coverMap.put("f23.jpg", R.drawable.f23);
        coverMap.put("f24.jpg", R.drawable.f24);
        coverMap.put("f25.jpg", R.drawable.f25);
        coverMap.put("f26.jpg", R.drawable.f26);
        
        // u01 sits with the face set and u02 with the mobile set, as in EmoticonResourceMap.
        coverMap.put("u01.jpg", R.drawable.u01);
                
        //Mobile emoticon
        coverMap.put("m01.jpg", R.drawable.m01);
        coverMap.put("m02.jpg", R.drawable.m02);
        coverMap.put("m03.jpg", R.drawable.m03);
        coverMap.put("m04.jpg", R.drawable.m04);
        coverMap.put("m05.jpg", R.drawable.m05);
        coverMap.put("m06.jpg", R.drawable.m06);
        coverMap.put("m07.jpg", R.drawable.m07);
        coverMap.put("m08.jpg", R.drawable.m08);
        coverMap.put("m09.jpg", R.drawable.m09);
        coverMap.put("m10.jpg", R.drawable.m10);
        coverMap.put("m11.jpg", R.drawable.m11);
        coverMap.put("m12.jpg", R.drawable.m12);
        coverMap.put("m13.jpg", R.drawable.m13);
        coverMap.put("m14.jpg", R.drawable.m14);
        coverMap.put("m15.jpg", R.drawable.m15);
        coverMap.put("m16.jpg", R.drawable.m16);
        coverMap.put("m17.jpg", R.drawable.m17);
        coverMap.put("m18.jpg", R.drawable.m18);
        coverMap.put("m19.jpg", R.drawable.m19);
        coverMap.put("m20.jpg", R.drawable.m20);
        coverMap.put("m21.jpg", R.drawable.m21);
        coverMap.put("m22.jpg", R.drawable.m22);
        coverMap.put("m23.jpg", R.drawable.m23);
        coverMap.put("m24.jpg", R.drawable.m24);
        coverMap.put("m25.jpg", R.drawable.m25);
        coverMap.put("m26.jpg", R.drawable.m26);
        
        coverMap.put("u02.jpg", R.drawable.u02);

    }

	public static BookCoverResourceMap getInstance() {
		// Only the first call builds the instance and fills the map; later calls return that same
		// object without refilling.
		if (instance == null) {
			instance = new BookCoverResourceMap();
		}
		return instance;
	}
    
	/**
	 * Returns the live map rather than a copy, and it is empty if getInstance has never been
	 * called.
	 */
	public static HashMap getCoverMap() {
		return coverMap;
	}
}
