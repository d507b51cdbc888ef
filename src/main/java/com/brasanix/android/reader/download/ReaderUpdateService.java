/*
 * Checks for reader updates. resolvePage posts the given version string with fixed platform and
 * source parameters and parses the reply into an AppInfo with UpdateParser. It blocks the caller,
 * retrying every five seconds while HttpUtils returns the connection_fail sentinel.
 */
package com.brasanix.android.reader.download;

import android.content.Context;

import com.brasanix.android.reader.network.HttpUtils;
import com.brasanix.android.reader.service.PageResolver;
import com.brasanix.android.reader.download.json.UpdateParser;
import com.brasanix.android.reader.ui.model.AppInfo;

import java.util.HashMap;

public final class ReaderUpdateService
  implements PageResolver
{
  private Context context;

  public ReaderUpdateService(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public final AppInfo resolvePage(String paramString)
  {
    try
    {
      // retries every 5 seconds until the server answers
      while (true)
      {
        Context localContext = this.context;
        HashMap localHashMap = new HashMap();
        localHashMap.put("version", paramString);
        localHashMap.put("platType", "1");
        localHashMap.put("subType", "1");
        localHashMap.put("sourceId", "01000002");
        String str = HttpUtils.postWithRetry("http://wap.appvendor.example/publish/readerUpdate.do", localHashMap, localContext);
        // Any other reply, even an error page, goes straight to the parser.
        if (!str.equals("connection_fail"))
          return UpdateParser.parseUpdateInfo(str);
        Thread.sleep(5000L);
      }
    }
    catch (Throwable localThrowable)
    {
      // An InterruptedException from the sleep leaves here unchecked through sneakyThrow.
      throw sneakyThrow(localThrowable);
    }
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    // The cast is unchecked after erasure, so the original throwable is thrown unchanged.
    throw (T) paramThrowable;
  }
}
