/*
 * Static helpers shared across the app: the server address read once from a system property, the
 * logged-in session whose token is derived whenever the session is set, date strings computed from
 * the current clock, and dp/sp to pixel conversion. All state lives in static fields, so it is
 * process-wide and not tied to any activity. Every date method formats with a new SimpleDateFormat
 * in the China locale.
 */
package com.ixrilia.base_lib.method;

import android.content.Context;

import com.ixrilia.base_lib.entity.LoginEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公共方法：登录信息、后台地址、日期和单位换算
 */
public class Func {

    /**
     * 后台地址，以"/"结尾；由设置 electronic.base_url 给出，默认本机
     */
    public static String BaseUrl = System.getProperty("electronic.base_url", "http://127.0.0.1:8080/dzc/");

    /**
     * 登录页可选的后台地址
     */
    public static String[] ALLUrl = {BaseUrl};

    /**
     * Kept in step only when setsInfo is used; null when there is no session or the session has no
     * info.
     */
    public static String token;

    private static LoginEntity sInfo;

    public static LoginEntity getsInfo() {
        return sInfo;
    }

    public static void setsInfo(LoginEntity info) {
        sInfo = info;
        // For example, setsInfo(null) clears both the session and the token.
        token = info != null && info.getInfo() != null ? info.getInfo().getToken() : null;
    }

    public static LoginEntity.InfoBean getInfo() {
        // getInfo, getLstore and getUserLmenu return null instead of throwing when no one is
        // logged in.
        return sInfo == null ? null : sInfo.getInfo();
    }

    public static List<LoginEntity.InfoBean.LStoreBean> getLstore() {
        return getInfo() == null ? null : getInfo().getLStore();
    }

    public static List<LoginEntity.InfoBean.UserMenuBean> getUserLmenu() {
        return getInfo() == null ? null : getInfo().getUser_menu();
    }

    private static String format(String pattern, Date date) {
        // A new formatter is made per call, since SimpleDateFormat instances are not thread-safe
        // and these static methods may be called from any thread.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String format(String pattern, Calendar calendar) {
        return format(pattern, calendar.getTime());
    }

    public static String getDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String getDates(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String getMouthDate(Date date) {
        return format("yyyy-MM", date);
    }

    public static String getYearDate(Date date) {
        return format("yyyy", date);
    }

    public static String getCurDate() {
        return getDate(new Date());
    }

    public static String getNDaysBefore(int n) {
        Calendar c = Calendar.getInstance();
        // A negative n moves forward in time; n = 0 gives today.
        c.add(Calendar.DAY_OF_MONTH, -n);
        return format("yyyy-MM-dd", c);
    }

    /**
     * 相对本月的月份，yyyy-MM；0 本月，-1 上月
     */
    public static String getLastMonth(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, n);
        return format("yyyy-MM", c);
    }

    /**
     * 一个月前的今天
     */
    public static String getMaxMonthDate() {
        Calendar c = Calendar.getInstance();
        // Calendar pins the day to the shorter month: on 31 March this gives the last day of
        // February.
        c.add(Calendar.MONTH, -1);
        return format("yyyy-MM-dd", c);
    }

    public static String getMonthStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format("yyyy-MM-dd", c);
    }

    public static String getLastMonthFirstDay() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format("yyyy-MM-dd", c);
    }

    public static String getLastMonthLastDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 of this month minus one day is the last day of the previous month; for example, 1
        // March minus one day gives 28 or 29 February.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return format("yyyy-MM-dd", c);
    }

    /**
     * 本周一
     */
    public static String getWeekStart() {
        return format("yyyy-MM-dd", monday(0));
    }

    /**
     * 上周一
     */
    public static String getPreviousMonday() {
        return format("yyyy-MM-dd", monday(-7));
    }

    /**
     * 上周日
     */
    public static String getSunday() {
        return format("yyyy-MM-dd", monday(-1));
    }

    private static Calendar monday(int days) {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so back is the number of days since
        // Monday: Monday (2) gives 0, Wednesday (4) gives 2, Sunday (1) gives 6. Adding days then
        // shifts from that Monday: -7 reaches the previous Monday and -1 the Sunday before.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back + days);
        return c;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive results: 9 dp at density 1.5 is 13.5, plus
        // 0.5 is 14 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
