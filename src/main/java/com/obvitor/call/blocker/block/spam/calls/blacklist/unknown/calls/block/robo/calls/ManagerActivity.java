/*
 * On creation it reads the shared preferences once to decide whether the share promo is hidden and
 * whether the autostart reminder is built, then wires the buttons. The promo and reminder buttons
 * go to ManagerClickListener kinds 0, 1 and 2, which receive this activity. The three navigation
 * buttons come back to onClick, which swaps the fragment in the container through showPart. Menu
 * items 0 and 1 run later on the main thread as ManagerRunnable; item 2 opens the subscription
 * screen directly.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dnd.DndPromoFragment;
import app.dnd.DndRulesFragment;
import app.dnd.RuleListFragment;
import app.dnd.SettingsFragment;
import app.listeners.ManagerClickListener;
import app.listeners.ManagerRunnable;
import app.util.BlockerUtils;

import billing.SubscriptionState;

import common.ColorUtils;

import holders.ManagerHolder;

/**
 * The main screen: the number rules, the scheduled rules and the settings, one at a time under
 * three buttons. It shows the share promo until it is dismissed, and the autostart reminder while
 * autostart is unconfirmed on a device whose maker has a screen for it. The menu rates and shares
 * the app, and opens the subscription screen.
 */
public class ManagerActivity extends CallBlockerBaseActivity implements View.OnClickListener {
    public View sharePromoView;
    /**
     * Null unless onCreate showed the reminder, so code that reaches it through this activity has
     * to allow for null.
     */
    public Dialog autostartDialog;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread after the current
     * callback returns.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        SharedPreferences preferences = getSharedPreferences("CALL_BLOCKER_PREFERENCES", MODE_PRIVATE);

        sharePromoView = findViewById(R.id.manager_share_promo);
        if (preferences.getBoolean("SHARE_PROMO_DISMISSED", false)) {
            sharePromoView.setVisibility(View.GONE);
        }
        findViewById(R.id.manager_share_promo_cta).setOnClickListener(new ManagerClickListener(this, 0));
        findViewById(R.id.manager_share_promo_dismiss).setOnClickListener(new ManagerClickListener(this, 1));

        findViewById(R.id.manager_nav_rules).setOnClickListener(this);
        findViewById(R.id.manager_nav_scheduled).setOnClickListener(this);
        findViewById(R.id.manager_nav_settings).setOnClickListener(this);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showPart(R.id.manager_nav_rules);
        }

        // The reminder needs both an unconfirmed flag and an autostart intent for the device;
        // while the flag stays unconfirmed it comes back on every creation, rotation included.
        if (!preferences.getBoolean("AUTOSTART_CONFIRMED", false)
                && BlockerUtils.getAutoStartIntent(getApplicationContext()) != null) {
            autostartDialog = new Dialog(this);
            autostartDialog.setContentView(R.layout.dialog_autostart);
            // Only the done button is offered here; PermissionsActivity's copy of this dialog
            // wires both buttons.
            autostartDialog.findViewById(R.id.autostart_open_cta).setVisibility(View.GONE);
            autostartDialog.findViewById(R.id.autostart_done_cta).setOnClickListener(new ManagerClickListener(this, 2));
            autostartDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Any id other than the rules and scheduled buttons ends up on settings, because the last
        // branch of showPart is a plain else.
        showPart(view.getId());
    }

    /**
     * Shows the part under the given button. Scheduled rules are a pro part: others see its promo.
     */
    public void showPart(int buttonId) {
        Fragment part;
        if (buttonId == R.id.manager_nav_rules) {
            part = new RuleListFragment();
        } else if (buttonId == R.id.manager_nav_scheduled) {
            // The pro flag is read at each tap, so a change in it shows the next time this button
            // is pressed.
            part = ColorUtils.isProUser(this) ? new DndRulesFragment() : new DndPromoFragment();
        } else {
            part = new SettingsFragment();
        }
        // replace drops whatever is in the container, so tapping the same button again builds a
        // fresh fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.manager_fragment_container, part).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items 0 and 1 are ManagerRunnable's kinds: 0 rates the app, 1 shares it.
        menu.add(Menu.NONE, 0, 0, R.string.manager_rate);
        menu.add(Menu.NONE, 1, 1, R.string.manager_share);
        menu.add(Menu.NONE, 2, 2, R.string.manager_manage_subscription);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            startActivity(new Intent(this, ManageSubscriptions.class));
            return true;
        }
        // Every id other than 2 reaches ManagerRunnable, which gets the activity wrapped in a
        // ManagerHolder.
        mainHandler.post(new ManagerRunnable(new ManagerHolder(this), item.getItemId()));
        return true;
    }

    @Override
    public void onSubscriptionStateChanged(SubscriptionState subscriptionState) {

    }
}
