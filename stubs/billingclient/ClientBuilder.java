/*
 * Lacks the library builder's build() and setters; clients are made with their constructors
 * instead.
 */
package billingclient;

import android.content.Context;

import params.PendingParams;

/**
 * Stands in for the Play Billing library's BillingClient.Builder: it holds the purchase listener
 * and the pending-purchase params the client is built with.
 */
public class ClientBuilder {
    public final Context context;
    public PendingParams pendingPurchasesParams;
    public PlayBillingClient.PurchasesUpdatedListener listener;

    public ClientBuilder(Context context) {
        this.context = context;
    }

    /** The stand-in has no lazily loaded client. */
    public boolean isLazyLoadingEnabled() {
        return false;
    }
}
