/*
 * Marks the tutorial as seen in the app's private preferences, then moves the user on from the
 * splash screen. The `showPermissions` flag, fixed by whoever builds the listener, picks the next
 * screen: the permissions screen or the manager screen. In both branches the splash activity is
 * finished after the new one starts, so it leaves the back stack.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.PermissionsActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.Splash;

public final class TutorialContinueListener implements View.OnClickListener {
    public final Splash activity;
    public final boolean showPermissions;



    public TutorialContinueListener(Splash activity, boolean showPermissions) {
        this.activity = activity;
        this.showPermissions = showPermissions;
    }

    @Override
    public void onClick(View view) {
        Splash activity = this.activity;
        SharedPreferences preferences = activity.getSharedPreferences(
                "CALL_BLOCKER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("SHARED_PREF_TUTORIAL_SEEN", true);
        // `commit` writes synchronously, so the seen flag is stored before the next activity is
        // launched.
        editor.commit();

        // Only the target screen differs between the branches; the preference write above happens
        // on every click.
        if (showPermissions) {

              Intent intent = new Intent(activity, PermissionsActivity.class);
                                activity.startActivity(intent);
                                activity.finish();

        } else {
            Intent intent;

            intent = new Intent(activity, ManagerActivity.class);


            activity.startActivity(intent);

            activity.finish();
        }
    }
}
