package app.telemetry;

/**
 * Declares the telemetry types; new types also belong in allTypes below.
 */
public abstract class TelemetryTypes {
    public static final p2.c_2 clientTelemetry = new p2.c_2("CLIENT_TELEMETRY", -1, 1L, false);

    public static final p2.c_2[] allTypes = new p2.c_2[] { clientTelemetry };
}
