/*
 * Holds the views of one rule history row: the action area and its icon, time, date, number and
 * time section. The constructor writes the given listener into the adapter and attaches a click
 * handler to the cta view, passing this holder so the handler can reach the row. actionType and
 * timeLabel are not set here.
 */
package app.rules.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.q_2;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import androidx.recyclerview.widget.RecyclerView;

import model.CallAction;

public final class RuleHistoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Unlike the view fields these are mutable, so they can change when the holder is reused for
     * another row.
     */
    public CallAction actionType;
    public final RelativeLayout actionView;
    public final ImageView actionIcon;
    public final RuleHistoryAdapter adapter;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView numberText;
    public final LinearLayout timeSection;
    public String timeLabel;

    public RuleHistoryViewHolder(RuleHistoryAdapter adapter, View itemView, RuleHistoryListener listener) {
        super(itemView);
        this.adapter = adapter;
        // Overwrites the adapter's listener with the one handed to the holder.
        adapter.listener = listener;
        actionView = (RelativeLayout) itemView.findViewById(R.id.rule_history_item_action);
        actionIcon = (ImageView) itemView.findViewById(R.id.rule_history_item_action_icon);
        timeText = (TextView) itemView.findViewById(R.id.rule_history_item_time);
        dateText = (TextView) itemView.findViewById(R.id.rule_history_item_date);
        numberText = (TextView) itemView.findViewById(R.id.rule_history_item_number);
        View ctaView = itemView.findViewById(R.id.rule_history_item_cta);
        timeSection = (LinearLayout) itemView.findViewById(R.id.rule_history_item_time_section);
        ctaView.setOnClickListener(new q_2(10, this));
    }
}
