package com.pelvera.shangwuyb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and text conversions in a given format.
 */
public class TimeFormatUtils {

    /**
     * The parsed date, or null when the text does not fit the format.
     */
    public static Date string2Date(String text, SimpleDateFormat format) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
