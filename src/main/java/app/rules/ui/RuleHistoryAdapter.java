/*
 * RecyclerView adapter that turns stored history strings into rows: onBindViewHolder splits each
 * entry on '&', fills the holder's number, date, time and action icon, and leaves the action and
 * raw time on the holder for the row's button, which opens the blocked call.
 */
package app.rules.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.CallAction;

/**
 * Lists a rule's history. Each item is one "number&ACTION&millis" entry, in the stored order,
 * newest first.
 */
public final class RuleHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so the caller's later changes show only after a notify call.
     */
    public final ArrayList entries;
    public RuleHistoryListener listener;

    public RuleHistoryAdapter(ArrayList entries, RuleHistoryListener listener) {
        this.entries = entries;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rule_history_item, parent, false);
        return new RuleHistoryViewHolder(this, view, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RuleHistoryViewHolder vh = (RuleHistoryViewHolder) holder;
        // An entry must have three '&'-separated parts, e.g.
        // "+100&CALL_ACTION_REJECT&1700000000000"; fewer parts throw on indexing, an unknown
        // action name makes valueOf throw, and a non-numeric time makes parseLong throw.
        String[] parts = ((String) this.entries.get(position)).split("&");
        vh.numberText.setText(parts[0]);
        vh.actionType = CallAction.valueOf(parts[1]);
        // The raw millis string is kept rather than the formatted text, so it can be passed on
        // unchanged.
        vh.timeLabel = parts[2];
        Date date = new Date(Long.parseLong(parts[2]));
        vh.dateText.setText(DateFormat.getDateInstance().format(date));
        vh.timeText.setText(DateFormat.getTimeInstance().format(date));
        // Any action other than CALL_ACTION_SILENCE gets the reject icon and colour.
        if (vh.actionType == CallAction.CALL_ACTION_SILENCE) {
            vh.actionIcon.setImageResource(R.drawable.silence_icon);
            vh.actionView.setBackgroundResource(R.color.rule_item_rule_action_silence_color);
        } else {
            vh.actionIcon.setImageResource(R.drawable.reject_call_icon);
            vh.actionView.setBackgroundResource(R.color.rule_item_rule_action_reject_color);
        }
    }
}
