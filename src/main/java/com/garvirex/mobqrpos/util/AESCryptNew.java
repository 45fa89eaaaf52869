/*
 * Encrypts and decrypts strings with AES-GCM under a key derived from a secret by PBKDF2, and
 * wraps the result in a one-field JSON body. encryptAES256 and decryptAES256 share one layout:
 * Base64 of the 12-byte IV, the 16-byte salt, then the ciphertext with its 16-byte tag. Each call
 * derives the key afresh from the secret and the salt carried in that layout, and the JSON helpers
 * apply both methods with encKey.
 */
package com.garvirex.mobqrpos.util;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;


public class AESCryptNew {
    /**
     * Read once from ProductionUrl when the class loads, and used as the PBKDF2 secret by both
     * JSON helpers.
     */
    public static String encKey = ProductionUrl.enc_key;
    private static final int IV_LENGTH_BYTE = 12;
    private static final int SALT_LENGTH_BYTE = 16;
    private static final int TAG_LENGTH_BIT = 128;
    private static final Charset UTF_8 = StandardCharsets.UTF_8;
    private static final String ENCRYPT_ALGO = "AES/GCM/NoPadding";



    public static byte[] getRandomNonce(int numBytes) {
        byte[] nonce = new byte[numBytes];
        new SecureRandom().nextBytes(nonce);
        return nonce;
    }

    //AES Encryption Key

    public static SecretKey getAESKey(int keysize) throws NoSuchAlgorithmException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(keysize, SecureRandom.getInstanceStrong());
        return keyGen.generateKey();
    }

    public static SecretKey getAESKeyFromsecret(char[] password, byte[] salt)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        // 65536 iterations and a 256-bit output give a 32-byte AES key; the same secret and salt
        // always derive the same key.
        PBEKeySpec spec = new PBEKeySpec(password, salt, 65536, 256);
        SecretKey tmp = factory.generateSecret(spec);
        return new SecretKeySpec(tmp.getEncoded(), "AES");
    }

    public static String hex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte aByte : bytes) {
            result.append(String.format("%02x", aByte));
        }
        return result.toString();
    }

    public static String hexWithBlockSize(byte[] bytes, int blockSize) {

        String hex = hex(bytes);

        // hex length
        int blockSizeExt = blockSize * 2;

        List<String> hexChunks = new ArrayList<>();

        int start = 0;
        int end = start + blockSizeExt;
        // Each chunk holds blockSize bytes as 2*blockSize hex chars, so bytes 01..05 with
        // blockSize 2 give "[0102, 0304, 05]", the last chunk cut short by Math.min.
        while (start < hex.length()) {
            hexChunks.add(hex.substring(start, Math.min(end, hex.length())));
            start = start + blockSizeExt;
            end = start + blockSizeExt;
        }

        return hexChunks.toString();
    }

    //AES
    public static String encryptAES256(String plainText, String secretKey) {
        try {
            byte[] pText = plainText.getBytes(UTF_8);

            // A fresh salt and IV on every call make the same plaintext encrypt differently each
            // time and keep an IV from repeating under one key.
            byte[] salt = getRandomNonce(SALT_LENGTH_BYTE);
            byte[] iv = getRandomNonce(IV_LENGTH_BYTE);
            //secret key from password
            // we never store or send this key
            SecretKey aesKeyFromPassword = getAESKeyFromsecret(secretKey.toCharArray(), salt);

            Cipher cipher = Cipher.getInstance(ENCRYPT_ALGO);
            cipher.init(Cipher.ENCRYPT_MODE, aesKeyFromPassword, new GCMParameterSpec(TAG_LENGTH_BIT, iv));

            byte[] cipherText = cipher.doFinal(pText);

            // Example: 5 plaintext bytes give 21 ciphertext bytes with the tag, so 12+16+21 = 49
            // bytes, or 68 Base64 characters.
            byte[] cipherTextWithIvSalt = ByteBuffer.allocate(iv.length + salt.length + cipherText.length)
                    .put(iv)
                    .put(salt)
                    .put(cipherText)
                    .array();

            return Base64.getEncoder().encodeToString(cipherTextWithIvSalt);

        } catch (Exception ex) {

        }

        return "";
    }


    public static String decryptAES256(String cText, String secretKey) {

        try {
            ByteBuffer bb = ByteBuffer.wrap(Base64.getDecoder().decode(cText.getBytes(UTF_8)));

            byte[] iv = new byte[IV_LENGTH_BYTE];
            bb.get(iv);

            byte[] salt = new byte[SALT_LENGTH_BYTE];
            bb.get(salt);


            // Whatever follows the IV and salt is ciphertext plus tag; an input under 28 decoded
            // bytes fails at the earlier get calls and ends in the empty-string return.
            byte[] cipherText = new byte[bb.remaining()];
            bb.get(cipherText);

            SecretKey aesKeyFromPassword = getAESKeyFromsecret(secretKey.toCharArray(), salt);

            Cipher cipher = Cipher.getInstance(ENCRYPT_ALGO);
            cipher.init(Cipher.DECRYPT_MODE, aesKeyFromPassword, new GCMParameterSpec(TAG_LENGTH_BIT, iv));

            // doFinal checks the tag and throws if the data, IV, salt or secret differ from those
            // used to encrypt, which also yields an empty string.
            byte[] plainText = cipher.doFinal(cipherText);

            return new String(plainText, UTF_8);
        } catch (Exception ex) {

        }
        return "";
    }



    public static String encryptJson(String strParams, String url) throws GeneralSecurityException {
        Log.e("senddata","senddata####"+url);

        // Standard Base64 contains no quote or backslash, so splicing it into the literal keeps
        // the JSON valid; url is only logged.
        return "{\"data\":\"" + AESCryptNew.encryptAES256(strParams, encKey) + "\"}";
    }

    public static String decryptJson(String result) throws GeneralSecurityException, JSONException {

        JSONObject jsonObject = new JSONObject(result);
        Log.e("Response_new", "Response_new");
        // A missing "data" field passes an empty string, which fails at the IV read and returns
        // empty; a result that is not a JSON object throws JSONException.
        return decryptAES256(jsonObject.optString("data"), encKey);


    }






}
