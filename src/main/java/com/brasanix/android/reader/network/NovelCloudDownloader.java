/*
 * Downloads one chapter part as raw bytes with a GET whose query string carries user, product,
 * chapter, part and background values. The reply is decoded as text to check it. When the body is
 * not 1001 and its parsed result code equals AppConstants.TYPE_VIDEO, the current book is
 * published again through UserApiImpl, and the download repeats while that publish succeeds.
 */
package com.brasanix.android.reader.network;

import android.content.Context;

import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.download.json.BaseJsonParser;
import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.model.BookFile;

import java.io.ByteArrayInputStream;

public final class NovelCloudDownloader {

	public static byte[] downloadChapter(int userId, int productId, int chapterNo, int part, boolean background, Context context) {
		byte bytes[];
		BookService bookService;
		BookFile bfile;
		// Downloads again as long as re-publishing the current book succeeds
		do {
			// The parameter named random carries AppConstants.SESSION_KEY, and gzip is always
			// false.
			String s = "http://novel.reader.example/appstore/clound?userId=" +
					userId +
					"&productId=" + productId  + 
	    	        "&chapterNo=" + chapterNo +
	    	        "&sourceId=" + "01000002" +
	    	        "&part=" + part +
	    	        "&" + "random" + "=" + AppConstants.SESSION_KEY +
	    	        "&gzip=false&background=" + background;
			bytes = HttpUtils.fetchBytes(s, context);
			// A failed fetch returns null at once, without any publish attempt.
			if(bytes == null)
	            return null;
			
			String errorCheck = FileUtil.readStream(new ByteArrayInputStream(bytes));
			if(errorCheck.trim().equals("1001") || BaseJsonParser.parseResultCode(errorCheck) != AppConstants.TYPE_VIDEO) {
				return bytes;
			}
			bookService = new UserApiImpl(context);
            bfile = bookService.loadCurrentBookInfo();
		} while (bookService.publishBook(bfile.getChapterIndex(), bfile.getTitle(), bfile.getFilePath(), bfile.getAuthor(),
                DeviceInfo.getPhoneType(), DeviceInfo.getResolution(context), DeviceInfo.getDeviceId(context), true, true, String.valueOf(true)));
		
		// Reached only when publishBook returns false; the bytes are those of the last reply,
		// whose result code equalled TYPE_VIDEO.
		return bytes;
	}
}
