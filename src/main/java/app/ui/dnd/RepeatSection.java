/*
 * Drives the repeat part of the scheduled-rule form from one LiveData: each RepeatMode set on
 * repeatMode makes onChanged show or hide the day picker and report the days section's validity.
 * The date row's click opens a picker, and its callback writes the rule's date as text in
 * DateFormats.inputFormatter and shows it reformatted.
 */
package app.ui.dnd;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

import java.time.LocalDate;
import java.time.LocalTime;

import app.util.DateFormats;
import app.util.TimeFormats;
import model.CallRule;
import rules.RepeatMode;
import rules.RuleSection;

/**
 * The repeat section of AddDNDRuleActivity: the rule, the toggles for chosen days, every day and
 * one date, the repeat mode they set, the days part and the date part. It shows the days only in
 * DAYS mode, where at least one day must be chosen, and picks the date of a one-date rule.
 */
public final class RepeatSection implements Observer<RepeatMode>, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * The same CallRule object the other sections edit, so its fields reflect every section's
     * changes.
     */
    public CallRule rule;
    public MaterialButton daysButton;
    public MaterialButton dailyButton;
    public MaterialButton onceButton;
    public final MutableLiveData<RepeatMode> repeatMode = new MutableLiveData<>();
    public RepeatDaysHolder daysHolder;
    public ScheduleHolder dateHolder;

    /**
     * Whether the rule's time window, one that does not cross midnight, has already ended today,
     * so that a one-date rule starts tomorrow.
     */
    public boolean windowEndedToday() {
        if (rule.startTime == null || rule.endTime == null) {
            return false;
        }
        LocalTime start = LocalTime.parse(rule.startTime, TimeFormats.timeFormatter);
        LocalTime end = LocalTime.parse(rule.endTime, TimeFormats.timeFormatter);
        // isAfter is strict: with start 09:00, end 17:00 and now 18:30 this is true; for a window
        // like 22:00 to 06:00 start is after end, so the result is always false.
        return !start.isAfter(end) && LocalTime.now().isAfter(end);
    }

    /** Shows the days in DAYS mode; there an empty choice leaves the days section invalid. */
    @Override
    public void onChanged(RepeatMode mode) {
        // Seven zeros means no day is picked, the form a new rule starts with.
        boolean noDay = daysHolder.daysAsString().equals("0,0,0,0,0,0,0");
        daysHolder.daysRow.setVisibility(mode == RepeatMode.DAYS ? View.VISIBLE : View.GONE);
        daysHolder.dayOptionsLayout.setVisibility(mode == RepeatMode.DAYS && noDay ? View.VISIBLE : View.GONE);
        // Valid when the mode is not DAYS or at least one day is picked; e.g. DAILY with no day
        // picked still passes.
        daysHolder.viewModel.update(RuleSection.DAYS, mode != RepeatMode.DAYS || !noDay);
    }

    /** Opens a date picker on the rule's date, from today on. */
    @Override
    public void onClick(View view) {
        LocalDate date = LocalDate.parse(dateHolder.rule.date, DateFormats.inputFormatter);
        DatePickerDialog dialog = new DatePickerDialog(dateHolder.activity, this, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months run 0 to 11 and LocalDate's run 1 to 12, hence the +1 here and the -1
        // when the picker is opened.
        dateHolder.rule.date = DateFormats.inputFormatter.format(LocalDate.of(year, month + 1, dayOfMonth));
        dateHolder.dateText.setText(DateFormats.reformatDate(dateHolder.rule.date));
    }
}
