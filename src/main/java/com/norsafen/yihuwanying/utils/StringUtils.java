/*
 * Maps server integer codes to Chinese display strings for gender, service unit and order status,
 * and styles a gender tag TextView. It also validates mobile numbers and formats or parses dates.
 * Order status has two wordings, one for each side of an order, over the same codes -1 to 5.
 * Unknown codes give an empty string, except gender, which falls back to the unrestricted label.
 */
package com.norsafen.yihuwanying.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 文本转换：性别、服务单位、订单状态、日期
 */
public class StringUtils {
    /**
     * Also the prefix of TIME_FORMAT, so changing it changes the format that dateToStamp parses.
     */
    private static final String DAY_FORMAT = "yyyy-MM-dd";
    /** getToday(n) + "  HH:mm"（两个空格） */
    private static final String TIME_FORMAT = DAY_FORMAT + "  HH:mm";

    /**
     * 性别：0-女，1-男，2-不限
     */
    public static String getGender(int gender) {
        // Any value other than 0 or 1, including negatives, falls through to the unrestricted
        // label.
        switch (gender) {
            case 0:
                return "女";
            case 1:
                return "男";
            default:
                return "不限";
        }
    }

    /**
     * 年龄标签的性别样式：1 男，其它为女
     */
    public static void setGenderView(TextView tv, int gender) {
        // Only 1 selects the first icon and background; 0, 2 and every other value get the second
        // pair.
        Drawable dr = tv.getResources().getDrawable(gender == 1 ? R.mipmap.nan_xiao : R.mipmap.nv_xiao);
        tv.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        // This padding is in raw pixels, not dp.
        tv.setCompoundDrawablePadding(4);
        tv.setBackgroundResource(gender == 1 ? R.drawable.shape_sex_81adfd_x20_bg : R.drawable.shape_sex_x20_bg);
    }

    /**
     * 服务单位：1 分钟，2 小时，3 天
     */
    public static String getServiceUnit(int unit) {
        // Unknown units give an empty string, so text built with it simply lacks a unit.
        switch (unit) {
            case 1:
                return "分钟";
            case 2:
                return "小时";
            case 3:
                return "天";
            default:
                return "";
        }
    }

    /**
     * 订单状态（发单人看到的）
     */
    public static String getOrderStatus(int status) {
        // Uses the same codes as getOrderServiceStatus; only the wording for -1, 0 and 3 differs
        // by viewpoint.
        switch (status) {
            case -1:
                return "已取消";
            case 0:
                return "等待对方同意";
            case 1:
                return "进行中";
            case 2:
                return "已完成";
            case 3:
                return "对方已拒绝";
            case 4:
                return "审核未通过";
            case 5:
                return "已失效";
            default:
                return "";
        }
    }

    /**
     * 订单状态（服务方看到的）
     */
    public static String getOrderServiceStatus(int status) {
        switch (status) {
            case -1:
                return "对方已取消";
            case 0:
                return "待同意";
            case 1:
                return "进行中";
            case 2:
                return "已完成";
            case 3:
                return "已拒绝";
            case 4:
                return "审核未通过";
            case 5:
                return "已失效";
            default:
                return "";
        }
    }

    public static boolean isMobileNumber(String mobile) {
        // Requires exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. An
        // 11-digit number starting 13 passes; one starting 12, or with only 10 digits, fails. Null
        // and empty input are rejected before the regex runs.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * @param daysAhead 0 今天，1 明天 ...
     * @return yyyy-MM-dd
     */
    public static String getToday(int daysAhead) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls month and year as needed. Adding 1 on the last day of a month gives
        // the 1st of the next; negative values go back in time.
        calendar.add(Calendar.DAY_OF_MONTH, daysAhead);
        // A fresh formatter on each call means no SimpleDateFormat state is shared between
        // threads. The date is in the device's default time zone.
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd  HH:mm" 转时间戳（秒）
     */
    public static String dateToStamp(String time) {
        try {
            // Parsed in the device's default time zone. Milliseconds are divided down to whole
            // seconds, so 1500 ms becomes "1".
            Date date = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            // Unparseable input returns "0" rather than throwing, which callers cannot tell apart
            // from the epoch itself.
            return "0";
        }
    }
}
