// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served on Maven Central.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads one file with a single HTTP PUT to {@code <base>/<bucket>/<cosPath>} (base from
 * CosXmlService.getBaseUrl), on a background thread, reporting progress per buffer and the
 * object's URL as accessUrl. A resumed task sends the whole file again.
 */
public class COSXMLUploadTask extends COSXMLTask {
    /** Client error codes. */
    public static final int ERR_NO_ENDPOINT = 10000;
    public static final int ERR_BAD_FILE = 10001;
    public static final int ERR_IO = 10002;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** The upload's result: the object's URL in accessUrl. */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }

    private final CosXmlService service;
    private final TransferConfig config;
    private final CosXmlRequest request;
    private final String uploadId;

    COSXMLUploadTask(CosXmlService service, TransferConfig config, String bucket, String cosPath, String srcPath, String uploadId) {
        this.service = service;
        this.config = config;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
        this.uploadId = uploadId == null || uploadId.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }

    @Override
    void start() {
        if (stopRequested) {
            return;
        }
        EXECUTOR.execute(this::upload);
    }

    private void upload() {
        String base = service.getBaseUrl();
        if (base == null) {
            reportFailure(request, new CosXmlClientException(ERR_NO_ENDPOINT,
                    "no COS endpoint: system property " + CosXmlService.BASE_URL_PROPERTY + " is not set"), null);
            return;
        }
        File file = request.getSrcPath() == null ? null : new File(request.getSrcPath());
        if (file == null || !file.isFile() || !file.canRead()) {
            reportFailure(request, new CosXmlClientException(ERR_BAD_FILE, "cannot read " + request.getSrcPath()), null);
            return;
        }
        if (request.getBucket() == null || request.getBucket().isEmpty()
                || request.getCosPath() == null || request.getCosPath().isEmpty()) {
            reportFailure(request, new CosXmlClientException(ERR_BAD_FILE, "bucket or cosPath is empty"), null);
            return;
        }
        setState(TransferState.IN_PROGRESS);
        HttpURLConnection connection = null;
        try {
            // The object is addressed path-style under a base URL read from a system property,
            // unlike the COS SDK, which builds a per-bucket endpoint from its region
            // configuration.
            String url = base + "/" + encodePath(request.getBucket()) + "/" + encodePath(request.getCosPath());
            long total = file.length();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // The whole file goes out in one PUT whatever its size, unlike the COS SDK, whose
            // transfer manager switches to a multipart upload above a size threshold.
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("x-cos-upload-id", uploadId);
            addCredentialHeaders(connection);
            long sent = 0;
            byte[] buffer = new byte[Math.max(config.bufferSize, 1024)];
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (stopRequested) {
                        connection.disconnect();
                        setState(TransferState.PAUSED);
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (total > 0) {
                        reportProgress(sent, total);
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                result.httpCode = code;
                result.httpMessage = connection.getResponseMessage();
                result.eTag = connection.getHeaderField("ETag");
                result.accessUrl = url;
                reportSuccess(request, result);
            } else {
                String body = readAll(connection.getErrorStream());
                reportFailure(request, null, new CosXmlServiceException(code, "HTTP" + code,
                        body.isEmpty() ? connection.getResponseMessage() : body, connection.getResponseMessage()));
            }
        } catch (IOException e) {
            if (stopRequested) {
                setState(TransferState.PAUSED);
            } else {
                reportFailure(request, new CosXmlClientException(ERR_IO, e), null);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Only a session token header is added, and no request signature is computed from the
     * credentials, unlike the COS SDK, which signs each request with them.
     */
    private void addCredentialHeaders(HttpURLConnection connection) {
        QCloudCredentialProvider provider = service.getCredentialProvider();
        QCloudCredentials credentials = provider == null ? null : provider.getCredentials();
        if (credentials instanceof SessionQCloudCredentials && ((SessionQCloudCredentials) credentials).getToken() != null) {
            connection.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
        }
    }

    private static String encodePath(String path) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
