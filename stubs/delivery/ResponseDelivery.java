package delivery;

import java.util.concurrent.Executor;

/**
 * Stands in for Volley's ExecutorDelivery: the executor that delivers a request queue's responses.
 */
public class ResponseDelivery {
    public Executor executor;
}
