/*
 * Click handler for DndRulesFragment's two buttons. Action 0 opens TestActivity, and any other
 * action opens AddDNDRuleActivity in add mode for a result, guarded by the fragment's adding flag.
 */
package app.dnd;

import android.content.Intent;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.AddDNDRuleActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.TestActivity;

public final class DndClickListener implements View.OnClickListener {

    public final int action;
    public final DndRulesFragment fragment;

    public DndClickListener(DndRulesFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Opens the test screen
                DndRulesFragment testHost = this.fragment;
                Intent testIntent = new Intent(testHost.getActivity(), TestActivity.class);
                testHost.startActivity(testIntent);
                return;
            default:
                // Opens the screen for adding a rule, unless one is already being added
                DndRulesFragment addHost = this.fragment;
                if (!addHost.adding) {
                    // The flag is set before launching and is cleared at the end of
                    // DndRulesFragment.onActivityResult, so further taps do nothing until a result
                    // comes back.
                    addHost.adding = true;
                    Intent addIntent = new Intent(addHost.getActivity(), AddDNDRuleActivity.class);
                    addIntent.putExtra("type", "add");
                    // Request code 5 is the one DndRulesFragment.onActivityResult handles as a
                    // newly added rule.
                    addHost.startActivityForResult(addIntent, 5);
                    return;
                }
                return;
        }
    }
}
