/*
 * Encrypts a JSON reply containing non-ASCII text with AesCipher and turns it into hex with
 * CryptoUtils.bytesToHex, then expects decryptString to give the original text back. decryptString
 * must give "" both for valid hex that does not decrypt and for input that is not hex.
 */
package com.miriza.droid.dutyfree.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptoUtilsTest {

    @Test
    public void decryptsAnUppercaseHexReplyAndGivesEmptyTextForBadCiphertext() throws Exception {
        String plain = "{\"JSON\":{\"code\":\"0\",\"message\":\"成功\"}}";
        String hex = CryptoUtils.bytesToHex(new AesCipher("AES_KEY_PLACEHOLDER").encrypt(plain.getBytes("UTF-8")));

        assertEquals(plain, CryptoUtils.decryptString(hex));
        assertEquals("", CryptoUtils.decryptString("0123456789ABCDEF"));
        assertEquals("", CryptoUtils.decryptString("not hex"));
    }
}
