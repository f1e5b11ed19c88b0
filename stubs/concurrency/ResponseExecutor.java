package concurrency;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Stand-in for the network library's delivery executor: runs each task on the given handler. */
public class ResponseExecutor implements Executor {
    private final Handler handler;

    public ResponseExecutor(Handler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
