package billingclient;

/**
 * Stands in for the Play Billing library's ProductDetails: a product with its price as shown to
 * the buyer.
 */
public class ProductDetails {
    public final String productId;
    public final String productType;
    public final String formattedPrice;

    public ProductDetails(String productId, String productType, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
    }
}
