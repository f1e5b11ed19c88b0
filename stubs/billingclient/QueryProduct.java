package billingclient;

import info.NumberInfo;

/**
 * Stands in for the Play Billing library's QueryProductDetailsParams.Product: one product id and
 * its type.
 */
public class QueryProduct {
    public final String productId;
    public final String productType;

    public QueryProduct(NumberInfo product) {
        this.productId = product.productId;
        this.productType = product.productType;
    }
}
