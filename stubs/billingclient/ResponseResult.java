package billingclient;

/**
 * Stands in for the Play Billing library's BillingResult: a response code (0 is OK, 1 the buyer
 * cancelled, -1 the service is disconnected, -3 it timed out) and a message.
 */
public class ResponseResult {
    public final int responseCode;
    public final String debugMessage;

    public ResponseResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
