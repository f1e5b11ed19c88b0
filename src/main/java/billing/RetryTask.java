/*
 * Timeout guard run from the manager's main handler; removeCallbacks there, as QueryCallback does,
 * is what stops it once an answer arrives in time.
 */
package billing;

import androidx.lifecycle.MutableLiveData;

/**
 * The billing manager's delayed check, queued 5000 ms ahead of a connection (retryTask) and of a
 * purchases query (timeoutTask); kind is 0 at both. If no state has come by then, the state turns
 * ERROR and the connection is tried again.
 */
public final class RetryTask implements Runnable {
    public final BillingManager manager;
    public final int kind;

    public RetryTask(BillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only a state still at UNKNOWN counts as no answer; any settled state is left alone.
        if (((MutableLiveData) manager.state).getValue() == SubscriptionState.UNKNOWN) {
            manager.setStateError();
            manager.retryConnection();
        }
    }
}
