/*
 * Implements ManagerCallback by keeping a reference to the given manager activity; it declares no
 * other members.
 */
package app.listeners;

import callbacks.ManagerCallback;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;

public final class ManagerActivityCallback implements ManagerCallback {
    public final ManagerActivity activity;

    public ManagerActivityCallback(ManagerActivity managerActivity) {
        this.activity = managerActivity;
    }
}
