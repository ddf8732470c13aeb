package com.selrono.app.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Null, empty or only white space.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /**
     * 手机号: 11 digits starting with 1 and a second digit 3..9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * Full years from a "yyyy-MM-dd" birth date to today; 0 when the date is blank or unreadable.
     */
    public static int getAgeFromBirthTime(String birthDate) {
        if (isBlank(birthDate)) {
            return 0;
        }
        Date birth;
        try {
            birth = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthDate.trim());
        } catch (ParseException e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * VIP 到期日: the end time in milliseconds as "yyyy-MM-dd".
     */
    public static String getVipEndTime(long endTime) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(endTime));
    }

    /**
     * 聊天时间 from milliseconds: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier this
     * year, else "yyyy-MM-dd HH:mm".
     */
    public static String getChatRecordTime(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        Date date = new Date(time);
        if (time >= dayStart) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (time >= dayStart - 24L * 60 * 60 * 1000) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
