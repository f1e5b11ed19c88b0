/*
 * Tests the pro screen against the test billing client: the shown prices, a purchase flow that
 * ends unpaid, and the effect of purchases that PlayBillingClient.reportPurchase injects.
 * BillingManager keeps a static instance and PlayBillingClient keeps static state, so both are
 * cleared around every test. Each open() call sets up a new GoProActivity and drains the main
 * looper, because prices and purchase results arrive as posted callbacks.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import billing.BillingManager;
import billing.SubscriptionState;

import billingclient.PlayBillingClient;

import common.ColorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The pro screen: its price, its purchase, and what a reported purchase does to it. */
@RunWith(RobolectricTestRunner.class)
public class GoProActivityTest {

    /**
     * Runs both before and after each test, so a BillingManager instance or a reported purchase
     * never leaks between tests, whatever order they run in.
     */
    @Before
    @After
    public void freshBilling() {
        BillingManager.instance = null;
        PlayBillingClient.reset();
    }

    private static GoProActivity open() {
        GoProActivity activity = Robolectric.buildActivity(GoProActivity.class).setup().get();
        // Drains the callbacks posted while billing connects and queries prices, so fields such as
        // productPrice are filled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theSubscriptionIsPricedItsFlowEndsUnpaidAndOnlyAReportedPurchaseUnlocks() {
        GoProActivity activity = open();
        assertEquals("$1.99", activity.productPrice.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Starting the flow alone does not pay: the state stays FREE and the locked section stays
        // visible until a purchase is reported.
        activity.ctaButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SubscriptionState.FREE, activity.viewModel.subscriptionState.getValue());
        assertFalse(ColorUtils.isProUser(activity));
        assertEquals(View.VISIBLE, activity.lockedSection.getVisibility());

        // Reporting the subscription product with 1 is what unlocks here. The pending test below
        // reports the same product with 2 instead.
        PlayBillingClient.reportPurchase("call_blocker_pro_subscription", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ColorUtils.isProUser(activity));
        assertEquals(View.GONE, activity.lockedSection.getVisibility());
        assertEquals(View.VISIBLE, activity.unlockedSection.getVisibility());
    }

    @Test
    public void theThirdPricingExperienceSellsTheOneTimeUnlock() {
        GoProActivity first = open();
        // The first activity is only a Context for the shared preferences file. The value must be
        // committed before the second open() reads it.
        first.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit().putString("PRICING_EXPERIENCE", "2").commit();
        // A new activity reads the stored experience, so its price changes from $1.99 to $9.99.
        assertEquals("$9.99", open().productPrice.getText().toString());
    }

    @Test
    public void aPendingPurchaseShowsThePendingDialogWhichClosesTheScreen() {
        GoProActivity activity = open();
        PlayBillingClient.reportPurchase("call_blocker_pro_subscription", 2);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView cta = dialog.findViewById(R.id.pro_pending_cta);
        // Tapping the pending dialog's button dismisses the dialog and finishes the screen, and
        // the user does not become pro.
        cta.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(ColorUtils.isProUser(activity));
    }
}
