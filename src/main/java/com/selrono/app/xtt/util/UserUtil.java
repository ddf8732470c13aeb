/*
 * Keeps the signed-in user's data in PropertiesUtil storage as Gson JSON, with an in-memory cache
 * per record. The object getters load and cache the stored JSON on first call, the save methods
 * update both cache and storage, and clear empties every key, logs out of IM and drops the caches.
 * The custom id and like-me count are plain longs read with 0 as the default.
 */
package com.selrono.app.xtt.util;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.PropertiesUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.xtt.im.IMHelper;
import com.selrono.app.xtt.model.MyScreenVo;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.model.UserLoginModel;

public class UserUtil {

    private static final String LIKEME_NUM = "LIKEME_NUM";
    private static final String CUSTOM_ID = "CUSTOM_ID";

    private static final String REGISTER_INFO = "REGISTER_INFO";
    private static final String MY_INFO = "MY_INFO";
    private static final String SCREEN_INFO = "SCREEN_INFO";

    /**
     * Lazily filled caches; null means not loaded yet or cleared by clear.
     */
    private static UserLoginModel user;
    private static RegisterModel register;
    private static MyScreenVo screenVo;

    public static void saveCustomId(long id) {
        PropertiesUtil.getInstance().setLong(CUSTOM_ID, id);
    }

    public static long getCustomId(){
        return PropertiesUtil.getInstance().getLong(CUSTOM_ID,0L);
    }

    public static void saveLikeMeNum(long num) {
        PropertiesUtil.getInstance().setLong(LIKEME_NUM, num);
    }

    public static long getLikeMeNum() {
        return PropertiesUtil.getInstance().getLong(LIKEME_NUM, 0L);
    }

    public static MyScreenVo screenVo() {
        if (screenVo == null) {
            String jsonData = PropertiesUtil.getInstance().getString(SCREEN_INFO, "");
            // With nothing stored, a fresh empty object is returned but not cached, so changes to
            // it are lost unless passed to saveScreen.
            if (StringUtil.isBlank(jsonData))
                return new MyScreenVo();
            // Once cached, the stored JSON is not read again until clear sets the field back to
            // null.
            screenVo = GsonUtil.GsonToBean(jsonData, MyScreenVo.class);
        }
        return screenVo;
    }

    /**
     * 存记录
     */
    public static void saveScreen(MyScreenVo vo) {
        // A null argument is ignored rather than removing the record; only clear removes it.
        if (vo != null) {
            screenVo = vo;
            PropertiesUtil.getInstance().setString(SCREEN_INFO, GsonUtil.GsonToString(vo));
        }
    }

    public static RegisterModel register() {
        if (register == null) {
            String jsonData = PropertiesUtil.getInstance().getString(REGISTER_INFO, "");
            // Same rule as screenVo: a new empty RegisterModel is returned, uncached, when nothing
            // is stored.
            if (StringUtil.isBlank(jsonData))
                return new RegisterModel();
            register = GsonUtil.GsonToBean(jsonData, RegisterModel.class);
        }
        return register;
    }

    /**
     * 存记录
     */
    public static void saveRegister(RegisterModel vo) {
        if (vo != null) {
            register = vo;
            PropertiesUtil.getInstance().setString(REGISTER_INFO, GsonUtil.GsonToString(vo));
        }
    }


    public static UserLoginModel user() {
        if (user == null) {
            String jsonData = PropertiesUtil.getInstance().getString(MY_INFO, "");
            // Unlike the other getters, a missing user record yields null, so callers must check
            // for it.
            if (StringUtil.isBlank(jsonData))
                return null;
            user = GsonUtil.GsonToBean(jsonData, UserLoginModel.class);
        }
        return user;
    }

    /**
     * 存记录user
     *
     * @param user 用户个人信息实体类
     */
    public static void saveUserMine(UserLoginModel user) {
        if (user != null) {
            UserUtil.user = user;
            PropertiesUtil.getInstance().setString(MY_INFO, GsonUtil.GsonToString(user));
        }
    }

    /**
     * 用户信息是否存储
     *
     * @return 返回 boolean
     */
    public static boolean isUserNotNull() {
        // Reads storage directly rather than the cache, so it reports what is persisted even
        // before user() has been called.
        String jsonData = PropertiesUtil.getInstance().getString(MY_INFO, "");
        if (StringUtil.isBlank(jsonData))
            return false;
        return GsonUtil.GsonToBean(jsonData, UserLoginModel.class) != null;
    }


    /**
     * 清除用户信息
     */
    public static void clear() {
        // Empty strings make the getters' isBlank checks treat each record as missing.
        PropertiesUtil.getInstance().setString(MY_INFO, "");
        PropertiesUtil.getInstance().setString(REGISTER_INFO, "");
        PropertiesUtil.getInstance().setString(SCREEN_INFO, "");
        PropertiesUtil.getInstance().setLong(CUSTOM_ID,0L);
        IMHelper.getInstance().logout();
        // The caches are reset last; without this the getters would keep returning the old objects
        // despite the emptied storage.
        user = null;
        register = null;
        screenVo = null;
    }

}
