package billingclient;

import android.content.Context;

import params.PendingParams;

/**
 * Stands in for the Play Billing library's lazily loading client; it is the plain stand-in client.
 */
public class ExtendedBillingClient extends PlayBillingClient {
    public ExtendedBillingClient(PendingParams params, Context context, ClientBuilder builder) {
        super(params, context, builder);
    }

    public ExtendedBillingClient(PendingParams params, Context context, PurchasesUpdatedListener listener, ClientBuilder builder) {
        super(params, context, listener, builder);
    }
}
