package delivery;

import java.util.concurrent.Executor;

/** Stand-in for the network library's response delivery: holds the executor responses run on. */
public class ResponseDelivery {
    public Executor executor;
}
