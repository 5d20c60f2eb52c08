/*
 * Computes an HMAC-SHA1 over the UTF-8 bytes of a text, keyed by the UTF-8 bytes of a key string,
 * and returns it Base64-encoded. AiServiceImpl uses it to sign requests with the client security
 * code as the key.
 */
package com.galravo.ai.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMACSHA1签名实现
 */
public class AiHMacSHA1Util {

    private static final String MAC_NAME = "HmacSHA1";
    private static final String ENCODING = "UTF-8";

    /**
     * 使用 HMAC-SHA1 签名方法对对encryptText进行签名
     *
     * @param encryptText 被签名的字符串
     * @param encryptKey  密钥
     * @return Base64编码的签名，失败时为null
     */
    public static String generateSignature(String encryptText, String encryptKey) {
        // Stays null when one of the caught exceptions occurs, so callers receive null in that
        // case.
        String encryptedStr = null;
        try {
            // A null key or text throws NullPointerException, and an empty key makes SecretKeySpec
            // throw IllegalArgumentException; neither is caught here.
            byte[] data = encryptKey.getBytes(ENCODING);
            // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
            SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
            // 生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance(MAC_NAME);
            // 用给定密钥初始化 Mac 对象
            mac.init(secretKey);
            byte[] text = encryptText.getBytes(ENCODING);
            // 完成 Mac 操作
            byte[] encryptData = mac.doFinal(text);
            // The SHA-1 MAC is 20 bytes, which encodes to 28 Base64 characters; NO_WRAP keeps them
            // on one line, which matters because the value is sent as an HTTP header.
            encryptedStr = Base64.encodeToString(encryptData, Base64.NO_WRAP);
            return encryptedStr;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return encryptedStr;
    }

    /**
     * Only static use is intended, so instances cannot be created.
     */
    private AiHMacSHA1Util() {
    }
}
