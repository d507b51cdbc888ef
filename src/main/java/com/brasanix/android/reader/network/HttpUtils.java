package com.brasanix.android.reader.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.cache.FileUtil;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.config.AppConfig;
import com.brasanix.android.reader.download.UserApiImpl;
import com.brasanix.android.reader.download.json.BaseJsonParser;
import com.brasanix.android.reader.ui.activity.LoginRegActivity;
import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.model.BookFile;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP operations.
 */
public final class HttpUtils {

    /**
     * Upper bound on attempts per URL in postWithRetry; it is overwritten on every call, 2 when a
     * proxy is used and 1 otherwise.
     */
    private static int retryLimit = 1;

    /**
     * Attempt count per URL, shared by all callers and not synchronized. An entry is cleared on a
     * read response or once the limit is hit, but is left in place when the method returns
     * "connection_fail".
     */
    private static HashMap retryCounts = new HashMap();

    /**
     * Falls back to the literal "{}" only if building the JSON fails.
     */
    private static String buildNetworkErrorJson() {
        String result = "{}";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rs", 0);
            jsonObject.put("reason", "网络异常，请重试。");
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends one file as a multipart POST field named "file1" and returns the gzip-decoded response
     * body. Returns the failure JSON when there is no network or any step throws.
     */
    public static String uploadFile(String httpUrl, String filePath, Context context) {
        String result = "{rs:0,reason:\"图片上传失败，无法连接网络！\"}";

        String boundary = "*****";
        String hyphens = "--";
        String lineEnd = "\r\n";
        String end = hyphens + boundary + hyphens + lineEnd;

        String fileName = "";

        if (!NetworkUtil.isNetworkAvailable(context)) {
            return result;
        }

        // With a null path, or one without a separator, the filename stays empty; a null path then
        // fails at FileInputStream and yields the failure JSON.
        if (filePath != null && filePath.lastIndexOf(FileUtil.SEPARATOR) >= 0) {
            fileName = filePath.substring(filePath.lastIndexOf(FileUtil.SEPARATOR) + 1);
        }

        try {
            URL url = new URL(httpUrl);
            HttpURLConnection connection = null;
            // On mobile or Wi-Fi the request goes through the configured HTTP proxy; otherwise it
            // connects directly.
            if (NetworkUtil.isMobileNetwork(context) || NetworkUtil.isWifiNetwork(context)) {
                connection = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(
                                AppConfig.proxyHost, AppConfig.proxyPort)));
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary="
                    + boundary);

            DataOutputStream ds =
                    new DataOutputStream(
                            connection.getOutputStream());
            ds.writeBytes(hyphens + boundary + lineEnd);
            ds
                    .writeBytes("Content-Disposition: form-data; "
                            + "name=\"file1\";filename=\"" + fileName
                            + "\"" + lineEnd);
            // A blank line ends the part headers; the file bytes follow.
            ds.writeBytes(lineEnd);

            FileInputStream fStream = new FileInputStream(filePath);
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int length = -1;

            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            // CRLF ends the file data, then "--boundary--" closes the multipart body.
            ds.writeBytes(lineEnd);
            ds.writeBytes(end);

            fStream.close();
            ds.flush();

            InputStream is = connection.getInputStream();

            // The response is always read as gzip. A plain body throws here and is reported as the
            // failure JSON.
            GZIPInputStream gzis = new GZIPInputStream(is);
            result = FileUtil.readStream(gzis);

            ds.close();
        } catch (Exception e) {
            result = "{rs:0,reason:\"图片上传失败，无法连接网络！\"}";
        }
        return result;
    }


    /**
     * POSTs form params and returns the gzip-decoded body, "{}" on a null body, "connection_fail"
     * on a bad status, WAP content or any exception, or the network error JSON once the per-URL
     * limit is reached. Example: with a proxy the limit is 2, so a third pending attempt on the
     * same URL is refused.
     */
    public static String postWithRetry(String httpUrl, Map params, Context context) {

        String result = "{}";

        boolean isProxy = false;
        if (NetworkUtil.isMobileNetwork(context) || NetworkUtil.isWifiNetwork(context)) {
            isProxy = true;
        }

        if (isProxy) {
            retryLimit = 2;
        } else {
            retryLimit = 1;
        }

        // The count is taken before the request, so a recursive retry below counts as an extra
        // attempt.
        if (retryCounts.containsKey(httpUrl)) {
            int count = (Integer) retryCounts.get(httpUrl);

            if (count >= retryLimit) {
                retryCounts.remove(httpUrl);
                return buildNetworkErrorJson();
            }
            retryCounts.put(httpUrl, ++count);
        } else {
            retryCounts.put(httpUrl, 1);
        }


        HttpHost proxy = new HttpHost(AppConfig.proxyHost, AppConfig.proxyPort, "http");


        int startIndex = httpUrl.toLowerCase().indexOf("/", 8);
        String hostname = "";
        if (startIndex == -1) {
            hostname = "";
        } else if (httpUrl.startsWith("http://")) {
            hostname = httpUrl.substring(7, startIndex);
        } else if (httpUrl.startsWith("https://")) {
            hostname = httpUrl.substring(8, startIndex);
        } else {
            hostname = httpUrl.substring(startIndex + 1);
        }

        // The target is always port 80 over http, even for https URLs; it is only used on the
        // proxy path.
        HttpHost target = new HttpHost(hostname, 80, "http");
        HttpClient httpClient = new DefaultHttpClient();

        if (isProxy) {
            httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }

        HttpPost httpPost = new HttpPost(httpUrl);

        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 2 * 60 * 1000);

        HttpConnectionParams.setSoTimeout(httpClient.getParams(), 2 * 60 * 1000);

        try {
            List nameValuePairs = new ArrayList();

            // Runs before the null check below, so a null params map throws here and returns
            // "connection_fail".
            params.put("random", AppConstants.SESSION_KEY);

            if (params != null && !params.isEmpty()) {
                for (Iterator iterator = params.keySet().iterator(); iterator.hasNext(); ) {
                    Object name = iterator.next();
                    String value = (String) params.get(name);


                    nameValuePairs.add(new BasicNameValuePair((String) name,
                            value));
                }
            }

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse httpResponse = null;

            if (isProxy) {
                httpResponse = httpClient.execute(target, httpPost);
            } else {
                httpResponse = httpClient.execute(httpPost);
            }

            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK &&
                    httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT) {
                return "connection_fail";
            }

            Header[] headers = httpResponse.getHeaders(HTTP.CONTENT_TYPE);

            if (headers != null) {
                for (int i = 0; i < headers.length; i++) {
                    // A WML content type is treated as a failure, not as data.
                    if ("text/vnd.wap.wml".equalsIgnoreCase(headers[i].getValue())) {
                        return "connection_fail";
                    }
                }
            }

            HttpEntity entity = httpResponse.getEntity();

            result = FileUtil.readGzipEntity(entity);
            Object attempts = retryCounts.remove(httpUrl);

            int resultCode = BaseJsonParser.parseResultCode(result);
            // For this result code the current book is re-published; on success the whole POST is
            // repeated through the retry counter.
            if (resultCode == AppConstants.TYPE_VIDEO) {

                BookService task = new UserApiImpl(context);
                BookFile userBook = task.loadCurrentBookInfo();
                boolean bool = task.publishBook(
                        userBook.getChapterIndex(),
                        userBook.getTitle(),
                        userBook.getFilePath(),
                        userBook.getAuthor(),
                        DeviceInfo.getDeviceModel(),
                        DeviceInfo.getImsi(context),
                        DeviceInfo.getImei(context),
                        true,
                        true,
                        "true");
                if (bool) {
                    retryCounts.put(httpUrl, attempts);
                    return postWithRetry(httpUrl, params, context);
                }
            } else if (resultCode == AppConstants.TYPE_IMAGE) {
                // A login redirect needs an Activity context; with any other context the code is
                // ignored.
                if (context instanceof Activity) {
                    Intent it = new Intent(context,
                            LoginRegActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    it.putExtra("ERROR_MSG", "警告！您的帐号在别处登陆，您被迫下线，您的密码很可能已经泄漏，建议您马上修改密码。");
                    context.startActivity(it);
                    ((Activity) context).finish();
                }
            }

            if (result == null) {
                result = "{}";
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return "connection_fail";
        } catch (IOException e) {
            e.printStackTrace();
            return "connection_fail";
        } catch (Exception e) {
            e.printStackTrace();
            return "connection_fail";
        }
        return result;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {

        }
    }


    /**
     * Synchronized, so only one fetch runs at a time across the app. Returns null on a bad URL or
     * IO error, and the bytes of "1001" when the "rs" header says 1001.
     */
    public static synchronized byte[] fetchBytes(String urlStr, Context context) {

        byte[] data = null;
        URL url = null;

        try {
            url = new URL(urlStr);
        } catch (Exception e) {
            return data;
        }

        HttpURLConnection urlConn = null;
        InputStream stream = null;

        try {
            if (NetworkUtil.isMobileNetwork(context) || NetworkUtil.isWifiNetwork(context)) {
                urlConn = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(
                                AppConfig.proxyHost, AppConfig.proxyPort)));
            } else {
                urlConn = (HttpURLConnection) url.openConnection();
            }

            urlConn.setRequestProperty("Content-Type", "text/html; charset=UTF-8");
            urlConn.setDoInput(true);
            urlConn.connect();

            int result = urlConn.getHeaderFieldInt("rs", 0);

            if (result == 1001) {
                return new String("1001").getBytes();
            }
            stream = urlConn.getInputStream();

            // An unknown length of -1 skips the read and returns null. The loop stops at the
            // declared length or at end of stream, whichever comes first.
            int size = urlConn.getContentLength();
            if (size >= 0) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int remaining = size;
                int length = 0;
                byte[] buffer = new byte[512];

                while (remaining > 0
                        && (length = stream.read(buffer, 0, Math.min(buffer.length, remaining))) > 0) {
                    out.write(buffer, 0, length);
                    remaining -= length;
                }
                data = out.toByteArray();
            }
        } catch (IOException e) {
            Log.i("err", e.getMessage());
            return null;
        } finally {
            closeQuietly(stream);
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return data;
    }

}
