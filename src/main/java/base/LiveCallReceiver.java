/*
 * BroadcastReceiver bound to one fragment: on each broadcast it reloads that fragment's rule list
 * from ruleStore, tells the adapter, and updates the empty view. kind picks which fragment type
 * and which query are used.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.dnd.DndRulesFragment;
import app.dnd.RuleListFragment;
import app.util.BlockerUtils;

/**
 * Refreshes a rule list when LIVE_CALL_BLOCK_BROADCAST reports a blocked call, because the block
 * counts changed. kind 1 serves DndRulesFragment, kind 2 RuleListFragment.
 */
public final class LiveCallReceiver extends BroadcastReceiver {
    public final int kind;
    public final Fragment owner;

    public LiveCallReceiver(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 1: {
                DndRulesFragment fragment = (DndRulesFragment) this.owner;
                // The list is cleared and refilled rather than replaced, so the adapter that holds
                // it sees the new rules; kind 1 loads getBlockedRules.
                fragment.rules.clear();
                fragment.rules.addAll(BlockerUtils.getBlockedRules(fragment.ruleStore));
                fragment.rulesAdapter.notifyDataSetChanged();
                fragment.updateEmptyView();
                return;
            }
            // Every kind other than 1, not only 2, lands here and casts owner to RuleListFragment.
            default: {
                RuleListFragment fragment = (RuleListFragment) this.owner;
                // The list is the adapter's own items, so it is refilled in place.
                fragment.rules.clear();
                fragment.rules.addAll(BlockerUtils.getUnblockedRules(fragment.ruleStore));
                fragment.rulesAdapter.notifyDataSetChanged();
                fragment.updateEmptyView();
                return;
            }
        }
    }
}
