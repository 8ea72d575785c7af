/*
 * Computes MD5 digests of strings as lowercase hex text, either once or in two passes with a salt
 * appended. Because the constructor throws, instances cannot be created.
 */
package com.android.widget.utils.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils
{

    /**
     * Disallow generate this util instance.
     */
    public MD5Utils() {
            throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String md5Hex(final String packNameStr) 
    {
        String result = null;

        byte[] test = packNameStr.getBytes();

        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
            md.update(test);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Convert It To Hex
        byte b[] = md.digest();
        StringBuilder buf = new StringBuilder();
        int i;

        // Each signed byte is mapped to 0..255 and padded to two hex digits. For example, -1
        // becomes 255 and then "ff", and 10 becomes "0a", giving 32 characters.
        for (int offset = 0; offset < b.length; offset++) {
            i = b[offset];
            if (i < 0)
                i += 256;
            if (Integer.toHexString(i).length() == 1) {
                buf.append("0").append(Integer.toHexString(i));
            } else {
                buf.append(Integer.toHexString(i));
            }
        }
        result = buf.toString();

        return result;
    }

    /**
     * 先对数据取MD5，拼接salt后再取一次MD5
     */
    public static String md5WithSalt(final String data, final String salt)
    {
        // The salt is appended to the inner hex string, not to the raw digest, so the outer hash
        // covers 32 hex characters plus the salt.
        return md5Hex(
            md5Hex(data).concat(salt)
        );
    }
}
