/*
 * Backs the download list. getView builds a fresh row for each ChapterContent and picks the
 * stop/resume button's image and visibility from the item's pageCount state code. It writes sizes,
 * a percentage and a progress bar from endOffset and startOffset. Button touches and the cancel
 * click go to DownloadTouchListener, PressStateTouchListener and DownloadItemClickListener. The
 * static helpers take the adapter as a parameter: openBookmark starts the reader from the latest
 * stored bookmark or opens the chapter list, and confirmRemove asks for confirmation before
 * DeleteDownloadListener runs.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.db.LocalBookDatabase;
import com.brasanix.android.reader.resource.IntConstants;
import com.brasanix.android.reader.ui.activity.BookChapterListActivity;
import com.brasanix.android.reader.ui.activity.BookReaderActivity;
import com.brasanix.android.reader.ui.model.BookInfo;
import com.brasanix.android.reader.ui.model.ChapterContent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public final class DownloadListAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    final Activity activity;
    private List items;
    private ProgressBar progressBar;
    /**
     * Cast from the activity's Application, so the constructor fails unless that application is a
     * ReaderApplication.
     */
    ReaderApplication app;
    private int layoutId = R.layout.my_brasanix_download_list_row;
    private ImageButton stopResumeButton;
    private ImageButton cancelButton;
    private TextView nameText;
    private TextView statusText;
    private TextView percentText;

    public DownloadListAdapter(final Activity activity, final List items) {
        super(activity, R.layout.my_brasanix_download_list_row, items);
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.app = (ReaderApplication)activity.getApplication();
    }

    /**
     * When n equals modeFourth the raw count gets a suffix with no unit scaling. Otherwise bytes
     * are scaled: 2048000 gives "2.00MB" and 1536 gives "1.50KB".
     */
    private static String formatSize(final int n, final int n2) {
        if (n == IntConstants.modeFourth.intValue()) {
            final String value = String.valueOf(n2);
            final StringBuilder sb = new StringBuilder(value);
            sb.append("\u8282");
            return sb.toString();
        }
        final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // The MB threshold is 1024000, so 1024000 gives "1.00MB" while 1000000 stays in KB as
        // "976.56KB".
        if (n2 >= 1024000) {
            final String value2 = String.valueOf(decimalFormat.format(n2 / 1024000.0));
            final StringBuilder sb2 = new StringBuilder(value2);
            sb2.append("MB");
            return sb2.toString();
        }
        if (n2 >= 1024) {
            final String value3 = String.valueOf(decimalFormat.format(n2 / 1024.0));
            final StringBuilder sb3 = new StringBuilder(value3);
            sb3.append("KB");
            return sb3.toString();
        }
        // Below 1024 the raw count gets a plain B suffix, so 512 gives "512B".
        final String value4 = String.valueOf(n2);
        final StringBuilder sb4 = new StringBuilder(value4);
        sb4.append("B");
        return sb4.toString();
    }

    // Opens the reader at the saved bookmark, or the chapter list when there is none.
    static void openBookmark(final DownloadListAdapter adapter, final int bookId, final String bookName) {
        // A null result means no bookmark is stored for this book id.
        final BookInfo saved = LocalBookDatabase.getInstance(adapter.activity).getLatestBookmark(bookId);
        if (saved == null) {
            final Intent intent = new Intent(adapter.activity, BookChapterListActivity.class);
            // The chapter list gets a new BookInfo carrying the book id in currentChapter and the
            // name in description, under the same extra key the reader branch uses.
            final BookInfo bookmark = new BookInfo();
            bookmark.setCurrentChapter(bookId);
            bookmark.setDescription(bookName);
            intent.putExtra("BOOK_MARK_OBJECT", bookmark);
            adapter.activity.startActivity(intent);
        }
        else {
            final Intent intent = new Intent(adapter.getContext(), BookReaderActivity.class);
            intent.putExtra("BOOK_MARK_OBJECT", saved);
            adapter.getContext().startActivity(intent);
        }
    }

    /**
     * Builds the message around the chapter's title; only the positive button reaches
     * DeleteDownloadListener, and the negative one goes to DismissDialogListener2.
     */
    static void confirmRemove(final DownloadListAdapter adapter, final ChapterContent chapterContent) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle("\u53cb\u60c5\u63d0\u793a");
        builder.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u201c" + chapterContent.getTitle()
                + "\u201d\u5417\uff1f\u5df2\u4e0b\u8f7d\u6587\u4ef6\u5c06\u4f1a\u4fdd\u7559\u3002");
        builder.setPositiveButton("\u786e\u5b9a", new DeleteDownloadListener(adapter, chapterContent));
        builder.setNegativeButton("\u53d6\u6d88", new DismissDialogListener2(adapter));
        builder.show();
    }

    public final void setItems(final List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        final ChapterContent chapterContent = (ChapterContent)this.items.get(n);
        // convertView is ignored and a row is inflated on every call, so the view fields below
        // always point at the most recently built row.
        final View inflate = this.inflater.inflate(this.layoutId, null);
        this.stopResumeButton = (ImageButton)inflate.findViewById(R.id.stopResumeBtn);
        this.cancelButton = (ImageButton)inflate.findViewById(R.id.cancelDownloadBtn);
        this.nameText = (TextView)inflate.findViewById(R.id.appName);
        this.statusText = (TextView)inflate.findViewById(R.id.appDownloadStatus);
        this.percentText = (TextView)inflate.findViewById(R.id.appPercent);
        // pageCount acts as a state code: 0 with lineCount 1, then 1 and 2, each choose a button
        // image, and 3 makes both buttons INVISIBLE (4), which keeps their layout space; any other
        // combination leaves the layout's default.
        if (chapterContent.getPageCount() == 0 && chapterContent.getLineCount() == 1) {
            this.stopResumeButton.setBackgroundResource(R.drawable.downloader_1_n);
        }
        else if (chapterContent.getPageCount() == 1) {
            this.stopResumeButton.setBackgroundResource(R.drawable.downloader_2_n);
        }
        else if (chapterContent.getPageCount() == 2) {
            this.stopResumeButton.setBackgroundResource(R.drawable.downloader_4_n);
        }
        else if (chapterContent.getPageCount() == 3) {
            this.stopResumeButton.setVisibility(4);
            this.cancelButton.setVisibility(4);
        }
        this.nameText.setText(chapterContent.getTitle());
        TextView textView;
        String format;
        if (chapterContent.getPageCount() == 3) {
            this.statusText.setText("\u5df2\u5220\u9664");
            this.percentText.setText("");
        }
        else {
            // endOffset is shown before startOffset, each formatted with charCount as formatSize's
            // mode argument.
            this.statusText.setText("\u5df2\u4e0b\u8f7d\uff1a" + formatSize(chapterContent.getCharCount(), chapterContent.getEndOffset()) + " / " + formatSize(chapterContent.getCharCount(), chapterContent.getStartOffset()));
            textView = this.percentText;
            final int endOffset = chapterContent.getEndOffset();
            final int startOffset = chapterContent.getStartOffset();
            // A startOffset of zero or less shows 0% instead of dividing by zero; otherwise 512 of
            // 1024 formats as 50% in the default locale.
            if (startOffset <= 0) {
                format = "0%";
            }
            else {
                format = NumberFormat.getPercentInstance().format(endOffset / Double.parseDouble(startOffset + ""));
            }
            textView.setText(format);
        }
        // The button's tag holds the state code as an Integer.
        this.stopResumeButton.setTag(Integer.valueOf(chapterContent.getPageCount()));
        this.stopResumeButton.setOnTouchListener(new DownloadTouchListener(this, chapterContent));
        this.cancelButton.setOnTouchListener(new PressStateTouchListener(this));
        this.cancelButton.setOnClickListener(new DownloadItemClickListener(this, chapterContent, n));
        this.progressBar = (ProgressBar)inflate.findViewById(R.id.downloadProgressBar);
        int progress;
        // State 2 fills the bar; otherwise the ratio is truncated, so 1023 of 1024 gives 99, and
        // only a result of exactly 100 switches the button to downloader_4_n.
        if (chapterContent.getPageCount() == 2) {
            progress = 100;
        }
        else {
            if (chapterContent.getStartOffset() > 0) {
                progress = (int)(chapterContent.getEndOffset() / Double.parseDouble(chapterContent.getStartOffset() + "") * 100.0);
            }
            else {
                progress = 0;
            }
            if (progress == 100) {
                this.stopResumeButton.setBackgroundResource(R.drawable.downloader_4_n);
            }
        }
        this.progressBar.setProgress(progress);
        return inflate;
    }
}
