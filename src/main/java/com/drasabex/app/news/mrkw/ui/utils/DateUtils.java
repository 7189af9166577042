/*
 * Formats the current time or a given timestamp into fixed text patterns and parses such text back
 * into Date objects or epoch milliseconds, and derives day counts, local midnights and weekday
 * checks. Each pattern lives in a ThreadLocal, so each thread reuses its own SimpleDateFormat,
 * because that class keeps mutable state while it works. Two of these are public through
 * ThreadLocalDateFormat and the rest are private. Parse helpers catch ParseException, print its
 * trace and return null, -1 or 0 instead of throwing. The ThreadLocal patterns use Locale.US, and
 * no method sets a time zone, so the JVM default zone applies throughout.
 */
package com.drasabex.app.news.mrkw.ui.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Callers use get() to obtain a formatter no other thread shares; parseDate goes through
     * yyyyMMdd, while formatDateThreadLocal below holds the same pattern as a separate instance.
     */
    public static final ThreadLocalDateFormat yyyyMMdd = new ThreadLocalDateFormat("yyyy-MM-dd");
    public static final ThreadLocalDateFormat yyyyMMdd_HHmmss = new ThreadLocalDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final String TAG = "DateUtils";

    public static final int WEEK_DAYS_COUNT = 7;

    /**
     * initialValue runs lazily on a thread's first get(), so each thread builds at most one
     * formatter per pattern.
     */
    private static ThreadLocal<DateFormat> formatDateThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatDateTimeThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };

    /**
     * The date digits run together with no separators, so input must be eight digits, a space,
     * then HH:mm.
     */
    private static ThreadLocal<DateFormat> formatDateTimeNoSecondsThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatTimeThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatHourThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatSimpleDateThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatDateHourThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatYearWeekThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("YYYY-ww", Locale.US);
        }
    };

    /**
     * Returns null for null or empty text and for text that fails to parse; parse reads from the
     * start of the string and can ignore trailing characters, so a valid date followed by extra
     * text still succeeds.
     */
    public static Date parseDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            try {
                return yyyyMMdd.get().parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The millisecond gap is divided by 86400000 and truncated toward zero, so 36 hours gives 1,
     * 23 hours gives 0 and minus 36 hours gives -1; a null argument throws NullPointerException at
     * getTime.
     */
    public static int getDiffDays(Date d1, Date d2) {

        DebugLogUtil.d(TAG, "d1:" + d1 + ", d2:" + d2);
        long diff = d2.getTime() - d1.getTime(); // 返回相差的毫秒数
        return  (int) (diff / (1000 * 60 * 60 * 24)); // 以天数为单位取整
    }

    public static class ThreadLocalDateFormat extends ThreadLocal<SimpleDateFormat> {
        private final String pattern;
        public ThreadLocalDateFormat(String pattern) {
            this.pattern = pattern;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(pattern, Locale.US);
        }
        @Override
        public SimpleDateFormat get() {
            // super.get() returns null only after a caller has done set(null); that case gets a
            // fresh formatter that is not stored, and the normal path returns the cached
            // per-thread one.
            SimpleDateFormat sdf = super.get();
            return sdf == null ? initialValue() : sdf;
        }
    }

    public static String currentDate() {
        return formatDateThreadLocal.get().format(new Date());
    }

    public static String currentDateTime() {
        return formatDateTimeThreadLocal.get().format(new Date());
    }

    /**
     * Same pattern as currentDateTime(), applied to an arbitrary epoch-millisecond value.
     */
    public static String currentDateTime(long timestamp) {
        return formatDateTimeThreadLocal.get().format(new Date(timestamp));
    }

    /**
     * Returns the epoch milliseconds of a local date-time, or -1 when the text does not match the
     * pattern.
     */
    public static long parseDateTimeString(String dateTimeString) {
        long timestamp = -1;
        try {
            Date date = formatDateTimeThreadLocal.get().parse(dateTimeString);
            if (date != null) {
                timestamp = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * With only hours and minutes, the result falls on the first day of 1970 in the default zone:
     * under UTC, "09:30" gives 9 * 3600000 + 30 * 60000 = 34200000, and in zones ahead of UTC
     * early times come out negative.
     */
    public static long parseTimeString(String timeString) {
        long timestamp = -1;
        try {
            Date date = formatTimeThreadLocal.get().parse(timeString);
            if (date != null) {
                timestamp = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Same approach with only the hour: under UTC, "07" gives 7 * 3600000 = 25200000.
     */
    public static long parseHourString(String hourString) {
        long timestamp = -1;
        try {
            Date date = formatHourThreadLocal.get().parse(hourString);
            if (date != null) {
                timestamp = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static String currentSimpleDate() {
        return formatSimpleDateThreadLocal.get().format(new Date());
    }

    public static String currentTime() {
        return formatTimeThreadLocal.get().format(new Date());
    }

    public static String currentTime(long timestamp) {
        return formatTimeThreadLocal.get().format(new Date(timestamp));
    }

    public static String currentDataHour() {
        return formatDateHourThreadLocal.get().format(new Date());
    }

    /**
     * "ww" is the week of the year under Locale.US rules, paired with "YYYY" (week year), so late
     * December in week 01 gives the following year.
     */
    public static String currentYearWeek() {
        return formatYearWeekThreadLocal.get().format(new Date());
    }

    /**
     * The caller's DateFormat is used directly, with no per-thread copy made here.
     */
    public static String dateToString(Date date, DateFormat dateFormat) {
        return dateFormat.format(date);
    }

    public static String simpleFormateDateToString(Date date) {
        return formatSimpleDateThreadLocal.get().format(date);
    }

    /**
     * Returns null for empty or unparseable text, using the eight-digit compact pattern.
     */
    public static Date stringToSimpleFormateDate(String dateString) {
        Date date = null;
        try {
            if (!TextUtils.isEmpty(dateString)) {
                date = formatSimpleDateThreadLocal.get().parse(dateString);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Counts whole UTC days since the epoch, starting at 1, because getDays(long) does not apply
     * the local zone offset.
     */
    public static long getCurrentDays(){
        Date now = new Date();
        long currentS = now.getTime();
        return getDays(currentS);
    }

    // 根据毫秒时间返回某天
    public static long getDays(long timeS){
        // 86400000 1天由1000 * 3600 * 24得到,1毫秒是1,一天就有86400000毫秒（也就是ms）
        return timeS / 86400000 + 1;
    }

    // 根据具体时间返回某天
    public static long getDays(String time){
        // Returns 0 when the text lacks the dotted shape, and a null argument throws from matches;
        // "1970.1.2" is one day after the base, giving round(86400000 / 86400000.0) + 1 = 2, while
        // days before 1970 give 0 or less.
        long days = 0;
        // 正则匹配日期（此处为yyyy.MM.dd格式）
        try {
            // Month and day may have one or two digits, so both "1970.1.1" and "1970.01.01" pass.
            if(time.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}")){
                // The formatter uses the default locale and time zone, but both dates are parsed
                // in the same zone, and rounding absorbs a DST shift. The first day of 1970 gives 1.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                Date date2 = sdf.parse("1970.1.1");
                Date date1 = sdf.parse(time);
                long s1 = date1.getTime(), s2 = date2.getTime();
                // 86400000 1天由1000 * 3600 * 24得到,1毫秒是1,一天就有86400000毫秒（也就是ms）
                days = Math.round((s1-s2) / 86400000.0) + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    //获取当前（本地）日期零点时刻时间戳
    public static long getMillisecondOfCurMidnight() {
        //设置时间成本地零点时刻
        Calendar ca = Calendar.getInstance();
        // The order of these set calls does not matter, because the Calendar resolves its fields
        // only when getTimeInMillis runs.
        ca.set(Calendar.HOUR_OF_DAY,0);
        ca.set(Calendar.SECOND,0);
        ca.set(Calendar.MINUTE,0);
        ca.set(Calendar.MILLISECOND,0);

        return ca.getTimeInMillis();
    }

    //获取第二天（本地）日期零点时刻时间戳
    public static long getMillisecondOfNextMidnight() {
        //设置时间成下一天的零点时刻
        Calendar ca = Calendar.getInstance();
        // HOUR_OF_DAY 24 works because Calendar.getInstance returns a lenient calendar, which
        // rolls it over into hour 0 of the following day.
        ca.set(Calendar.HOUR_OF_DAY,24);
        ca.set(Calendar.SECOND,0);
        ca.set(Calendar.MINUTE,0);
        ca.set(Calendar.MILLISECOND,0);

        return ca.getTimeInMillis();
    }

    /**
     * Builds a new formatter on every call with the default locale rather than Locale.US, so its
     * output can differ from currentDateTime(long).
     */
    public static String getDate(long timeMillis) {
        Date d = new Date(timeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(d);
    }

    /**
     * Returns -1 when the text does not match the compact date plus HH:mm pattern.
     */
    public static long parseDateTimeNoSecondString(String dateTimeString) {
        long timestamp = -1;
        try {
            Date date = formatDateTimeNoSecondsThreadLocal.get().parse(dateTimeString);
            if (date != null) {
                timestamp = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * The format-then-parse round trip drops the date, seconds and milliseconds, so the result can
     * be compared with parseTimeString: at 14:05 under UTC both give 50700000. It returns 0 if the
     * round trip fails.
     */
    public static long getCurrentRelativeTime() {
        long curTime = 0;
        try {
            String curTimeStr = formatTimeThreadLocal.get().format(new Date());
            curTime = formatTimeThreadLocal.get().parse(curTimeStr).getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }

        return curTime;
    }

    // java:Sun=1,Mon=2,Tue=3,Wed=4,Thu=5,Fri=6,Sat=7
    public static int getJavaDayOfWeek() {
        // The result depends on the default time zone, since the Calendar reads the weekday in
        // that zone.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    //Sun=0,Mon=1,Tue=2,Wed=3,Thu=4,Fri=5,Sat=6
    public static boolean isDayOfWeek(int day_of_week) {
        int java_day_of_week = getJavaDayOfWeek();
        // Shifts Calendar's 1..7 to 0..6 with Sunday at 0: Monday, 2, becomes (2 + 6) % 7 = 1, and
        // Sunday, 1, becomes 7 % 7 = 0. The argument is also reduced mod 7, so 7 matches Sunday,
        // while a negative argument stays negative and never matches.
        return (java_day_of_week + WEEK_DAYS_COUNT - 1) % WEEK_DAYS_COUNT == day_of_week % WEEK_DAYS_COUNT;
    }
}
