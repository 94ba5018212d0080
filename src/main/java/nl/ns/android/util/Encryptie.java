/*
 * Turns a value and salt into a salted, repeated SHA-256 digest encoded as Base64 text, and also
 * offers a private formatter from bytes to hex. The checked lookup and encoding exceptions are
 * rethrown unchecked, so callers need no try block.
 */
package nl.ns.android.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Encryptie {
    /**
     * Masking with 255 removes sign extension, so byte -1 becomes 255 and yields "ff", high nibble
     * first.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] hex = new char[(bytes.length * 2)];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 255;
            int pos = i * 2;
            hex[pos] = hexDigits[value >>> 4];
            hex[pos + 1] = hexDigits[value & 15];
        }
        return new String(hex);
    }

    // SHA-256 applied 100 times to the upper-cased salt followed by the value, Base64 encoded.
    public static String genereerHash(String value, String salt) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            // Locale.US keeps upper-casing the same whatever the device language is.
            String upperSalt = salt.toUpperCase(Locale.US);
            byte[] bytes = (upperSalt + value).getBytes("UTF-8");
            // The first round hashes the whole salted string and each later round hashes the
            // previous 32-byte digest.
            for (int i = 0; i < 100; i++) {
                bytes = instance.digest(bytes);
            }
            return java.util.Base64.getEncoder().encodeToString(bytes).trim();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("hashing gaat niet", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 wordt niet ondersteund", e);
        }
    }
}
