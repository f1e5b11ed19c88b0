/*
 * Continues the permission flow whenever its dialog closes: both branches call
 * requestNextPermission on the activity, so the which value changes nothing. A dismiss listener
 * runs however the dialog is closed, so every way out leads to the next step.
 */
package app.listeners;

import android.content.DialogInterface;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.PermissionsActivity;

public final class PermissionsDismissListener implements DialogInterface.OnDismissListener {
    public final PermissionsActivity activity;
    public final int which;

    public PermissionsDismissListener(PermissionsActivity permissionsActivity, int which) {
        this.which = which;
        this.activity = permissionsActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.which) {
            case 0: {
                this.activity.requestNextPermission();
                return;
            }
            default: {
                this.activity.requestNextPermission();
                return;
            }
        }
    }
}
