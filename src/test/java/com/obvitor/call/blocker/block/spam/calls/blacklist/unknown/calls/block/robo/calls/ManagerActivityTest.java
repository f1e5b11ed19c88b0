/*
 * Tests the main screen: switching between its three fragments, the share promo, the autostart
 * reminder and the options menu. start builds a new ManagerActivity each time, so the later
 * assertions show what the activity reads back from stored state. open clicks a navigation button,
 * drains the looper so the fragment transaction commits, and returns whatever fragment now fills
 * the container.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dnd.DndPromoFragment;
import app.dnd.DndRulesFragment;
import app.dnd.RuleListFragment;
import app.dnd.SettingsFragment;
import common.ColorUtils;

/** The main screen: its three parts, the share promo, the autostart reminder, its menu. */
@RunWith(RobolectricTestRunner.class)
public class ManagerActivityTest {
    /**
     * The application, which PermissionsActivityTest's helper needs to fake a maker's autostart
     * screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static ManagerActivity start() {
        return Robolectric.buildActivity(ManagerActivity.class).setup().get();
    }

    private static Fragment open(ManagerActivity activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment transactions run asynchronously, so the looper is idled before the container is
        // read.
        return activity.getSupportFragmentManager().findFragmentById(R.id.manager_fragment_container);
    }

    @Test
    public void eachPartIsReachedFromItsButton() {
        ManagerActivity activity = start();
        // With no click yet, the rules list is the first part shown.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.manager_fragment_container) instanceof RuleListFragment);
        assertTrue(open(activity, R.id.manager_nav_scheduled) instanceof DndPromoFragment);
        assertTrue(open(activity, R.id.manager_nav_settings) instanceof SettingsFragment);
        assertTrue(open(activity, R.id.manager_nav_rules) instanceof RuleListFragment);
        // After the pro flag is set, the same scheduled button shows DndRulesFragment instead of
        // the promo.
        ColorUtils.setPremium(activity, true);
        assertTrue(open(activity, R.id.manager_nav_scheduled) instanceof DndRulesFragment);
    }

    @Test
    public void theSharePromoSharesAndStaysHiddenOnceDismissed() {
        ManagerActivity activity = start();
        activity.findViewById(R.id.manager_share_promo_cta).performClick();
        // The promo's call to action starts a share chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.manager_share_promo_dismiss).performClick();
        assertEquals(View.GONE, activity.sharePromoView.getVisibility());
        // A new instance keeps the promo hidden, so dismissing it must be stored and not just hide
        // the view.
        assertEquals(View.GONE, start().sharePromoView.getVisibility());
    }

    @Test
    public void theAutostartReminderShowsUntilConfirmed() {
        // With no brand set up, there is no autostart screen and so no dialog object at all.
        assertNull(start().autostartDialog);
        PermissionsActivityTest.onAMakerWithAnAutostartScreen(app);
        ManagerActivity activity = start();
        assertTrue(activity.autostartDialog.isShowing());
        activity.autostartDialog.findViewById(R.id.autostart_done_cta).performClick();
        assertFalse(activity.autostartDialog.isShowing());
        // Confirming is stored, so the next start creates no dialog even on a maker with an
        // autostart screen.
        assertNull(start().autostartDialog);
    }

    @Test
    public void theMenuRatesSharesAndOpensTheSubscriptionScreen() {
        ManagerActivity activity = start();
        // Menu items are clicked by position: 0 rates, 1 shares, 2 opens the subscription screen.
        shadowOf(activity).clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text sits inside the chooser's wrapped intent, under EXTRA_TEXT.
        String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The message is also the failure text, so a mismatch prints the whole share message.
        assertTrue(message, message.contains("app: https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n"));
        shadowOf(activity).clickMenuItem(2);
        assertEquals(ManageSubscriptions.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
