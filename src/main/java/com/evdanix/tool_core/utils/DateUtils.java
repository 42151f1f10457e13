package com.evdanix.tool_core.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Date formatting and parsing, and the year/month/day lists of the date pickers. */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";
    /** The earliest year the pickers offer. */
    static final int FIRST_YEAR = 1960;
    /** The youngest age the birth-year picker offers. */
    static final int MIN_AGE = 16;

    // ---- formatting ------------------------------------------------------------------------

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return formatDate(millis, DEFAULT_PATTERN);
    }

    public static String format(long millis) {
        return formatDate(millis);
    }

    public static String format(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /** A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatTime(int seconds) {
        return formatTime((long) seconds);
    }

    /**
     * A date kept as text: a number of milliseconds is formatted with the pattern; any other text
     * (e.g. "至今") is returned as it is.
     */
    public static String formatDateStr(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return formatDate(Long.parseLong(date.trim()), pattern);
        } catch (NumberFormatException e) {
            return date;
        }
    }

    // ---- parsing ---------------------------------------------------------------------------

    /** Milliseconds of the text read with the pattern, or 0 when it does not parse. */
    public static long dateToMillis(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseToMillis(String date, String pattern) {
        return dateToMillis(date, pattern);
    }

    public static long parseDate(String date, String pattern) {
        return dateToMillis(date, pattern);
    }

    public static long parseTime(String date, String pattern) {
        return dateToMillis(date, pattern);
    }

    /**
     * The start time in milliseconds while it is still ahead; once started, a negative value (the
     * milliseconds since it began, plus one, negated); 0 when it cannot be read. The start is a
     * number of milliseconds, or a date text ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", or "HH:mm"
     * for today).
     */
    public static Long getTimeDifference(long now, String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            return 0L;
        }
        String s = startTime.trim();
        long start;
        try {
            start = Long.parseLong(s);
        } catch (NumberFormatException e) {
            start = dateToMillis(s, "yyyy-MM-dd HH:mm:ss");
            if (start == 0) {
                start = dateToMillis(s, "yyyy-MM-dd HH:mm");
            }
            if (start == 0 && s.length() <= 5) {
                long t = dateToMillis(formatDate(now, "yyyy-MM-dd") + " " + s, "yyyy-MM-dd HH:mm");
                start = t;
            }
            if (start == 0) {
                return 0L;
            }
        }
        return start > now ? start : start - now - 1;
    }

    // ---- calendar --------------------------------------------------------------------------

    /** Midnight (local time) of the day holding the time. */
    public static long getDayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Whole years from the birth date to today. */
    public static int getAge(long birthMillis) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthMillis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    private static int thisYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private static List<String> range(int from, int to, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits ? String.format(Locale.US, "%02d", i) : String.valueOf(i));
        }
        return list;
    }

    /** Birth years, oldest first, up to the year a {@link #MIN_AGE}-year-old was born. */
    public static List<String> getBirthYears() {
        return range(FIRST_YEAR, thisYear() - MIN_AGE, false);
    }

    /** Years a job can start or end in, this year first (the pickers offer it only the months until now). */
    public static List<String> getWorkYears() {
        List<String> years = range(FIRST_YEAR, thisYear(), false);
        Collections.reverse(years);
        return years;
    }

    /** Graduation years, up to this year plus the years still to study. */
    public static List<String> getEduYears(int yearsAhead) {
        return range(FIRST_YEAR, thisYear() + yearsAhead, false);
    }

    /** "01".."12". */
    public static List<String> getAllMonths() {
        return range(1, 12, true);
    }

    /** "01" up to this month. */
    public static List<String> getMonthsUntilNow() {
        return range(1, Calendar.getInstance().get(Calendar.MONTH) + 1, true);
    }

    /** "01" up to the given day count. */
    public static List<String> getDays(int days) {
        return range(1, days, true);
    }

    /** How many days the month (1-12) of the year has. */
    public static int getDaysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
