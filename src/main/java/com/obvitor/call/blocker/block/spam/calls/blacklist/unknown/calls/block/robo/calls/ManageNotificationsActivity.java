/*
 * Lets the user choose between three notification behaviours with radio buttons: sound, silent or
 * none. onCreate checks the button that matches the stored preference. Each button gets a
 * NotificationPermissionClickListener whose index equals the ordinal that button stands for.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import app.util.AppUtils;
import app.util.BlockerUtils;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.NotificationPermissionClickListener;

import premium.PremiumFeatureUtils;

public class ManageNotificationsActivity extends AppCompatActivity {
    public RadioButton soundRadio, silentRadio, noNotifyRadio;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_notifications);
        AppUtils.applyWindowInsets(this,findViewById(R.id.manage_notification_main));
        soundRadio = findViewById(R.id.radio_notify_sound);
        silentRadio = findViewById(R.id.radio_notify_silent);
        noNotifyRadio = findViewById(R.id.radio_no_notify);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.icon_bg_color)));
            actionBar.setTitle(getResources().getString(R.string.manage_notification));
        }
        // The stored preference is turned into an ordinal of 0, 1 or 2. Any other value matches no
        // case and leaves all three buttons unchecked.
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

        // Indexes 0, 1 and 2 line up with the switch above. Reordering one side without the other
        // would make the checked button and its listener disagree.
        soundRadio.setOnClickListener(new NotificationPermissionClickListener(this, 0));
        silentRadio.setOnClickListener(new NotificationPermissionClickListener(this, 1));
        noNotifyRadio.setOnClickListener(new NotificationPermissionClickListener(this, 2));
    }

    /**
     * The up arrow enabled above closes this screen, and returning true marks the navigation as
     * handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
