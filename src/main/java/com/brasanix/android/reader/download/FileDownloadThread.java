/*
 * Downloads one byte range of a file on its own thread. run seeks a RandomAccessFile to
 * startOffset and copies 1 KB reads from the connection's stream until position reaches endOffset,
 * the stream ends, or another thread sets the stop or cancel flag. Callers poll getProgress and
 * isComplete. Stopping keeps the partial file, while cancelling deletes the whole file.
 */
package com.brasanix.android.reader.download;

import com.brasanix.android.reader.core.error.ReaderException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLConnection;

public final class FileDownloadThread extends Thread
{
  private boolean cancelled = false;
  private boolean complete = false;
  private URLConnection connection;
  private File file;
  private int endOffset;
  /**
   * Absolute file offset of the next byte to write; starts at startOffset.
   */
  private int position;
  /**
   * Bytes of this range counted so far, using the clipping rule in run.
   */
  private int progress = 0;
  private int startOffset;
  private boolean stopped = false;

  public FileDownloadThread(File paramFile, int paramInt1, int paramInt2, URLConnection paramURLConnection)
  {
    this.file = paramFile;
    this.startOffset = paramInt1;
    this.position = paramInt1;
    this.endOffset = paramInt2;
    this.connection = paramURLConnection;
  }

  public final boolean isComplete()
  {
    return this.complete;
  }

  public final int getProgress()
  {
    return this.progress;
  }

  public final void stopDownload()
  {
    this.stopped = true;
  }

  public final void cancel()
  {
    this.cancelled = true;
  }

  @Override
  public final void run()
  {
    RandomAccessFile localRandomAccessFile = null;
    BufferedInputStream localBufferedInputStream = null;
    try
    {
      byte[] arrayOfByte = new byte[1024];
      // Mode "rw" creates the file if it is absent and does not truncate it, so bytes already
      // written outside this range are kept.
      localRandomAccessFile = new RandomAccessFile(this.file, "rw");
      localRandomAccessFile.seek(this.startOffset);
      localBufferedInputStream = new BufferedInputStream(this.connection.getInputStream());
      while (this.position < this.endOffset)
      {
        if ((this.stopped) || (this.cancelled))
          break;
        int i = localBufferedInputStream.read(arrayOfByte, 0, 1024);
        // End of stream before endOffset reaches the completion step and leaves complete false.
        if (i == -1)
          break;
        localRandomAccessFile.write(arrayOfByte, 0, i);
        this.position = (i + this.position);
        // count only the bytes that fall inside this thread's range
        if (this.position > this.endOffset)
          this.progress = (i - (this.position - this.endOffset) + 1 + this.progress);
        else
          this.progress = (i + this.progress);
      }
      // Stopped is checked before cancelled, so if both flags are set the file is kept.
      if (this.stopped)
      {
        this.complete = false;
      }
      else if (this.cancelled)
      {
        this.file.delete();
        this.complete = false;
      }
      else
        this.complete = (this.position >= this.endOffset);
    }
    catch (IOException localIOException)
    {
      try
      {
        // IO failures are wrapped in ReaderException and only printed. complete stays false, so
        // the caller learns of the failure only through isComplete.
        ReaderException localReaderException = new ReaderException();
        throw localReaderException;
      }
      catch (ReaderException localReaderException)
      {
        localReaderException.printStackTrace();
      }
    }
    finally
    {
      // Closes the stream before the file; either may still be null if opening failed.
      try
      {
        if (localBufferedInputStream != null)
          localBufferedInputStream.close();
        if (localRandomAccessFile != null)
          localRandomAccessFile.close();
      }
      catch (IOException localIOException2)
      {
        localIOException2.printStackTrace();
      }
    }
  }
}
