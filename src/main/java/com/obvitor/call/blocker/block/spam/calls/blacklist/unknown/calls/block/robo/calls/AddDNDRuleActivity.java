/*
 * Builds the scheduled-rule form in onCreate by wiring section helpers to one CallRule object and
 * one ViewStateHolder: each section edits rule fields in place and reports its own validity by
 * RuleSection, and the holder, built on the save button, gates saving on those reports. The repeat
 * toggles set a RepeatMode on a LiveData watched by the repeat and date parts, and the time part
 * posts the end time so the date part can react. The rule is loaded or created before any section
 * reads it.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.q_2;
import com.google.android.material.textfield.TextInputEditText;

import java.time.LocalTime;

import app.ui.dnd.DndClickListener;
import app.ui.dnd.RepeatDaysHolder;
import app.ui.dnd.RepeatModeListener;
import app.ui.dnd.RepeatSection;
import app.ui.dnd.ScheduleHolder;
import app.ui.dnd.ScheduleObserver;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.TimeFormats;
import model.CallAction;
import model.CallRule;
import rules.RuleSection;
import section.SectionHolder;
import state.ViewStateHolder;

/**
 * Screen for adding or editing a scheduled (do-not-disturb) rule: its name, how it repeats, reject
 * or silence, and its time window. The "type" extra picks the mode: "edit" loads the "CallRule"
 * extra and its "position", any other value starts a new every-day rule. Save is enabled only while
 * every section is valid; it asks for confirmation, and the confirm button returns the rule and its
 * position.
 */
