/*
 * Formats and compares HH:mm rule times against the device clock and the device's 12- or 24-hour
 * setting.
 */
package app.util;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

public abstract class TimeFormats {
    public static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);

    /**
     * In 24-hour mode the stored text is returned unchanged. Otherwise "18:05" becomes "06:05 PM"
     * in an English locale.
     */
    public static @NonNull String formatTime(Context context, String time) {
        if (DateFormat.is24HourFormat(context)) {
            return time;
        }
        final LocalTime localTime = LocalTime.parse(time, TimeFormats.timeFormatter);
        return DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault()).format(localTime);
    }

    /**
     * Both bounds are inclusive. When start is not before end, the window wraps past midnight, so
     * 22:00 to 06:00 holds at 23:30 but not at 12:00, and equal bounds match at any time.
     */
    public static boolean isTimeInRange(@NonNull String startTimeStr, @NonNull String endTimeStr) {

        final LocalTime currentTime = LocalTime.now();

        final LocalTime startTime = LocalTime.parse(startTimeStr, TimeFormats.timeFormatter);
        final LocalTime endTime = LocalTime.parse(endTimeStr, TimeFormats.timeFormatter);

        if (startTime.isBefore(endTime)) {
            return !currentTime.isBefore(startTime) && !currentTime.isAfter(endTime);
        } else {
            return !currentTime.isBefore(startTime) || !currentTime.isAfter(endTime);
        }
    }
}
