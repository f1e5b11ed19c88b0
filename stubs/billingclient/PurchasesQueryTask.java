package billingclient;

import java.util.concurrent.Callable;

/**
 * Stands in for the Play Billing library's purchases query: it answers the listener with the
 * purchases of one product type that the stand-in store holds.
 */
public class PurchasesQueryTask implements Callable<Object> {
    public final PlayBillingClient client;
    public final PlayBillingClient.PurchasesResponseListener listener;
    public final String productType;

    public PurchasesQueryTask(PlayBillingClient client, PlayBillingClient.PurchasesResponseListener listener, String productType) {
        this.client = client;
        this.listener = listener;
        this.productType = productType;
    }

    @Override
    public Object call() {
        // Always answers OK, whereas the library's query can also answer with an error code.
        listener.onQueryResult(PlayBillingClient.OK, client.purchasesOf(productType));
        return null;
    }
}
