/*
 * Click handler for RuleListFragment's two buttons. Action 0 opens TestActivity, and any other
 * action opens UpsertRuleActivity in add mode for a result, guarded by the fragment's adding flag.
 */
package app.dnd;

import android.content.Intent;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.TestActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.UpsertRuleActivity;

public final class RuleClickListener implements View.OnClickListener {
    public final int action;
    public final RuleListFragment fragment;

    public RuleClickListener(RuleListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Opens the test screen
                RuleListFragment fragment = this.fragment;
                Intent testIntent = new Intent(fragment.getActivity(), TestActivity.class);
                fragment.startActivity(testIntent);
                return;
            default:
                // Opens the screen for adding rules, unless one is already being added
                RuleListFragment addHost = this.fragment;
                if (!addHost.adding) {
                    // The flag is set before launching and is cleared at the end of
                    // RuleListFragment.onActivityResult, so further taps do nothing until a result
                    // comes back.
                    addHost.adding = true;
                    Intent addIntent = new Intent(addHost.getActivity(), UpsertRuleActivity.class);
                    addIntent.putExtra("type", "add");
                    // Request code 5 is the one RuleListFragment.onActivityResult handles as added
                    // rules.
                    addHost.startActivityForResult(addIntent, 5);
                    return;
                }
                return;
        }
    }
}
