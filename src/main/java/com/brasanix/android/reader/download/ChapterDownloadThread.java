/*
 * Downloads a chapter part by part on a background thread. Starting at part 1, run asks
 * NovelCloudDownloader for each part. Every reply other than the marker text is written to saveDir
 * as chapterId-part.mrt, and the part number advances. When the marker arrives, the done file is
 * created to flag the chapter as finished. A null reply ends the loop without creating it, and
 * earlier parts stay on disk.
 */
package com.brasanix.android.reader.download;

import android.content.Context;
import android.util.Log;

import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.network.NovelCloudDownloader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

final class ChapterDownloadThread extends Thread
{
  private final int bookId;
  private final int chapterId;
  private final int channelId;
  private final Context context;
  private final File doneFile;
  private final int partIndex;
  private ChapterRepositoryImpl repository;
  private final String saveDir;
  private final boolean useCache;

  ChapterDownloadThread(ChapterRepositoryImpl paramChapterRepositoryImpl, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean, Context paramContext, String paramString, File paramFile)
  {
    this.repository = paramChapterRepositoryImpl;
    // Part numbering always starts at 1; the constructor takes no start index.
    this.partIndex = 1;
    this.bookId = paramInt1;
    this.channelId = paramInt2;
    this.chapterId = paramInt3;
    this.useCache = paramBoolean;
    this.context = paramContext;
    this.saveDir = paramString;
    this.doneFile = paramFile;
  }

  @Override
  public final void run()
  {
    int i = this.partIndex;
    boolean bool = false;
    // download parts until the server answers "1001" (no more parts) or fails
    while (!bool)
    {
      byte[] arrayOfByte = NovelCloudDownloader.downloadChapter(this.bookId, this.channelId, this.chapterId, i, this.useCache, this.context);
      String str = null;
      if (arrayOfByte != null)
        str = FileUtil.readStream(new ByteArrayInputStream(arrayOfByte));
      if ((arrayOfByte != null) && (!str.trim().equals("1001")))
      {
        // Example: chapter 57, part 3 is saved as 57-3.mrt.
        FileUtil.writeBytes(arrayOfByte, this.chapterId + "-" + i + ".mrt", this.saveDir);
        i++;
        continue;
      }
      if ((arrayOfByte != null) && (str.trim().equals("1001")))
      {
        try
        {
          // createNewFile returns false without error if the file already exists, so a repeat
          // download leaves the existing done file in place.
          this.doneFile.createNewFile();
          System.out.println("Download Chapter " + this.chapterId);
        }
        catch (IOException localIOException)
        {
          Log.e("File", "create finish file failed");
        }
        bool = true;
        continue;
      }
      bool = true;
    }
  }
}
