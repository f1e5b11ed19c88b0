/*
 * Wraps a Play Billing client to track premium access. Purchase updates reach handlePurchases,
 * which either acknowledges a purchase or posts PREMIUM or PENDING to a LiveData of
 * SubscriptionState. queryPurchases and launchPurchase start asynchronous queries for the two
 * known product ids, and retryConnection restarts the connection and schedules a delayed retry
 * task. Fields are typed Object and cast at each use, so their real types depend on which
 * constructor ran. The Context constructor fills them with billing objects; the
 * DiskCache/HttpNetwork constructor fills the same fields with queue, dispatcher and delivery
 * objects.
 */
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import billingclient.AcknowledgeParams;
import billingclient.ClientBuilder;
import billingclient.ExtendedBillingClient;
import billingclient.PlayBillingClient;
import billingclient.ProductQuery;
import billingclient.PurchaseRecord;
import billingclient.PurchasesQueryTask;
import billingclient.QueryProduct;
import billingclient.ResponseResult;

import cache.DiskCache;

import com.google.android.gms.internal.play_billing.t_2;
import com.google.android.gms.internal.play_billing.x0_2;
import com.google.android.gms.internal.play_billing.z_2;

import common.ColorUtils;

import components.HttpNetwork;

import concurrency.ResponseExecutor;

import delivery.ResponseDelivery;

import dispatch.Dispatcher;

import info.NumberInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.ManagerHolder;

import org.json.JSONObject;

import params.PendingParams;

public final class BillingManager {

    /**
     * Assigned only by getInstance; the queue constructor never sets it.
     */
    public static BillingManager instance;
    public final Object appContext;
    /**
     * In the billing setup this is a MutableLiveData<SubscriptionState> that starts at UNKNOWN.
     * Every change goes through postValue, so observers get it on the main thread and can miss
     * intermediate values when several posts arrive before delivery.
     */
    public final Object state;
    public final Object mainHandler;
    public final Object billingClient;
    /**
     * Replaced by a new RetryTask on each queryPurchases call, which posts it to mainHandler with
     * a 5000 ms delay.
     */
    public Object timeoutTask;

    public final Object productMap;

    // Auto-retry mechanism variables
    public final Object retryHandler;
    public final Object retryTask;

    // Track active SKUs and types
    public Object productTypes;
    public final Object pendingQueue;
    /**
     * Holds the last recognised product id from handlePurchases, or null. The queue constructor
     * stores an ArrayList here, and clearPending casts it to that type.
     */
    public Serializable activeSku;

    /**
     * Builds the instance on the first call and returns the same one afterwards, so the Context
     * passed on later calls is ignored. The class lock makes concurrent first calls create only
     * one instance.
     */
    public static BillingManager getInstance(Context context) {
        BillingManager manager;
        synchronized (BillingManager.class) {
            if (instance == null) {
                instance = new BillingManager(context);
            }
            manager = instance;
        }
        return manager;
    }

