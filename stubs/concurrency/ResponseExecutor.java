package concurrency;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Stands in for the executor of Volley's ExecutorDelivery: it runs each response on the handler.
 */
public class ResponseExecutor implements Executor {
    public final Handler handler;
    public final int kind;

    public ResponseExecutor(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
