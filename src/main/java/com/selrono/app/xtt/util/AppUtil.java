/*
 * Gathers static helpers: a rotating pick from nine fixed colours, and typed read and write
 * wrappers over PropertiesUtil keys for chat and tip flags, remind time, keyboard height, first
 * launch and the un-login count. ManWomanModel and ConfigModel are stored as Gson JSON strings and
 * kept in static fields once parsed, and saving one updates both the field and the store. Boolean
 * keys read as true and number keys as 0 when never written.
 */
package com.selrono.app.xtt.util;

import android.content.Intent;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.PropertiesUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.ManWomanModel;

public class AppUtil {

	/**
	 * Advanced by each getColor call; its value modulo 9 picks the colour.
	 */
	public static int NOW_COLOR = 0;
	public static final int COLOR1 = -78649;
	public static final int COLOR2 = -800550;
	public static final int COLOR3 = -4266797;
	public static final int COLOR4 = -210768;
	public static final int COLOR5 = -3937544;
	public static final int COLOR6 = -4395283;
	public static final int COLOR7 = -208221;
	public static final int COLOR8 = -3225351;
	public static final int COLOR9 = -1191236;
	public static final int ACTIVITY_FLAG = Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP;  // 设置Activity跳转标识符


	/**
	 * Increments first and then maps the remainder mod 9 to COLOR1 through COLOR9, so the first
	 * call (counter 1) returns COLOR2 and the ninth (counter 9) returns COLOR1.
	 */
	public static int getColor(){
		NOW_COLOR++;
		switch (NOW_COLOR % 9){
			case 0 :
				return COLOR1;
			case 1 :
				return COLOR2;
			case 2 :
				return COLOR3;
			case 3 :
				return COLOR4;
			case 4 :
				return COLOR5;
			case 5 :
				return COLOR6;
			case 6 :
				return COLOR7;
			case 7 :
				return COLOR8;
			case 8 :
				return COLOR9;
		}
		// Reached once the counter has overflowed to a negative value, because Java's remainder is
		// then negative and no case matches.
		return COLOR1;
	}



	//聊天Key
	private static final String CHAT_INIT_TIME = "CHAT_INIT_TIME";
	private static final String CHAT_FIRST = "CHAT_FIRST";
	private static final String OFFLINE_ACTIVITY_FIRST = "OFFLINE_ACTIVITY_FIRST";
	private static final String UNLIKE_FIRST = "UNLIKE_FIRST";
	/**
	 * The chat, offline and unlike flags below read as true until saved as false, so a fresh
	 * install counts as first use.
	 */
	public static void saveChatInitTime(long mills) {
		PropertiesUtil.getInstance().setLong(CHAT_INIT_TIME, mills);
	}
	public static long getChatInitTime() {
		return PropertiesUtil.getInstance().getLong(CHAT_INIT_TIME,0);
	}
	public static void saveChatFirst(boolean first) {
		PropertiesUtil.getInstance().setBoolean(CHAT_FIRST, first);
	}
	public static boolean getChatFirst(){
		return PropertiesUtil.getInstance().getBoolean(CHAT_FIRST,true);
	}
	public static void saveOfflineFirst(boolean first) {
		PropertiesUtil.getInstance().setBoolean(OFFLINE_ACTIVITY_FIRST, first);
	}
	public static boolean getOfflineFirst(){
		return PropertiesUtil.getInstance().getBoolean(OFFLINE_ACTIVITY_FIRST,true);
	}
	public static void saveUnLikeFirst(boolean first) {
		PropertiesUtil.getInstance().setBoolean(UNLIKE_FIRST,first);
	}
	public static boolean getUnLikeFirst(){
		return PropertiesUtil.getInstance().getBoolean(UNLIKE_FIRST,true);
	}


	//提醒Key
	private static final String VERSION_INFO = "VERSION_INFO";
	/**
	 * Remind time is kept under the VERSION_INFO key and reads 0 when never saved.
	 */
	public static void saveRemindTime(long remindTime) {
		PropertiesUtil.getInstance().setLong(VERSION_INFO, remindTime);
	}
	public static long getRemindTime(){
		return PropertiesUtil.getInstance().getLong(VERSION_INFO, 0);
	}

