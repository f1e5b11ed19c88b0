/*
 * Starts one of two screens when a settings row is tapped, using the owning SettingsFragment as
 * both the launch point and the source of the host activity. The action number given at
 * construction picks the target: 0 opens BatteryHelpActivity and any other value opens
 * ManageNotificationsActivity. SettingsFragment wires 0 to its help section and 1 to its
 * notification section.
 */
package app.dnd;

import android.content.Intent;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.BatteryHelpActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManageNotificationsActivity;

import activity.AppActivity;

public final class SettingsClickListener implements View.OnClickListener {

    // Selects which screen this listener opens.
    public final int action;

    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int action) {
        this.action = action;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // getHostActivity switches the fragment to its error view if no activity is attached, and
        // the activity it returns becomes the Intent's context.
        switch (this.action) {
            case 0:
                SettingsFragment settingsFragment = this.fragment;
                AppActivity hostActivity = settingsFragment.getHostActivity();
                settingsFragment.startActivity(new Intent(hostActivity, BatteryHelpActivity.class));
                return;
            default:
                SettingsFragment settingsFragment2 = this.fragment;
                AppActivity hostActivity2 = settingsFragment2.getHostActivity();
                settingsFragment2.startActivity(new Intent(hostActivity2, ManageNotificationsActivity.class));
                return;
        }
    }
}
