/*
 * The step order is the stack order from missingPermissions: the top is asked first. A step is
 * popped only when its answer arrives, in onRequestPermissionsResult for the runtime permissions
 * or in onActivityResult on request code 2 for the role, and then requestNextPermission asks for
 * the new top. The autostart step is never popped here; its dialog's listeners receive this
 * activity.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

import app.listeners.AutostartRequestClickListener;
import app.listeners.PermissionsClickListener;
import app.listeners.PermissionsDismissListener;
import app.util.BlockerUtils;
import app.util.PermissionUtils;

/**
 * Walks the setup steps that PermissionUtils finds missing: the runtime permissions, the
 * call-screening role and the maker's autostart screen. Each step stays on permissionSteps until
 * it is answered; with none left, the main screen opens.
 */
public class PermissionsActivity extends AppCompatActivity {
    /**
     * The top names the step in progress: the two known names pick their request, and any other
     * name is treated as the autostart step.
     */
    public Stack<String> permissionSteps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        permissionSteps = PermissionUtils.missingPermissions(this);
        // A recreated activity rebuilds the stack and starts again from its top.
        requestNextPermission();
    }

    /**
     * Asks for the step on top of permissionSteps, or opens the main screen when none is left.
     */
    public void requestNextPermission() {
        if (permissionSteps.isEmpty()) {
            startActivity(new Intent(this, ManagerActivity.class));
            finish();
            return;
        }
        switch (permissionSteps.peek()) {
            case "PHONE_CALL_MANDATORY_PERMISSIONS":
                // Request code 1 is not checked when the result comes back; any permissions result
                // pops the top.
                requestPermissions(PermissionUtils.requiredPermissions(), 1);
                return;
            case "ROLES_PERMISSION":
                // RoleManager exists from API 29 on.
                RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
                startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING), 2);
                return;
            default:
                showAutostartDialog(false);
        }
    }

    /**
     * The autostart step: its done button confirms autostart; its open button opens the maker's
     * screen, first through AutostartRequestClickListener and, once back from it, again.
     */
    public void showAutostartDialog(boolean reopen) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_autostart);
        // Not cancelable: back and outside taps leave it up, so one of its buttons must answer it.
        dialog.setCancelable(false);
        Intent autoStartIntent = BlockerUtils.getAutoStartIntent(getApplicationContext());
        // onActivityResult calls this with reopen true on request code 3; each call builds a new
        // Dialog.
        dialog.findViewById(R.id.autostart_open_cta).setOnClickListener(reopen
                ? new PermissionsClickListener(this, dialog, 1)
                : new AutostartRequestClickListener(this, autoStartIntent, dialog));
        dialog.findViewById(R.id.autostart_done_cta).setOnClickListener(new PermissionsClickListener(this, dialog, 0));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The step counts as answered even on a refusal, so it is not asked again in this pass.
        // With grantResults {granted, denied} it pops, shows the denied dialog and stops; with an
        // empty array the loop is skipped and the next step follows at once.
        permissionSteps.pop();
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // A refusal offers the app's settings; dismissing this dialog moves on.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_permissions_denied);
                dialog.findViewById(R.id.permissions_settings_cta).setOnClickListener(new PermissionsClickListener(this, dialog, 2));
                dialog.setOnDismissListener(new PermissionsDismissListener(this, 0));
                dialog.show();
                return;
            }
        }
        requestNextPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // The role request is answered either way.
            permissionSteps.pop();
            requestNextPermission();
        } else if (requestCode == 3) {
            // Request code 3 also ignores resultCode and only rebuilds the autostart dialog; no
            // step is popped.
            showAutostartDialog(true);
        }
    }
}
