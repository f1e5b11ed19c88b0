/*
 * Deferred action run against the manager holder: 0 opens app rating, and any other value shares
 * the app. Both branches cast the holder's owner to ManagerActivity, so run throws
 * ClassCastException if the owner is any other type.
 */
package app.listeners;

import app.util.AppUtils;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;

import holders.ManagerHolder;

public final class ManagerRunnable implements Runnable {
    public final ManagerHolder holder;
    public final int which;

    public ManagerRunnable(ManagerHolder managerHolder, int which) {
        this.which = which;
        this.holder = managerHolder;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                AppUtils.rateApp((ManagerActivity) this.holder.owner);
                return;
            default:
                AppUtils.shareApp((ManagerActivity) this.holder.owner);
                return;
        }
    }
}
