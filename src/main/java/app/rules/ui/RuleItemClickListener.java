/*
 * Handles taps on the edit, delete and history buttons of a manager rule row. Action 0 calls
 * onRuleAction with "edit", 1 calls it with "delete", and any other value (RuleViewHolder passes
 * 2) opens RuleHistoryActivity. Each case looks up the CallRule at the holder's layout position in
 * adapter.items and casts adapter.listener to RuleListFragment. The flow mirrors
 * DndItemClickListener, but that class reads the adapter position instead.
 */
package app.rules.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.RuleHistoryActivity;

import app.dnd.RuleListFragment;

import model.CallRule;

public final class RuleItemClickListener implements View.OnClickListener {
    public final int action;
    public final RuleViewHolder holder;

    public RuleItemClickListener(RuleViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RuleViewHolder ruleViewHolder = this.holder;
                RuleListAdapter ruleListAdapter = ruleViewHolder.adapter;
                // The list lookup throws if the position is outside items.
                int swipedPosition = ruleViewHolder.getLayoutPosition();
                CallRule callRule = (CallRule) ruleListAdapter.items.get(swipedPosition);
                // The cast requires the adapter's listener to be the RuleListFragment itself, not
                // just any RuleActionListener.
                RuleListFragment ruleListFragment = (RuleListFragment) ruleListAdapter.listener;
                ruleListFragment.onRuleAction(callRule, "edit", swipedPosition);
                return;
            case 1:
                RuleViewHolder ruleViewHolder2 = this.holder;
                RuleListAdapter ruleListAdapter2 = ruleViewHolder2.adapter;
                int swipedPosition2 = ruleViewHolder2.getLayoutPosition();
                CallRule callRule2 = (CallRule) ruleListAdapter2.items.get(swipedPosition2);
                RuleListFragment ruleListFragment2 = (RuleListFragment) ruleListAdapter2.listener;
                // The fragment receives the position so it can remove or refresh that row.
                ruleListFragment2.onRuleAction(callRule2, "delete", swipedPosition2);
                return;
            default:
                RuleViewHolder ruleViewHolder3 = this.holder;
                RuleListAdapter ruleListAdapter3 = ruleViewHolder3.adapter;
                int swipedPosition3 = ruleViewHolder3.getLayoutPosition();
                CallRule callRule3 = (CallRule) ruleListAdapter3.items.get(swipedPosition3);
                RuleListFragment ruleListFragment3 = (RuleListFragment) ruleListAdapter3.listener;
                // Opens the history screen with the rule serialized under "CallRule" and a
                // "source" string marking the launch point.
                Intent intent = new Intent(ruleListFragment3.requireActivity(), RuleHistoryActivity.class);
                Bundle bnd = new Bundle();
                bnd.putSerializable("CallRule", callRule3);
                bnd.putString("source", " rule_list");
                intent.putExtras(bnd);
                ruleListFragment3.startActivity(intent);
                return;
        }
    }
}