public class AddDNDRuleActivity extends AppCompatActivity {
    /**
     * The single rule every section writes to; it is what the confirm step returns.
     */
    public CallRule rule;
    /**
     * The row index from the caller in edit mode, 0 for a new rule.
     */
    public int position;
    public ViewStateHolder viewState;
    public NameSection nameSection;
    public RepeatSection repeatSection;
    public ModeSection modeSection;
    public TimeSection timeSection;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dnd_rule);
        ScrollView scrollView = findViewById(R.id.dnd_rule_scroll_view);
        AppUtils.applyWindowInsets(this, scrollView);
        Intent intent = getIntent();
        // Only the exact string "edit" selects edit mode; a missing extra gives null and so a new
        // rule.
        boolean edit = "edit".equals(intent.getStringExtra("type"));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(edit ? R.string.dnd_edit_rule_title : R.string.dnd_add_rule_title));
        }
        if (edit) {
            // In edit mode the rule must arrive as a Serializable CallRule extra; without it rule
            // stays null and the setup below fails.
            rule = (CallRule) intent.getSerializableExtra("CallRule");
            position = intent.getIntExtra("position", 0);
        } else {
            // The seven-zero days string means no day is picked, and today's date seeds the
            // one-date choice; for the every-day toggle to be checked below, rule.type must be
            // neither 5 nor 6.
            rule = new CallRule(String.valueOf(System.currentTimeMillis()), "", 4, CallAction.CALL_ACTION_REJECT, "", "", 0, "", "0", null, null, "0,0,0,0,0,0,0", DateFormats.today());
        }
        MaterialButton saveButton = findViewById(R.id.dnd_rule_save_cta);
        // The holder is created before any section so each can report its validity straight away.
        viewState = new ViewStateHolder(saveButton);
        // Kind 12 opens the confirmation dialog rather than saving directly.
        saveButton.setOnClickListener(new q_2(12, this));

        nameSection = new NameSection(scrollView);
        nameSection.viewState = viewState;
        nameSection.nameInput = findViewById(R.id.dnd_rule_name_input);
        nameSection.nameInput.setText(rule.name);
        // The watcher is added after setText, so loading the name does not trigger it; hence the
        // explicit update next.
        nameSection.nameInput.addTextChangedListener(nameSection);
        viewState.update(RuleSection.NAME, !rule.name.trim().isEmpty());

        // The three repeat toggles, the days and the date share the rule; the mode they post shows
        // the days or the date.
        repeatSection = new RepeatSection();
        repeatSection.rule = rule;
        repeatSection.daysButton = findViewById(R.id.dnd_repeat_days);
        repeatSection.dailyButton = findViewById(R.id.dnd_repeat_daily);
        repeatSection.onceButton = findViewById(R.id.dnd_repeat_once);
        RepeatDaysHolder days = new RepeatDaysHolder(scrollView);
        days.activity = this;
        days.rule = rule;
        days.viewModel = viewState;
        days.liveData = repeatSection.repeatMode;
        days.daysRow = findViewById(R.id.dnd_days_row);
        days.dayOptionsLayout = findViewById(R.id.dnd_day_options);
        days.sundayButton = findViewById(R.id.dnd_day_sun);
        days.mondayButton = findViewById(R.id.dnd_day_mon);
        days.tuesdayButton = findViewById(R.id.dnd_day_tue);
        days.wednesdayButton = findViewById(R.id.dnd_day_wed);
        days.thursdayButton = findViewById(R.id.dnd_day_thu);
        days.fridayButton = findViewById(R.id.dnd_day_fri);
        days.saturdayButton = findViewById(R.id.dnd_day_sat);
        // The flag at index day-1 checks the button buttonForDay returns for day 1 to 7, e.g.
        // "1,0,0,0,0,0,0" checks only day 1's button; fewer than seven parts make the indexing
        // throw.
        String[] chosenDays = rule.days.split(",");
        for (int day = 1; day <= 7; day++) {
            MaterialButton dayButton = days.buttonForDay(day);
            dayButton.setChecked(chosenDays[day - 1].equals("1"));
            dayButton.setOnClickListener(new DndClickListener(days, 0, dayButton));
        }
        repeatSection.daysHolder = days;
        ScheduleHolder date = new ScheduleHolder(scrollView);
        date.activity = this;
        date.rule = rule;
        // The repeat section is the date part's picker, and its onClick also serves the date row.
        date.picker = repeatSection;
        date.repeatButton = repeatSection.onceButton;
        date.layout = findViewById(R.id.dnd_date_section);
        date.labelText = findViewById(R.id.dnd_date_label);
        date.dateText = findViewById(R.id.dnd_date_value);
        date.dateText.setText(DateFormats.reformatDate(rule.date));
        date.layout.setOnClickListener(repeatSection);
        repeatSection.dateHolder = date;
        repeatSection.repeatMode.observe(this, repeatSection);
        repeatSection.repeatMode.observe(this, new ScheduleObserver(date, 0));
        // The group listener is added before the initial check chosen by rule.type (5 days, 6 one
        // date, anything else daily), so that check fires it once.
        RepeatModeListener repeatModeListener = new RepeatModeListener(repeatSection);
        ((MaterialButtonToggleGroup) findViewById(R.id.dnd_repeat_group)).addOnButtonCheckedListener(
                (group, checkedId, isChecked) -> repeatModeListener.onCheckedChanged(checkedId, isChecked));
        (rule.type == 5 ? repeatSection.daysButton : rule.type == 6 ? repeatSection.onceButton : repeatSection.dailyButton).setChecked(true);

        modeSection = new ModeSection(scrollView);
        modeSection.modeRule = rule;
        MaterialButtonToggleGroup actionGroup = findViewById(R.id.dnd_action_group);
        // The group is checked before its listener is added, so loading the action does not write
        // back to the rule.
        actionGroup.check(rule.action == CallAction.CALL_ACTION_SILENCE ? R.id.dnd_action_silence : R.id.dnd_action_reject);
        actionGroup.addOnButtonCheckedListener(modeSection);

        timeSection = new TimeSection(scrollView);
        timeSection.activity = this;
        timeSection.timeRule = rule;
        timeSection.viewState = viewState;
        timeSection.startText = findViewById(R.id.dnd_start_time);
        timeSection.endText = findViewById(R.id.dnd_end_time);
        timeSection.startText.setOnClickListener(timeSection);
        timeSection.endText.setOnClickListener(timeSection);
        // show fills in the times an edit-mode rule already has and reports TIME validity; a new
        // rule stays invalid until both ends are picked.
        timeSection.show();
        // A changed window may move a one-date rule's default date between today and tomorrow.
        timeSection.endTime.observe(this, new ScheduleObserver(date, 1));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up finishes without setting a result, so the caller sees a cancel.
        finish();
        return true;
    }

    /** The rule's name, valid while not blank. */
    public static final class NameSection extends SectionHolder implements TextWatcher {
        public TextInputEditText nameInput;
        public ViewStateHolder viewState;

        public NameSection(ScrollView scrollView) {
            super(scrollView);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only names count as empty, e.g. "  " makes the section invalid.
            viewState.update(RuleSection.NAME, !s.toString().trim().isEmpty());
        }
    }

    /** Reject or silence, checked in a toggle group. */
    public static final class ModeSection extends SectionHolder implements MaterialButtonToggleGroup.OnButtonCheckedListener {
        public CallRule modeRule;

        public ModeSection(ScrollView scrollView) {
            super(scrollView);
        }

        @Override
        public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
            if (isChecked) {
                // Both toggles share the group, so a switch fires an uncheck and a check; only the
                // check sets the action, and any id other than silence means reject.
                modeRule.action = checkedId == R.id.dnd_action_silence ? CallAction.CALL_ACTION_SILENCE : CallAction.CALL_ACTION_REJECT;
            }
        }
    }

    /**
     * The start and end time, each picked with a time picker and stored as HH:mm; valid once both
     * are set. endTime carries the end time to the date part.
     */
    public static final class TimeSection extends SectionHolder implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
        public CallRule timeRule;
        public AddDNDRuleActivity activity;
        public ViewStateHolder viewState;
        public TextView startText;
        public TextView endText;
        /**
         * Remembers which text view opened the picker, since a single onTimeSet serves both.
         */
        public View picking;
        /**
         * Set after every pick, even when only the start changed; it holds no value until the
         * first pick.
         */
        public final MutableLiveData<String> endTime = new MutableLiveData<>();

        public TimeSection(ScrollView scrollView) {
            super(scrollView);
        }

        /** Opens a time picker for the tapped start or end time. */
        @Override
        public void onClick(View view) {
            picking = view;
            // Any view other than startText is treated as the end time.
            String time = view == startText ? timeRule.startTime : timeRule.endTime;
            // With no time yet the picker opens at the current time; a stored one is parsed with
            // the same formatter used to write it.
            LocalTime shown = time == null ? LocalTime.now() : LocalTime.parse(time, TimeFormats.timeFormatter);
            // The picker's clock style follows the device's 24-hour setting, while the stored text
            // always follows the formatter.
            new TimePickerDialog(activity, this, shown.getHour(), shown.getMinute(), DateFormat.is24HourFormat(activity)).show();
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // With HH:mm, hour 7 and minute 5 give "07:05".
            String time = TimeFormats.timeFormatter.format(LocalTime.of(hourOfDay, minute));
            if (picking == startText) {
                timeRule.startTime = time;
            } else {
                timeRule.endTime = time;
            }
            // show runs for either end, so both labels and TIME validity follow each pick.
            show();
            endTime.setValue(timeRule.endTime);
        }

        /** Shows the chosen times, and marks the window valid once both ends are set. */
        public void show() {
            if (timeRule.startTime != null) {
                startText.setText(TimeFormats.formatTime(activity, timeRule.startTime));
            }
            if (timeRule.endTime != null) {
                endText.setText(TimeFormats.formatTime(activity, timeRule.endTime));
            }
            // Reported on every call, so validity is recomputed after each pick rather than
            // tracked.
            viewState.update(RuleSection.TIME, timeRule.startTime != null && timeRule.endTime != null);
        }
    }
}
