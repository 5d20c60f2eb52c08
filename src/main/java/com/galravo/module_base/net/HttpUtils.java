/*
 * Wraps HttpURLConnection for the app's server calls: JSON POSTs that return the body as text or
 * stream it into a file, multipart uploads of one file or several, and a GET file download. Each
 * public method opens its own connection, sets timeouts and request properties, calls connect(),
 * writes any body, and treats only HTTP 200 as success. On success the body is either read whole
 * through stream2String or copied to disk with progress callbacks. The only shared state is the
 * Context given to the constructor, which is used on each call to read the stored token and user,
 * the app version and the device id. Failures inside the request are caught rather than thrown:
 * the string methods return null and the download methods return false.
 */
package com.galravo.module_base.net;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StUuidFactory;
import com.galravo.module_list.module_orderShow.upload.listener.IBlockFileUploadListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Keeps no connection between calls, because every method builds, uses and disconnects its own
 * HttpURLConnection.
 */
public class HttpUtils {

    /**
     * Read afresh on every request for the token, user, version and device id, so a token saved
     * after this object was built is still sent.
     */
    private final Context mContext;
    /**
     * 15 000 ms to establish a connection; every method uses it.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    /**
     * 300 000 ms (five minutes) between reads, used by the three JSON POST methods; the upload and
     * GET download methods use a 3 000 000 ms literal instead.
     */
    private static final int READ_TIMEOUT = 300 * 1000;

    public HttpUtils(Context context) {
        mContext = context;
    }


