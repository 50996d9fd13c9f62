/*
 * Static helpers that read the default-time-zone clock and calendar: the current hour and minute,
 * day starts, and many date, duration and count texts whose patterns, separators and suffixes are
 * fetched through FileExporter.text and SmoothedValue.value. Scheduling code uses isInAnyRange to
 * test a time against hour-minute windows. It uses millisUntilNext to turn a list of daily or
 * weekly times into a delay, with the String form tokenizing the input and raising exceptions
 * around the array form. The class has no fields, so calls share no state, and each formatting
 * call builds its own Calendar or SimpleDateFormat.
 */
package com.selrorix.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;

import javolution.util.FastTable;

public final class DateTimeUtils {

    /**
     * Reads the 0-23 hour from a new GregorianCalendar, which starts at the current time in the
     * default time zone and locale.
     */
    public static int  currentHour() {
        Calendar cal = new GregorianCalendar();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Minute of the current hour, 0-59, read the same way as currentHour; calling the two
     * separately can straddle a minute or hour boundary.
     */
    public static int currentMinute() {
        Calendar cal = new GregorianCalendar();
        return cal.get(Calendar.MINUTE);
    }

    /**
     * Same truncation as startOfDay, applied to the current time and returned as a Date rather
     * than as millis.
     */
    public static Date todayStart()  {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTime();
    }

    /**
     * Returns local midnight of the day that contains the given epoch millis, in the default time
     * zone; every field below the day is zeroed before the Calendar recomputes the time.
     */
    public static long startOfDay(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTime().getTime();
    }

    /**
     * Formats the millis with a fresh SimpleDateFormat whose pattern comes from FileExporter.text;
     * the other date and current-time formatters below follow the same shape, differing only in
     * which helper supplies the pattern.
     */
    public static String formatDay(long date) {
        Date dateObj = new Date(date);
        SimpleDateFormat df = new SimpleDateFormat(FileExporter.text(""));
        return df.format(dateObj);
    }

    /**
     * Only month and minute get a prefix below ten, so 5 March 09:07 gives day 5, month 3 and
     * minute 7 padded, and hour 9 unpadded.
     */
    public static String formatDayMonthTime(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        // Calendar.MONTH is zero-based, hence month + 1 in both the check and the text.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        String minuteString = "";
        String monthString = "";
        if(minutes < 10) {
            minuteString = SmoothedValue.value("") + minutes;
        } else {
            minuteString = "" + minutes;
        }
        if(month + 1 < 10) {
            monthString = FileExporter.text("")+ (month+1);
        } else {
            monthString = "" + (month+1);
        }
        String time = day + SmoothedValue.value("") + monthString + 
                      FileExporter.text("") + hours + SmoothedValue.value("") + minuteString;
        return time;
    }

    public static String formatDate(long date) {
        Date dateObj = new Date(date);
        SimpleDateFormat df = new SimpleDateFormat(SmoothedValue.value(""));
        return df.format(dateObj);
    }

    public static String formatDateIso(long date) {
        Date dateObjIso = new Date(date);
        SimpleDateFormat df = new SimpleDateFormat(SmoothedValue.value(""));
        return df.format(dateObjIso);
    }

    public static String formatDateLong(long date) {
        Date dateObj = new Date(date);
        SimpleDateFormat df = new SimpleDateFormat(FileExporter.text(""));
        return df.format(dateObj);
    }

    public static String formatDateShort(long date) {
        Date dateObj = new Date(date);
        SimpleDateFormat df = new SimpleDateFormat(FileExporter.text(""));
        return df.format(dateObj);
    }

    public static String formatDateOnly(long date) {
        Date dateObj = new Date(date);
        SimpleDateFormat df = new SimpleDateFormat(SmoothedValue.value(""));
        return df.format(dateObj);
    }

    public static String formatDateTime(long date) {
        Date dateObj = new Date(date);
        SimpleDateFormat df = new SimpleDateFormat(FileExporter.text(""));
        return df.format(dateObj);
    }

    /**
     * Splits millis into whole days, hours 0-23, and minutes and seconds 0-59. For example,
     * 93784000 ms is 93784 s, which gives s 4, m 3, h 2 and d 1. The sub-second remainder is
     * dropped, and both branches concatenate the same units with separators from the two text
     * helpers.
     */
    public static String formatDuration(long millis, boolean color) {
        long s = millis / 1000 % 60; 
        long m = (millis / 1000 / 60) % 60;
        long h = (millis / 1000 / 60 / 60) % 24;
        long d = (millis / 1000 / 60 / 60 / 24);
        if(color) {
            return "" + d + SmoothedValue.value("") + h + FileExporter.text("") + m
              + SmoothedValue.value("") + s + FileExporter.text("");
        } else {
            return "" + d + SmoothedValue.value("") + h + FileExporter.text("") + m
                    + SmoothedValue.value("") + s + FileExporter.text("");
        }
    }

    /**
     * Works only with minutes 0-59 and seconds, so whole hours are dropped; e.g. 3723000 ms gives
     * m 2 and s 3.
     */
    public static String formatMinutesSeconds(long millis, boolean color) {
        long s = millis / 1000 % 60; 
        long m = (millis / 1000 / 60) % 60;
        if(!color) {
            return "" + m + SmoothedValue.value("") + s + FileExporter.text("");
        }
        // With color on, whole minutes reuse numberWithUnit and zero minutes show only seconds.
        // Otherwise the minute's last digit picks the suffix, with 11, 12 and 13 sent to the last
        // branch: 22 goes to the first, 21 to the second, and 12 and 14 to the last.
        if(s == 0) {
            return numberWithUnit((int) m, color);
        } else if(m == 0) {
            return "" + s + SmoothedValue.value("");
        } else if((m != 13 && m % 10 == 3) || (m != 12 && m % 10 == 2)) {
            return "" + m + FileExporter.text("") + s + SmoothedValue.value("");
        } else if((m != 11 && m % 10 == 1)) {
            return "" + m + FileExporter.text("") + s + SmoothedValue.value("");
        } else {
            return "" + m + FileExporter.text("") + s + SmoothedValue.value("");
        }
    }

    /**
     * Splits millis into whole seconds and the millisecond remainder, which lastDigits shapes to
     * three characters; e.g. 12345 ms gives s 12 and rest 345.
     */
    public static String  formatSecondsMillis(long millis) {
        int rest = (int) (millis % 1000);
        long s = millis / 1000;
        return "" + s + FileExporter.text("") + TextUtils.lastDigits(rest, 3);
    }

    /**
     * Without color, only n == 1 gets the singular suffix. With color, a last digit of 2 or 3
     * (except 12 and 13) takes the first suffix, and a last digit of 1 (except 11) takes the
     * second. For example, 23 and 32 go first, 31 goes second, and 11 and 25 go last. A negative n
     * has a negative remainder, so it always reaches the last branch.
     */
    public static String numberWithUnit(int n, boolean color) {
        if(!color) {
            if(n == 1) {
                return "" + n + FileExporter.text("");
            } else {
                return "" + n + SmoothedValue.value("");
            }
        }
        if((n != 13 && n % 10 == 3) || (n != 12 && n % 10 == 2)) {
            return "" + n + FileExporter.text("");
        } else if((n != 11 && n % 10 == 1)) {
            return "" + n + SmoothedValue.value("");
        } else {
            return "" + n + FileExporter.text("");
        }
    }

    public static String nowFormatted() {
        Date date = new Date();
        SimpleDateFormat f = new SimpleDateFormat(FileExporter.text(""));
        return f.format(date);
    }

    public static String currentTimeString() {
        Date date = new Date();
        SimpleDateFormat f = new SimpleDateFormat(SmoothedValue.value(""));
        return f.format(date);
    }

    /**
     * Treats d as whole units plus thousandths: value holds the integer part only when d >= 1, and
     * fraction is d*1000 mod 1000. For example, 2.5 gives value 2 and fraction 500, joined with a
     * separator. With decimals 2, 3.0 has fraction 0, so only the value is returned, and 0.0004
     * has fraction 0.4, which TextUtils.formatDecimals formats.
     */
    public static String formatFraction(double d, int decimals) {
        String value = "";
        String fractionStr = "";
        if(d >= 1.0) {
            value = (int) d + FileExporter.text("");
        }
        double fraction = d*1000 % 1000;
        // decimals == 0 forces the truncated integer form even for a fraction below one, so 3.0
        // with decimals 0 yields both parts with a zero fraction.
        if(fraction >= 1.0 || decimals == 0) {
            fractionStr = (int) fraction + SmoothedValue.value("");
        } else if(fraction > 0) {
            fractionStr = TextUtils.formatDecimals(fraction, decimals) + FileExporter.text("");
        }
        if(!fractionStr.isEmpty() && !value.isEmpty()) {
            return value + SmoothedValue.value("") + fractionStr;
        } else if(value.isEmpty()) {
            return fractionStr;
        }
        return value;
    }

    public static String currentTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat f = new SimpleDateFormat(SmoothedValue.value(""));
        return f.format(date);
    }

