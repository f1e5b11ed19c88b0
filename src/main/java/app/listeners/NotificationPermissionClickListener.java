/*
 * Applies the notification choice made on the manage-notifications screen through
 * BlockerUtils.setNotificationPreference. Pro status is checked with ColorUtils.isProUser on each
 * tap. When that check fails, the screen goes back to the sound option, and an upgrade popup from
 * DialogFactory names the feature that was refused.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.util.BlockerUtils;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManageNotificationsActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import common.ColorUtils;

import dialogs.DialogFactory;

/**
 * Saves the notification choice. which 0 stores 1 with no check; 1 and other values store 2 or 3
 * only for pro users.
 */
public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final ManageNotificationsActivity activity;
    public final int which;

    public NotificationPermissionClickListener(ManageNotificationsActivity manageNotificationsActivity, int which) {
        this.which = which;
        this.activity = manageNotificationsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                // Runs without the radio reset or popup used by the other branches.
                BlockerUtils.setNotificationPreference(this.activity, 1);
                return;
            case 1: {
                ManageNotificationsActivity manageNotificationsActivity = this.activity;
                if (ColorUtils.isProUser(manageNotificationsActivity)) {
                    // Value 2 goes with the silent-notification popup texts used below when the
                    // user is not pro.
                    BlockerUtils.setNotificationPreference(manageNotificationsActivity, 2);
                    return;
                }
                // For anyone else, the radios revert to sound and the upgrade dialog opens
                // instead; nothing is stored.
                manageNotificationsActivity.silentRadio.setChecked(false);
                manageNotificationsActivity.soundRadio.setChecked(true);
                // Both locked choices use the same popup built for 17 and fill the same heading
                // and description views; only the strings differ, here the silent-notification
                // ones.
                Dialog createDialog = DialogFactory.createDialog(manageNotificationsActivity, 17);
                ((TextView) createDialog.findViewById(R.id.go_pro_popup_heading)).setText(manageNotificationsActivity.getResources().getString(R.string.go_pro_popup_silent_notification_title));
                ((TextView) createDialog.findViewById(R.id.go_pro_popup_desc)).setText(manageNotificationsActivity.getResources().getString(R.string.go_pro_popup_silent_notification_desc));
                // The radios are already reset before the popup opens, so the screen shows sound
                // behind it.
                createDialog.show();
                return;
            }
            default: {
                ManageNotificationsActivity manageNotificationsActivity = this.activity;
                if (ColorUtils.isProUser(manageNotificationsActivity)) {
                    // Value 3 goes with the no-notification popup texts used below when the user
                    // is not pro.
                    BlockerUtils.setNotificationPreference(manageNotificationsActivity, 3);
                    return;
                }
                // Same fallback as case 1, including the reset to sound, but the popup carries the
                // no-notification strings instead of the silent ones.
                manageNotificationsActivity.silentRadio.setChecked(false);
                manageNotificationsActivity.soundRadio.setChecked(true);
                Dialog createDialog = DialogFactory.createDialog(manageNotificationsActivity, 17);
                ((TextView) createDialog.findViewById(R.id.go_pro_popup_heading)).setText(manageNotificationsActivity.getResources().getString(R.string.go_pro_popup_no_notification_title));
                ((TextView) createDialog.findViewById(R.id.go_pro_popup_desc)).setText(manageNotificationsActivity.getResources().getString(R.string.go_pro_popup_no_notification_desc));
                createDialog.show();
                return;
            }
        }
    }
}
