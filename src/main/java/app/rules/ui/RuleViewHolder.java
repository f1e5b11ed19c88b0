/*
 * Holds the views of one manager_rule_list_item row, which RuleListAdapter fills on bind: name,
 * number, action icon and text, blocked count, rule type and the colored sections. The constructor
 * copies the given listener into the adapter and wires the edit, delete and history buttons to
 * RuleItemClickListener actions 0, 1 and 2. These handlers are attached once per holder, because
 * each one looks up the row's position when it is clicked.
 */
package app.rules.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import androidx.recyclerview.widget.RecyclerView;

public final class RuleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Back-reference that RuleItemClickListener uses to reach items and listener.
     */
    public final RuleListAdapter adapter;
    public final ImageView actionIcon;
    public final TextView actionText;
    public final TextView blockedCountText;
    public final TextView nameText;
    public final TextView numberText;
    public final RelativeLayout rightSection;
    public final TextView ruleTypeText;
    /**
     * Its background color is set per rule action on bind: silence or reject.
     */
    public final LinearLayout typeBackground;

    public RuleViewHolder(RuleListAdapter adapter, View itemView, RuleActionListener listener) {
        super(itemView);
        this.adapter = adapter;
        RelativeLayout itemWrap = (RelativeLayout) itemView.findViewById(R.id.manager_rule_list_item_wrap);
        this.nameText = (TextView) itemView.findViewById(R.id.rule_item_name);
        this.actionIcon = (ImageView) itemView.findViewById(R.id.rule_item_action_img);
        this.actionText = (TextView) itemView.findViewById(R.id.rule_item_action_txt);
        this.blockedCountText = (TextView) itemView.findViewById(R.id.rule_item_blocked_val);
        this.typeBackground = (LinearLayout) itemView.findViewById(R.id.rule_type_desc_bg);
        this.rightSection = (RelativeLayout) itemView.findViewById(R.id.rule_item_right_section);
        this.ruleTypeText = (TextView) itemView.findViewById(R.id.rule_item_rule_type);
        this.numberText = (TextView) itemView.findViewById(R.id.rule_item_number);
        View ruleEdit = (RelativeLayout) itemView.findViewById(R.id.rule_item_edit);
        View ruleDelete = (RelativeLayout) itemView.findViewById(R.id.rule_item_delete);
        View ruleHistoryCta = (RelativeLayout) itemView.findViewById(R.id.rule_item_rule_history_cta);
        // RuleListAdapter passes its own listener here; RuleItemClickListener later casts it to
        // RuleListFragment.
        this.adapter.listener = listener;
        // Handlers are created once here rather than on each bind, since they do not store a
        // position.
        ruleEdit.setOnClickListener(new RuleItemClickListener(this, 0));
        ruleDelete.setOnClickListener(new RuleItemClickListener(this, 1));
        ruleHistoryCta.setOnClickListener(new RuleItemClickListener(this, 2));
    }
}
