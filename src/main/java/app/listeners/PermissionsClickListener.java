/*
 * Handles the buttons of the permission dialogs by which. 0 saves that autostart was confirmed,
 * pops the current entry from the activity's permissionSteps and asks for the next permission. 1
 * opens the autostart intent from BlockerUtils for a result with code 3. Any other value opens
 * this app's details page in system settings with code 4. Each path closes the dialog last.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.util.BlockerUtils;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.PermissionsActivity;

public final class PermissionsClickListener implements View.OnClickListener {
    public final PermissionsActivity activity;
    public final Dialog dialog;
    public final int which;

    public PermissionsClickListener(PermissionsActivity permissionsActivity, Dialog dialog, int which) {
        this.which = which;
        this.activity = permissionsActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Dialog dialog = this.dialog;
        PermissionsActivity permissionsActivity = this.activity;
        switch (which) {
            case 0:
                SharedPreferences.Editor edit = permissionsActivity.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
                edit.putBoolean("AUTOSTART_CONFIRMED", true);
                edit.commit();
                // The step is popped before requestNextPermission is called, and the dialog is
                // dismissed only after both.
                permissionsActivity.permissionSteps.pop();
                permissionsActivity.requestNextPermission();
                dialog.dismiss();
                return;
            case 1:
                // The intent is built from the application context rather than the activity.
                permissionsActivity.startActivityForResult(BlockerUtils.getAutoStartIntent(permissionsActivity.getApplicationContext()), 3);
                dialog.dismiss();
                return;
            default:
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI built from this app's own package name selects which app's details
                // page the settings action opens.
                intent.setData(Uri.fromParts("package", permissionsActivity.getPackageName(), null));
                permissionsActivity.startActivityForResult(intent, 4);
                dialog.dismiss();
                return;
        }
    }
}
