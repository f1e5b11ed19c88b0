package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import app.util.AppUtils;
import app.util.BlockerUtils;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RadioButton;

import g.k_2;
import g.n0_2;

import app.listeners.NotificationPermissionClickListener;

import helpers.PremiumFeatureUtils;

public class ManageNotificationsActivity extends k_2 {
    public RadioButton soundRadio, silentRadio, noNotifyRadio;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_notifications);
        AppUtils.applyWindowInsets(this,findViewById(R.id.manage_notification_main));
        soundRadio = findViewById(R.id.radio_notify_sound);
        silentRadio = findViewById(R.id.radio_notify_silent);
        noNotifyRadio = findViewById(R.id.radio_no_notify);

        n0_2 actionBar = m();
        if (actionBar != null) {
            actionBar.I0(true);
            actionBar.H0(new ColorDrawable(getResources().getColor(R.color.icon_bg_color)));
            actionBar.K0(getResources().getString(R.string.manage_notification));
        }
        // Ordinals 0, 1 and 2 check the sound, silent and no-notification radios. Any other value
        // leaves none checked.
        var notificationPreference = PremiumFeatureUtils.ordinal(BlockerUtils.getNotificationPreference(this));
        switch (notificationPreference) {
            case 0:
                soundRadio.setChecked(true);
                break;
            case 1:
                silentRadio.setChecked(true);
                break;
            case 2:
                noNotifyRadio.setChecked(true);
                break;

        }

        // Each listener index matches the ordinal its radio displays above, from 0 to 2.
        soundRadio.setOnClickListener(new NotificationPermissionClickListener(this, 0));
        silentRadio.setOnClickListener(new NotificationPermissionClickListener(this, 1));
        noNotifyRadio.setOnClickListener(new NotificationPermissionClickListener(this, 2));
    }

    /**
     * Finishes this screen and returns true to report the call handled.
     */
    @Override
    public final boolean u() {
        finish();
        return true;
    }
}
