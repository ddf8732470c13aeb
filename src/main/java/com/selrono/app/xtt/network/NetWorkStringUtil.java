/*
 * Encrypts outgoing text and decrypts incoming text with AESUtil, using a separate key and IV for
 * each direction. After encryption, backspace, carriage-return, newline and tab characters are
 * stripped from the result.
 */
package com.selrono.app.xtt.network;

import com.selrono.app.baselibrary.utils.encrypt.AESUtil;

public class NetWorkStringUtil
{
	public static String requestString(String content)
	{
		return AESUtil.encrypt(content, AESUtil.REQUEST_KEY, AESUtil.REQUEST_IV).replaceAll("[\b\r\n\t]*", "");
	}

	public static String responseString(String content)
	{
		return AESUtil.decrypt(content, AESUtil.RESPONSE_KEY, AESUtil.RESPONSE_IV);
	}
}
