package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stands in for the Play Billing library's ProxyBillingActivity, the screen that hosts a purchase flow.
 * The app only hands it to its receiver-registering helpers.
 */
public class ProxyBillingActivity extends Activity {
}
