/*
 * Handles the tap that accepts the autostart request in the permissions flow. It records in the
 * app's shared preferences that the request was dismissed, launches the stored intent for a result
 * with request code 3, and then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.PermissionsActivity;

public final class AutostartRequestClickListener implements View.OnClickListener {
    public final PermissionsActivity activity;
    public final Intent intent;
    public final Dialog dialog;

    public AutostartRequestClickListener(PermissionsActivity permissionsActivity, Intent intent, Dialog dialog) {
        this.activity = permissionsActivity;
        this.intent = intent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionsActivity permissionsActivity = this.activity;
        SharedPreferences.Editor edit = permissionsActivity.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
        edit.putBoolean("AUTOSTART_REQUEST_DISMISSED", true);
        // commit writes synchronously, so the dismissed flag is saved before the next screen is
        // started.
        edit.commit();
        permissionsActivity.startActivityForResult(this.intent, 3);
        this.dialog.dismiss();
    }
}
