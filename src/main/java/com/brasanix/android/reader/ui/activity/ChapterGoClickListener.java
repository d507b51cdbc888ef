/*
 * Jumps to the chapter number typed in the box. A number within the loaded chapters scrolls the
 * list to that chapter. A larger number, up to the book's total, asks the activity to load more
 * chapters, and any other input shows a tip.
 */
package com.brasanix.android.reader.ui.activity;

import android.view.View;

import com.brasanix.android.reader.ui.model.PageInfo;
import com.brasanix.android.reader.ui.widgets.TipAlert;
import com.brasanix.android.reader.cache.TextCheck;

final class ChapterGoClickListener implements View.OnClickListener {
    private BookChapterListActivity activity;

    ChapterGoClickListener(BookChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String textValue = this.activity.goToChapterEdit.getText().toString().trim();
        int chapterTotal = this.activity.bookInfo.getChapterCount();
        int chapterNum;
        if (TextCheck.isDigits(textValue)) {
            chapterNum = Integer.parseInt(textValue);
            // The total is the book's chapter count, which can be larger than the number of
            // chapters loaded so far.
            if (chapterNum > chapterTotal) {
                new TipAlert(this.activity, "您输入的章节号超出了章节总数", 0, 2, this.activity.mainFrame).show();
                return;
            } else if (chapterNum <= this.activity.bookInfo.getChapters().size()) {
                this.activity.chapterList.setSelection(chapterNum - 1);
                return;
            } else {
                this.activity.updateUi();
                // chapters beyond the loaded pages are fetched starting after the last loaded one
                int lastPageNo = ((PageInfo) this.activity.bookInfo.getChapters().get(this.activity.bookInfo.getChapters().size() - 1)).getPageNo();
                // For example, with a last page number of 2 and an input of 30, the call is
                // loadChapterList(2, 28, 29), and the last argument is the zero-based target row.
                chapterNum -= lastPageNo;
                this.activity.loadChapterList(lastPageNo, chapterNum, Integer.parseInt(textValue) - 1);
                return;
            }
        }
        // Text that is not all digits ends up here.
        new TipAlert(this.activity, "请输入数字章节号", 0, 2, this.activity.mainFrame).show();
    }
}
