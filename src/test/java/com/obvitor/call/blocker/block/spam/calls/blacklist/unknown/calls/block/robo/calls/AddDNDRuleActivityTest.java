/*
 * Drives the scheduled-rule form from start to finish. A plain host activity holds
 * DndRulesFragment, whose add button starts AddDNDRuleActivity for a result. The test fills the
 * form through its views and picker dialogs, and confirm() hands the form's result back to the
 * host itself. Finally it checks the stored rules and the list rows. AsyncTask work runs inline,
 * and the main looper is idled after every action, so saves and list refreshes finish before each
 * assertion.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.dnd.DndRulesFragment;
import app.util.DateFormats;
import app.util.TimeFormats;
import app.util.BlockerUtils;
import database.CallRuleDatabase;
import model.CallAction;
import model.CallRule;

/** The scheduled-rule form, as the scheduled-rule list opens it and takes back its rule. */
@RunWith(RobolectricTestRunner.class)
public class AddDNDRuleActivityTest {
    private DndRulesFragment list;

    @Before
    public void openList() {
        // Makes AsyncTask work run on the calling thread at once, so database saves and loads are
        // finished when the call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A fresh database and an empty rule cache keep earlier tests' rules out of the list.
        CallRuleDatabase.instance = null;
        BlockerUtils.cachedRules = null;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new DndRulesFragment();
        // commitNow attaches the fragment synchronously, so its view and rulesList exist as soon
        // as setUp ends.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AddDNDRuleActivity openForm(Intent request) {
        return Robolectric.buildActivity(AddDNDRuleActivity.class, request).setup().get();
    }

    private static void pickTime(AddDNDRuleActivity form, int viewId, int hour, int minute) {
        form.findViewById(viewId).performClick();
        // The click opened this picker as the newest dialog; setting the time and pressing OK acts
        // as a user would.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void click(AddDNDRuleActivity form, int viewId) {
        form.findViewById(viewId).performClick();
        idle();
    }

    /** Saves through the confirm dialog and hands the result back to the list. */
    private void confirm(AddDNDRuleActivity form, Intent request) {
        click(form, R.id.dnd_rule_save_cta);
        // Save opens a confirm popup, and only its confirm button finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_confirm_dnd_rule_confirm_cta).performClick();
        assertTrue(form.isFinishing());
        // Replays the form's result code and intent to the host against the original request, as
        // onActivityResult delivery would.
        shadowOf(list.requireActivity()).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
    }

