/*
 * Lists a directory's entries as rows with a folder, txt or umd icon, where a null entry stands
 * for the parent "..". Books picked from the list are opened through openBook. It looks up the
 * stored book record by path, and runs loadChapters to build chapter index entries when the book
 * is new, changed or not yet indexed. The resulting list is kept in the shared chapters field. It
 * then starts the chapter list when no bookmark exists, or the reader at the saved bookmark.
 * currentDir is read by FileClickListener to go up a level.
 */
package com.brasanix.android.reader.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.reader.R;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.umd.Book;
import com.brasanix.android.reader.db.LocalBookDatabase;
import com.brasanix.android.reader.ui.activity.LocalBookReaderActivity;
import com.brasanix.android.reader.ui.activity.LocalChapterListActivity;
import com.brasanix.android.reader.ui.activity.holders.ImageTextHolder;
import com.brasanix.android.reader.ui.model.ReadingRecord;
import com.brasanix.android.reader.ui.model.CachedList;
import com.brasanix.android.reader.ui.model.ReadHistory;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class LocalFileAdapter extends BaseListAdapter
{
	/**
	 * Filled by openBook; stays null until a book has been opened through this adapter.
	 */
	List chapters = null;
	final Context context;
	File currentDir;
	private List files;
	private int rowLayout;

	/**
	 * The same list goes to the base adapter and to files; setFiles later replaces only the local
	 * reference.
	 */
	public LocalFileAdapter(Context ctxt, List f, File dir)
	{
		super(ctxt, R.layout.local_file_list_row, f);
		this.files = f;
		this.rowLayout = R.layout.local_file_list_row;
		this.inflater = LayoutInflater.from(ctxt);
		this.currentDir = dir;
		this.context = ctxt;
	}

	/**
	 * Only names ending in txt or umd, ignoring case, are parsed. For any other name chapterRule
	 * stays null and indexes stays empty, but the old index rows are still deleted and the book is
	 * marked with progress 1.
	 */
	private List loadChapters(ReadHistory book, File file)
	{
		LocalBookDatabase database = LocalBookDatabase
				.getInstance(getContext());
		System.out.println("******New file to be cut for the first time opening.");
		String chapterRule = null;
		List indexes = new ArrayList();
		if (file.getName().toLowerCase().endsWith("txt"))
		{
			chapterRule = FileUtil.parseTextChapters(file,
					book.getBookId(), indexes, this.context);
			FileUtil.exportChaptersAsync(file, indexes, chapterRule);
		} else if (file.getName().toLowerCase().endsWith("umd"))
		{
			Book umd = FileUtil.parseBook(file);
			chapterRule = FileUtil.buildChapterInfos(umd,
					book.getBookId(), indexes, this.context);
			FileUtil.exportChapters(umd, indexes, chapterRule);
		}
		// Deleting before inserting keeps a re-indexed file from mixing stale and new chapter
		// rows.
		database.deleteLocalBookIndex(book.getBookId());
		database.addLocalBookIndexes(indexes);
		// Progress 1 marks the book as indexed; openBook reuses stored indexes only when progress
		// is nonzero and the file is unchanged.
		book.setProgress(Integer.valueOf(1));
		book.setNote(chapterRule);
		database.updateLocalBook(book);
		System.out.println("Insert book index successfully, chapter count: "
				+ indexes.size());
		return indexes;
	}

	// Indexes the file if it is new or changed, then opens the chapter list
	// or, when a bookmark exists, the reader.
	static void openBook(LocalFileAdapter adapter, File file)
	{
		LocalBookDatabase database = LocalBookDatabase
				.getInstance(adapter.context);
		ReadHistory book = database.getLocalBook(file.getPath());
		if (book == null)
		{
			book = new ReadHistory();
			// A new book's id is the current time in milliseconds.
			book.setBookId(Long.valueOf(Calendar.getInstance()
					.getTimeInMillis()));
			book.setName(file.getName());
			book.setPath(file.getPath());
			book.setLastModified(Long.valueOf(file.lastModified()));
			book.setFileSize(Long.valueOf(file.length()));
			book.setProgress(Integer.valueOf(0));
			database.addLocalBook(book);
			adapter.chapters = adapter.loadChapters(book, file);
		} else
		{
			LocalBookDatabase currentDatabase = LocalBookDatabase
					.getInstance(adapter.getContext());
			boolean changed;
			// The file counts as unchanged only if both its modification time and its length match
			// the stored values.
			if (book.getLastModified().longValue() == file.lastModified()
					&& book.getFileSize().longValue() == file.length())
			{
				changed = false;
			} else
			{
				book.setLastModified(Long.valueOf(file.lastModified()));
				book.setFileSize(Long.valueOf(file.length()));
				// Resetting progress to 0 and clearing the note forces a re-index in the branch
				// below.
				book.setProgress(Integer.valueOf(0));
				book.setNote(null);
				currentDatabase.updateLocalBook(book);
				changed = true;
			}
			// For example, an unchanged book with progress 1 reads its stored indexes. A book with
			// progress 0 or null progress, or any changed file, is parsed again.
			if (!changed && book.getProgress() != null
					&& book.getProgress().intValue() != 0)
			{
				adapter.chapters = database.getLocalBookIndexes(book
						.getBookId().longValue());
			} else
			{
				adapter.chapters = adapter.loadChapters(book, file);
			}
		}
		// As a last resort the stored indexes are read, even when parsing returned null.
		if (adapter.chapters == null)
		{
			adapter.chapters = database.getLocalBookIndexes(book.getBookId()
					.longValue());
		}
		ReadingRecord bookMark = database.getLatestLocalBookMark(file.getPath());
		Intent intent;
		if (bookMark == null)
		{
			CachedList bookInfo = new CachedList();
			bookInfo.setItems(adapter.chapters);
			bookInfo.setName(book.getName());
			intent = new Intent(adapter.getContext(),
					LocalChapterListActivity.class);
			// The new bookmark holds the file path in its book name, the same key
			// getLatestLocalBookMark looks up.
			ReadingRecord newBookMark = new ReadingRecord();
			newBookMark.setBookName(file.getPath());
			intent.putExtra("BOOK_OBJECT", bookInfo);
			intent.putExtra("BOOK_TYPE", 2);
			intent.putExtra("BOOK_MARK_OBJECT", newBookMark);
		} else
		{
			System.out.println("Current book chapter position: "
					+ bookMark.getChapterPosition());
			CachedList bookInfo = new CachedList();
			bookInfo.setItems(adapter.chapters);
			bookInfo.setName(book.getName());
			intent = new Intent(adapter.getContext(),
					LocalBookReaderActivity.class);
			intent.putExtra("BOOK_OBJECT", bookInfo);
			intent.putExtra("BOOK_TYPE", 2);
			intent.putExtra("BOOK_MARK_OBJECT", bookMark);
		}
		adapter.getContext().startActivity(intent);
	}

	public final void setCurrentDir(File f)
	{
		this.currentDir = f;
	}

	public final void setFiles(List files)
	{
		this.files = files;
	}

	@Override
	public final int getCount()
	{
		return this.files.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.files.get(position);
	}


	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		// A null element is the ".." row for the parent folder.
		File file = (File) this.files.get(position);
		ImageTextHolder holder;
		if (view == null)
		{
			view = this.inflater.inflate(this.rowLayout, null);
			holder = new ImageTextHolder();
			view.setTag(holder);
		} else {
			holder = (ImageTextHolder) view.getTag();
			// A recycled view with no holder tag is replaced by a fresh row.
			if (holder == null)
			{
				view = this.inflater.inflate(this.rowLayout, null);
				holder = new ImageTextHolder();
				view.setTag(holder);
			} 
		}
		// The views are looked up again on every bind, not only when the holder is created.
		holder.setImageView((ImageView) view.findViewById(R.id.fileImage));
		holder.setTextView((TextView) view.findViewById(R.id.fileName));
		if (file == null) {
			holder.getImageView().setBackgroundResource(R.drawable.folder);
			holder.getTextView().setText("..");
		} else if (file.isDirectory()) {
			holder.getImageView().setBackgroundResource(R.drawable.folder);
			holder.getTextView().setText(file.getName());
		} else if (file.getName().toLowerCase().endsWith("txt")) {
			holder.getImageView().setBackgroundResource(R.drawable.txt);
			holder.getTextView().setText(file.getName());
		} else if (file.getName().toLowerCase().endsWith("umd")) {
			holder.getImageView().setBackgroundResource(R.drawable.umb);
			holder.getTextView().setText(file.getName());
		}
		// A new listener is bound on every call, so the row always carries the file at its current
		// position.
		view.setOnClickListener(new FileClickListener(this, file));
		return view;
	}
}
