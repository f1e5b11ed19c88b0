/*
 * Tests which card the subscription screen shows for each result of the billing query: inactive
 * for a free user, active for a subscriber, and an error version of the active card when the query
 * never answers. Billing singletons are reset around each test. Purchases are reported before
 * open(), because the screen queries billing while it is set up and idling.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import billing.BillingManager;

import billingclient.PlayBillingClient;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The subscription screen shows the card of the state billing reports. */
@RunWith(RobolectricTestRunner.class)
public class ManageSubscriptionsTest {

    /**
     * Clears the static billing state before and after each test, so a purchase reported in one
     * test cannot turn another test's user into a subscriber.
     */
    @Before
    @After
    public void freshBilling() {
        BillingManager.instance = null;
        PlayBillingClient.reset();
    }

    private static ManageSubscriptions open() {
        ManageSubscriptions activity = Robolectric.buildActivity(ManageSubscriptions.class).setup().get();
        // Runs the posted billing callbacks, so the loading bar has already been swapped for a
        // card when the test checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aFreeUserGetsTheInactiveCardWhichLeadsToTheProScreen() {
        ManageSubscriptions activity = open();
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, activity.inactiveCard.getVisibility());
        assertEquals(View.GONE, activity.activeCard.getVisibility());
        assertEquals(View.GONE, activity.supportSection.getVisibility());

        activity.manageInactiveButton.performClick();
        // The button starts GoProActivity, which the test reads from the shadow's queue of started
        // activities.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoProActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSubscriberGetsTheActiveCardWhoseStoreLinkToastsWithoutAStore() {
        // Reported before the screen opens, so the screen's first query already finds the
        // purchase.
        PlayBillingClient.reportPurchase("call_blocker_pro_subscription", 1);
        ManageSubscriptions activity = open();
        assertEquals(View.VISIBLE, activity.activeCard.getVisibility());
        assertEquals(View.VISIBLE, activity.activeBadge.getVisibility());
        assertEquals(View.GONE, activity.inactiveCard.getVisibility());

        activity.manageActiveButton.performClick();
        // Robolectric has no store app to handle the link, so the screen falls back to this error
        // toast.
        assertEquals(activity.getString(R.string.playstore_open_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnansweredQueryGivesTheErrorCard() {
        // From now on the test billing client never calls back, so the screen stays loading until
        // its own timeout.
        PlayBillingClient.stopAnswering();
        ManageSubscriptions activity = open();
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        // Thirty simulated seconds is enough for the timeout to fire. The screen then shows the
        // active card without its badge and with the error text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, activity.activeCard.getVisibility());
        assertEquals(View.GONE, activity.activeBadge.getVisibility());
        assertEquals(activity.getString(R.string.error_subscription_status), activity.renewalInfo.getText().toString());
    }
}
