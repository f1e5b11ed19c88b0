package billingclient;

import java.util.List;

/**
 * Stands in for the Play Billing library's QueryProductDetailsParams: the products to look up.
 */
public class ProductQuery {
    public List productList;
}
