/*
 * Reacts to LiveData changes for the schedule date row. Kind 0 receives the repeat mode and shows
 * or hides the date row. Any other kind receives a date string and re-picks the date between today
 * and tomorrow according to picker.windowEndedToday(). Each write to rule.date is paired with
 * setting the shown text, so the two stay in step.
 */
package app.ui.dnd;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import model.CallRule;
import rules.RepeatMode;
import app.util.DateFormats;

import java.time.LocalDate;

public final class ScheduleObserver implements Observer {

    // 0 observes the repeat mode, anything else a date string
    public final int kind;
    public final ScheduleHolder holder;

    public ScheduleObserver(ScheduleHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0: {
                RepeatMode repeatMode = (RepeatMode) o;
                TextView dateText = holder.dateText;
                View layout = holder.layout;
                CallRule rule = holder.rule;
                MaterialButton repeatButton = holder.repeatButton;
                if (repeatMode == RepeatMode.ONCE) {
                    // mark the "once" option with a tick and show the date row
                    repeatButton.setIconResource(R.drawable.ic_tick);
                    repeatButton.setChecked(true);
                    layout.setVisibility(View.VISIBLE);

                    // If a date was previously selected, show it.
                    String date = rule.date;
                    // A null or empty date leaves the shown text as it is.
                    if (date != null && !date.isEmpty())
                        dateText.setText(DateFormats.reformatDate(rule.date));
                } else {
                    // Leaving once mode clears the tick, hides the date row and resets the date to
                    // today or tomorrow depending on picker.windowEndedToday().
                    repeatButton.setIconResource(0);

                    if (holder.picker.windowEndedToday()) {
                        // The assignment inside the call stores the new date in the rule and shows
                        // its reformatted form in one step.
                        String dateAfter = DateFormats.inputFormatter.format(LocalDate.now().plusDays(1L));
                        dateText.setText(DateFormats.reformatDate(rule.date = dateAfter));
                    } else {
                        String today = DateFormats.today();
                        dateText.setText(DateFormats.reformatDate(rule.date = today));
                    }
                    layout.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                final String endDate = (String) o;
                final String today = DateFormats.today();
                final String afterDate = DateFormats.inputFormatter.format(LocalDate.now().plusDays(1L));
                CallRule rule = holder.rule;
                TextView schedule = holder.dateText;
                String date = rule.date;
                // Only a date of today or tomorrow is adjusted, so a date set further ahead is
                // kept. For example, with rule.date set to tomorrow and a window that no longer
                // ends today, the date becomes today.
                if (date != null && (date.equals(today) || date.equals(afterDate))) {
                    if (holder.picker.windowEndedToday()) {
                        rule.date = afterDate;
                        schedule.setText(DateFormats.reformatDate(afterDate));
                    } else {
                        rule.date = today;
                        schedule.setText(DateFormats.reformatDate(today));
                    }
                }
            }
            break;
        }
    }

}
