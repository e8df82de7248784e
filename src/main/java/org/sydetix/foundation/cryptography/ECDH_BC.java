/*
 * Generates EC key pairs, exports their encodings, derives ECDH shared secrets and verifies ECDSA
 * signatures, all through JCA with algorithm "EC". Keys pass between methods as byte arrays:
 * getPrivateKeyBytes and getPublicKeyBytes produce the encodings that doECDH and checkECDSA parse
 * back with KeyFactory. bytesToHex delegates to CryptUtils.toHex. Neither doECDH nor checkECDSA
 * throws; on failure they print the stack trace and return null or false.
 */
package org.sydetix.foundation.cryptography;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

/**
 * ECDH and ECDSA on secp256r1. Private keys travel as PKCS#8 bytes, public keys as X.509 bytes,
 * signatures as DER SHA256withECDSA.
 */
public class ECDH_BC {
    private static final String CURVE = "secp256r1";

    public static KeyPair genEcdhKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // Every pair generated here lies on the same named curve, and ECDH needs both sides' keys
        // on one curve.
        generator.initialize(new ECGenParameterSpec(CURVE));
        return generator.generateKeyPair();
    }

    public static byte[] getPrivateKeyBytes(PrivateKey key) {
        // For EC keys the JCA encoding of a private key is PKCS#8, the format doECDH parses.
        return key.getEncoded();
    }

    public static byte[] getPublicKeyBytes(PublicKey key) {
        // For EC keys the JCA encoding of a public key is X.509 SubjectPublicKeyInfo, the format
        // doECDH and checkECDSA parse.
        return key.getEncoded();
    }

    /**
     * The shared secret of a local private key and a peer public key, or null on bad keys.
     */
    public static byte[] doECDH(byte[] privateKey, byte[] publicKey) {
        try {
            KeyFactory factory = KeyFactory.getInstance("EC");
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(factory.generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
            // lastPhase is true because two-party ECDH has a single phase, and generateSecret is
            // only allowed after the last phase.
            agreement.doPhase(factory.generatePublic(new X509EncodedKeySpec(publicKey)), true);
            // The JCA ECDH secret is the x-coordinate of the shared point, 32 bytes for a 256-bit
            // curve.
            return agreement.generateSecret();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean checkECDSA(byte[] publicKey, byte[] data, byte[] sign) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKey)));
            signature.update(data);
            // A malformed DER signature may throw instead of returning false; the catch turns that
            // into false as well.
            return signature.verify(sign);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        return CryptUtils.toHex(bytes);
    }
}
