/*
 * Resumes the last reading from the bookmark that ChapterRepositoryImpl loads. A BookInfo bookmark
 * opens BookReaderActivity. Any other non-null object is cast to ReadingRecord and opens
 * LocalBookReaderActivity. Both are passed under the BOOK_MARK_OBJECT extra. A null bookmark shows
 * a toast saying no recent reading was found.
 */
package com.brasanix.android.reader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brasanix.android.reader.download.ChapterRepositoryImpl;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.ReadingRecord;

final class OpenLastReadClickListener implements View.OnClickListener {
    private BaseActivity activity;

    OpenLastReadClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        ChapterRepositoryImpl chapterRepository = new ChapterRepositoryImpl();
        Object object = chapterRepository.loadBookmark(activity);
        Intent intent;
        if (object!=null) {
            if (object instanceof BookInfo) {
                intent = new Intent(activity,BookReaderActivity.class);
                intent.putExtra("BOOK_MARK_OBJECT",(BookInfo)object);
                activity.startActivity(intent);
            } else {
                intent = new Intent(activity,LocalBookReaderActivity.class);
                intent.putExtra("BOOK_MARK_OBJECT",(ReadingRecord)object);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity, "没找到您最近阅读信息", 
                           Toast.LENGTH_LONG).show();
        }
    }
}
