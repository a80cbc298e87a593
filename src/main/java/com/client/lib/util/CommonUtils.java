/*
 * Static helpers for Android screen and network queries, date-based upload paths, hex color
 * blending, decimal formatting and masking the middle of a string. Most methods stand alone.
 * buildUploadPath formats the current date as year_MM_dd and feeds it to dateToTimestamp, and
 * blendColor writes each blended channel through toHexByte.
 */
package com.client.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {
    public static int mode = 1;


    /**
     * 把 dp 值转换成 px 值
     *
     * @param context 上下文
     * @param dpValue dp 值
     * @return Int
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 判断网络是否可用
     *
     * @param context Context
     * @return Boolean
     */
    public static boolean isNetworkAvailable(Context context) {//这个是判断网络的方法
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network the method returns false, so availability is never read from a
        // null info object.
        boolean hasActiveNetwork = mgr.getActiveNetworkInfo() != null;
        if (hasActiveNetwork) {
            return mgr.getActiveNetworkInfo().isAvailable();
        } else {
            return false;
        }
    }


    /**
     * 日期转时间戳
     *
     * @param date String
     */
    public static String dateToTimestamp(String date) {
        // The pattern matches the year_MM_dd string that buildUploadPath builds, with underscores
        // as separators.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd");
        String timestamp;
        try {
            // Keeping the first ten digits drops the last three of a 13-digit millisecond count,
            // which leaves seconds. A parse failure returns null.
            timestamp = String.valueOf(simpleDateFormat.parse(date).getTime()).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
            timestamp = null;
        }
        return timestamp;
    }


    /**
     * 文件上传路径
     */
    public static String buildUploadPath() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        // Calendar months count from zero, so one is added.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        // Month and day are zero-padded to two digits, so month 3 becomes 03 and the string parses
        // with the year_MM_dd pattern.
        String date = year + "_" + ((month < 10) ? "0" + month : month) + "_" + ((day < 10) ? "0" + day : day);
        // The time part is not padded, so minute 5 stays 5.
        String dateTime = hour + "_" + minute + "_" + second;
        String timestamp = dateToTimestamp(date);
        double random = Math.random();
        // random lies in [0, 1), so the factor runs from 1 up to just below 10. The result is a
        // six-digit number from 100000 to 999999.
        int randomNumber = (int) ((1 + random * 9) * 100000);
        return "upload/image/" + date + "/" + dateTime + "_" + timestamp + "_" + randomNumber + ".jpg";
    }

    /**
     * 获取过渡色
     */
    public static String blendColor(String fromColor, String toColor, float ratio) {
        // Colors are read as #RRGGBBAA. Characters 1 to 6 give red, green and blue, and everything
        // from index 7 on is parsed as alpha.
        int fromR = Integer.parseInt(fromColor.substring(1, 3), 16);
        int fromG = Integer.parseInt(fromColor.substring(3, 5), 16);
        int fromB = Integer.parseInt(fromColor.substring(5, 7), 16);
        int fromA = Integer.parseInt(fromColor.substring(7), 16);

        int toR = Integer.parseInt(toColor.substring(1, 3), 16);
        int toG = Integer.parseInt(toColor.substring(3, 5), 16);
        int toB = Integer.parseInt(toColor.substring(5, 7), 16);
        int toA = Integer.parseInt(toColor.substring(7), 16);

        // Each channel moves linearly by ratio and is truncated: going from 0x00 to 0xff at ratio
        // 0.5 gives 127.5, which is cast to 127 and written as 7f.
        int newR = (int) (fromR + (toR - fromR) * ratio);
        int newG = (int) (fromG + (toG - fromG) * ratio);
        int newB = (int) (fromB + (toB - fromB) * ratio);
        int newA = (int) (fromA + (toA - fromA) * ratio);

        return "#" + toHexByte(newR) + toHexByte(newG) + toHexByte(newB) + toHexByte(newA);
    }

    /**
     * 转换为至少两位的十六进制字符串
     */
    public static String toHexByte(int value) {
        String s = Integer.toHexString(value);
        // Single-digit results are padded so each channel keeps two characters; for example, 10
        // becomes 0a.
        if (s.length() == 1) {
            return "0" + s;
        } else {
            return s;
        }
    }


    /**
     * 保留两位数小数点
     */
    public static String formatDecimal(Double number) {
        // The pattern #0.00 always shows at least one integer digit and exactly two decimals, so
        // 0.5 formats as 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(number);
    }


    /**
     * 保留前4位，中间每4位用 **** 隐藏，保留末尾部分
     */
    public static String maskMiddle(String inputIDCard) {
        // The input needs at least four characters. The first four are kept, followed by two
        // spaces.
        StringBuilder idCard = new StringBuilder(inputIDCard.substring(0, 4) + "  ");
        for (int x = 4; x < inputIDCard.length(); ) {
            int y = x + 4;
            // A four-character group that ends before the string does is masked, and the group
            // reaching the end is copied as is. An 18-character input therefore shows four
            // characters, three masked groups and its last two characters, while an 8-character
            // input is not masked at all.
            if (y < inputIDCard.length()) {
                idCard.append("****").append("  ");
            } else {
                idCard.append(inputIDCard.substring(x));
            }

            x += 4;
        }
        return idCard.toString();
    }

    public static int count = 0;
}
