/*
 * Callback whose meaning depends on its owner: for a BillingManager it turns an acknowledgement
 * result into the premium flag and the subscription state, and for GoProActivity it shows a loaded
 * product, with null meaning the load failed.
 */
package billing;

import android.content.Context;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import billingclient.PlayBillingClient;
import billingclient.ProductDetails;
import billingclient.ResponseResult;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import common.ColorUtils;

/**
 * Owned by the BillingManager, it hears the acknowledgement of a new purchase; flag tells whether
 * the purchase was the subscription. Owned by GoProActivity, it shows the product that the screen
 * loaded; flag (the third pricing experience) tells that it is the one-time unlock.
 */
public final class AcknowledgeCallback implements PlayBillingClient.AcknowledgePurchaseResponseListener, Observer<Object> {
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
        // Response code 0 is taken as success; the premium flag is stored before PREMIUM is
        // posted.
        if (result.getResponseCode() == 0) {
            ColorUtils.setPremium((Context) manager.appContext, true);
            ((MutableLiveData) manager.state).postValue(SubscriptionState.PREMIUM);
        } else {
            manager.setStateError();
        }
    }

    /**
     * The loaded product's price and what paying it means, or the error section with its retry
     * when it could not be loaded.
     */
    @Override
    public void onChanged(Object loaded) {
        GoProActivity activity = (GoProActivity) owner;
        // The progress indicator is hidden for both outcomes, before the null check.
        activity.hideProgress();
        // On null, the price and disclaimer views keep whatever text they had.
        if (loaded == null) {
            activity.errorSection.setVisibility(View.VISIBLE);
            return;
        }
        String price = ((ProductDetails) loaded).formattedPrice;
        activity.productPrice.setText(price);
        // The price is passed as the format argument, so the same price text appears in the price
        // view and inside the disclaimer.
        activity.disclaimerView.setText(activity.getString(flag ? R.string.go_pro_disclaimer_one_time : R.string.go_pro_disclaimer_subscription, price));
    }
}