    private Intent requestAdd() {
        list.getView().findViewById(R.id.manager_rules_cta).performClick();
        // The list's add button must start the form for a result, marked with type "add".
        Intent request = shadowOf(list.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals("add", request.getStringExtra("type"));
        return request;
    }

    private View row(int position) {
        RecyclerView rows = list.rulesList;
        // A RecyclerView creates no view holders until it has been measured and laid out; 4000
        // pixels is tall enough for all three rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void everyDayChosenDaysAndOneDateRulesAreReturnedStoredAndListed() {
        Intent request = requestAdd();
        AddDNDRuleActivity form = openForm(request);
        ((TextView) form.findViewById(R.id.dnd_rule_name_input)).setText("Nights");
        // No repeat option is chosen for this rule, and it is stored as type 4. The window 22:00
        // to 06:30 crosses midnight.
        pickTime(form, R.id.dnd_start_time, 22, 0);
        pickTime(form, R.id.dnd_end_time, 6, 30);
        // Only this rule picks silence; the other two keep REJECT as their action.
        click(form, R.id.dnd_action_silence);
        confirm(form, request);

        request = requestAdd();
        form = openForm(request);
        ((TextView) form.findViewById(R.id.dnd_rule_name_input)).setText("Meetings");
        click(form, R.id.dnd_repeat_days);
        // Monday and Wednesday fill slots 1 and 3 of a Sunday-first list, giving "0,1,0,1,0,0,0".
        click(form, R.id.dnd_day_mon);
        click(form, R.id.dnd_day_wed);
        pickTime(form, R.id.dnd_start_time, 9, 0);
        pickTime(form, R.id.dnd_end_time, 10, 15);
        confirm(form, request);

        request = requestAdd();
        form = openForm(request);
        ((TextView) form.findViewById(R.id.dnd_rule_name_input)).setText("Exam");
        pickTime(form, R.id.dnd_start_time, 13, 0);
        pickTime(form, R.id.dnd_end_time, 15, 0);
        click(form, R.id.dnd_repeat_once);
        // The date section appears only once "once" is chosen.
        assertEquals(View.VISIBLE, form.findViewById(R.id.dnd_date_section).getVisibility());
        click(form, R.id.dnd_date_section);
        LocalDate examDay = LocalDate.now().plusDays(5);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, while LocalDate counts from one.
        datePicker.updateDate(examDay.getYear(), examDay.getMonthValue() - 1, examDay.getDayOfMonth());
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirm(form, request);

        // The rules come back in the order they were saved, which the index lookups below rely on.
        ArrayList stored = CallRuleDatabase.getInstance(list.requireContext()).loadRules();
        assertEquals(3, stored.size());
        CallRule nights = (CallRule) stored.get(0);
        CallRule meetings = (CallRule) stored.get(1);
        CallRule exam = (CallRule) stored.get(2);
        assertEquals("Nights", nights.name);
        assertEquals(4, nights.type);
        assertEquals(CallAction.CALL_ACTION_SILENCE, nights.action);
        assertEquals("22:00", nights.startTime);
        assertEquals("06:30", nights.endTime);
        assertEquals(5, meetings.type);
        assertEquals(CallAction.CALL_ACTION_REJECT, meetings.action);
        assertEquals("0,1,0,1,0,0,0", meetings.days);
        assertEquals(6, exam.type);
        assertEquals(DateFormats.inputFormatter.format(examDay), exam.date);
        assertEquals("13:00", exam.startTime);

        assertEquals(3, list.rulesList.getAdapter().getItemCount());
        View nightsRow = row(0);
        assertEquals("Nights", text(nightsRow, R.id.dnd_rule_item_name));
        assertEquals(TimeFormats.formatTime(form, "22:00"), text(nightsRow, R.id.dndStartTime));
        assertEquals(TimeFormats.formatTime(form, "06:30"), text(nightsRow, R.id.dndEndTime));
        // Duration across midnight: 2 hours to midnight plus 6:30 gives 8 h 30 min. Meetings,
        // 09:00 to 10:15, shows 1 and 15.
        assertEquals("8", text(nightsRow, R.id.dnd_rule_item_duration_hour));
        assertEquals("30", text(nightsRow, R.id.dnd_rule_item_duration_min));
        assertEquals("1", text(row(1), R.id.dnd_rule_item_duration_hour));
        assertEquals("15", text(row(1), R.id.dnd_rule_item_duration_min));
        // The exam date lies five days ahead, so its expired marker stays hidden.
        assertEquals(View.GONE, row(2).findViewById(R.id.dnd_expired).getVisibility());

        // the same schedule again is refused
        request = requestAdd();
        // The same times as "Nights" under a new name go through the full save, yet the database
        // and the list both stay at three.
        form = openForm(request);
        ((TextView) form.findViewById(R.id.dnd_rule_name_input)).setText("Nights again");
        pickTime(form, R.id.dnd_start_time, 22, 0);
        pickTime(form, R.id.dnd_end_time, 6, 30);
        confirm(form, request);
        assertEquals(3, CallRuleDatabase.getInstance(list.requireContext()).loadRules().size());
        assertEquals(3, list.rulesList.getAdapter().getItemCount());
    }

    @Test
    public void saveStaysOffUntilEverySectionIsValid() {
        // Save stays disabled until the name, both times and the repeat choice are all valid.
        AddDNDRuleActivity form = openForm(requestAdd());
        View save = form.findViewById(R.id.dnd_rule_save_cta);
        assertFalse(save.isEnabled());
        ((TextView) form.findViewById(R.id.dnd_rule_name_input)).setText("Focus");
        pickTime(form, R.id.dnd_start_time, 9, 0);
        assertFalse(save.isEnabled());
        pickTime(form, R.id.dnd_end_time, 12, 0);
        assertTrue(save.isEnabled());

        click(form, R.id.dnd_repeat_days);
        // "Repeat on days" with no day ticked is invalid. Ticking Friday fixes it, unticking
        // breaks it again, and switching back to daily restores it.
        assertFalse(save.isEnabled());
        assertEquals(View.VISIBLE, form.findViewById(R.id.dnd_day_options).getVisibility());
        click(form, R.id.dnd_day_fri);
        assertTrue(save.isEnabled());
        click(form, R.id.dnd_day_fri);
        assertFalse(save.isEnabled());
        click(form, R.id.dnd_repeat_daily);
        assertTrue(save.isEnabled());

        ((TextView) form.findViewById(R.id.dnd_rule_name_input)).setText("  ");
        // A name of only spaces counts as empty.
        assertFalse(save.isEnabled());
    }
}
