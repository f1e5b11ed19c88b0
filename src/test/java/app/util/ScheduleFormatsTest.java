/*
 * Checks TimeFormats.isTimeInRange with windows placed around the current time, and DateFormats'
 * month/day/year storage form. The times are built with TimeFormats' own formatter, so only the
 * window logic is under test.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;

import org.junit.Test;

/** The time window and date storage rules that scheduled blocking rests on. */
public class ScheduleFormatsTest {
    /**
     * LocalTime arithmetic wraps past midnight, so each window keeps its place relative to now at
     * any hour.
     */
    private static String at(long minutesFromNow) {
        return LocalTime.now().plusMinutes(minutesFromNow).format(TimeFormats.timeFormatter);
    }

    @Test
    public void timeWindowsIncludeNowOnlyWhenTheyCoverIt() {
        assertTrue(TimeFormats.isTimeInRange(at(-60), at(60)));
        assertFalse(TimeFormats.isTimeInRange(at(60), at(120)));
        // a window whose start is after its end wraps midnight, so it holds every other time
        assertTrue(TimeFormats.isTimeInRange(at(120), at(60)));
        assertFalse(TimeFormats.isTimeInRange(at(60), at(-60)));
        // equal start and end hold the whole day
        assertTrue(TimeFormats.isTimeInRange(at(180), at(180)));
    }

    @Test
    public void datesAreStoredAsMonthDayYear() {
        assertEquals(LocalDate.now(), LocalDate.parse(DateFormats.today(), DateFormats.inputFormatter));
        assertTrue(DateFormats.today().matches("\\d\\d/\\d\\d/\\d{4}"));
        // The input is read month first, so "02/01/2026" is 1 February; a result starting with
        // "01/" shows the day leads the reformatted text.
        assertTrue(DateFormats.reformatDate("02/01/2026").startsWith("01/"));
    }

    @Test(expected = DateTimeParseException.class)
    public void aDayFirstDateIsNotTheStorageForm() {
        // 31 cannot be a month, so reading this day-first date in the month/day/year form throws.
        DateFormats.reformatDate("31/12/2026");
    }
}
