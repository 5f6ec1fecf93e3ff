/*
 * Decrypts Base64 text with Triple DES, using a key built from the UTF-8 bytes of the string given
 * to the constructor. The constructor prepares the key and a DESede cipher with the provider's
 * default mode and padding. Each decrypt call reinitializes that shared cipher, so one instance
 * cannot serve concurrent calls, because Cipher is not thread-safe.
 */
package com.dalrinex.grammar.learnfrench.helpers;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class TripleDesDecryptor{
    private String algorithm;
    private KeySpec keySpec;
    private String key;
    byte[] keyBytes;
    SecretKey secretKey;
    private SecretKeyFactory keyFactory;
    private Cipher cipher;

    public TripleDesDecryptor(String key)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        this.key = key;
        this.algorithm = "DESede";
        this.keyBytes = this.key.getBytes("UTF8");
        // DESedeKeySpec uses the first 24 bytes of the key and throws InvalidKeyException if fewer
        // are given.
        this.keySpec = new DESedeKeySpec(this.keyBytes);
        this.keyFactory = SecretKeyFactory.getInstance(this.algorithm);
        this.cipher = Cipher.getInstance(this.algorithm);
        this.secretKey = this.keyFactory.generateSecret(this.keySpec);
    }

    public final String decrypt(String encryptedText) {
        try {
            // The cipher is reinitialized on every call, so state left by a failed doFinal does
            // not carry into the next call.
            this.cipher.init(Cipher.DECRYPT_MODE, this.secretKey);
            byte[] encryptedData = Base64.decode(encryptedText, Base64.DEFAULT);
            byte[] data = this.cipher.doFinal(encryptedData);
            // Decodes the plaintext bytes with the platform default charset, which is UTF-8 on
            // Android.
            return new String(data);
        } catch (Exception e) {
            // Invalid Base64, a wrong key or a padding error all end here, and the method returns
            // null.
            e.printStackTrace();
        }

        return null;
    }
}
