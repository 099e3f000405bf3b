/*
 * Formats a date as a day string (dd/MM/yyyy) or a time string (HH:mm:ss) using the US locale. A
 * new SimpleDateFormat is made on every call, so no formatter instance is shared between threads.
 */
package com.global.imac.mobilecivilprotection.extras.utils;

import java.text.SimpleDateFormat;
import java.util.*;

public class DateUtils {
    private static final String DAY_FORMAT = "dd/MM/yyyy";

    public static String convertirDateFormatoDia(Date date) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(date);
    }

    public static String convertirDateFormatoHora(Date date) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(date);
    }

    /**
     * Uses UTC, not the device zone. Millis 0 gives 01/01/1970 everywhere, while
     * convertirDateFormatoDia would give 31/12/1969 in a zone west of UTC. A null millis throws
     * when it is unboxed.
     */
    public static String getDateFromMillis(Long millis) {
        return utcDayFormat().format(new Date(millis));
    }

    /** The day format in UTC, as date pickers count their days. */
    public static SimpleDateFormat utcDayFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
