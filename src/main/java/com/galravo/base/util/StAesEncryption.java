/*
 * Provides AES helpers. The byte-array overloads build a SecretKeySpec from raw key bytes and run
 * the Cipher with AES/ECB/PKCS5Padding unless another transformation is given. The String
 * overloads wrap them with UTF-8 encoding and URL-safe, unwrapped Base64. Failures are swallowed:
 * perform returns null, and the String methods return an empty string.
 */
package com.galravo.base.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class StAesEncryption {
  public static final String AES_ENCRYPTION_KEY = "PLACEHOLDER_AES_KEY_32_BYTES_000";

  private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";// 加密模式与填充方式
  private static final String KEY_ALGORITHM = "AES";// 加密算法

  /**
   * A new Cipher is created and initialized on each call. The listed checked exceptions, such as a
   * key whose length AES does not accept, become a null result.
   */
  public static byte[] perform(int encryptMode, byte[] data, Key key, String transformation) {
    try {
      Cipher cipher = Cipher.getInstance(transformation);
      cipher.init(encryptMode, key);
      return cipher.doFinal(data);
    } catch (NoSuchAlgorithmException
      | NoSuchPaddingException
      | BadPaddingException
      | IllegalBlockSizeException
      | InvalidKeyException e) {
      return null;
    }
  }

  public static byte[] encrypt(byte[] data, byte[] key) {
    return encrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
  }

  public static byte[] decrypt(byte[] data, byte[] key) {
    return decrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
  }

  public static byte[] encrypt(byte[] data, Key key) {
    return encrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
  }

  public static byte[] decrypt(byte[] data, Key key) {
    return decrypt(data, key, DEFAULT_CIPHER_ALGORITHM);
  }


  public static byte[] encrypt(byte[] data, Key key, String transformation) {
    return perform(Cipher.ENCRYPT_MODE, data, key, transformation);
  }

  public static byte[] decrypt(byte[] data, Key key, String transformation) {
    return perform(Cipher.DECRYPT_MODE, data, key, transformation);
  }

  public static byte[] encrypt(byte[] data, byte[] key, String transformation) {
    return encrypt(data, toKey(key), transformation);
  }

  public static byte[] decrypt(byte[] data, byte[] key, String transformation) {
    return decrypt(data, toKey(key), transformation);
  }

  public static Key toKey(byte[] key) {
    // The raw bytes are used directly as the key, so a key string's UTF-8 form must be 16, 24 or
    // 32 bytes long for AES to accept it.
    return new SecretKeySpec(key, KEY_ALGORITHM);
  }

  public static void test(String content, String key) {
    try {
      byte[] encodedText = encrypt(content.getBytes("utf-8"), key.getBytes("utf-8"));
      String s = new String(Base64.encode(encodedText, Base64.URL_SAFE | Base64.NO_WRAP));
      byte[] decodedText = decrypt(Base64.decode(s, Base64.URL_SAFE | Base64.NO_WRAP), key.getBytes("utf-8"));
      String ds = new String(decodedText);
    } catch (UnsupportedEncodingException e) {
    }
  }

  /**
   * Any exception, including the one from encoding a null result from perform, ends in the
   * empty-string return. Example: a 20-byte key fails cipher initialization, perform returns null,
   * and this method returns "".
   */
  public static String encrypt(String content, String key) {
    try {
      byte[] encodedText = encrypt(content.getBytes("utf-8"), key.getBytes("utf-8"));
      return new String(Base64.encode(encodedText, Base64.URL_SAFE | Base64.NO_WRAP));
    } catch (Exception e) {
    }
    return "";
  }

  public static String decrypt(String content, String key) {
    try {
      byte[] decodedText = decrypt(Base64.decode(content, Base64.URL_SAFE | Base64.NO_WRAP), key.getBytes("utf-8"));
      // The decrypted bytes become a String in the platform default charset, not an explicit
      // UTF-8.
      return new String(decodedText);
    } catch (Exception e) {
    }
    return "";
  }

  private StAesEncryption() {
  }
}
