/*
 * Converts rule dates between the stored MM/dd/yyyy form, fixed to English so parsing does not
 * depend on the device locale, and a day/month-name/year display form.
 */
package app.util;

import androidx.annotation.NonNull;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

public abstract class DateFormats {
    public static final DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ENGLISH);

    /**
     * Throws DateTimeParseException when the input is not in MM/dd/yyyy form; today() produces
     * that form.
     */
    public static @NonNull String reformatDate(String date) {
        final LocalDate localDate = LocalDate.parse(date, DateFormats.inputFormatter);
        return DateTimeFormatter.ofPattern("dd/MMM/yyyy", Locale.getDefault()).format(localDate);
    }

    public static @NonNull String today() {
        final LocalDate localDate = LocalDate.now();
        return DateFormats.inputFormatter.format(localDate);
    }

}
