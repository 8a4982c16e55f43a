/*
 * Packs the current local date into one int, with the year in the high bits, then the month, then
 * the day, so later dates give larger codes.
 */
package com.mivalio.mania.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateCode {

    private static Calendar calendar = new GregorianCalendar();

    public static int today() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        return encode(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * Calendar.MONTH is zero-based, so values 0 to 11 fit the four month bits and days 1 to 31 fit
     * the five day bits.
     */
    public static int encode(int year, int month, int day) {
        return
                (year << 16) & 0x7fff0000 |
                (month << 8) & 0x00000f00 |
                (day << 0) & 0x0000001f;
    }
}
