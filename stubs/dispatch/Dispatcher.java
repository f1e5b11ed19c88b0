package dispatch;

/**
 * Stands in for Volley's NetworkDispatcher, one of a request queue's network threads.
 * BillingManager's request-queue constructor, which nothing calls, only sizes an array of them.
 */
public class Dispatcher {
}
