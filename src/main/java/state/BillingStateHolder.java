/*
 * Connects the pro screen to billing. start reads the product last posted to the screen's view
 * model and hands it, with the activity, to the billing client's purchase flow.
 */
package state;

import billingclient.PlayBillingClient;
import billingclient.ProductDetails;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;

/**
 * The pro screen's purchase: start() opens the billing flow for the product the screen has
 * loaded. Until the product has loaded there is nothing to buy.
 */
public final class BillingStateHolder {
    public final GoProActivity activity;

    public BillingStateHolder(GoProActivity activity) {
        this.activity = activity;
    }

    public void start() {
        ProductDetails product = (ProductDetails) activity.viewModel.billingUpdates.getValue();
        // A null product means nothing has loaded or loading failed. A tap before then does
        // nothing and shows nothing.
        if (product != null) {
            ((PlayBillingClient) activity.viewModel.billingManager.billingClient).launchBillingFlow(activity, product);
        }
    }
}
