/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if any step throws.
 */
package com.miriza.droid.dutyfree.util;

import java.security.MessageDigest;

/**
 * 加密相关工具类
 */
public class Md5Util {
	/**
	 * MD5加密
	 * @param enc
	 * @return 成功：加密后的字符串  失败：null
	 */
	public static String md5Hex(String enc) {
		// Stays null when an exception is caught, including the NullPointerException that a null
		// input raises.
		String ret = null;
		try{
			//把原字符串转换为字节数组
			byte[] origenc = enc.getBytes();
			//创建一个提供信息摘要算法的对象
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			//使用指定的字节数组更新摘要
			md5.update(origenc);
			//对接受到的数组执行哈希运算并计算结果
			byte[] enced = md5.digest();
			final char[] HEX_DIGITS =
			    {
			        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			        'a', 'b', 'c', 'd', 'e', 'f'
			    };
			//将字节数组转换为16进制字节数组
			char[] result = new char[enced.length * 2];
			int t = 0;
			for (int i = 0; i < enced.length; i++)
			{
			    byte b = enced[i];
			    // Each byte gives two hex digits, high nibble first; for byte 0xAB (-85), & 0xf
			    // keeps 0xA of the sign-extended shift and then 0xB, giving "ab".
			    result[t++] = HEX_DIGITS[b >>> 4 & 0xf];
			    result[t++] = HEX_DIGITS[b & 0xf];
			}

			//将16进制字节数组转换为字符串
			ret = new String(result);
		} catch (Exception ex) {

		}
		return ret;
    }
}
