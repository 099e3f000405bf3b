package com.global.imac.mobilecivilprotection.extras.utils;

import java.text.SimpleDateFormat;
import java.util.*;

public class DateUtils {
    public static final String DAY_FORMAT = "dd/MM/yyyy";

    public static String convertirDateFormatoDia(Date date) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(date);
    }

    public static String convertirDateFormatoHora(Date date) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(date);
    }

    public static String getDateFromMillis(Long millis) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
