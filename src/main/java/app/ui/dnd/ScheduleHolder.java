/*
 * Holds the views and state of the schedule date row: the label and date text, the row layout, the
 * repeat button that marks once mode, and the repeat picker and rule that ScheduleObserver reads
 * and updates.
 */
package app.ui.dnd;

import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.AddDNDRuleActivity;

import model.CallRule;
import section.SectionHolder;

final public class ScheduleHolder extends SectionHolder {
    public TextView labelText;
    public TextView dateText;
    public RelativeLayout layout;
    public MaterialButton repeatButton;

    public RepeatSection picker;

    public CallRule rule;
    public AddDNDRuleActivity activity;

    public ScheduleHolder(ScrollView layout) {
        super(layout);
    }

}
