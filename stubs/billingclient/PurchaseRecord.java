package billingclient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for the Play Billing library's Purchase: one product with its purchase state (1
 * purchased, 2 pending) and the purchase's JSON (product id, token, acknowledged).
 */
public class PurchaseRecord {
    public final JSONObject json = new JSONObject();
    public final String productType;
    public final int purchaseState;

    public PurchaseRecord(String productId, String productType, int purchaseState, String purchaseToken) {
        this.productType = productType;
        this.purchaseState = purchaseState;
        try {
            json.put("productId", productId);
            json.put("purchaseToken", purchaseToken);
            json.put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Always returns one product, whereas a purchase from the library can list several.
     */
    public List<String> getProducts() {
        return Collections.singletonList(json.optString("productId"));
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
