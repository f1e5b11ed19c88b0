/*
 * Defines one client telemetry Feature and an array holding it as the sole entry.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;

public abstract class TelemetryTypes {
    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", -1, 1L, false);

    public static final Feature[] allTypes = new Feature[] { clientTelemetry };
}
