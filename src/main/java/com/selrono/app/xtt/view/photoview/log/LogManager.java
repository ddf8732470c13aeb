/*
 * Holds the single shared Logger, which starts as a LoggerDefault and can be swapped through
 * setLogger.
 */
package com.selrono.app.xtt.view.photoview.log;

public final class LogManager {
	private static Logger logger = new LoggerDefault();

	public static void setLogger(Logger mLogger) {
		logger = mLogger;
	}

	public static Logger getLogger() {
		return logger;
	}
}
