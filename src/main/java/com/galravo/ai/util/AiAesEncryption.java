package com.galravo.ai.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AiAesEncryption {

    /**
     * 默认AES算法
     */
    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    /**
     * 加密方法AES
     */
    private static final String KEY_ALGORITHM = "AES";

    /**
     * 私有构造方法，让外界无法使用new关键字进行创建本类的对象
     */
    private AiAesEncryption() {
    }

    /**
     * 将二进制密钥转为key对象
     *
     * @param key 二进制密钥
     * @return 密钥对象
     */
    public static Key toKey(byte[] key) {
        return new SecretKeySpec(key, KEY_ALGORITHM);
    }

    /**
     * 文件采用AES算法加密或解密
     *
     * @param srcData         要处理的数据
     * @param key             密钥，必须为16个字节
     * @param mode            要执行的操作，是加密还是解密
     * @param cipherAlgorithm 要采用的算法（AES算法有多种实现）
     */
    public static byte[] perform(int mode, byte[] srcData, Key key, String cipherAlgorithm) {
        try {
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(mode, key);
            return cipher.doFinal(srcData);
        } catch (NoSuchAlgorithmException
                | NoSuchPaddingException
                | BadPaddingException
                | IllegalBlockSizeException
                | InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String data, String key) {
        byte[] b1 = encrypt(data.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));

        return new String(Base64.encode(b1, Base64.NO_WRAP));
    }

    public static void test(String data, String key) {
        byte[] b1 = encrypt(data.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
        String b2 = new String(Base64.encode(b1, Base64.NO_WRAP));
        new String(decrypt(Base64.decode(b2, Base64.NO_WRAP), key.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 加密
     *
     * @param srcData 要加密的数据
     * @param key     密钥，必须为16个字节
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] srcData, byte[] key) {
        return encrypt(srcData, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * 加密
     *
     * @param srcData         要加密的数据
     * @param key             密钥，必须为16个字节
     * @param cipherAlgorithm 要采用的具体算法
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] srcData, byte[] key, String cipherAlgorithm) {
        return encrypt(srcData, toKey(key), cipherAlgorithm);
    }

    /**
     * 加密
     *
     * @param srcData 要加密的数据
     * @param key     密钥对象
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] srcData, Key key) {
        return encrypt(srcData, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * 加密
     *
     * @param srcData         要加密的数据
     * @param key             密钥对象
     * @param cipherAlgorithm 指定的算法
     * @return 加密后的数据
     */
    public static byte[] encrypt(byte[] srcData, Key key, String cipherAlgorithm) {
        return perform(Cipher.ENCRYPT_MODE, srcData, key, cipherAlgorithm);
    }

    /**
     * 解密
     *
     * @param encData 要执行的数据
     * @param key     密钥，必须为16个字节
     * @return 解密后的数据
     */
    public static byte[] decrypt(byte[] encData, byte[] key) {
        return decrypt(encData, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * 解密
     *
     * @param encData         要执行的数据
     * @param key             密钥，必须为16个字节
     * @param cipherAlgorithm 要采用的算法
     * @return 解密后的数据
     */
    public static byte[] decrypt(byte[] encData, byte[] key, String cipherAlgorithm) {
        return decrypt(encData, toKey(key), cipherAlgorithm);
    }

    /**
     * 解密
     *
     * @param encData 要执行的数据
     * @param key     密钥对象
     * @return 解密后的数据
     */
    public static byte[] decrypt(byte[] encData, Key key) {
        return decrypt(encData, key, DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * 解密
     *
     * @param encData         要执行的数据
     * @param key             密钥对象
     * @param cipherAlgorithm 要采用的算法
     * @return 解密后的数据
     */
    public static byte[] decrypt(byte[] encData, Key key, String cipherAlgorithm) {
        return perform(Cipher.DECRYPT_MODE, encData, key, cipherAlgorithm);
    }
}
