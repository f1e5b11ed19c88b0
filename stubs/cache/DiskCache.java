package cache;

/**
 * Stands in for Volley's DiskBasedCache, the response cache of a request queue. BillingManager's
 * request-queue constructor, which nothing calls, only stores it.
 */
public class DiskCache {
}
