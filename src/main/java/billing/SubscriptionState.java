/*
 * Values BillingManager's state LiveData can hold for the user's access.
 */
package billing;

public enum SubscriptionState {
    UNKNOWN,
    PREMIUM,
    PENDING,
    FREE,
    ERROR
}
