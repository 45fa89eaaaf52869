// Part of the backend stand-in: the app's AES scheme (util/AESCryptNew), written again for the server side.
package standin;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/GCM/NoPadding with a 128-bit tag; the key is PBKDF2WithHmacSHA256(password, 16-byte salt,
 * 65536 iterations, 256 bits); the wire form is Base64 of iv (12) ‖ salt (16) ‖ ciphertext+tag.
 */
public final class Crypto {

    private static final int IV_BYTES = 12;
    private static final int SALT_BYTES = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    public static String encrypt(String plain, String password) throws GeneralSecurityException {
        byte[] iv = new byte[IV_BYTES];
        byte[] salt = new byte[SALT_BYTES];
        RANDOM.nextBytes(iv);
        RANDOM.nextBytes(salt);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] wire = ByteBuffer.allocate(IV_BYTES + SALT_BYTES + sealed.length)
                .put(iv).put(salt).put(sealed).array();
        return Base64.getEncoder().encodeToString(wire);
    }

    /** Throws on bad Base64, short input, wrong password or altered data. */
    public static String decrypt(String wire, String password) throws GeneralSecurityException {
        byte[] all;
        try {
            all = Base64.getDecoder().decode(wire.trim());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64");
        }
        if (all.length < IV_BYTES + SALT_BYTES + 16) {
            throw new GeneralSecurityException("too short");
        }
        ByteBuffer bb = ByteBuffer.wrap(all);
        byte[] iv = new byte[IV_BYTES];
        byte[] salt = new byte[SALT_BYTES];
        byte[] sealed = new byte[all.length - IV_BYTES - SALT_BYTES];
        bb.get(iv).get(salt).get(sealed);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        return new String(cipher.doFinal(sealed), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String password, byte[] salt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        byte[] raw = factory.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 65536, 256)).getEncoded();
        return new SecretKeySpec(raw, "AES");
    }
}
