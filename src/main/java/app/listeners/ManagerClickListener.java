/*
 * Handles taps on the manager screen by which: 0 shares the app, 1 dismisses the share promo, and
 * any other value confirms autostart. Each of the two non-share paths stores a boolean in the
 * app's shared preferences with commit before it touches the UI, so the choice is saved even if
 * the view update fails.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;

public final class ManagerClickListener implements View.OnClickListener {
    public final ManagerActivity activity;
    public final int which;

    public ManagerClickListener(ManagerActivity managerActivity, int which) {
        this.which = which;
        this.activity = managerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                AppUtils.shareApp(this.activity);
                return;
            case 1: {
                ManagerActivity managerActivity = this.activity;
                SharedPreferences.Editor edit = managerActivity.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
                edit.putBoolean("SHARE_PROMO_DISMISSED", true);
                edit.commit();
                // The promo view is hidden directly here; the saved flag only records the
                // dismissal.
                managerActivity.sharePromoView.setVisibility(8);
                return;
            }
            default: {
                ManagerActivity managerActivity = this.activity;
                SharedPreferences.Editor edit = managerActivity.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
                edit.putBoolean("AUTOSTART_CONFIRMED", true);
                edit.commit();
                // Unlike the promo path, no view is hidden; closing the activity's autostart
                // dialog ends the prompt.
                managerActivity.autostartDialog.dismiss();
                return;
            }
        }
    }
}
