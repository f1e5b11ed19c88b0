/*
 * Static helpers that turn stored rule fields (weekday flags, dates, HH:mm times, type codes) into
 * localized display text, split dialed numbers into national number and country calling code, pick
 * a country for the device, launch store rating and share intents, and adjust window chrome. The
 * date helpers use a skeleton-based formatter from API 24 and a style-based fallback below it, and
 * they drop the year when the date falls in the current year. describeRepetition and describeRule
 * pass rule fields to formatWeekdays, DateFormats and TimeFormats, so the stored strings must
 * match the formats those helpers parse. The class keeps no fields; each call works only from its
 * arguments, system services and the default locale.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import androidx.core.view.ViewCompat;

import com.google.android.material.datepicker.UtcDateHelper;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.UpsertRuleActivity;

import java.util.stream.IntStream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;

import model.CallRule;
import model.NumberInfo;

import premium.PremiumFeatureUtils;

public abstract class AppUtils {

    /**
     * Reads the weekday string as comma-separated flags, where position 1 is Sunday and position 7
     * is Saturday. It joins the localized short names of the positions whose flag is exactly "1",
     * so "0,1,0,1,0,0,0" gives the mon and wed strings separated by a comma and a space, and all
     * zeros gives an empty string.
     */
    public static @NonNull String formatWeekdays(Context context, @NonNull String weekdays) {
        String[] flags = weekdays.split(",");
        List<String> selectedDaysList = new ArrayList<>();

        Map<Integer, String> daysOfWeek = new HashMap<>();
        daysOfWeek.put(1, context.getString(R.string.sun));
        daysOfWeek.put(2, context.getString(R.string.mon));
        daysOfWeek.put(3, context.getString(R.string.tue));
        daysOfWeek.put(4, context.getString(R.string.wed));
        daysOfWeek.put(5, context.getString(R.string.thu));
        daysOfWeek.put(6, context.getString(R.string.fri));
        daysOfWeek.put(7, context.getString(R.string.sat));

        // The loop reads exactly seven entries, so the input needs at least seven comma-separated
        // flags. String.split drops trailing empty entries, so a shorter list, or one ending in
        // empty fields, throws ArrayIndexOutOfBoundsException; entries past the seventh are
        // ignored.
        for (int i = 1; i <= 7; i++) {
            if (flags[i - 1].equals("1")) {
                selectedDaysList.add(daysOfWeek.get(i));
            }
        }

        // Joining by hand puts the separator only between names, never before the first or after
        // the last.
        StringBuilder result = new StringBuilder();
        Iterator<String> iterator = selectedDaysList.iterator();
        if (iterator.hasNext()) {
            result.append(iterator.next());
            while (iterator.hasNext()) {
                result.append(", ").append(iterator.next());
            }
        }
        return result.toString();
    }


    /**
     * Prefers the SIM's ISO country code, then the country of the first configured locale, or of
     * the single legacy locale before API 24. An empty value moves on to the next source, and any
     * exception, such as a missing telephony service, falls through to the "US" default.
     */
    @SuppressLint("HardwareIds") public static @NonNull String getDeviceCountry(UpsertRuleActivity context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && !simCountry.equals("")) {
                return simCountry;
            }

            String countryCodeValue = Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0).getCountry() : context.getResources().getConfiguration().locale.getCountry();
            if (countryCodeValue != null) {
                if (!countryCodeValue.equals("")) {
                    return countryCodeValue;
                }
            }
        } catch (Exception ignore) {
        }
        return "US";
    }

    /**
     * Parsing with a null region succeeds only for numbers in international form, so anything that
     * does not start with "+" after the 00 rewrite lands in the catch. That path keeps the text as
     * given and sets an empty country code.
     */
    @SuppressLint("HardwareIds") public static @NonNull NumberInfo parseNumber(Context context, @NonNull String numberUnsanitized) {
        NumberInfo numberInfo = new NumberInfo();
        String number = numberUnsanitized;
        // An international prefix of 00 becomes "+", so "0049301234567" turns into "+49301234567"
        // and parses to national number "301234567" with country code "49". Only the leading pair
        // is replaced, because the startsWith check guarantees the first match is at the start.
        if (number.startsWith("00")) {
            number = number.replaceFirst("00", "+");
        }
        final PhoneNumberUtil parser = PhoneNumberUtil.createInstance(context);
        try {
            final PhoneNumber phoneNumber = parser.parse(number, null);
            // getNationalNumber returns a long, so leading zeros of the national number are not
            // kept in this string.
            numberInfo.number = String.valueOf(phoneNumber.getNationalNumber());
            numberInfo.countryCode = String.valueOf(phoneNumber.getCountryCode());

        } catch (Exception e) {
            numberInfo.number = number;
            numberInfo.countryCode = "";
        }
        return numberInfo;
    }

    /**
     * Chooses the repetition text from the rule's type code as mapped by
     * PremiumFeatureUtils.ordinal. Code 3 gives the every-day text, 4 lists the selected weekdays,
     * 5 shows the single date converted from MM/dd/yyyy, and any other code shows the rule's
     * number. rule.days and rule.date must hold the formats those helpers parse, or the call
     * throws.
     */
    public static String describeRepetition(CallRule rule, Context context) {
        return switch (PremiumFeatureUtils.ordinal(rule.type)) {
            case 3 ->
                    context.getResources().getString(R.string.every_day);
            case 4 ->
                    context.getResources().getString(R.string.repetition_specific_days, AppUtils.formatWeekdays(context, rule.days));
            case 5 -> {
                String date = DateFormats.reformatDate(rule.date);
                yield context.getResources().getString(R.string.repetition_specific_date, date);
            }
            default -> rule.number;
        };
    }

    /**
     * Codes 0 to 2 map to fixed descriptions. Codes 3 to 5 share one description built from the
     * start and end times, each shown in the device's 12- or 24-hour style. Codes outside 0 to 5
     * leave the empty string set at the top.
     */
    public static String describeRule(CallRule rule, Context context) {
        String blockDescription = "";
        switch (PremiumFeatureUtils.ordinal(rule.type)) {
            case 0:
                blockDescription = context.getResources().getString(R.string.rule_item_starts_with_desc);
                break;

            case 1:
                blockDescription = context.getResources().getString(R.string.rule_item_matches_with_desc);
                break;

            case 2:
                blockDescription = context.getResources().getString(R.string.unknown_calls_block_desc);
                break;

            case 3:
            case 4:
            case 5:
                String fReason = TimeFormats.formatTime(context, rule.startTime);
                String lReason = TimeFormats.formatTime(context, rule.endTime);
                blockDescription = context.getResources().getString(R.string.dnd_block, fReason, lReason);
                break;
        }
        return blockDescription;
    }

    /**
     * Unlike the two methods above, this tests rule.type directly rather than its ordinal mapping:
     * raw values 4, 5 and 6 count as scheduled and every other value does not.
     */
    public static boolean isScheduledRule(CallRule rule) {
        return switch (rule.type) {
            case 4, 6, 5 ->
                    true;
            default -> false;
        };
    }

    /**
     * First tries the market: URI pinned to the store app's package, so only that app can handle
     * it. If that fails, for example with ActivityNotFoundException when the store app is absent,
     * it opens the web listing for the same package id; a failure of that fallback is swallowed.
     */
    public static void rateApp(@NonNull Context context) {
        final String appPackageName = context.getPackageName();
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception anfe) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * The body is the share message followed directly by the web store link and two newlines, and
     * the intent is wrapped in a chooser. Unlike rateApp, nothing is caught here, so a failing
     * startActivity reaches the caller.
     */
    public static void shareApp(@NonNull Context context) {
        final String appPackageName = context.getPackageName();
        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_app_message) + "https://play.google.com/store/apps/details?id=" + appPackageName + "\n\n");
        context.startActivity(Intent.createChooser(sendIntent, context.getResources().getString(R.string.choose_share_option)));
    }

    /**
     * The listener is registered only from API 35 (VANILLA_ICE_CREAM) up; on earlier versions
     * nothing is attached and the view keeps its default inset handling.
     */
    public static void applyWindowInsets(Activity activity, View rootView) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new WindowInsetsListener(0, activity));
        }
    }

    /**
     * Keeps at most one placeholder view per content container by tagging it "status_bar". Later
     * calls find it by that tag and only update it, while the first call creates it.
     */
    public static void setStatusBarBackground(Window window, Drawable background, int height) {
        // Despite the variable name, this is the window's content container
        // (android.R.id.content), not the decor view itself.
        ViewGroup decorView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View returnView = decorView.findViewWithTag("status_bar");
        if (returnView != null) {
            // Only GONE is undone, so an INVISIBLE placeholder stays invisible. The height
            // argument is ignored on reuse, so a different height takes effect only on a newly
            // created view.
            if (returnView.getVisibility() == View.GONE) {
                returnView.setVisibility(View.VISIBLE);
            }
            returnView.setBackground(background);
            return;
        }
        // Exceptions while creating or adding the view are swallowed, which leaves the window
        // unchanged.
        try {
            Context context = window.getContext();
            View statusBar = new View(context);
            // Full width, with the caller's height in pixels.
            statusBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            statusBar.setBackground(background);
            statusBar.setTag("status_bar");
            decorView.addView(statusBar);
        } catch (Exception ignore) {
        }
    }

    /**
     * CharSequence.codePoints and chars, like LocaleList, Configuration.getLocales, android.icu
     * DecimalFormatSymbols and PointerIcon.getSystemIcon used below, exist only from API 24, so
     * these wrappers work only there.
     */
    public static IntStream codePoints(CharSequence charSequence) {
        return charSequence.codePoints();
    }

    /**
     * chars yields each UTF-16 unit, so a character outside the Basic Multilingual Plane gives two
     * values here but only one from codePoints.
     */
    public static IntStream chars(CharSequence charSequence) {
        return charSequence.chars();
    }


    public static LocaleList createLocaleList(Locale... locales) {
        return new LocaleList(locales);
    }
    /**
     * Returns a month-and-day label when the date's year matches the current year. For any other
     * year it hands off to formatMonthDay, which includes the year.
     */
    public static String formatDate(long timeInMs) {
        Calendar currentCalendar = UtcDateHelper.getTodayCalendar();
        Calendar dateCalendar = UtcDateHelper.getUtcCalendarOf(null);
        dateCalendar.setTimeInMillis(timeInMs);
        if (currentCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
            String monthDay;
            Locale defaultLocale = Locale.getDefault();
            // Text format: Dec 31
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                monthDay = UtcDateHelper.getAndroidFormat("MMMd", defaultLocale).format(new Date(timeInMs));
            } else {
                SimpleDateFormat mFormat = (SimpleDateFormat) UtcDateHelper.getFormat(SimpleDateFormat.MEDIUM, defaultLocale);
                String formatTemplate = mFormat.toPattern();

                // Remove year and dependent numbers from format.
                int year = UtcDateHelper.findCharacters(1, 0, formatTemplate, "yY");
                // Below API 24 the year is stripped by editing the locale's MEDIUM pattern. A
                // search result equal to the pattern length means no year letter was found, and
                // the pattern is then used as is. Otherwise the text between the date field
                // nearest the year and the next field, or the pattern's end, is replaced by one
                // space and trimmed.
                if (year < formatTemplate.length()) {
                    int amBefore = UtcDateHelper.findCharacters(1, year, formatTemplate, "EMd");
                    if (amBefore < formatTemplate.length()) {
                        int amBeforeSkip = UtcDateHelper.findCharacters(-1, year, formatTemplate, "EMd,");
                        formatTemplate = formatTemplate.replace(formatTemplate.substring(amBeforeSkip + 1, amBefore), " ").trim();
                    } else {
                        // The end index here is amBefore, which is not below the pattern length,
                        // so the cut runs to the end of the pattern.
                        int amAfter = UtcDateHelper.findCharacters(-1, year, formatTemplate, "EMd");
                        formatTemplate = formatTemplate.replace(formatTemplate.substring(amAfter + 1, amBefore), " ").trim();
                    }
                }

                mFormat.applyPattern(formatTemplate);
                monthDay = mFormat.format(new Date(timeInMs));
            }
            return monthDay;
        } else {
            return formatMonthDay(timeInMs);
        }
    }

    /**
     * Builds a weekday, month-name and day label, adding the year on API 24+ when it differs from
     * the current year, and then wraps it in description templates. Below API 24 both branches use
     * the same FULL style, so the year check has no effect there.
     */
    public static String formatFullDate(Context context, long timeInMs, boolean isSelected, boolean isStart, boolean isEnd) {
        Calendar currentCalendar = UtcDateHelper.getTodayCalendar();
        Calendar dateCalendar = UtcDateHelper.getUtcCalendarOf(null);
        dateCalendar.setTimeInMillis(timeInMs);
        String fullDate;
        if (currentCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR)) {
            // Text format: Saturday, December 31
            Locale defaultLocale = Locale.getDefault();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                fullDate = UtcDateHelper.getAndroidFormat("MMMMEEEEd", defaultLocale).format(new Date(timeInMs));
            } else {
                fullDate = UtcDateHelper.getFormat(SimpleDateFormat.FULL, defaultLocale).format(new Date(timeInMs));
            }
        } else {
            Locale defaultLocale = Locale.getDefault();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                fullDate = UtcDateHelper.getAndroidFormat("yMMMMEEEEd", defaultLocale).format(new Date(timeInMs));
            } else {
                fullDate = UtcDateHelper.getFormat(SimpleDateFormat.FULL, defaultLocale).format(new Date(timeInMs));
            }
        }
        // isSelected wraps the date in the today template first, and the start or end template is
        // then applied around that text. When both isStart and isEnd are set, only the start
        // template is used, because that branch returns at once.
        if (isSelected) {
            fullDate = String.format(context.getString(R.string.mtrl_picker_today_description), fullDate);
        }
        if (isStart) {
            return String.format(context.getString(R.string.mtrl_picker_start_date_description), fullDate);
        }
        if (isEnd) {
            return String.format(context.getString(R.string.mtrl_picker_end_date_description), fullDate);
        }
        return fullDate;
    }

    public static DecimalFormatSymbols getDecimalSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    public static LocaleList getLocaleList(Configuration configuration) {
        return configuration.getLocales();
    }

    public static PointerIcon getHandIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

    /**
     * Below API 24, FORMAT_UTC makes DateUtils read the month and year in UTC rather than the
     * device zone, and FORMAT_NO_MONTH_DAY drops the day.
     */
    @NonNull public static String formatMonthYear(long timeInMs) {
        String monthYear;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            monthYear = UtcDateHelper.getAndroidFormat("yMMMM", Locale.getDefault()).format(new Date(timeInMs));
        } else {
            monthYear = DateUtils.formatDateTime(null, timeInMs, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_UTC);
        }
        return monthYear;
    }

    /**
     * Despite its name, the result includes the year: the yMMMd skeleton on API 24+, or the MEDIUM
     * style below it. formatDate uses it for dates outside the current year.
     */
    public static @NonNull String formatMonthDay(long timeInMs) {
        Locale defaultLocale = Locale.getDefault();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return UtcDateHelper.getAndroidFormat("yMMMd", defaultLocale).format(new Date(timeInMs));
        } else {
            return UtcDateHelper.getFormat(SimpleDateFormat.MEDIUM, defaultLocale).format(new Date(timeInMs));
        }
    }
}
