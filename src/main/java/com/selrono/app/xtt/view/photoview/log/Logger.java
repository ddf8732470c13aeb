/*
 * Declares a logging contract with five single-letter methods, each offered as tag plus message
 * and as tag plus message plus a Throwable; every method returns an int.
 */
package com.selrono.app.xtt.view.photoview.log;

/**
 * The logging interface
 * 
 */
public interface Logger {

	public int v(String tag, String msg);

	public int v(String tag, String msg, Throwable tr);

	public int d(String tag, String msg);

	public int d(String tag, String msg, Throwable tr);

	public int i(String tag, String msg);

	public int i(String tag, String msg, Throwable tr);

	public int w(String tag, String msg);

	public int w(String tag, String msg, Throwable tr);
	
	public int e(String tag, String msg);
	
	public int e(String tag, String msg, Throwable tr);

}
