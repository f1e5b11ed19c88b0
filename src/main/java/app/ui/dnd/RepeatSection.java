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
 * The repeat section of AddDNDRuleActivity: the rule a, the toggles c (chosen days), d (every day)
 * and e (one date), the repeat mode f they set, the days part g and the date part h. It shows the
 * days only in DAYS mode, where at least one day must be chosen, and picks the date of a one-date
 * rule.
 */
public final class RepeatSection implements Observer<RepeatMode>, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public CallRule a;
    public MaterialButton c;
    public MaterialButton d;
    public MaterialButton e;
    public final MutableLiveData<RepeatMode> f = new MutableLiveData<>();
    public RepeatDaysHolder g;
    public ScheduleHolder h;

    /**
     * Whether the rule's time window, one that does not cross midnight, has already ended today,
     * so that a one-date rule starts tomorrow.
     */
    public boolean c() {
        if (a.startTime == null || a.endTime == null) {
            return false;
        }
        LocalTime start = LocalTime.parse(a.startTime, TimeFormats.timeFormatter);
        LocalTime end = LocalTime.parse(a.endTime, TimeFormats.timeFormatter);
        return !start.isAfter(end) && LocalTime.now().isAfter(end);
    }

    /** Shows the days in DAYS mode; there an empty choice leaves the days section invalid. */
    @Override
    public void onChanged(RepeatMode mode) {
        boolean noDay = g.daysAsString().equals("0,0,0,0,0,0,0");
        g.daysRow.setVisibility(mode == RepeatMode.DAYS ? View.VISIBLE : View.GONE);
        g.dayOptionsLayout.setVisibility(mode == RepeatMode.DAYS && noDay ? View.VISIBLE : View.GONE);
        g.viewModel.update(RuleSection.DAYS, mode != RepeatMode.DAYS || !noDay);
    }

    /** Opens a date picker on the rule's date, from today on. */
    @Override
    public void onClick(View view) {
        LocalDate date = LocalDate.parse(h.rule.date, DateFormats.inputFormatter);
        DatePickerDialog dialog = new DatePickerDialog(h.activity, this, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        h.rule.date = DateFormats.inputFormatter.format(LocalDate.of(year, month + 1, dayOfMonth));
        h.dateText.setText(DateFormats.reformatDate(h.rule.date));
    }
}
