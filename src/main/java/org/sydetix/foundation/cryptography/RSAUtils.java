/*
 * Parses a Base64 string into an RSA public key, which encryptData then uses to encrypt bytes.
 */
package org.sydetix.foundation.cryptography;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with X.509 public keys given in Base64.
 */
public class RSAUtils {

    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Utils.decode(publicKey)));
    }

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding takes 11 bytes, so data longer than the modulus size minus 11 (245
        // bytes for a 2048-bit key) makes doFinal throw; the data is not split into blocks.
        return cipher.doFinal(data);
    }
}