    /**
     * Sends json as the raw POST body and returns the response text on a 200; any other status or
     * any exception yields null, and the exception is dropped without logging. The body bytes come
     * from String.getBytes() in the platform default charset. Unlike postJsonRequestWithVersion,
     * it sends X-DeviceNum and X-SystemVersion and no user header.
     */
    public String postJsonRequest(String baseUrl, String json) {
        CLog.e("request - baseUrl = " + baseUrl + ", json = " + json);
        HttpURLConnection connection = null;
        DataOutputStream dataOut = null;

        try {
            byte[] request = json.getBytes();
            URL url = new URL(baseUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // 发送POST请求必须设置允许输出
            connection.setDoOutput(true);
            // 设置是否从httpUrlConnection读入，默认情况下是true;
            connection.setDoInput(true);
            // Post 请求不能使用缓存
            connection.setUseCaches(false);
            // 设置请求方式
            connection.setRequestMethod("POST");
            // connection.setInstanceFollowRedirects是成员函数，仅作用于当前函数
            connection.setInstanceFollowRedirects(true);
            // 设置此HttpURLConnection实例是否应该自动执行HTTP重定向，默认为true。
            // HttpURLConnection.setFollowRedirects是static函数，作用于所有的URLConnection对象。
            connection.setRequestProperty("Content-Type",
                    "application/json");
            // All request properties must be set before connect(), because HttpURLConnection
            // throws IllegalStateException for properties set after connecting.
            connection.setRequestProperty("X-Auth-Token",
                    SharedPreferenceUtil.getInstance(mContext).getToken());
            connection.setRequestProperty("X-Source", "Android");
            // Brand, model and release are joined by slashes; for example, brand X, model Y on
            // Android 13 gives X/Y/13.
            connection.setRequestProperty("X-Device", Build.BRAND + "/"
                    + Build.MODEL + "/" + Build.VERSION.RELEASE);
            connection.setRequestProperty("X-Version",
                    StAppUtil.getVersion(mContext));
            connection.setRequestProperty("X-SystemVersion",
                    String.valueOf(Build.VERSION.SDK_INT));
            connection.setRequestProperty("X-DeviceNum",
                    StUuidFactory.getDeviceId(mContext));


            // The body is written only after the connection is open; if this call were removed,
            // getOutputStream() would connect on its own.
            connection.connect();

            dataOut = new DataOutputStream(connection.getOutputStream());
            dataOut.write(request);

            dataOut.flush();

            // The status is read after the flushed body, and this call blocks until the status
            // line arrives or READ_TIMEOUT expires.
            int statusCode = connection.getResponseCode();
            CLog.e("responseCode : " + statusCode);

            // Only 200 counts; for example, 201 or 204 falls through to the null return.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                // stream2String closes inputStream itself, so no close is needed here.
                String s = stream2String(inputStream);
                return s;
            }

        } catch (Exception e) {

        } finally {
            // These cleanups run on every path, including the early return of the response text.
            if (dataOut != null) {
                try {
                    dataOut.close();
                } catch (IOException e) {

                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached for a non-200 status or after a caught exception.
        return null;
    }

    /**
     * 使用post发送JSON请求，并将返回内容下载到文件
     */
    public boolean postJsonRequestAndDownload(String baseUrl, String json , File dest , final IStProgressListener iStProgressListener){
        // The locals start as null, so finally closes only what was actually opened.
        HttpURLConnection connection = null;
        DataOutputStream dataOut = null;
        FileOutputStream fileOut = null;
        InputStream inputStream = null;

        try {
            byte[] request = json.getBytes();
            URL url = new URL(baseUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // 发送POST请求必须设置允许输出
            connection.setDoOutput(true);
            // 设置是否从httpUrlConnection读入，默认情况下是true;
            connection.setDoInput(true);
            // Post 请求不能使用缓存
            connection.setUseCaches(false);
            // 设置请求方式
            connection.setRequestMethod("POST");
            // connection.setInstanceFollowRedirects是成员函数，仅作用于当前函数
            connection.setInstanceFollowRedirects(true);
            // 设置此HttpURLConnection实例是否应该自动执行HTTP重定向，默认为true。
            // HttpURLConnection.setFollowRedirects是static函数，作用于所有的URLConnection对象。
            connection.setRequestProperty("Content-Type",
                    "application/json");
            String token = SharedPreferenceUtil.getInstance(mContext).getToken();
            // Only *** or an empty string is logged, never the token value.
            CLog.e("token = " + (TextUtils.isEmpty(token) ? "" : "***"));
            connection.setRequestProperty("X-Auth-Token", token);
            connection.setRequestProperty("X-Device-Num", StUuidFactory.getDeviceId(mContext));
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            // A null or empty user is sent as an empty header value, so null is never passed to
            // setRequestProperty.
            connection.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr)? "" : usr);
            connection.setRequestProperty("X-Device", Build.BRAND + "/"
                    + Build.MODEL + "/" + Build.VERSION.RELEASE);
            connection.setRequestProperty("X-Source", "Android");
            connection.setRequestProperty("X-Version",
                    StAppUtil.getVersion(mContext));
            connection.addRequestProperty("Connection", "Keep-Alive");

            connection.connect();

            dataOut = new DataOutputStream(connection.getOutputStream());
            dataOut.write(request);

            dataOut.flush();

            int statusCode = connection.getResponseCode();

            if (statusCode == HttpURLConnection.HTTP_OK) {
                // dest is created or truncated only after a 200, so an error status leaves an
                // existing file as it was.
                fileOut = new FileOutputStream(dest);
                // 1 MiB read buffer; read() may return fewer bytes, so each pass writes only the
                // count it returned.
                byte[] data = new byte[1024 * 1024];
                inputStream = connection.getInputStream();
                int total;
                long current = 0;
                // getContentLength() returns -1 when the length is unknown, such as for chunked
                // responses, or when it exceeds Integer.MAX_VALUE. Progress is then skipped, as it
                // is for 0, which also avoids a division by zero.
                long fileLength = connection.getContentLength();
                int lastPercent = 0;
                while ((total = inputStream.read(data)) != -1) {
                    fileOut.write(data, 0, total);
                    current += total;
                    if (iStProgressListener != null
                            && fileLength != -1 && fileLength != 0) {
                        // Example: with fileLength 2 000 000, a first read of 1 048 576 bytes
                        // gives 104 857 600 / 2 000 000 = 52 after truncation, so update(52)
                        // fires; a final read reaching 2 000 000 gives 100. A callback fires only
                        // when the whole percent rises, and Math.min caps the value at 100 if more
                        // bytes arrive than were declared.
                        int percent = (int) ((current * 100) / fileLength);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            iStProgressListener.update(Math.min(lastPercent, 100));
                        }
                    }
                }
                // Returning inside try still runs finally, so fileOut is closed before the caller
                // sees true.
                return true;
            } else {
                AsyncLogger.Logging("文件下载","失败 code= " + connection.getResponseCode());
            }
        } catch (Exception e) {
            // A non-null fileOut means dest was opened after a 200, so the partial file is
            // removed; failures before that point leave an existing dest alone. The CLog line is
            // written only when the delete succeeds.
            if (fileOut != null && dest != null && dest.exists()) {
                if (dest.delete()) {
                    CLog.e("postJsonRequestAndDownload error:" + e.getMessage());
                }
            }
            AsyncLogger.Logging("文件下载","错误 = " + e.getMessage());
        } finally {
            // The connection is disconnected before the streams are closed. Each close ignores its
            // own IOException so that the remaining ones still run.
            if (connection != null) {
                connection.disconnect();
            }
            if (dataOut != null) {
                try {
                    dataOut.close();
                } catch (IOException e) {

                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
            if (fileOut != null) {
                try {
                    fileOut.close();
                } catch (IOException e) {

                }
            }
        }
        // Reached for any non-200 status or caught exception.
        return false;
    }

    /**
     * 使用post发送JSON请求，返回响应内容
     * @param json 上传的信息
     */
    public String postJsonRequestWithVersion(String baseUrl, String json) {
        // Follows the same POST flow as postJsonRequest. It shares headers with
        // postJsonRequestAndDownload except Connection, adds Remote-Source: client, and logs
        // failures through AsyncLogger instead of dropping them.
        CLog.e("request - baseUrl = " + baseUrl + ", json = " + json);
        HttpURLConnection connection = null;
        DataOutputStream dataOut = null;

        try {
            byte[] request = json.getBytes();
            URL url = new URL(baseUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // 发送POST请求必须设置允许输出
            connection.setDoOutput(true);
            // 设置是否从httpUrlConnection读入，默认情况下是true;
            connection.setDoInput(true);
            // Post 请求不能使用缓存
            connection.setUseCaches(false);
            // 设置请求方式
            connection.setRequestMethod("POST");
            // connection.setInstanceFollowRedirects是成员函数，仅作用于当前函数
            connection.setInstanceFollowRedirects(true);
            // 设置此HttpURLConnection实例是否应该自动执行HTTP重定向，默认为true。
            // HttpURLConnection.setFollowRedirects是static函数，作用于所有的URLConnection对象。
            connection.setRequestProperty("Content-Type",
                    "application/json");
            String token = SharedPreferenceUtil.getInstance(mContext).getToken();
            CLog.e("token = " + (TextUtils.isEmpty(token) ? "" : "***"));
            connection.setRequestProperty("X-Auth-Token", token);
            connection.setRequestProperty("X-Device-Num", StUuidFactory.getDeviceId(mContext));
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            connection.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr)? "" : usr);
            connection.setRequestProperty("X-Device", Build.BRAND + "/"
                    + Build.MODEL + "/" + Build.VERSION.RELEASE);
            connection.setRequestProperty("Remote-Source", "client");
            connection.setRequestProperty("X-Source", "Android");
            connection.setRequestProperty("X-Version", StAppUtil.getVersion(mContext));


            connection.connect();

            dataOut = new DataOutputStream(connection.getOutputStream());
            dataOut.write(request);

            dataOut.flush();

            int statusCode = connection.getResponseCode();
            CLog.e("responseCode : " + statusCode);

            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                String s = stream2String(inputStream);
                // stream2String returns null if reading fails midway, so the body is logged only
                // when present; null is still returned in that case.
                if (s != null) {
                    CLog.e("responseResult : " + s);
                }
                return s;
            } else {
                AsyncLogger.Logging("接口请求","失败 code= " + statusCode);
            }

        } catch (Exception e) {
            // Exceptions, including a malformed URL or a socket timeout, are logged with their
            // message and end in the null return below.
            AsyncLogger.Logging("接口请求","错误 ：" + e.getMessage());
        } finally {
            if (dataOut != null) {
                try {
                    dataOut.close();
                } catch (IOException e) {

                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Uploads one file as a multipart/form-data POST. Each params entry becomes a text part, the
     * file becomes a part named after orderNo, and the closing boundary follows. Returns the
     * response text on a 200, and null for any other status, on an exception, or when listener
     * reports the task interrupted. params must be non-null because it is logged before the try,
     * and its "index" entry must be an Integer for the onProgress cast. version is sent as
     * X-Version instead of the app version.
     */
    public String uploadFileBlock(String baseUrl, Map<String,Object> params,String orderNo,File uploadFile,String version,IBlockFileUploadListener listener) {
        CLog.e("request - baseUrl = " + baseUrl + ", json = " + params.toString());
        HttpURLConnection connection = null;
        //分隔符
        String BOUNDARY = "----WebKitFormBoundaryT1HoybnYeFOGFlBR";
        //最大分片大小
        int MAX_BUFFER_SIZE = 1024 * 1024;
        // Example: params {index=3} yields a delimiter line, then Content-Disposition: form-data;
        // name="index", a blank line, 3 and CRLF. Values are rendered with String.valueOf, so a
        // null value is sent as the text null.
        StringBuilder sb = new StringBuilder();
        for (String str : params.keySet()) {
            sb.append( "------WebKitFormBoundaryT1HoybnYeFOGFlBR\r\n");
            sb.append( "Content-Disposition: form-data; name=\"");
            sb.append( str);
            sb.append( "\"");
            sb.append( "\r\n");
            sb.append( "\r\n");
            sb.append( params.get(str));
            sb.append( "\r\n");
        }

        // try-with-resources closes the file stream on every exit, including the interrupted
        // return. A missing file throws FileNotFoundException here, which the catch below handles
        // before any connection is opened.
        try(FileInputStream fInTemp = new FileInputStream(uploadFile)){
            // The leading CRLF ends the file part's bytes before the closing delimiter, because
            // the file loop writes no CRLF of its own.
            byte[] endData = ("\r\n" + "------WebKitFormBoundaryT1HoybnYeFOGFlBR" + "--\r\n").getBytes(StandardCharsets.UTF_8);

            URL url = new URL(baseUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            // 3 000 000 ms, i.e. 50 minutes, compared with five minutes for the JSON calls.
            connection.setReadTimeout(3000000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");

            // Chunked streaming sends the body in 1 MiB chunks without a Content-Length, so
            // HttpURLConnection does not hold the whole file in memory before sending.
            connection.setChunkedStreamingMode(1024 * 1024);

            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + BOUNDARY);

            String token = SharedPreferenceUtil.getInstance(mContext).getToken();
            CLog.e("token = " + (TextUtils.isEmpty(token) ? "" : "***"));
            // The device id here comes from a new StUuidFactory instance's getDeviceUuid(), not
            // from the static getDeviceId() that the other methods use.
            connection.setRequestProperty("X-Device-Num", new StUuidFactory(mContext).getDeviceUuid().toString());
            connection.setRequestProperty("X-Auth-Token", token);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("X-Device", Build.BRAND + "/"
                    + Build.MODEL + "/" + Build.VERSION.RELEASE);
            connection.setRequestProperty("Remote-Source", "client");
            connection.setRequestProperty("X-Source", "Android");
            connection.setRequestProperty("X-Version", version);

            connection.connect();

            DataOutputStream dataOut = new DataOutputStream(connection.getOutputStream());
            dataOut.write(sb.toString().getBytes(StandardCharsets.UTF_8));

            StringBuilder fileHeaderBuilder = new StringBuilder();
            // The part name and filename are both orderNo, and the header block ends with CRLF
            // CRLF before the raw file bytes.
            fileHeaderBuilder.append("------WebKitFormBoundaryT1HoybnYeFOGFlBR\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(orderNo).append("\"")
                    .append("; filename=\"").append(orderNo).append("\";")
                    .append(" Content-Type=\"video/mp4\"\r\n\r\n");
            dataOut.write(fileHeaderBuilder.toString().getBytes(StandardCharsets.UTF_8));

            int tempBufferSize;
            int bufferSize = MAX_BUFFER_SIZE;
            byte[] buffer = new byte[bufferSize];
            long current = 0;
            // Progress is measured against StFileUtil's size, read once before the loop.
            long fileLength = StFileUtil.getInstance().getFileSize(uploadFile);
            int lastProgress = 0;

           while ((tempBufferSize = fInTemp.read(buffer)) != -1) {
               // Interruption is checked before each chunk is written, so a cancel takes effect
               // within one 1 MiB read; the body is left without its closing boundary and null is
               // returned.
               if (listener.isTaskInterrupted()) {
                   return null;
               }

                dataOut.write(buffer, 0, tempBufferSize);
                current += tempBufferSize;
                if (uploadFile.length() != 0) {
                    // Example: for a 5 242 880-byte file, the first full read gives 1 048 576 *
                    // 100 / 5 242 880 = 20, so onProgress(index, 20) fires. The guard above tests
                    // File.length(), while the divisor is the StFileUtil size.
                    int newProgress = (int) (current * 100 / fileLength);
                    if (newProgress > lastProgress) {
                        //当进度大于100时会一直回调100的进度, 在前端会一直监听到进度变化
                        listener.onProgress(((int) params.get("index")), newProgress > 100 ? 100 : newProgress);
                        lastProgress = newProgress;
                    }
                }
            }

            // The closing delimiter follows the last file bytes; flushing and closing the stream
            // completes the chunked body before the status is read.
            dataOut.write(endData);
            dataOut.flush();
            dataOut.close();

            int responseCode = connection.getResponseCode();
            CLog.e("responseCode : " + responseCode);
            String responseResult = null;
            // Only a 200 yields a body; any other code returns null after the log.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                responseResult = stream2String(connection.getInputStream());
            }

            connection.disconnect();
            return responseResult;
        } catch (Exception e) {
            // The exception goes only to the stack trace, and the method ends in the null return.
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }


    /**
     * Posts several files in one multipart/form-data body: optional text parts from params, then
     * one part per non-null entry in attFiles, named by its key and carrying File.getName() as the
     * filename. Either map may be null. Returns the response text on a 200; otherwise returns
     * null, with the status or exception logged through AsyncLogger. There is no progress
     * reporting or cancellation.
     */
    public String uploadVideoFiles(String baseUrl, Map<String,Object> params, Map<String, File> attFiles) {
        // One stream variable is reused for every file, and finally closes whichever one an
        // exception left open.
        FileInputStream fIn = null;
        DataOutputStream dataOut = null;
        HttpURLConnection connection = null;
        // 分隔符
        String BOUNDARY = "----WebKitFormBoundaryT1HoybnYeFOGFlBR";
        StringBuilder sb = new StringBuilder();
        if (null != params) {
            for (String str : params.keySet()) {
                sb.append("------WebKitFormBoundaryT1HoybnYeFOGFlBR\r\n");
                sb.append("Content-Disposition: form-data; name=\"");
                sb.append(str);
                sb.append("\"");
                sb.append("\r\n");
                sb.append("\r\n");
                sb.append(params.get(str));
                sb.append("\r\n");
            }
        }
        try {
            // No leading CRLF here, because each file part is followed by its own CRLF in the
            // loop; with no files, this delimiter follows the text parts, which already end in
            // CRLF.
            byte[] endData = ("------WebKitFormBoundaryT1HoybnYeFOGFlBR" + "--\r\n").getBytes(StandardCharsets.UTF_8);

            URL url = new URL(baseUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(3000000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");

            connection.setChunkedStreamingMode(1024 * 1024);

            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + BOUNDARY);

            String token = SharedPreferenceUtil.getInstance(mContext).getToken();
            CLog.e("token = " + (TextUtils.isEmpty(token) ? "" : "***"));
            connection.setRequestProperty("X-Auth-Token", token);
            connection.setRequestProperty("X-Device-Num", StUuidFactory.getDeviceId(mContext));
            String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
            connection.setRequestProperty("X-Customer-Phone-Num", TextUtils.isEmpty(usr)? "" : usr);
            connection.setRequestProperty("X-Device", Build.BRAND + "/"
                    + Build.MODEL + "/" + Build.VERSION.RELEASE);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("X-Version",
                    StAppUtil.getVersion(mContext));
            connection.setRequestProperty("X-Source", "Android");

            connection.connect();

            dataOut = new DataOutputStream(connection.getOutputStream());
            dataOut.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            int bufferSize;
            // A 10 MiB buffer is allocated afresh for every file, while chunks still go out at the
            // 1 MiB size set for streaming mode.
            int MAX_BUFFER_SIZE = 10 * 1024 * 1024;
            byte[] buffer;
            int length;

            if (null != attFiles) {
                // 发送文件
                for (String inputName : attFiles.keySet()) {
                    File file = attFiles.get(inputName);
                    // A null entry is skipped without writing any part for its key.
                    if (null == file)
                        continue;
                    StringBuilder fileHeaderBuilder = new StringBuilder();
                    fileHeaderBuilder.append("------WebKitFormBoundaryT1HoybnYeFOGFlBR\r\n")
                            .append("Content-Disposition: form-data; name=\"").append(inputName).append("\"")
                            .append("; filename=\"").append(file.getName()).append("\";")
                            .append(" Content-Type=\"video/mp4\"\r\n\r\n");
                    dataOut.write(fileHeaderBuilder.toString().getBytes(StandardCharsets.UTF_8));
                    // 取得文件的FileInputStream
                    fIn = new FileInputStream(file);
                    bufferSize = MAX_BUFFER_SIZE;
                    buffer = new byte[bufferSize];
                    while ((length = fIn.read(buffer)) != -1) {
                        dataOut.write(buffer, 0, length);
                    }
                    // Each file stream is closed before the next is opened, and the CRLF after it
                    // ends that part's data.
                    fIn.close();
                    dataOut.write("\r\n".getBytes());


                }
            }
            // The stream is flushed here but stays open until finally closes it.
            dataOut.write(endData);
            dataOut.flush();

            int responseCode = connection.getResponseCode();
            CLog.e("responseCode : " + responseCode);
            String responseResult = null;
            if (HttpURLConnection.HTTP_OK == responseCode) {
                responseResult = stream2String(connection.getInputStream());
            } else {
                AsyncLogger.Logging("订单上传","失败 code= " + responseCode);
            }

            // Returning here still runs finally, which closes dataOut and disconnects.
            return responseResult;
        } catch (Exception e) {
            AsyncLogger.Logging("订单上传","错误 = " + e.getMessage());
        } finally {
            // Each close ignores its own IOException so that the later cleanups still run.
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {
                }
            }
            if (dataOut != null) {
                try {
                    dataOut.close();
                } catch (IOException e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }


    /**
     * Reads the stream to its end through a 1 KiB buffer and decodes the collected bytes with
     * ByteArrayOutputStream.toString(), which uses the platform default charset. A failure while
     * reading returns null. The stream is closed on every path, and an IOException from that close
     * is the only one that reaches the caller; every public method catches it.
     */
    private String stream2String(InputStream inputStream) throws IOException{
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            return byteArrayOutputStream.toString();
        } catch (Exception e) {

        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return null;
    }

    /**
     * 使用GET下载文件到dest，并回调下载进度
     */
    public boolean downloadFile(File dest , String fileUrl , final IStProgressListener iStProgressListener){
        // Uri.encode percent-encodes every character except letters, digits and the listed
        // punctuation, so a full URL keeps its separators and existing %XX escapes. For example, a
        // space in a path becomes %20, and non-ASCII characters become their UTF-8 escapes.
        String encodeUrl = Uri.encode(fileUrl, "`~!@#$%^&*()_-+=[]{};:',./?<>");
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOut = null;
        try {
            URL url = new URL(encodeUrl);

            // The 1 MiB buffer is allocated once and reused by the copy loop.
            byte[] bis = new byte[1024 * 1024];
            int i;
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(3000000);
            // Caches are allowed for this GET, unlike the POST methods, and no auth or device
            // headers are sent.
            connection.setUseCaches(true);
            connection.setRequestMethod("GET");
            connection.addRequestProperty("Connection", "Keep-Alive");
            connection.connect();

            // dest is opened only after a 200; any other status leaves it untouched and returns
            // false.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                fileOut = new FileOutputStream(dest);
                inputStream = connection.getInputStream();
                long current = 0;
                // Same progress rule as postJsonRequestAndDownload: skipped when the length is -1
                // or 0, otherwise one update per rise in whole percent, capped at 100.
                long fileLength = connection.getContentLength();
                int lastPercent = 0;
                while ((i = inputStream.read(bis)) != -1){
                    fileOut.write(bis, 0, i);
                    current += i;
                    if (iStProgressListener != null
                            && fileLength != -1 && fileLength != 0) {
                        int percent = (int) ((current * 100) / fileLength);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            iStProgressListener.update(Math.min(lastPercent, 100));
                        }
                    }
                }
                // finally closes fileOut before true reaches the caller.
                return true;
            } else{
                AsyncLogger.Logging("文件下载","失败 code= " + connection.getResponseCode());
            }

        } catch (Exception e) {
            // A partial file is deleted only if it was opened; the CLog line depends on the delete
            // succeeding, while the AsyncLogger line does not.
            if (fileOut != null && dest != null && dest.exists()) {
                if (dest.delete()) {
                    CLog.e("downloadFile error:" + e.getMessage());
                }
            }
            AsyncLogger.Logging("文件下载","错误 = " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            }catch (IOException e){
            }
        }
        // Reached for a non-200 status or any caught exception, including a malformed encoded URL.
        return false;
    }

}
