/*
 * Both product type queries share manager.productTypes, which must hold UNKNOWN for each type
 * before the queries start; each callback overwrites its own entry, and only the answer that
 * leaves no UNKNOWN cancels the timeout and settles the state.
 */
package billing;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import billingclient.PlayBillingClient;
import billingclient.PurchaseRecord;
import billingclient.ResponseResult;

import common.ColorUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The answer to the purchases query of one product type ("inapp" or "subs"); kind is 0, the only
 * one used. Each answer is noted in productTypes. Once both types have answered: a purchase has
 * set the state through handlePurchases; otherwise a failed query gives ERROR, and two answers
 * without a purchase give FREE and turn the premium flag off.
 */
public final class QueryCallback implements PlayBillingClient.PurchasesResponseListener {
    public final BillingManager manager;
    public final int kind;
    public final String productType;

    public QueryCallback(BillingManager manager, int kind, String productType) {
        this.manager = manager;
        this.kind = kind;
        this.productType = productType;
    }

    @Override
    public void onQueryResult(ResponseResult result, List purchases) {
        // Keyed by productType, so a second answer for the same type overwrites the first rather
        // than counting twice.
        HashMap<String, SubscriptionState> types = (HashMap<String, SubscriptionState>) manager.productTypes;
        if (result.getResponseCode() != 0) {
            types.put(productType, SubscriptionState.ERROR);
        } else if (purchases.isEmpty()) {
            types.put(productType, SubscriptionState.FREE);
        } else {
            types.put(productType, SubscriptionState.PREMIUM);
            for (Object purchase : purchases) {
                manager.handlePurchases((PurchaseRecord) purchase);
            }
        }
        // E.g. "subs" answered FREE while "inapp" is still UNKNOWN: return and wait for the other
        // answer.
        if (types.containsValue(SubscriptionState.UNKNOWN)) {
            return;
        }
        ((Handler) manager.mainHandler).removeCallbacks((Runnable) manager.timeoutTask);
        // PREMIUM beats an ERROR in the other type; e.g. inapp ERROR with subs PREMIUM posts
        // nothing here.
        if (types.containsValue(SubscriptionState.PREMIUM)) {
            return;
        }
        if (types.containsValue(SubscriptionState.ERROR)) {
            manager.setStateError();
        } else {
            ColorUtils.setPremium((Context) manager.appContext, false);
            ((MutableLiveData) manager.state).postValue(SubscriptionState.FREE);
        }
    }
}
