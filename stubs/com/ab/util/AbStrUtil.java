/*
 * Stands in for AndBase (com.ab, a jar-only library that no repository serves). String helpers.
 */
package com.ab.util;

public class AbStrUtil {
    /**
     * Pads each part of a date or date-time with zeros to two digits, e.g. "1990-5-3" gives "1990-05-03" and
     * "2012-3-2 12:2:20" gives "2012-03-02 12:02:20". Null stays null.
     */
    public static String dateTimeFormat(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        String[] parts = dateTime.trim().split("\\s+");
        StringBuilder sb = new StringBuilder(pad(parts[0], "-"));
        if (parts.length > 1) {
            sb.append(' ').append(pad(parts[1], ":"));
        }
        return sb.toString();
    }

    private static String pad(String text, String separator) {
        String[] fields = text.split(separator);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(fields[i].length() == 1 ? "0" + fields[i] : fields[i]);
        }
        return sb.toString();
    }
}
