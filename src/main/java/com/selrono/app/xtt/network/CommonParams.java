/*
 * Builds two fresh string maps for requests. One holds the id and token from UserUtil.user(); the
 * other describes the device, the app build and the channel. Each call creates a new HashMap, so
 * callers may add to or change the result.
 */
package com.selrono.app.xtt.network;

import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.SystemUtil;
import com.selrono.app.xtt.base.BaseApplication;
import com.selrono.app.xtt.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class CommonParams
{
	public static Map<String, String> userInfo()
	{
		Map<String, String> userInfo = new HashMap<>();
		// With no stored user the method returns an empty map rather than null, so callers can
		// merge the result without checking.
		if (UserUtil.user() == null)
		{
			return userInfo;
		}
		// The id becomes a string by concatenation. UserUtil.user() is read again for each field.
		userInfo.put("userId", UserUtil.user().getUser().getUserId() + "");
		userInfo.put("token", UserUtil.user().getUserTokenVO().getToken());
		return userInfo;
	}

	public static Map<String, String> commonParams()
	{
		Map<String, String> commonParams = new HashMap<>();
		String appChannel = SystemUtil.getAppMetaData(BaseApplication.getInstance());
		// The channel key is left out entirely when the metadata value is blank, rather than being
		// sent as an empty field.
		if (!StringUtil.isBlank(appChannel)) commonParams.put("channel", appChannel);
		// getType is cast to int before it is joined with an empty string, so the field holds a
		// plain whole number even if getType returns a wider or fractional numeric type.
		commonParams.put("os", (int)OsEnum.ANDROID.getType() + "");
		commonParams.put("osVersion", SystemUtil.getOSVersion());
		commonParams.put("appVersion", Constant.getAppVersion(BaseApplication.getInstance()));
		commonParams.put("packId", "0");
		commonParams.put("version", Constant.versionCode + "");
		commonParams.put("udid", SystemUtil.getUDID(BaseApplication.getInstance()));
		commonParams.put("idfa", "");
		commonParams.put("mac", SystemUtil.getMacAddress(BaseApplication.getInstance()));
		commonParams.put("imei", SystemUtil.getIMEI(BaseApplication.getInstance()));
		return commonParams;
	}
}
