/*
 * Handles taps on the single blocked-item screen by which: 0 opens settings, 1 dismisses the
 * call-screening prompt, and any other value opens the upgrade screen. The dismiss path saves a
 * flag to the app's shared preferences with commit, which writes synchronously, and then hides the
 * enable-screening section (8) directly.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.SettingsActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.SingleBlockedActivity;

public final class SingleBlockedClickListener implements View.OnClickListener {
    public final int which;
    public final SingleBlockedActivity activity;

    public SingleBlockedClickListener(SingleBlockedActivity singleBlockedActivity, int which) {
        this.which = which;
        this.activity = singleBlockedActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0: {
                // The activity serves as the Context for the new screen; this screen is not
                // finished, so it stays on the back stack below settings.
                Context context = this.activity;
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            }
            case 1: {
                SharedPreferences sharedPreferences = this.activity.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("CALL_SCREENING_PROMPT_DISMISSED", true);
                edit.commit();
                // Hiding the section takes effect now, while the saved flag records the dismissal.
                this.activity.enableScreeningSection.setVisibility(8);
                return;
            }
            default: {
                Context context = this.activity;
                context.startActivity(new Intent(context, GoProActivity.class));
                return;
            }
        }
    }
}
