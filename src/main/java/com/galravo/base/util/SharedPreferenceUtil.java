/*
 * Stores app settings in one private preferences file. String values are AES-encrypted before they
 * are written and decrypted when read, while boolean, int and long values are stored as they are.
 * One process-wide instance is created from the first Context passed to getInstance, and each
 * accessor is synchronized on it. The login, token, address and salesman methods are fixed-key
 * shortcuts over getString and setString.
 */
package com.galravo.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class SharedPreferenceUtil {
  private static final String PREFERENCE_NAME = "SeekTruth";
  private static final String LOGIN_USR = "usr";
  private static final String LOGIN_PWD = "pwd";
  private static final String LOGIN_TOKEN = "token";
  private static final String ADDRESS = "address";
  private static final String SALESMAN = "salesman";

  private static final String AES_ENCRYPTION_KEY = StAesEncryption.AES_ENCRYPTION_KEY;

  private final SharedPreferences sp;

  private SharedPreferenceUtil(Context context) {
    sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
  }

  public synchronized void clearOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    sp.unregisterOnSharedPreferenceChangeListener(listener);
  }

  /**
   * An absent or empty stored value returns defValue. A stored value that cannot be decrypted
   * returns the empty string from StAesEncryption.decrypt, not defValue.
   */
  @Nullable
  public synchronized String getString(String key, @Nullable String defValue) {
    String encrypt = sp.getString(key, "");
    if (!TextUtils.isEmpty(encrypt)) {
      String decrypt = StAesEncryption.decrypt(encrypt, AES_ENCRYPTION_KEY);
      return decrypt;
    }
    return defValue;
  }

  private static volatile SharedPreferenceUtil instance;

  /**
   * Uses double-checked locking on the volatile field. Later calls ignore their context argument,
   * so the context from the first call is the one kept.
   */
  public static SharedPreferenceUtil getInstance(Context context) {
    if (instance == null) {
      synchronized (SharedPreferenceUtil.class) {
        if (instance == null) {
          instance = new SharedPreferenceUtil(context);
        }
      }
    }
    return instance;
  }

  public synchronized void setOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    sp.registerOnSharedPreferenceChangeListener(listener);
  }

  /**
   * With a fixed key this encryption is deterministic, so an unchanged plaintext gives identical
   * ciphertext and the commit is skipped. commit writes synchronously, and its result is returned.
   */
  public synchronized boolean setString(String key, String value) {
    String encrypt = StAesEncryption.encrypt(value, AES_ENCRYPTION_KEY);
    return sp.getString(key, "").equals(encrypt) ? true : sp.edit().putString(key, encrypt).commit();
  }

  /**
   * Clearing stores the encryption of the empty string, which is a non-empty ciphertext, so a
   * later read decrypts it back to "" instead of falling through to the default.
   */
  public synchronized boolean clearAddress() {
    return setString(ADDRESS, "");
  }

  public synchronized boolean clearToken() {
    return setString(LOGIN_TOKEN, "");
  }

  @Nullable
  public synchronized String getAddress() {
    return getString(ADDRESS, "");
  }

  public synchronized boolean getBoolean(String key, Boolean defValue) {
    return sp.getBoolean(key, defValue);
  }

  public synchronized int getInt(String key, int defValue) {
    return sp.getInt(key, defValue);
  }

  public synchronized long getLong(String key, Long defValue) {
    return sp.getLong(key, defValue);
  }

  @Nullable
  public synchronized String getPwd() {
    return getString(LOGIN_PWD, "");
  }

  @Nullable
  public synchronized String getSalesmanJson() {
    return getString(SALESMAN, "");
  }

  @Nullable
  public synchronized String getToken() {
    return getString(LOGIN_TOKEN, "");
  }

  @Nullable
  public synchronized String getUsr() {
    return getString(LOGIN_USR, "");
  }

  public synchronized boolean setAddress(String value) {
    return setString(ADDRESS, value);
  }


  public synchronized boolean setBoolean(String key, Boolean value) {
    // The write is skipped only when the key already exists with the same value. Because of the
    // contains check, the fallback passed to the getter never decides the outcome.
    return sp.contains(key) && value == sp.getBoolean(key, false) ? true : sp.edit().putBoolean(key, value).commit();
  }

  public synchronized boolean setInt(String key, int value) {
    return sp.contains(key) && value == sp.getInt(key, 255) ? true : sp.edit().putInt(key, value).commit();
  }

  public synchronized boolean setLong(String key, Long value) {
    return sp.contains(key) && value == sp.getLong(key, 255L) ? true : sp.edit().putLong(key, value).commit();
  }

  public synchronized boolean setPwd(String value) {
    return setString(LOGIN_PWD, value);
  }

  public synchronized boolean setSalesman(String value) {
    return setString(SALESMAN, value);
  }

  public synchronized boolean setToken(String value) {
    return setString(LOGIN_TOKEN, value);
  }

  public synchronized boolean setUsr(String value) {
    return setString(LOGIN_USR, value);
  }
}
