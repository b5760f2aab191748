/*
 * Splits a count of seconds into hours, minutes and seconds, and prints from the largest nonzero
 * unit down.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.utils;

/**
 * 时间格式化
 */
public class DateUtils {

    /**
     * 秒数转为倒计时文字，如 3725 → "1时2分5秒"，65 → "1分5秒"，0 → "0秒"
     */
    public static String formatLongToTimeStr(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        // Once hours show, zero minutes still print: 3605 gives "1时0分5秒".
        if (hour > 0) {
            return hour + "时" + minute + "分" + second + "秒";
        } else if (minute > 0) {
            return minute + "分" + second + "秒";
        }
        return second + "秒";
    }
}
