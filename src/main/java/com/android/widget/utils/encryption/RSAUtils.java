/*
 * Creates one RSA key-pair generator and one RSA key factory when the class loads, and shares them
 * as static fields. A failed lookup prints its message and leaves the remaining fields null.
 */
package com.android.widget.utils.encryption;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

public class RSAUtils
{
    public static KeyPairGenerator keyPairGenerator;
    public static KeyFactory keyFactory;

    static {
        try {
            keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyFactory = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e.getMessage());
        }
    }
}
