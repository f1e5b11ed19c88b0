package billing;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import billingclient.PlayBillingClient;
import billingclient.ResponseResult;

import common.ColorUtils;

/**
 * Owned by the BillingManager, it hears the acknowledgement of a new purchase; flag tells whether
 * the purchase was the subscription.
 */
public final class AcknowledgeCallback implements PlayBillingClient.AcknowledgePurchaseResponseListener {
    public final Object owner;
    public final boolean flag;

    public AcknowledgeCallback(Object owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    /**
     * An acknowledged purchase sets the premium flag, then the state PREMIUM; a failed one gives
     * ERROR.
     */
    @Override
    public void onAcknowledgePurchaseResponse(ResponseResult result) {
        BillingManager manager = (BillingManager) owner;
        if (result.getResponseCode() == 0) {
            ColorUtils.setPremium((Context) manager.appContext, true);
            ((MutableLiveData) manager.state).postValue(SubscriptionState.PREMIUM);
        } else {
            manager.setStateError();
        }
    }
}
