/*
 * Performs blocking HttpURLConnection requests. postJsonRequestWithVersion turns each key of a
 * header JSON into a request header, writes the body string raw, and returns the response text
 * only on HTTP 200. downloadFile streams a GET response into a file and reports percentage
 * progress. Exceptions are caught in both and come back as null or false. Callers must run these
 * methods off the main thread.
 */
package com.galravo.ai.util;

import android.content.Context;
import android.net.Uri;

import com.galravo.ai.core.listener.IAiProgressListener;
import com.galravo.base.log.CLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求工具类
 */
public class AiHttpUtils {

    //请求连接超时时间 15秒
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    //请求读取超时时间 300秒
    private static final int READ_TIMEOUT = 300 * 1000;

    private Context mContext;
    private String token;
    public AiHttpUtils(Context context) {
        mContext = context;
    }

    /**
     * HttpURLConnection设置请求头
     */
    private void configHttpHeader(HttpURLConnection connection, String jsonHeaderString) {
        // Each top-level key becomes one header, and getString converts non-string values, so
        // "os": 1 becomes the header "os: 1". If the JSON cannot be parsed, no headers are set and
        // the request still goes ahead.
        try {
            JSONObject jsonObject = new JSONObject(jsonHeaderString);
            String key;
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                key = (String) iterator.next();
                connection.setRequestProperty(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取流为String，读取失败时返回null
     */
    private String stream2String(InputStream inputStream) throws IOException {
        // Bytes are decoded with the platform default charset. Because read errors are swallowed,
        // result stays null when reading fails, and the stream is closed in finally either way.
        String result = null;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            int len;
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] byteArray = bos.toByteArray();
            result = new String(byteArray);
        } catch (Exception e) {
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return result;
    }

    /**
     * 下载文件到本地
     *
     * @param targetFile           模型本地存储文件
     * @param fileUrl              下载地址
     * @param onProgressListener   下载进度监听
     * @return 下载结果
     */
    public boolean downloadFile(File targetFile, String fileUrl,
                                IAiProgressListener onProgressListener) {
        CLog.e("downloadFile fileUrl = " + fileUrl);
        // Uri.encode leaves the listed characters as they are, so separators such as ":", "/" and
        // "?" and existing "%" escapes survive, while characters like a space become "%20".
        fileUrl = Uri.encode(fileUrl, "`~!@#$%^&*()_-+=[]{};:',./?<>");
        HttpURLConnection httpURLConnection = null;
        InputStream inStream = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(fileUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(CONNECT_TIMEOUT);
            // 3000 * 1000 ms is a 50-minute read timeout for downloads.
            httpURLConnection.setReadTimeout(3000 * 1000);
            httpURLConnection.setUseCaches(true);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.addRequestProperty("Connection", "Keep-Alive");

            httpURLConnection.connect();

            // Any status other than 200 returns false before the file is opened, so an existing
            // targetFile is left untouched.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Opening the stream truncates any existing file at this path.
                fos = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024 * 1024];
                //读取下载文件流
                inStream = httpURLConnection.getInputStream();
                //下载文件总大小
                long totalSize = httpURLConnection.getContentLength();
                //已经下载的总长度
                long length = 0;
                int len = 0;
                while ((len = inStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    length = length + len;
                    if (onProgressListener != null) {
                        //单个下载进度(已下载/文件总大小)
                        if (totalSize != -1 && totalSize != 0) {
                            // The product is computed in long so 100 * length cannot overflow an
                            // int; for example, 5,000,000 of 20,000,000 bytes gives 25. Progress
                            // is skipped when the size is unknown (-1) or 0, which also avoids
                            // division by zero, and the listener runs on the calling thread,
                            // possibly several times with the same value.
                            onProgressListener.update((int) (100 * length / totalSize));
                        }
                    }
                }
                // Returning from inside try still runs finally, which disconnects and closes both
                // streams.
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // On an exception the partly written file is deleted, and the method falls through to
            // return false.
            if (targetFile != null && targetFile.exists()) {
                // 下载失败删除文件
                targetFile.delete();
            }
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * HttpURLConnection post请求
     *
     * @param baseUrl        基础url
     * @param jsonHeaderString 请求头
     * @param jsonBodyString 请求体
     * @return 请求体返回字符串
     */
    public String postJsonRequestWithVersion(String baseUrl, String jsonHeaderString, String jsonBodyString) {
        // 请求头和请求体含有安全码，不写入日志
        CLog.e("request - baseUrl = " + baseUrl);
        String resultString = null;
        HttpURLConnection httpURLConnection = null;
        DataOutputStream out = null;
        try {
            // The body is encoded with the platform default charset before the connection opens.
            byte[] bytes = jsonBodyString.getBytes();
            httpURLConnection = (HttpURLConnection) new URL(baseUrl).openConnection();
            httpURLConnection.setConnectTimeout(CONNECT_TIMEOUT);
            httpURLConnection.setReadTimeout(READ_TIMEOUT);
            httpURLConnection.setDoOutput(true);//使用POST方式，下面配置
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setInstanceFollowRedirects(true);
            // Headers must be set before connect(); setRequestProperty on a connected
            // HttpURLConnection throws IllegalStateException.
            configHttpHeader(httpURLConnection, jsonHeaderString);
            httpURLConnection.connect();
            out = new DataOutputStream(httpURLConnection.getOutputStream());
            //写数据
            out.write(bytes);
            //输出
            out.flush();
            // getResponseCode waits for the server's reply after the body has been flushed.
            int responseCode = httpURLConnection.getResponseCode();
            CLog.e("responseCode : " + responseCode);
            // For any other status, or an exception, resultString stays null, and the caller
            // parses that null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                resultString = stream2String(httpURLConnection.getInputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                // disconnect runs on success and failure alike, after the output stream is closed.
                httpURLConnection.disconnect();//使用完关闭TCP连接，释放资源
            }
        }
        return resultString;
    }

}
