/*
 * Gives activities the shared BillingManager's LiveData and starts the billing connection as soon
 * as the view model is made. The pro screen then calls loadBilling and reads the product back from
 * billingUpdates, which BillingStateHolder uses to start a purchase.
 */
package model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import billing.BillingManager;
import billing.SubscriptionState;

/**
 * The view model of every CallBlockerBaseActivity, over the app's one BillingManager: it connects
 * billing when made, and passes on the subscription state and the pro screen's product
 * (billingUpdates: the product, or null when it could not be loaded).
 */
public class ProgressTracker extends AndroidViewModel {
    public final BillingManager billingManager;
    public final LiveData<SubscriptionState> subscriptionState;
    public final LiveData<Object> billingUpdates;

    public ProgressTracker(Application application) {
        super(application);
        billingManager = BillingManager.getInstance(application);
        // Both LiveData fields are the manager's own objects cast, so every view model on the one
        // manager observes the same values.
        subscriptionState = (LiveData<SubscriptionState>) billingManager.state;
        billingUpdates = (LiveData<Object>) billingManager.pendingQueue;
        // Each new view model calls retryConnection once more on the shared manager.
        billingManager.retryConnection();
    }

    /**
     * Loads the product of the pricing experience: the one-time unlock for the third, else the
     * subscription.
     */
    public void loadBilling(boolean thirdExperience) {
        // Nothing is returned; the loaded product, or null, arrives later through billingUpdates.
        billingManager.launchPurchase(thirdExperience);
    }
}
