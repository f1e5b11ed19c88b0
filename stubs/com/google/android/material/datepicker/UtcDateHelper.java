package com.google.android.material.datepicker;

import android.icu.text.DateFormat;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stands in for Material's package-private UtcDates (date picker) helpers that AppUtils' copied
 * date strings call: today and calendars in UTC, formats in UTC, and the pattern search.
 */
public final class UtcDateHelper {
    private UtcDateHelper() {
    }

    public static Calendar getTodayCalendar() {
        return UtcDates.getTodayCalendar();
    }

    /** A UTC copy of the calendar, or a new UTC calendar for null. */
    public static Calendar getUtcCalendarOf(Calendar calendar) {
        return UtcDates.getUtcCalendarOf(calendar);
    }

    public static DateFormat getAndroidFormat(String skeleton, Locale locale) {
        DateFormat format = DateFormat.getInstanceForSkeleton(skeleton, locale);
        format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static java.text.DateFormat getFormat(int style, Locale locale) {
        java.text.DateFormat format = java.text.DateFormat.getDateInstance(style, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Steps by increment from start through the pattern, skipping quoted text, to the first of the
     * given characters; returns the pattern length or -1 when none is found.
     */
    public static int findCharacters(int increment, int start, String pattern, String characters) {
        int position = start;
        while (position >= 0 && position < pattern.length() && characters.indexOf(pattern.charAt(position)) == -1) {
            if (pattern.charAt(position) == '\'') {
                position += increment;
                while (position >= 0 && position < pattern.length() && pattern.charAt(position) != '\'') {
                    position += increment;
                }
            }
            position += increment;
        }
        return position;
    }
}
