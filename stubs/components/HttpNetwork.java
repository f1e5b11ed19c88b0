package components;

/**
 * Stands in for Volley's BasicNetwork, the network of a request queue. BillingManager's
 * request-queue constructor, which nothing calls, only stores it.
 */
public class HttpNetwork {
}
