package info;

/**
 * Stands in for the Play Billing library's QueryProductDetailsParams.Product.Builder: the id and
 * type ("inapp" or "subs") of a product to look up.
 */
public class NumberInfo {
    public String productId;
    public String productType;
}
