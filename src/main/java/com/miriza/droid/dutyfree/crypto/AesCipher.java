/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with BouncyCastle's default PKCS7
 * padding. The key is the MD5 digest of the secret string, which gives a 128-bit key. init
 * receives only a key parameter, so no IV is supplied, and data decrypts only if it was encrypted
 * the same way. Static helpers convert bytes to uppercase hex and hex pairs back to a String.
 */
package com.miriza.droid.dutyfree.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

public class AesCipher {
	private final String secret;
	public AesCipher(String secret) {
		this.secret = secret;
	}
	public byte[] encrypt(byte[] input) throws Exception {
		return crypt(true, input);
	}
	public byte[] decrypt(byte[] input) throws Exception {
		return crypt(false, input);
	}
	/**
	 * Each byte becomes two uppercase hex digits, padded with a leading zero; for example 0x0A
	 * gives "0A" and -1 gives "FF".
	 */
	public static String bytesToHex(byte [] b) {
		String result = "";
		for (int i=0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length()==1){
				hex = '0' + hex;
			}
			result += hex.toUpperCase();
		}
		return result;
	}
	/**
	 * Each pair of characters becomes one byte, so "4142" gives bytes 0x41 and 0x42. An odd
	 * trailing character is ignored, and the bytes are decoded with the platform default charset.
	 */
	public static String hexToString(String hex){
		String hStr = "0123456789ABCDEF";
		char[] hs = hex.toCharArray();
		byte lByte;
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++){
			lByte = (byte)(hStr.indexOf(hs[2 * i]) * 16 + hStr.indexOf(hs[2 * i + 1]) & 0xFF);
			b[i] = lByte;
		}
		return new String(b);
	}

	/**
	 * The input is streamed in 1024-byte chunks. processBytes emits only whole blocks, and doFinal
	 * flushes the remainder, adding padding on encrypt and stripping it on decrypt. For example,
	 * 20 bytes encrypt to 32. A bad final block on decrypt makes doFinal throw.
	 */
	private byte[] crypt(boolean encrypt, byte[] input) throws Exception {
		// the AES key is the MD5 digest of the secret
		byte[] key = DigestUtils.md5(secret.getBytes("UTF-8"));
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				new CBCBlockCipher(new AESFastEngine()));
		cipher.init(encrypt, new KeyParameter(key));
		ByteArrayInputStream in = new ByteArrayInputStream(input);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int read;
		byte[] block = new byte[1024];
		// Sized by getOutputSize for a full chunk, so it also holds any block carried over from
		// the previous call, or the padded final block.
		byte[] buffer = new byte[cipher.getOutputSize(block.length)];
		while((read = in.read(block)) > -1) {
			read = cipher.processBytes(block, 0, read, buffer, 0);
			if (read > 0) out.write(buffer, 0, read);
		}
		read = cipher.doFinal(buffer, 0);
		if (read > 0) out.write(buffer, 0, read);
		return out.toByteArray();
	}

}