    public BillingManager(Context context) {
        SubscriptionState initialState;
        // The overall state and both product types in the type map all start at UNKNOWN.
        this.state = new MutableLiveData(initialState = SubscriptionState.UNKNOWN);
        mainHandler = new Handler(Looper.getMainLooper());
        productMap = new HashMap<>();
        retryHandler = new Handler(Looper.getMainLooper());
        retryTask = new RetryTask(this, 0);
        HashMap typeStates = new HashMap<>();
        productTypes = typeStates;
        pendingQueue = new MutableLiveData();
        activeSku = null;
        this.appContext = context.getApplicationContext();

        // Initialize state map
        typeStates.put("subs", initialState);
        typeStates.put("inapp", initialState);

        // Initialize Billing Client
        ClientBuilder builder = new ClientBuilder((Context) appContext);
        PendingParams pendingTransactionsBuilder = new PendingParams();
        builder.pendingPurchasesParams = pendingTransactionsBuilder;
        PurchaseListener listener = new PurchaseListener(this);
        builder.listener = listener;

        // The checks run in the order context, then listener, then pending-purchase params, and
        // each failure throws IllegalArgumentException before any client exists.
        PlayBillingClient client;
        if (appContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (((PurchaseListener) builder.listener) == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        } else if ((PendingParams) builder.pendingPurchasesParams == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        } else {
            PendingParams pendingPurchasesParams = ((PendingParams) builder.pendingPurchasesParams);
            ((PendingParams) pendingPurchasesParams).getClass();
            if ((PurchaseListener) builder.listener == null) {
                Object pendingParams = builder.pendingPurchasesParams;
                if (builder.isLazyLoadingEnabled()) {
                    client = new ExtendedBillingClient(((PendingParams) pendingParams), (Context) appContext, builder);
                } else {
                    client = new PlayBillingClient(((PendingParams) pendingParams), (Context) appContext, builder);
                }
            } else {
                // The builder's listener goes to the client with the pending params.
                // isLazyLoadingEnabled chooses ExtendedBillingClient over PlayBillingClient.
                Object pendingParams = builder.pendingPurchasesParams;
                Object purchaseCallback = builder.listener;
                boolean lazyLoadingEnabled = builder.isLazyLoadingEnabled();
                if (lazyLoadingEnabled) {
                    client = new ExtendedBillingClient(((PendingParams) pendingParams), (Context) appContext, ((PurchaseListener) purchaseCallback), builder);
                } else {
                    client = new PlayBillingClient(((PendingParams) pendingParams), (Context) appContext, ((PurchaseListener) purchaseCallback), builder);
                }
            }
            this.billingClient = client;
        }
    }

    // Request queue setup; this constructor fills the same fields with queue state
    public BillingManager(DiskCache cache, HttpNetwork network) {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);
        ResponseDelivery delivery = new ResponseDelivery();
        // Delivery runs through a ResponseExecutor built around a Handler on the main looper.
        delivery.executor = new ResponseExecutor(handler, 1);
        billingClient = new AtomicInteger();
        state = new HashSet<>();
        pendingQueue = new PriorityBlockingQueue<>();
        mainHandler = new PriorityBlockingQueue<>();
        appContext = new ArrayList<>();
        activeSku = new ArrayList<>();
        retryHandler = cache;
        timeoutTask = network;
        // Four Dispatcher slots, all null when the constructor finishes.
        productMap = new Dispatcher[4];
        retryTask = delivery;
    }

    // --- State Engine Logic ---

    public void setStateError() {
        ((MutableLiveData) state).postValue(SubscriptionState.ERROR);
    }

    /**
     * Only the one-time and pro-subscription ids count, and the one-time id wins for activeSku.
     * Example: products [one_time, pro] set activeSku to the one-time id and leave hasProSub true.
     */
    public void handlePurchases(PurchaseRecord billingResult) {
        // Track what was purchased so we know which to acknowledge
        boolean hasOneTime = billingResult.getProducts().contains("call_blocker_full_unlock_one_time");
        boolean hasProSub = billingResult.getProducts().contains("call_blocker_pro_subscription");

        if (hasOneTime) activeSku = "call_blocker_full_unlock_one_time";
        else if (hasProSub) activeSku = "call_blocker_pro_subscription";

        int purchaseState = billingResult.getPurchaseState();

        // State 1 with a known product either acknowledges the purchase or grants premium. State 2
        // posts PENDING whatever the products are. Any other state changes nothing.
        if (purchaseState == 1 && (hasOneTime || hasProSub)) {

            Object purchase = billingResult.json;
            // A missing "acknowledged" field counts as acknowledged, so that purchase goes
            // straight to PREMIUM with no acknowledge call.
            boolean isAcknowledged = ((JSONObject) purchase).optBoolean("acknowledged", true);

            if (!isAcknowledged) {
                // Uses "token" when present and otherwise "purchaseToken".
                String jsonResult = ((JSONObject) purchase).optString("token", ((JSONObject) purchase).optString("purchaseToken"));
                if (jsonResult == null) throw new IllegalArgumentException("Purchase token must be set");

                Object acknowledgeParams = new AcknowledgeParams();
                ((AcknowledgeParams) acknowledgeParams).purchaseToken = jsonResult;

                // AcknowledgeCallback handles the outcome asynchronously and is told whether the
                // subscription was part of the purchase. This branch posts no state itself.
                Object ackListener = new AcknowledgeCallback(this, hasProSub);
                ((PlayBillingClient) billingClient).acknowledgePurchase(((AcknowledgeParams) acknowledgeParams), ((AcknowledgeCallback) ackListener));

            } else {
                // Premium is recorded through ColorUtils before the state is posted.
                ColorUtils.setPremium((Context) appContext, true);
                ((MutableLiveData) state).postValue(SubscriptionState.PREMIUM);
            }
        } else if (purchaseState == 2) {
            ((MutableLiveData) state).postValue(SubscriptionState.PENDING);
        }
    }

