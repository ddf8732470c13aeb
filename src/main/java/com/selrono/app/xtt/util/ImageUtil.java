/*
 * Reads an image file into memory and returns its bytes as a Base64 string, using the base
 * library's encoder.
 */
package com.selrono.app.xtt.util;

import com.selrono.app.baselibrary.utils.encrypt.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

	/**
	 * 将图片转换成Base64编码的字符串
	 * @param imgPath
	 * @return base64编码的字符串
	 */
	public static String GetImageStr(String imgPath){
		String imgFile = imgPath;//待处理的图片
		InputStream in = null;
		byte[] data=null;
		String encode =null;

		//读取图片字节数组
		try
		{
			in = new FileInputStream(imgFile);
			// The buffer is sized from available() and filled by one read call; any IOException is
			// printed, and the method returns null.
			data = new byte[in.available()];
			in.read(data);
			//对字节数组进行Base64编码，得到Base64编码的字符串
			encode = Base64.encodeToString(data);
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return encode;
	}

}
