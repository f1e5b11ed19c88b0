/*
 * Holds the views of one dnd_rule_item row for RuleListAdapter, which fills them on each bind:
 * name, schedule, duration, start and end times, action, blocked count and the expired overlay.
 * The constructor copies the given listener into the adapter and wires the edit, delete and
 * history buttons to DndItemClickListener actions 0, 1 and 2. These handlers are set once per
 * holder, because they read the position at click time rather than storing it.
 */
package app.rules.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import androidx.recyclerview.widget.RecyclerView;

public final class DndRuleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Back-reference that the click listeners use to reach items and listener.
     */
    public final RuleListAdapter adapter;
    public final ImageView actionIcon;
    public final TextView actionText;
    public final TextView blockedCountText;
    /**
     * Overlay that the adapter shows, together with dimming itemWrap, when a one-time rule has
     * expired.
     */
    public final RelativeLayout expiredView;
    public final TextView nameText;
    public final TextView scheduleText;
    public final TextView durationHourText;
    public final TextView durationMinText;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final RelativeLayout itemWrap;

    public DndRuleViewHolder(RuleListAdapter adapter, View itemView, DndRuleActionListener listener) {
        super(itemView);
        this.adapter = adapter;
        itemWrap = (RelativeLayout) itemView.findViewById(R.id.dnd_item_wrap);
        nameText = (TextView) itemView.findViewById(R.id.dnd_rule_item_name);
        scheduleText = (TextView) itemView.findViewById(R.id.rule_item_schedule_desc);
        durationHourText = (TextView) itemView.findViewById(R.id.dnd_rule_item_duration_hour);
        durationMinText = (TextView) itemView.findViewById(R.id.dnd_rule_item_duration_min);
        endTimeText = (TextView) itemView.findViewById(R.id.dndEndTime);
        startTimeText = (TextView) itemView.findViewById(R.id.dndStartTime);
        actionIcon = (ImageView) itemView.findViewById(R.id.rule_item_action_img);
        actionText = (TextView) itemView.findViewById(R.id.rule_item_action_txt);
        blockedCountText = (TextView) itemView.findViewById(R.id.rule_item_blocked_val);
        View ruleEdit = (RelativeLayout) itemView.findViewById(R.id.rule_item_edit);
        View ruleDelete = (RelativeLayout) itemView.findViewById(R.id.rule_item_delete);
        View ruleHistoryCta = (RelativeLayout) itemView.findViewById(R.id.rule_item_rule_history_cta);
        expiredView = (RelativeLayout) itemView.findViewById(R.id.dnd_expired);
        // RuleListAdapter passes its own listener here, so the value stays the same;
        // DndItemClickListener later casts it to DndRulesFragment.
        this.adapter.listener = listener;
        // Only these three buttons get handlers; the row body itself has no click action.
        ruleEdit.setOnClickListener(new DndItemClickListener(this, 0));
        ruleDelete.setOnClickListener(new DndItemClickListener(this, 1));
        ruleHistoryCta.setOnClickListener(new DndItemClickListener(this, 2));
    }
}
