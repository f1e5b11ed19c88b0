/*
 * Handles the confirm button of the delete-rule dialog. It removes the rule at the stored position
 * from the host fragment's adapter list and refreshes the list. It then deletes the rule from the
 * rule store by id, shows a success snackbar, refreshes the empty-state section and closes the
 * dialog. The mode value only decides which fragment class the host is cast to; both branches run
 * the same steps in the same order.
 */
package app.dnd;

import android.app.Dialog;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import fragment.BaseFragment;
import model.CallRule;
import app.rules.ui.RuleListAdapter;

public final class DeleteRuleClickListener implements View.OnClickListener {

    // 0: the fragment is a DndRulesFragment, otherwise a RuleListFragment
    public final int mode;
    public final BaseFragment fragment;
    public final int position;
    public final CallRule rule;
    public final Dialog dialog;

    /**
     * position is the adapter index the rule had when the dialog was opened, and rule is the
     * object shown there.
     */
    public DeleteRuleClickListener(BaseFragment fragment, int position, CallRule rule, Dialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
        this.rule = rule;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cast in each branch throws ClassCastException when mode and the host's class
        // disagree, for example mode 0 with a RuleListFragment.
        switch (this.mode) {
            case 0:
                DndRulesFragment dndRulesFragment = (DndRulesFragment) this.fragment;
                RuleListAdapter dndAdapter = dndRulesFragment.rulesAdapter;
                int dndPosition = this.position;
                // A failed removal, such as an index past the end of the list, is only printed,
                // and the steps below still run.
                try {
                    dndAdapter.items.remove(dndPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dndRulesFragment.rulesAdapter.notifyDataSetChanged();
                CallRule dndRule = this.rule;
                // The store deletion goes by the rule's id, not by list position, so it runs
                // whether or not the removal above succeeded.
                dndRulesFragment.ruleStore.deleteRule(dndRule.id);
                dndRulesFragment.showSnackbar(dndRulesFragment.getResources().getString(R.string.rule_deleted_successfully), true);
                dndRulesFragment.updateEmptyView();
                this.dialog.dismiss();
                return;
            default:
                RuleListFragment ruleListFragment = (RuleListFragment) this.fragment;
                RuleListAdapter listAdapter = ruleListFragment.rulesAdapter;
                int listPosition = this.position;
                try {
                    listAdapter.items.remove(listPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ruleListFragment.rulesAdapter.notifyDataSetChanged();
                CallRule listRule = this.rule;
                ruleListFragment.ruleStore.deleteRule(listRule.id);
                ruleListFragment.showSnackbar(ruleListFragment.getResources().getString(R.string.rule_deleted_successfully), true);
                ruleListFragment.updateEmptyView();
                this.dialog.dismiss();
                return;
        }
    }
}
