/*
 * Adapts two billing client callbacks for BillingManager: purchase updates are passed one by one
 * to handlePurchases, and a product details answer is reduced to a single product or null and
 * posted to pendingQueue.
 */
package billing;

import androidx.lifecycle.MutableLiveData;

import billingclient.PlayBillingClient;
import billingclient.ProductDetails;
import billingclient.PurchaseRecord;
import billingclient.ResponseResult;

import java.util.List;

/**
 * Hears the billing client for the manager: new purchases go to handlePurchases, and a product
 * details answer goes to the pro screen through pendingQueue.
 */
public final class PurchaseListener implements PlayBillingClient.PurchasesUpdatedListener, PlayBillingClient.ProductDetailsResponseListener {
    public final BillingManager manager;

    public PurchaseListener(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * A cancelled or failed purchase flow comes without purchases and leaves the state as it was.
     */
    @Override
    public void onPurchasesUpdated(ResponseResult result, List<PurchaseRecord> purchases) {
        if (result.getResponseCode() != 0 || purchases == null) {
            return;
        }
        // Each record is handled on its own, in list order.
        for (PurchaseRecord purchase : purchases) {
            manager.handlePurchases(purchase);
        }
    }

    /**
     * Posts the product that was asked for, or null when it could not be loaded.
     */
    @Override
    public void onProductDetailsResponse(ResponseResult result, List<ProductDetails> details) {
        // Only the first product is used; an error code and an empty list both post null, which
        // observers read as a load failure.
        ProductDetails product = result.getResponseCode() == 0 && !details.isEmpty() ? details.get(0) : null;
        ((MutableLiveData) manager.pendingQueue).postValue(product);
    }
}
