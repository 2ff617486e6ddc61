/*
 * Checks AES.encrypt and AES.decrypt against a fixed ciphertext, checks that long output stays on
 * one line, and checks that a wrong key, a short key or bad input gives null instead of an
 * exception.
 */
package com.app.mobile.basic.core.des;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quanerel.housekeeping.AppTestBase;

import org.junit.Test;

public class AESTest extends AppTestBase {

    /**
     * Sixteen characters, the length of an AES-128 key.
     */
    private static final String KEY = "1234567890abcdef";

    @Test
    public void encryptsToTheStandardCipherTextAndBack() {
        // AES-128/ECB/PKCS5 in Base64, as openssl enc -aes-128-ecb -base64 gives it
        String cipher = "3YKIL6YvczyvhEVWGdHfWMdl2bifh/VvqVBaDpzjGtk=";
        assertEquals(cipher, AES.encrypt("家政服务证 No.0001", KEY));
        assertEquals("家政服务证 No.0001", AES.decrypt(cipher, KEY));
        StringBuilder longText = new StringBuilder();
        // The text is 190 characters but 350 UTF-8 bytes. Padding brings it to 352 bytes, which is
        // 472 Base64 characters, well past the 76-character lines of MIME-style Base64.
        for (int i = 0; i < 40; i++) longText.append("第").append(i).append("题;");
        String longCipher = AES.encrypt(longText.toString(), KEY);
        assertFalse(longCipher.contains("\n"));
        assertEquals(longText.toString(), AES.decrypt(longCipher, KEY));
    }

    @Test
    public void failuresGiveNull() {
        assertNull(AES.decrypt("3YKIL6YvczyvhEVWGdHfWMdl2bifh/VvqVBaDpzjGtk=", "fedcba0987654321"));
        // Five characters is not a valid AES key length, so encryption fails and yields null.
        assertNull(AES.encrypt("text", "short"));
        assertNull(AES.decrypt("not base64 !", KEY));
    }
}
