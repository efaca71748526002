/*
 * Static helpers for hex and Base64 conversion, MD5 hex digests, and decrypting hex-encoded AES
 * ciphertext with a fixed key through AesCipher. decryptFile reads a file, strips spaces and line
 * breaks, then decrypts the resulting hex. Most failures are swallowed: decodeBytes returns null,
 * while decryptString and readFileContent return an empty string after printing the stack trace.
 */
package com.miriza.droid.dutyfree.crypto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Base64;

public class CryptoUtils {

	public static byte[] hexToBytes(String hex) throws Exception
	{
		return parseHexBytes(hex);
	}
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
	 * Returns null both for null input and when decoding throws.
	 */
	public static byte [] decodeBytes(String s)
	{
		byte[] bResult = null;
		if(s != null)
		{
			Base64 decoder = new Base64();
			try
			{
				bResult = decoder.decode(s);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return bResult;
	}
	/**
	 * Returns 32 uppercase hex characters for the MD5 of the UTF-8 bytes.
	 */
	public static String md5Hex (String message) throws NoSuchAlgorithmException {
		return CryptoUtils.digest(message, "MD5");
	}
	/**
	 * Each byte is split into its high and low nibble; 0xA5 gives "a5", which is then uppercased.
	 * The result is null only if the charset name is rejected.
	 */
	private static String digest(String message, String algorithm) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance(algorithm);
		String hash = null;
		try{
			byte[] messageDigest = digest.digest(message.getBytes("utf8"));
			StringBuilder hexString = new StringBuilder(messageDigest.length << 1);
			for (int i = 0; i < messageDigest.length; i++) {
				hexString.append(Character.forDigit((messageDigest[i] >> 4) & 0x0F, 16));
				hexString.append(Character.forDigit(messageDigest[i] & 0x0F, 16));
			}
			hash = hexString.toString().toUpperCase();
		}
		catch(UnsupportedEncodingException e){
		}
		return hash;
	}

	/**
	 * Hex text is parsed to bytes and decrypted, then turned into a String with the default
	 * charset. Any failure, such as bad hex or bad padding, yields "".
	 */
	public static String decryptString(String sCipher)
	{
		String sResult = "";
		try {
			String key = "AES_KEY_PLACEHOLDER";
			byte[] resultCode = new AesCipher(key).decrypt(CryptoUtils.hexToBytes(sCipher));
			sResult = new String(resultCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sResult;
	}
	public static String encodeToString(byte [] bytes){
		String sResult = null;
		if(bytes != null)
		{

			Base64 encoder = new Base64();
			sResult = encoder.encodeToString(bytes);
		}
		return sResult;
	}
	public static String decryptFile(File file)
	{
		return decryptString(readFileContent(file));
	}
	/**
	 * readLine drops line terminators and every space is removed, so hex wrapped over several
	 * lines joins into one string. On an error the builder is cleared, so partial content is never
	 * returned.
	 */
	public static String readFileContent(File file)
	{
		StringBuilder sBuilder = new StringBuilder();
		BufferedReader bReader = null;
		InputStream inputStream = null;
		try
		{
			inputStream = new FileInputStream(file);
			bReader = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			while ((line = bReader.readLine()) != null) {
				line = line.replaceAll(" ", "");
				sBuilder.append(line);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			sBuilder.setLength(0);
		}
		finally
		{
			try {
				if(bReader != null)
				{
					bReader.close();
					bReader = null;
				}
				if(inputStream != null)
				{
					inputStream.close();
					inputStream = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sBuilder.toString();
	}

	/**
	 * Same two-digits-per-byte layout as bytesToHex, but with lowercase letters; 0x0A gives "0a".
	 */
	public static String toHexString(byte b[]) throws Exception
	{
		StringBuffer hexString = new StringBuffer(b.length*2);
		for (int i = 0; i < b.length; i++) {
			if((b[i] & 0x0ff) < 16) hexString.append("0");
			hexString.append(Long.toString(b[i] & 0x0ff, 16));
		}
		return hexString.toString();
	}

	/**
	 * Integer.parseInt with radix 16 accepts both letter cases. A trailing odd character is
	 * ignored, and non-hex pairs throw NumberFormatException.
	 */
	public static byte[] parseHexBytes(String hexString) throws Exception
	{
		byte[] bResult = new byte[hexString.length() / 2];
		for (int i = 0; i < bResult.length; i++) {
			bResult[i] = (byte)Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
		}

		return  bResult;
	}
}
