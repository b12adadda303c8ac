package com.example.coollearning.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class DatePhotoUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The date distanceDay days before today, as yyyy-MM-dd (0 = today).
     */
    public static String getOldDate(int distanceDay) {
        return format("yyyy-MM-dd", distanceDay);
    }

    /**
     * The year of the day distanceDay days before today, as yyyy.
     */
    public static String getOldDate1(int distanceDay) {
        return format("yyyy", distanceDay);
    }

    private static String format(String pattern, int distanceDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -distanceDay);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Milliseconds of a yyyy-MM-dd date at 00:00 local time, 0 when it cannot be read.
     */
    public static long getTime(String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Whether the text is a mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
