/*
 * Holds the views and state of the repeat-days section of the rule form. These are one toggle
 * button per weekday plus an everyday button, the rows that show them, and the rule and view state
 * that DndClickListener reads when a day is tapped. buttonForDay maps a day number to its button,
 * and daysAsString turns the seven checked states into the stored days text.
 */
package app.ui.dnd;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.AddDNDRuleActivity;

import java.util.ArrayList;

import model.CallRule;
import section.SectionHolder;
import state.ViewStateHolder;

public final class RepeatDaysHolder extends SectionHolder {
    public MaterialButton everydayButton;
    public MaterialButton mondayButton;
    public MaterialButton tuesdayButton;
    public MaterialButton wednesdayButton;
    public MaterialButton thursdayButton;
    public MaterialButton fridayButton;
    public MaterialButton saturdayButton;
    public MaterialButton sundayButton;

    public LinearLayout daysRow;
    public LinearLayout dayOptionsLayout;

    public ViewStateHolder viewModel;
    public MutableLiveData liveData;

    public AddDNDRuleActivity activity;
    public CallRule rule;

    public RepeatDaysHolder(ScrollView layout) {
        super(layout);
    }

    /**
     * Days run from 1 for Sunday to 7 for Saturday, matching the numbering of java.util.Calendar's
     * day constants; any other number gives null.
     */
    public MaterialButton buttonForDay(int day) {
        switch (day) {
            case 1:
                return this.sundayButton;
            case 2:
                return this.mondayButton;
            case 3:
                return this.tuesdayButton;
            case 4:
                return this.wednesdayButton;
            case 5:
                return this.thursdayButton;
            case 6:
                return this.fridayButton;
            case 7:
                return this.saturdayButton;
            default:
                return null;
        }
    }

    // One comma-separated "1"/"0" flag per day, checked or not.
    public String daysAsString() {
        // Order is Sunday first, so with Monday and Friday checked the result is "0,1,0,0,0,1,0".
        // All seven day buttons must be set before this is called.
        ArrayList<String> daysSelected = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            MaterialButton day = buttonForDay(i);
            if (day.isChecked()) {
                daysSelected.add("1");
            } else {
                daysSelected.add("0");
            }
        }

        StringBuilder list = new StringBuilder();
        var iter = daysSelected.iterator();
        if (iter.hasNext()) {
            list.append(iter.next());
            while (iter.hasNext()) {
                list.append(",").append(iter.next());
            }
        }
        return list.toString();
    }
}