	//键盘Key
	private static final String KEYBOARD_HEIGHT = "KEYBOARD_HEIGHT";
	public static void saveKeyboardHeight(int height) {
		PropertiesUtil.getInstance().setInt(KEYBOARD_HEIGHT, height);
	}
	public static int getKeyboardHeight(){
		return PropertiesUtil.getInstance().getInt(KEYBOARD_HEIGHT,0);
	}


	//男海选信息
	private static final String MAN_WOMAN_INFO = "MAN_WOMAN_INFO";
	private static ManWomanModel manWomanModel;
	/**
	 * Returns the cached model, else parses the stored JSON and caches the result; blank or
	 * missing JSON returns null without caching, so the store is read again on the next call.
	 */
	public static ManWomanModel manWomanModel(){
		if(manWomanModel == null){
			String json = PropertiesUtil.getInstance().getString(MAN_WOMAN_INFO, "");
			if(StringUtil.isBlank(json)){
				return null;
			}
			manWomanModel = GsonUtil.GsonToBean(json,ManWomanModel.class);
		}
		return manWomanModel;
	}
	/**
	 * Null is ignored and leaves cache and store as they were; otherwise the cache is replaced and
	 * the model is written as JSON.
	 */
	public static void saveManWoman(ManWomanModel model){
		if(model == null){
			return;
		}
		manWomanModel = model;
		PropertiesUtil.getInstance().setString(MAN_WOMAN_INFO,GsonUtil.GsonToString(model));
	}
	/**
	 * Parses the stored JSON afresh on each call instead of using the cache, so it reports what is
	 * persisted rather than what manWomanModel() last returned.
	 */
	public static boolean isManWomanNotNull(){
		String json = PropertiesUtil.getInstance().getString(MAN_WOMAN_INFO, "");
		if(StringUtil.isBlank(json)){
			return false;
		}
		ManWomanModel tem = GsonUtil.GsonToBean(json,ManWomanModel.class);
		return tem != null;
	}

	// 配置信息
	private static final String FILE_INFO = "FILE_INFO";
	private static ConfigModel config;
	/**
	 * Unlike manWomanModel(), blank stored JSON yields a new empty ConfigModel on every call,
	 * which is not cached.
	 */
	public static ConfigModel config(){
		if(config == null){
			String json = PropertiesUtil.getInstance().getString(FILE_INFO, "");
			if(StringUtil.isBlank(json)){
				return new ConfigModel();
			}
			config = GsonUtil.GsonToBean(json,ConfigModel.class);
		}
		return config;
	}
	public static void saveConfig(ConfigModel model){
		if(model == null){
			return;
		}
		config = model;
		PropertiesUtil.getInstance().setString(FILE_INFO,GsonUtil.GsonToString(model));
	}
	public static boolean isConfigNotNull(){
		String json = PropertiesUtil.getInstance().getString(FILE_INFO, "");
		if(StringUtil.isBlank(json)){
			return false;
		}
		ConfigModel tem = GsonUtil.GsonToBean(json,ConfigModel.class);
		return tem != null;
	}
	/**
	 * Empties only the man-woman entry and its cache, leaving config and flags stored;
	 * manWomanModel() then treats the blank string as absent and returns null.
	 */
	public static void clear(){
		PropertiesUtil.getInstance().setString(MAN_WOMAN_INFO,"");
		manWomanModel =null;
	}

	//第一次打开APP
	private static final String FIRST_INFO = "FIRST_INFO";
	/**
	 * Reads true until setFirst(false) is saved, so the app counts as opened for the first time
	 * until then.
	 */
	public static void setFirst(boolean first){
		PropertiesUtil.getInstance().setBoolean(FIRST_INFO,first);
	}
	public static boolean getFirst(){
		return PropertiesUtil.getInstance().getBoolean(FIRST_INFO,true);
	}


	//未登录次数
	private static final String UN_LOGIN_COUNT_INFO = "UN_LOGIN_COUNT_INFO";
	/**
	 * Stored as given, with no bounds check, and read back as 0 when never saved.
	 */
	public static void setUnLoginCount(int unLoginCount){
		PropertiesUtil.getInstance().setInt(UN_LOGIN_COUNT_INFO,unLoginCount);
	}
	public static int getUnLoginCount(){
		return PropertiesUtil.getInstance().getInt(UN_LOGIN_COUNT_INFO,0);
	}
}
