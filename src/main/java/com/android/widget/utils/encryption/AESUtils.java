/*
 * Builds an AES key and an AES/ECB/PKCS5Padding cipher once in the constructor and exposes both as
 * public fields.
 */
package com.android.widget.utils.encryption;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 工具类
 */
public class AESUtils
{
    public SecretKeySpec secretKey;
    public Cipher cipher; // 创建一个密码器

    public AESUtils() throws Exception {
        String key = "";
        byte[] enCodeFormat = key.getBytes("UTF-8");
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] digestOfPasssword = md5.digest(enCodeFormat);

        secretKey = new SecretKeySpec(digestOfPasssword, "AES");
        secretKey = new SecretKeySpec(new byte[16], "AES");
        // The cipher is returned uninitialized, so callers must call init with a mode and
        // secretKey before using it.
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    }
}
