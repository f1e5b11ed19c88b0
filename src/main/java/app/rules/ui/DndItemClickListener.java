/*
 * Handles taps on the three buttons of a DND rule row. Action 0 asks the fragment to edit the
 * rule, 1 to delete it, and any other value (DndRuleViewHolder passes 2) opens RuleHistoryActivity
 * for it. Each case reads the holder's adapter position at click time, takes the CallRule at that
 * index in adapter.items, and casts adapter.listener to DndRulesFragment.
 */
package app.rules.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.RuleHistoryActivity;

import app.dnd.DndRulesFragment;

import model.CallRule;

public final class DndItemClickListener implements View.OnClickListener {
    public final int action;
    public final DndRuleViewHolder holder;

    public DndItemClickListener(DndRuleViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DndRuleViewHolder dndRuleViewHolder = this.holder;
                // The position is read on each click, so it follows inserts and removals without
                // rebinding; it must be a valid index into items or get throws.
                int adapterPosition = dndRuleViewHolder.getAdapterPosition();
                CallRule callRule = (CallRule) dndRuleViewHolder.adapter.items.get(adapterPosition);
                // The listener is typed only as DndRuleActionListener when it is stored, but here
                // it must be the DndRulesFragment itself or the cast throws ClassCastException.
                DndRulesFragment dndRulesFragment = (DndRulesFragment) dndRuleViewHolder.adapter.listener;
                // The position is passed along with the rule so the fragment can update that exact
                // row after the edit.
                dndRulesFragment.onDndRuleAction(callRule, "edit", adapterPosition);
                return;
            case 1:
                DndRuleViewHolder dndRuleViewHolder2 = this.holder;
                int adapterPosition2 = dndRuleViewHolder2.getAdapterPosition();
                CallRule callRule2 = (CallRule) dndRuleViewHolder2.adapter.items.get(adapterPosition2);
                DndRulesFragment dndRulesFragment2 = (DndRulesFragment) dndRuleViewHolder2.adapter.listener;
                dndRulesFragment2.onDndRuleAction(callRule2, "delete", adapterPosition2);
                return;
            default:
                DndRuleViewHolder dndRuleViewHolder3 = this.holder;
                RuleListAdapter ruleListAdapter3 = dndRuleViewHolder3.adapter;
                int adapterPosition3 = dndRuleViewHolder3.getAdapterPosition();
                CallRule callRule3 = (CallRule) ruleListAdapter3.items.get(adapterPosition3);
                DndRulesFragment dndRulesFragment3 = (DndRulesFragment) ruleListAdapter3.listener;
                // The rule goes to the history screen as a Serializable extra under the key
                // "CallRule", so CallRule must stay serializable.
                Intent intent = new Intent(dndRulesFragment3.requireActivity(), RuleHistoryActivity.class);
                Bundle bnd = new Bundle();
                bnd.putSerializable("CallRule", callRule3);
                bnd.putString("source", " rule_list");
                intent.putExtras(bnd);
                dndRulesFragment3.startActivity(intent);
                return;
        }
    }
}
