/*
 * Static date helpers built on Calendar and SimpleDateFormat, using the device's default time zone
 * and locale. Several methods build a date string, append a clock time and pass it to
 * date2TimeStamp, which returns epoch milliseconds as a decimal string. Each call makes its own
 * SimpleDateFormat, so no formatter is shared.
 */
package com.tormeren.dailyplan.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 根据当前时间是获取早上,下午,晚上
     */
    public static String GetTimeGood() {
        String GoodTime = null;
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY runs 0–23, so the three branches cover every hour and null is never
        // returned; 18 gives the afternoon greeting, 19 the evening one.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 12) {
            GoodTime = "早上好";
        } else if (hour >= 12 && hour < 19) {
            GoodTime = "下午好";
        } else if (hour >= 19) {
            GoodTime = "晚上好";
        }
        return GoodTime;
    }

    /**
     * 将long类型时间戳，按格式转换成字符串返回
     *
     * @param time   时间戳
     * @param format 格式
     * @return String 时间
     */
    public static String getDateToString(long time, String format) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }

    /**
     * 获得当天0点时间
     */
    public static long getDayStartTime() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        Date todayDate = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to yyyy-MM-dd and parsing back with 00:00:00 drops the time of day, giving
        // local midnight.
        String today = sdf.format(todayDate);
        return Long.valueOf(DateUtils.date2TimeStamp(today + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * 获得上周开始
     */
    public static String getPreWeekStartTime() {
        Calendar cal = Calendar.getInstance();
        //设置周一为一周开始的第一天
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Stepping back 7 days and then setting Monday in a Monday-first week lands on last week's
        // Monday: Wednesday the 17th goes to the 10th, then Monday the 8th; Sunday the 21st goes
        // to the 14th, also Monday the 8th.
        cal.add(Calendar.DAY_OF_MONTH, -7);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date mondayDate = cal.getTime();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String monday = sdf.format(mondayDate);
        return DateUtils.date2TimeStamp(monday + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
    }

    public static String timeStamp2Date(long time, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }


    /**
     * 获得上周结束
     */
    public static String getPreWeekEndTime() {
        Calendar cal = Calendar.getInstance();
        //设置周一为一周开始的第一天
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.add(Calendar.DAY_OF_MONTH, -7);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Setting Sunday in a Monday-first week picks that week's last day, so the 10th resolves
        // to Sunday the 14th.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date sundayDate = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String sunday = sdf.format(sundayDate);
        // Whole-second precision leaves the result 999 ms before the next Monday's midnight.
        return DateUtils.date2TimeStamp(sunday + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
    }


    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Any exception, including a rejected pattern, is caught, and the caller gets an empty
            // string instead of a number.
            return String.valueOf(sdf.parse(date_str).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取指定日期是星期几
     *
     * @param date
     * @return
     */
    public static String getTimeToWeek(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // Only the leading yyyy-MM-dd text must parse; unparseable text yields an empty
            // string.
            d = format.parse(date);
        } catch (ParseException e) {
            return "";
        }
        return getWeek(d);
    }


    public static String getLongTimeToWeek(String date) {
        // Date(String) throws IllegalArgumentException on text it cannot parse, which escapes this
        // method instead of returning the empty string.
        Date currentTime = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(currentTime);
        Date date2 = null;
        try {
            date2 = sdf.parse(dateString);
            String today = getWeek(date2);
            Log.i("print", "今天-->" + today);
            return today;
        } catch (ParseException e) {
        }
        return "";
    }

    private static String getWeek(Date date) {
        // Pattern E gives the short weekday name in the default locale, so the text depends on the
        // device language.
        SimpleDateFormat format = new SimpleDateFormat("E");
        return format.format(date);
    }

}
