// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served on Maven Central.
package com.tencent.cos.xml.exception;

/** The server answered with an error status. */
public class CosXmlServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;
    private final String httpMessage;

    public CosXmlServiceException(int statusCode, String errorCode, String message, String httpMessage) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.httpMessage = httpMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getHttpMessage() {
        return httpMessage;
    }
}
