/*
 * Reacts to the billing client's connection events for the BillingManager it is given, and casts
 * owner to BillingManager in both callbacks, so owner must be one. A successful setup cancels the
 * queued reconnect, resets every product type's state and then asks the manager to query
 * purchases. A disconnect hands control back to the manager's retryConnection.
 */
package listeners;

import android.os.Handler;

import billing.BillingManager;
import billing.SubscriptionState;

import billingclient.PlayBillingClient;
import billingclient.ResponseResult;

import java.util.HashMap;

/**
 * The billing connection's listener; kind is 4, the only one used, and owner the BillingManager.
 * A finished setup cancels the queued retry and starts a purchases query with both product types
 * unanswered; a lost connection is retried.
 */
public final class ManagerHolder implements PlayBillingClient.BillingClientStateListener {
    public final int kind;
    public final Object owner;

    public ManagerHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onBillingSetupFinished(ResponseResult result) {
        BillingManager manager = (BillingManager) owner;
        // Only response code 0 is handled; any other code leaves the queued retry in place and the
        // states as they were.
        if (result.getResponseCode() == 0) {
            ((Handler) manager.retryHandler).removeCallbacks((Runnable) manager.retryTask);
            ((HashMap<String, SubscriptionState>) manager.productTypes).replaceAll((type, state) -> SubscriptionState.UNKNOWN);
            manager.queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        ((BillingManager) owner).retryConnection();
    }
}
