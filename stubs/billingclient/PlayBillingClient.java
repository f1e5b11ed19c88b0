/*
 * Fakes the whole billing client in-process on the main looper. Its store, answering flag and
 * newest client are static, so they carry across clients and tests until reset.
 */
package billingclient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import params.PendingParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the Play Billing library's client, which needs the Play Store. It connects at
 * once, answers this app's two products with a price and holds no purchase: every query answers
 * unpaid and a purchase flow ends as cancelled. Only a test's own call (reportPurchase) puts a
 * purchase, paid or pending, in its store. Its work runs on the main looper.
 */
public class PlayBillingClient {

    /** Stands in for BillingClientStateListener. */
    public interface BillingClientStateListener {
        void onBillingSetupFinished(ResponseResult result);

        void onBillingServiceDisconnected();
    }

    /** Stands in for PurchasesUpdatedListener. */
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(ResponseResult result, List<PurchaseRecord> purchases);
    }

    /** Stands in for PurchasesResponseListener. */
    public interface PurchasesResponseListener {
        void onQueryResult(ResponseResult result, List purchases);
    }

    /** Stands in for ProductDetailsResponseListener. */
    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(ResponseResult result, List<ProductDetails> details);
    }

    /** Stands in for AcknowledgePurchaseResponseListener. */
    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(ResponseResult result);
    }

    public static final ResponseResult OK = new ResponseResult(0, "");

    static final ArrayList<PurchaseRecord> store = new ArrayList<>();
    static PlayBillingClient current;
    static boolean answering = true;

    public final Object lock = new Object();
    /** 0 disconnected, 1 connecting, 2 connected. */
    public int connectionState;
    public final PurchasesUpdatedListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = new AbstractExecutorService() {
        @Override
        public void execute(Runnable task) {
            // Once stopAnswering has run, a task is silently dropped: it is neither run nor
            // rejected, as the library's executor would do. submit still returns a Future that
            // never completes, so only submitWithTimeout's timer ends it.
            if (answering) {
                handler.post(task);
            }
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }
    };

    public PlayBillingClient(PendingParams params, Context context, ClientBuilder builder) {
        this(params, context, null, builder);
    }

    /**
     * Params, context and builder are ignored, whereas the library's client uses the context to
     * bind to the Play Store. The newest client becomes the only one that reportPurchase notifies.
     */
    public PlayBillingClient(PendingParams params, Context context, PurchasesUpdatedListener listener, ClientBuilder builder) {
        this.listener = listener;
        current = this;
    }

    /**
     * Runs the task on the executor; when it has not finished after timeout ms it is cancelled
     * and onTimeout runs. Null when the executor refused the task.
     */
    public static Future submitWithTimeout(Callable task, long timeout, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeout);
        return future;
    }

    public int getClientState() {
        synchronized (lock) {
            return connectionState;
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        synchronized (lock) {
            connectionState = 1;
        }
        // The connection always succeeds one looper turn later, and onBillingServiceDisconnected
        // is never called, unlike the library when its Play Store link drops.
        handler.post(() -> {
            synchronized (lock) {
                connectionState = 2;
            }
            stateListener.onBillingSetupFinished(OK);
        });
    }

    public Handler getHandler() {
        return handler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ResponseResult errorResult() {
        return new ResponseResult(-1, "Service disconnected");
    }

    public void logFailure(int reason, int operation, ResponseResult result) {
        Log.w("BillingClient", "operation " + operation + " failed (" + reason + "): " + result.debugMessage);
    }

    /** Answers the two product ids of this app with their price; other ids are unknown. */
    public void queryProductDetails(ProductQuery query, ProductDetailsResponseListener detailsListener) {
        ArrayList<ProductDetails> details = new ArrayList<>();
        for (Object item : query.productList) {
            QueryProduct product = (QueryProduct) item;
            if ("call_blocker_full_unlock_one_time".equals(product.productId)) {
                details.add(new ProductDetails(product.productId, product.productType, "$9.99"));
            } else if ("call_blocker_pro_subscription".equals(product.productId)) {
                details.add(new ProductDetails(product.productId, product.productType, "$1.99"));
            }
        }
        handler.post(() -> detailsListener.onProductDetailsResponse(OK, details));
    }

    /** There is nothing to pay with: the flow ends as if the buyer cancelled, without a purchase. */
    public ResponseResult launchBillingFlow(Activity activity, ProductDetails product) {
        handler.post(() -> listener.onPurchasesUpdated(new ResponseResult(1, "User canceled"), null));
        return OK;
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgePurchaseResponseListener ackListener) {
        for (PurchaseRecord purchase : store) {
            if (purchase.json.optString("purchaseToken").equals(params.purchaseToken)) {
                try {
                    purchase.json.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(OK));
    }

    List<PurchaseRecord> purchasesOf(String productType) {
        ArrayList<PurchaseRecord> purchases = new ArrayList<>();
        for (PurchaseRecord purchase : store) {
            if (purchase.productType.equals(productType)) {
                purchases.add(purchase);
            }
        }
        return purchases;
    }

    /**
     * For tests only: puts a purchase of productId (state 1 purchased, 2 pending) in the store and
     * reports it to the client's purchase listener, as the store does when a purchase is made.
     */
    public static PurchaseRecord reportPurchase(String productId, int purchaseState) {
        String type = "call_blocker_full_unlock_one_time".equals(productId) ? "inapp" : "subs";
        PurchaseRecord purchase = new PurchaseRecord(productId, type, purchaseState, "token-" + (store.size() + 1));
        store.add(purchase);
        PlayBillingClient client = current;
        if (client != null && client.listener != null) {
            client.handler.post(() -> client.listener.onPurchasesUpdated(OK, Collections.singletonList(purchase)));
        }
        return purchase;
    }

    /** For tests only: purchase queries get no answer from now on, as when the store hangs. */
    public static void stopAnswering() {
        answering = false;
    }

    /** For tests only: an empty store that answers again. */
    public static void reset() {
        store.clear();
        answering = true;
        current = null;
    }
}
