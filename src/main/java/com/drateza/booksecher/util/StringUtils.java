package com.drateza.booksecher.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers.
 */
public class StringUtils {

    /** Formats a time in milliseconds with the given SimpleDateFormat pattern. */
    public static String dateConvert(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
