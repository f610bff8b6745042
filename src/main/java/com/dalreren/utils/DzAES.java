/*
 * Encrypts and decrypts byte arrays with AES, using AES/ECB/PKCS5Padding by default or a
 * transformation the caller names. Each call derives the key afresh: getKey takes the MD5 string
 * of keyValue from StringUtils and truncates it to keyValue's length. toKey then wraps that
 * string's default-charset bytes. Data therefore decrypts only with the same keyValue and
 * transformation used to encrypt it.
 */
package com.dalreren.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DzAES {
     static String keyValue = "YOUR_AES_KEY_16B";
    private final static String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";//默认的加密算法
    private final static String KEY_ALGORITHM = "AES";

    public static byte[] decrypt(byte[] data) throws Exception {
        return decrypt(data, DEFAULT_CIPHER_ALGORITHM);
    }

    public static byte[] encrypt(byte[] data) throws Exception {
        return encrypt(data, DEFAULT_CIPHER_ALGORITHM);
    }

    public static byte[] decrypt(byte[] data, String cipherAlgorithm) throws Exception {
        Key k = toKey(getKey().getBytes());
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        cipher.init(Cipher.DECRYPT_MODE, k);
        return cipher.doFinal(data);
    }

    private static Key toKey(byte[] key) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key, KEY_ALGORITHM);
        return secretKey;
    }

    public static String getKey() {
        try {
            // If hashing or the substring fails, "" is returned; SecretKeySpec rejects an empty
            // key, so encrypt and decrypt then throw.
            return StringUtils.getMD5Str(keyValue, "").substring(0, keyValue.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte[] encrypt(byte[] data, String cipherAlgorithm) throws Exception {
        Key k = toKey(getKey().getBytes());
        Cipher cipher = Cipher.getInstance(cipherAlgorithm);
        cipher.init(Cipher.ENCRYPT_MODE, k);
        return cipher.doFinal(data);
    }

}
