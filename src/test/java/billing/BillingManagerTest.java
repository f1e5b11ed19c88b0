/*
 * Checks the subscription state the app reaches for purchases reported by the fake
 * PlayBillingClient. The billing singleton and the fake store are cleared before and after every
 * test, so a purchase reported in one test is never found by the next. connect() builds a
 * ProgressTracker and reads its subscriptionState LiveData. It drains the main looper so work
 * queued while connecting has run before anything is asserted.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import billingclient.PlayBillingClient;
import billingclient.PurchaseRecord;

import common.ColorUtils;

import model.ProgressTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Billing's answer to what the store holds, as the view model of every screen connects it. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void freshBilling() {
        BillingManager.instance = null;
        PlayBillingClient.reset();
    }

    private LiveData<SubscriptionState> connect() {
        LiveData<SubscriptionState> state = new ProgressTracker(app).subscriptionState;
        // Runs everything posted to the main thread so far, such as the connection callbacks and
        // LiveData updates.
        shadowOf(Looper.getMainLooper()).idle();
        return state;
    }

    @Test
    public void aNewPurchaseIsAcknowledgedAndUnlocksPro() {
        LiveData<SubscriptionState> state = connect();
        // Reported after connecting, the purchase must be marked acknowledged. The state becomes
        // PREMIUM, and ColorUtils.isProUser agrees.
        PurchaseRecord purchase = PlayBillingClient.reportPurchase("call_blocker_pro_subscription", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(purchase.json.optBoolean("acknowledged"));
        assertEquals(SubscriptionState.PREMIUM, state.getValue());
        assertTrue(ColorUtils.isProUser(app));
    }

    @Test
    public void aPendingPurchaseFoundOnConnectingLeavesProLocked() {
        // Reported before connecting, this purchase is found only through the connection itself;
        // it must leave the state PENDING and pro locked.
        PlayBillingClient.reportPurchase("call_blocker_pro_subscription", 2);
        assertEquals(SubscriptionState.PENDING, connect().getValue());
        assertFalse(ColorUtils.isProUser(app));
    }
}
