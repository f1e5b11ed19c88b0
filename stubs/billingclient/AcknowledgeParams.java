package billingclient;

/**
 * Stands in for the Play Billing library's AcknowledgePurchaseParams: the token of the purchase
 * to acknowledge.
 */
public class AcknowledgeParams {
    public String purchaseToken;
}
