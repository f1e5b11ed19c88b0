package params;

/**
 * Stands in for the Play Billing library's PendingPurchasesParams: the client is told that
 * pending purchases of one-time products are supported.
 */
public class PendingParams {
}