    public static String currentTimeAlt() {
        Date date = new Date();
        SimpleDateFormat f = new SimpleDateFormat(SmoothedValue.value(""));
        return f.format(date);
    }

    public static String currentDate() {
        Date dateObj = new Date();
        SimpleDateFormat df = new SimpleDateFormat(FileExporter.text(""));
        return df.format(dateObj);
    }

    public static String currentDateText() {
        Date dateObj = new Date();
        SimpleDateFormat df = new SimpleDateFormat(SmoothedValue.value(""));
        return df.format(dateObj);
    }

    /**
     * Integer.parseInt throws NumberFormatException unless the formatted date is only digits and
     * fits in an int.
     */
    public static int currentDateNumber() {
        Date dateObj = new Date();
        SimpleDateFormat df = new SimpleDateFormat(FileExporter.text(""));
        return Integer.parseInt(df.format(dateObj));
    }

    /**
     * Each element of times is {{startH, startM}, {endH, endM}}, with the start inclusive and the
     * end exclusive. The first matching range returns true, and an empty array gives false.
     */
    public static boolean isInAnyRange(int[][][] times, int currentH, int currentM) {
        for(int[][] range : times) {
            int[] start = range[0];
            int[] end = range[1];
            int sH = start[0], sM = start[1];
            int eH = end[0], eM = end[1];
            // Only a start hour above the end hour counts as overnight, so equal hours with a
            // later start minute, e.g. 22:30-22:10, never match. During an overnight range's
            // daytime gap neither branch adjusts, and the unchanged bounds cannot both hold.
            if(sH > eH) {
                // Start is in night, end is in morning e.g. 22:00 - 08:00
                // Check if are between 22:00 - 00:00 or 00:00 - 08:00
                // 00:00 - 08:00
                if(currentH <= eH) {
                    // Make the start 00:00
                    sH = 0;
                    sM = 0;
                } else if(currentH >= sH) {
                    // Make the end 24:00
                    eH = 24;
                    eM = 60;
                }
            }
            // For 22:00-08:00 at 07:59, the start becomes 00:00 and 7 < 8 matches. At 08:30 the
            // hour equals the end hour and 30 < 0 fails.
            if((currentH > sH || (currentH == sH && currentM >= sM)) &&
               (currentH < eH || (currentH == eH && currentM < eM))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits timeStr on delimiters from FileExporter.text, drops blank tokens and delegates to the
     * array form. Both an empty token list and a -1 result become an Exception that carries the
     * input.
     */
    public static long millisUntilNext(String timeStr) throws Exception {
        StringTokenizer tokenizer = new StringTokenizer(timeStr, FileExporter.text(""));
        List<String> timeTokens = new FastTable<String>();
        while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if(!token.trim().isEmpty()) {
                timeTokens.add(token);
            }
        }
        if(timeTokens.size() == 0) {
            throw new Exception(SmoothedValue.value("") + timeStr);
        }
        long result = millisUntilNext(timeTokens.toArray(new String[timeTokens.size()]));
        if(result == -1) {
            throw new Exception(FileExporter.text("") + timeStr);
        }
        return result;
    }

    /**
     * Each entry is split into hour, minute and an optional Calendar day-of-week number; fewer
     * than two parts, or non-numeric parts, raise unchecked exceptions. The earliest next
     * occurrence across all entries wins, and an empty array logs an error and returns -1.
     */
    public static long millisUntilNext(String[] times) {
        Calendar current = Calendar.getInstance();
        Calendar next = null;
        for(String str : times) {
            String[] parts = str.split(SmoothedValue.value(""));
            Calendar calInst = Calendar.getInstance();
            // Seconds are zeroed, but milliseconds keep the value read when calInst was created.
            calInst.set(Calendar.SECOND, 0);
            calInst.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
            calInst.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
            if(parts.length > 2) {
                // Setting DAY_OF_WEEK resolves the weekday within the calendar's current week, and
                // a result before now gets one week added; e.g. on a Friday, a Monday entry moves
                // to next Monday.
                calInst.set(Calendar.DAY_OF_WEEK, Integer.parseInt(parts[2]));
                if(calInst.getTimeInMillis() < current.getTimeInMillis()) {
                    calInst.add(Calendar.DAY_OF_WEEK, 7);
                }
            } else {
                // A daily entry already past today moves to tomorrow, e.g. 08:00 read at 09:00
                // becomes 08:00 the next day.
                if(calInst.getTimeInMillis() < current.getTimeInMillis()) {
                    calInst.add(Calendar.DAY_OF_WEEK, 1);
                }
            }
            if(next == null || calInst.getTimeInMillis() < next.getTimeInMillis()) {
                next = calInst;
            }
        }
        if(next != null) {
            // The delay is measured against a fresh clock read, slightly later than current, so it
            // reflects the time spent in the loop.
            return next.getTimeInMillis() - System.currentTimeMillis();
        } else {
            AppLog.logError(FileExporter.text(""));
            return -1;
        }
    }

    // Reverses the XOR encoding of stored strings, two alternating keys from the end. //

    public static String decodeXor(Object value) {
        // Walks from the last character back, XORing it with key2 and the one before it with key1,
        // two positions per pass; the break stops an odd-length string after index 0 takes key2.
        int spareKey = (3 ^ 5) << 4 ^ 2 << 1;
        String s = (String) value;
        char[] array = new char[s.length()];
        int key1 = (3 ^ 5) << 4 ^ 4 << 1;
        int key2 = 3 << 3 ^ 1;
        for (int i = array.length - 1; i >= 0; i--) {
            array[i] = (char) (s.charAt(i) ^ key2);
            if (--i < 0) {
                break;
            }
            array[i] = (char) (s.charAt(i) ^ key1);
        }
        return new String(array);
    }

    /**
     * Both decode overloads and both text overloads return their argument unchanged; the Object
     * versions cast, so a non-String argument throws ClassCastException.
     */
    public static String decode(Object s) {
        return (String) s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String text(Object s) {
        return (String) s;
    }

    public static String text(String s) {
        return s;
    }
}
