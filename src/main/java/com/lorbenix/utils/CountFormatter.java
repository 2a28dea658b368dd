/*
 * Turns byte counts, plain counts, durations and timestamps into short display strings, mostly
 * with Chinese labels. Size text comes from toSizeParts, which divides by 1024 while the value
 * exceeds 900 and returns the number and the unit separately; formatSize and formatSizeCompact
 * join them. The post-time methods expect text in the yyyy-MM-dd HH:mm:ss layout, compare its date
 * part with today and yesterday, and cut fixed substrings. A parse or substring failure makes them
 * return the input unchanged. The two static formatters are shared by several methods.
 */
package com.lorbenix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CountFormatter {
    /**
     * Full date-time pattern. formatElapsedTime and formatTimeSince parse with it, and
     * formatDateTime prints with it.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Date-only pattern. It builds the today and yesterday keys that are compared with the first
     * ten characters of a post time.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    /**
     * Up to 1024 prints raw bytes, and up to 10240 prints whole KB by integer division, e.g. 5000
     * gives 4KB. Above that the value is in MB with two decimals, e.g. 20480 gives 0.02M. Past 900
     * MB it switches to G, e.g. 1024 MB gives 1.00G.
     */
    @SuppressLint("DefaultLocale")
    public static String formatFileSize(long size) {
        String strSize;
        if (size <= 1024) {
            strSize = size + "B";
        } else if (size <= 10240) {
            strSize = (size / 1024) + "KB";
        } else {
            float fSize = size * 1.0f;
            fSize /= (1024f * 1024);

            String sizeUnit = "M";
            if (fSize > 900) {
                fSize /= 1024f;
                sizeUnit = "G";
            }
            String strValue;
            if (fSize < 1) {
                strValue = String.format("%.2f", fSize);
            } else if (fSize < 10) {
                strValue = String.format("%.2f", fSize);
            } else if (fSize < 100) {
                strValue = String.format("%.2f", fSize);
            } else {
                strValue = String.format("%.2f", fSize);
            }

            strSize = strValue + sizeUnit;
        }
        return strSize;
    }

    /**
     * Uses the long unit names, e.g. 1536 becomes 1.5 KB and prints as 1.50KB.
     */
    public static String formatSize(Context context, long size) {
        return formatSizeCompact(context, size, false);
    }

    /**
     * When compactUnit is true it uses one-letter units and fewer decimals, e.g. 1536 gives 1.5K
     * and 500000 gives 488K (488.28 rounded with %.0f).
     */
    public static String formatSizeCompact(Context context, long size, boolean compactUnit) {
        Pair<String, String> result = toSizeParts(size, compactUnit, false);
        return result.first + result.second;
    }

    /**
     * Each step divides by 1024 only when the value is still above 900, so the number stays at or
     * below 900 up to PB. Example: 2000000 becomes 1953.1 KB, then 1.91 MB.
     */
    public static Pair<String, String> toSizeParts(long size, boolean compactUnit, boolean isForceM2G) {
        String strSize;
        String sizeUnit = "B";
        float fSize = size;
        if (fSize > 900) {
            fSize /= 1024f;
            sizeUnit = compactUnit ? "K" : "KB";
        }
        // isForceM2G makes this division run whatever the size, so the result is always labelled M
        // or MB or a larger unit.
        if (fSize > 900 || isForceM2G) {
            fSize /= 1024f;
            sizeUnit = compactUnit ? "M" : "MB";
        }
        if (fSize > 900) {
            fSize /= 1024f;
            sizeUnit = compactUnit ? "G" : "GB";
        }
        if (fSize > 900) {
            fSize /= 1024f;
            sizeUnit = compactUnit ? "T" : "TB";
        }
        if (fSize > 900) {
            fSize /= 1024f;
            sizeUnit = compactUnit ? "P" : "PB";
        }

        String szieValue;
        // Values below 1 always keep two decimals, even in compact mode, e.g. 0.5 prints as 0.50.
        if (fSize < 1.0) {
            szieValue = String.format("%.2f", fSize);
        } else if (fSize < 100.0) {
            szieValue = String.format(compactUnit ? "%.1f" : "%.2f", fSize);
        } else {
            szieValue = String.format(compactUnit ? "%.0f" : "%.2f", fSize);
        }

        strSize = szieValue;

        return new Pair<>(strSize, sizeUnit);
    }

    /**
     * 格式化帖子发表时间
     */
    public static String formatPostTime(String postTime) {
        String result = postTime;
        if (TextUtils.isEmpty(postTime)) {
            return result;
        }

        try {
            long now = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);

            // The year test looks for the current year anywhere in the text, not only in its first
            // four characters.
            if (postTime.contains(String.valueOf(currentYear))) {
                String todayDate = dateFormat.format(now);
                // This relies on the yyyy-MM-dd HH:mm:ss layout: characters 0 to 10 are the date,
                // 11 to 16 are HH:mm and 5 to 16 are MM-dd HH:mm. Shorter text throws, and the
                // input is returned.
                String postDate = postTime.substring(0, 10);
                if (TextUtils.equals(todayDate, postDate)) {
                    result = postTime.substring(11, 16);
                } else {
                    // Yesterday is the device clock moved back one calendar day, formatted with
                    // the same date pattern so the strings can be compared.
                    Date todayDate1 = new Date();
                    Calendar cal = new GregorianCalendar();
                    cal.setTime(todayDate1);
                    cal.add(Calendar.DATE, -1);
                    Date yesterdayDate = cal.getTime();
                    String yesterday = dateFormat.format(yesterdayDate);
                    if (TextUtils.equals(yesterday, postDate)) {
                        result = "昨天" + postTime.substring(11, 16);
                    } else {
                        result = postTime.substring(5, 16);
                    }
                }
            } else {
                result = postTime.substring(0, 16);
            }
        } catch (Exception e) {
            // 格式不符时返回原字符串
        }

        return result;
    }

    /**
     * 格式化为相对时间：今天显示几秒/分钟/小时前，昨天显示相对时间或“昨天”，更早显示月-日
     */
    public static String formatElapsedTime(String postTime) {
        String result = postTime;
        if (TextUtils.isEmpty(postTime)) {
            return result;
        }

        try {
            long now = System.currentTimeMillis();
            // Text in any other layout makes parse throw, and the catch returns the input
            // unchanged.
            Date date = dateTimeFormat.parse(postTime);
            long elapsed = now - date.getTime();

            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);

            if (postTime.contains(String.valueOf(currentYear))) {
                String todayDate = dateFormat.format(now);
                String postDate = postTime.substring(0, 10);
                if (TextUtils.equals(todayDate, postDate)) {
                    // Example: 90000 ms gives 1分钟前 and 7200000 ms gives 2小时前. A future time gives
                    // a negative elapsed value and falls in the first branch.
                    if (elapsed < 1000) {
                        result = "1秒前";
                    } else if (elapsed < 60 * 1000) {
                        result = (elapsed / 1000) + "秒前";
                    } else if (elapsed < 60 * 60 * 1000) {
                        result = (elapsed / (60 * 1000)) + "分钟前";
                    } else {
                        result = (elapsed / (60 * 60 * 1000)) + "小时前";
                    }
                } else {
                    Date today = new Date();
                    Calendar cal = new GregorianCalendar();
                    cal.setTime(today);
                    cal.add(Calendar.DATE, -1);
                    Date yesterdayDate = cal.getTime();
                    String yestday = dateFormat.format(yesterdayDate);
                    if (TextUtils.equals(yestday, postDate)) {
                        if (elapsed < 1000) {
                            result = "1秒前";
                        } else if (elapsed < 60 * 1000) {
                            result = (elapsed / 1000) + "秒前";
                        } else if (elapsed < 60 * 60 * 1000) {
                            result = (elapsed / (60 * 1000)) + "分钟前";
                        } else if (elapsed < 60 * 60 * 24 * 1000) {
                            result = (elapsed / (60 * 60 * 1000)) + "小时前";
                        } else {
                            result = "昨天";
                        }
                    } else {
                        // Older dates in the current year keep characters 5 to 10, which are MM-dd
                        // plus the following space.
                        result = postTime.substring(5, 11);
                    }
                }
            } else {
                // Other years keep yyyy-MM-dd plus the trailing space.
                result = postTime.substring(0, 11);
            }
        } catch (Exception e) {
            // 格式不符时返回原字符串
        }

        return result;
    }

    public static String formatTimeSince(String postTime, long since) {
        String result = postTime;
        if (TextUtils.isEmpty(postTime)) {
            return result;
        }

        try {
            // Elapsed time and today's key are both taken from the since value in milliseconds.
            // Yesterday and the current year still come from the device clock.
            long now = since;
            Date date = dateTimeFormat.parse(postTime);
            long elapsed = now - date.getTime();

            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);

            if (postTime.contains(String.valueOf(currentYear))) {
                String todayDate = dateFormat.format(now);
                String postDate = postTime.substring(0, 10);
                if (TextUtils.equals(todayDate, postDate)) {
                    if (elapsed < 1000) {
                        result = "1秒前";
                    } else if (elapsed < 60 * 1000) {
                        result = (elapsed / 1000) + "秒前";
                    } else if (elapsed < 60 * 60 * 1000) {
                        result = (elapsed / (60 * 1000)) + "分钟前";
                    } else {
                        result = (elapsed / (60 * 60 * 1000)) + "小时前";
                    }
                } else {
                    Date today = new Date();
                    Calendar cal = new GregorianCalendar();
                    cal.setTime(today);
                    cal.add(Calendar.DATE, -1);
                    Date yesterdayDate = cal.getTime();
                    String yestday = dateFormat.format(yesterdayDate);
                    // Unlike formatElapsedTime, yesterday always shows 昨天, with no hour count.
                    if (TextUtils.equals(yestday, postDate)) {
                        result = "昨天";
                    } else {
                        result = postTime.substring(5, 11);
                    }
                }
            } else {
                result = postTime.substring(0, 11);
            }
        } catch (Exception e) {
            // 格式不符时返回原字符串
        }
        return result;
    }

    /**
     * 返回“yyyy年MM月dd日 HH:mm”格式的日期时分，当年的省略年份
     *
     * @param timeSecond 秒级时间戳
     */
    public static String formatChineseDate(long timeSecond) {
        String result = null;
        try {
            // The seconds are multiplied by 1000 for Date. The pattern puts the four-digit year
            // and 年 first, so substring(5) drops exactly those five characters when the current
            // year appears.
            result = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date(timeSecond * 1000));

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            if (result.contains(String.valueOf(year))) {
                result = result.substring(5);
            }
        } catch (Exception e) {
            // Any failure gives null rather than partial text.
            result = null;
        }
        return result;
    }

    /** The same for a timestamp in seconds given as text; other text is returned as it is. */
    public static String formatChineseDate(String timeSecond) {
        try {
            // Text that is not a number, including null, throws NumberFormatException and is
            // handed back unchanged.
            return formatChineseDate(Long.parseLong(timeSecond));
        } catch (NumberFormatException e) {
            return timeSecond;
        }
    }

    public static String formatDateTime(long timeSecond) {
        String result = null;
        try {
            Date dateInput = new Date(timeSecond * 1000);
            Date today = new Date();
            // The Date getters read fields in the default time zone. A different year gives the
            // full timestamp, the same month and day gives the time only, and any other date gives
            // month-day plus time.
            if (today.getYear() != dateInput.getYear()) {
                result = dateTimeFormat.format(dateInput);
            } else {
                if (today.getMonth() == dateInput.getMonth() && today.getDate() == dateInput.getDate()) {
                    result = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(dateInput);
                } else {
                    result = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA).format(dateInput);

                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static String formatCount(int digit) {
        String result = "";
        // Example: 9999 stays 9999, 12345 gives 1.2万 with one decimal, and 1234567 gives 123万+
        // after integer division.
        if (digit <= 9999) {
            result = digit + "";
        } else if (digit > 9999 && digit <= 999999) {
            float value = digit / 10000.0f;
            result = String.format("%.1f", value) + "万";
        } else {
            int value = digit / 10000;
            result = value + "万+";
        }
        return result;
    }

    public static String formatLargeCount(long digit) {
        String result = "";
        // 1000 prints as it is. From 1001 to 10000 the value is divided by 1000 and truncated,
        // e.g. 10000 gives 10K+. Above that, 25000 gives 2W+.
        if (digit <= 1000) {
            result = digit + "";
        } else if (digit > 1000 && digit <= 10000) {
            long value = digit / 1000;
            result = value + "K+";
        } else {
            long value = digit / 10000;
            result = value + "W+";
        }
        return result;
    }

    public static String formatBadgeCount(int digit) {
        String result = "";
        // Any value up to 99, including zero and negatives, prints as it is. Larger values show as
        // 99+.
        if (digit <= 99) {
            result = String.valueOf(digit);
        } else {
            result = "99+";
        }
        return result;
    }


    public static String formatDate(Date date) {
        // Unlike the shared formatters, this makes a new instance on each call and uses the
        // default locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String formatDuration(int duration) {
        StringBuffer durationFormated = new StringBuffer();
        // The duration is in milliseconds and is cut to whole seconds. Minutes never roll over
        // into hours, e.g. 3725000 ms gives 62:05.
        int min = ((duration / 1000) / 60);
        int sec = (duration / 1000) % 60;
        if (min < 10) {
            durationFormated.append(0);
        }
        durationFormated.append(min);
        durationFormated.append(":");
        if (sec < 10) {
            durationFormated.append(0);
        }
        durationFormated.append(sec);
        return durationFormated.toString();
    }

    public static long parseDateTime(String dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        long time = 0;
        try {
            // Returns epoch milliseconds. Text that does not parse, or null, leaves the result at
            // 0.
            time = formatter.parse(dateTime).getTime();
        } catch (Exception e) {
            // 解析失败时返回 0
        }

        return time;
    }

}