    /**
     * Resets state to UNKNOWN, then queries in-app purchases and then subscriptions. Each result
     * reaches its own QueryCallback.
     */
    public void queryPurchases() {
        ((MutableLiveData) state).postValue(SubscriptionState.UNKNOWN);

        // Each call posts a fresh RetryTask 5000 ms ahead, and this method does not remove earlier
        // ones.
        timeoutTask = new RetryTask(this, 0);
        ((Handler) mainHandler).postDelayed(((RetryTask) timeoutTask), 5000);

        PlayBillingClient client = ((PlayBillingClient) billingClient);

        Object inappCallback = new QueryCallback(this, 0, "inapp");
        Object inappParams = new PurchasesQueryTask(client, ((QueryCallback) inappCallback), "inapp");

        // Submits the query with a 30000 ms timeout. x0_2 is given the same callback for the
        // timeout path.
        Future future = PlayBillingClient.submitWithTimeout(((PurchasesQueryTask) inappParams),
                30000L,
                new x0_2(client, 11, ((QueryCallback) inappCallback)),
                client.getHandler(),
                client.getExecutor());
        // A null future means nothing was submitted. The callback is then called directly with the
        // client's error result, so it still receives a reply.
        if (future == null) {
            ResponseResult resultCode = client.errorResult();
            client.logFailure(25, 9, resultCode);
            ((QueryCallback) inappCallback).onQueryResult(resultCode, z_2.f);
        }

        Object subsCallback = new QueryCallback(this, 0, "subs");
        Object subsParams = new PurchasesQueryTask(client, ((QueryCallback) subsCallback), "subs");

        Future futureSubs = PlayBillingClient.submitWithTimeout(((PurchasesQueryTask) subsParams),
                30000L,
                new x0_2(client, 11, ((QueryCallback) subsCallback)),
                client.getHandler(),
                client.getExecutor());
        // Same fallback as for in-app purchases, applied to the subscription query.
        if (futureSubs == null) {
            ResponseResult resultCode = client.errorResult();
            client.logFailure(25, 9, resultCode);
            ((QueryCallback) subsCallback).onQueryResult(resultCode, z_2.f);
        }
    }

    /**
     * Example: true gives id call_blocker_full_unlock_one_time with type inapp; false gives
     * call_blocker_pro_subscription with type subs. With a single product, the same-type check
     * below always passes.
     */
    public void launchPurchase(boolean isOneTime) {
        String id = isOneTime ? "call_blocker_full_unlock_one_time" : "call_blocker_pro_subscription";
        String type = isOneTime ? "inapp" : "subs";

        ArrayList<QueryProduct> productList = new ArrayList<>();
        NumberInfo product = new NumberInfo();
        ((NumberInfo) product).productId = id;
        ((NumberInfo) product).productType = type;

        if ("first_party".equals(((NumberInfo) product).productType)) {
            throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
        }
        if (((NumberInfo) product).productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        productList.add(new QueryProduct(product));

        ProductQuery productDetailsParams = new ProductQuery();

        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet seenProductTypes = new HashSet();
        int length = productList.size();
        for (int i = 0; i < length; i++) {
            Object product34 = productList.get(i);
            // play_pass_subs entries are left out of the type set, so they may sit alongside one
            // other product type.
            if (!"play_pass_subs".equals(((QueryProduct) product34).productType)) {
                seenProductTypes.add(((QueryProduct) product34).productType);
            }
        }
        if (seenProductTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        productDetailsParams.productList = t_2.j(productList);
        if (productDetailsParams.productList == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }

        // The product details arrive later at a new PurchaseListener bound to this manager, not in
        // this method.
        ProductQuery queryParams = new ProductQuery();
        queryParams.productList = productDetailsParams.productList;

        ((PlayBillingClient) billingClient).queryProductDetails(queryParams, new PurchaseListener(this));
    }

    /**
     * Locks the list held in activeSku, so this walk does not interleave with other code that
     * locks the same list.
     */
    public void clearPending() {
        synchronized (((ArrayList) activeSku)) {
            Iterator iterator = ((ArrayList) activeSku).iterator();
            if (iterator.hasNext()) {
                Object productDetails = iterator.next();
                throw new ClassCastException();
            }
        }
    }

    /**
     * Reads connectionState under client.lock. It reconnects only when that state is not 1 and
     * getClientState is not 2. It posts retryTask 5000 ms ahead before calling startConnection
     * with ManagerHolder(4, this) as the listener.
     */
    public void retryConnection() {
        PlayBillingClient client = ((PlayBillingClient) billingClient);

        int connectionState;
        synchronized (client.lock) {
            connectionState = client.connectionState;
        }

        if (connectionState != 1 && client.getClientState() != 2) {
            ((Handler) retryHandler).postDelayed(((RetryTask) retryTask), 5000);
            ManagerHolder listener = new ManagerHolder(4, this);
            client.startConnection(listener);
        }
    }
}
