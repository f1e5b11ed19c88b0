/*
 * Sets up the action bar with an up arrow, a background color and a title, then places
 * SettingsFragment in its container.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import activity.AppActivity;

import app.dnd.SettingsFragment;
import app.util.AppUtils;

/**
 * Hosts SettingsFragment on its own screen, opened from the blocked-call screen.
 */
public class SettingsActivity extends AppActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AppUtils.applyWindowInsets(this, findViewById(R.id.settings_fragment_container));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme gives no action bar, and the styling is then
        // skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.icon_bg_color)));
            actionBar.setTitle(getResources().getString(R.string.settings_title));
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // This branch runs only on first creation, so add puts in one fragment and recreation
            // does not stack a second.
            getSupportFragmentManager().beginTransaction().add(R.id.settings_fragment_container, new SettingsFragment()).commit();
        }
    }

    /**
     * Finishes this screen and returns true to report the call handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
