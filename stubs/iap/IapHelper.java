/*
 * Stand-in for the Galaxy Store SDK's IapHelper (the SDK is not served here): a small in-memory
 * store. A caller fills the catalog; a purchase answers unpaid unless a test has called
 * approveNextPurchase(); paid purchases stay owned until consumed. Every answer is posted to the
 * main looper, as a store answers later, and every request the store takes returns true.
 */
package iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import callback.ValueCallback;
import config.StoreConfig;
import vo.ErrorVo;
import vo.OwnedProductVo;
import vo.ProductVo;

public final class IapHelper {
    public static final int CODE_OK = 0;
    public static final int CODE_UNPAID = 1;
    public static final int CODE_NOT_FOUND = 2;
    public static final String MESSAGE_OK = "done";
    public static final String MESSAGE_UNPAID = "payment not made";
    public static final String MESSAGE_NOT_FOUND = "not found: ";

    /** The ids and tokens the caller sends in one string are joined by this. */
    private static final String SEPARATOR = ", ";

    private static IapHelper instance;
    private static final Map<String, ProductVo> catalog = new LinkedHashMap<>();
    private static final List<OwnedProductVo> owned = new ArrayList<>();
    private static boolean approveNext;
    private static int serial;

    private final String packageName;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StoreConfig.OperationMode operationMode = StoreConfig.OperationMode.OPERATION_MODE_PRODUCTION;

    private IapHelper(String packageName) {
        this.packageName = packageName;
    }

    public static synchronized IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper(context.getPackageName());
        }
        return instance;
    }

    /** Test hook: puts a product in the catalog. */
    public static synchronized void addProduct(ProductVo product) {
        catalog.put(product.getProductId(), product);
    }

    /** Test hook: the next purchase of a catalog product is paid. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /** Test hook: an empty store and a new helper. */
    public static synchronized void reset() {
        instance = null;
        catalog.clear();
        owned.clear();
        approveNext = false;
        serial = 0;
    }

    /**
     * The mode is only stored and nothing here reads it, so purchases answer the same in both
     * modes, whereas Samsung IAP's test mode makes purchases that charge nothing.
     */
    public void setOperationMode(StoreConfig.OperationMode mode) {
        operationMode = mode;
    }

    public StoreConfig.OperationMode getOperationMode() {
        return operationMode;
    }

    public boolean queryProductDetails(String productIds, ValueCallback<ArrayList<ProductVo>> callback) {
        ArrayList<ProductVo> found = new ArrayList<>();
        synchronized (IapHelper.class) {
            // An empty id string finds nothing here, whereas Samsung IAP answers an empty string
            // with every product of the app.
            for (String id : productIds.split(SEPARATOR)) {
                ProductVo product = catalog.get(id);
                if (product != null) {
                    found.add(product);
                }
            }
        }
        answer(callback, ok(), found);
        return true;
    }

    /**
     * No payment screen is shown, unlike Samsung IAP, which opens its checkout; the answer depends
     * only on the catalog and approveNextPurchase.
     */
    public boolean purchaseProduct(String productId, String payload, ValueCallback<OwnedProductVo> callback) {
        synchronized (IapHelper.class) {
            if (!catalog.containsKey(productId)) {
                answer(callback, error(CODE_NOT_FOUND, MESSAGE_NOT_FOUND + productId), null);
            } else if (!approveNext) {
                answer(callback, error(CODE_UNPAID, MESSAGE_UNPAID), null);
            } else {
                approveNext = false;
                serial++;
                OwnedProductVo purchase = new OwnedProductVo("order-" + serial, productId,
                        System.currentTimeMillis(), "token-" + serial, OwnedProductVo.PURCHASED, packageName);
                owned.add(purchase);
                answer(callback, ok(), purchase);
            }
        }
        return true;
    }

    public boolean queryPurchases(String productType, ResultCallback callback) {
        ArrayList<OwnedProductVo> list;
        synchronized (IapHelper.class) {
            list = new ArrayList<>(owned);
        }
        handler.post(() -> callback.onResult(ok(), list));
        return true;
    }

    public boolean consumePurchase(String purchaseTokens, ValueCallback<ArrayList<OwnedProductVo>> callback) {
        ArrayList<OwnedProductVo> consumed = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        synchronized (IapHelper.class) {
            for (String token : purchaseTokens.split(SEPARATOR)) {
                OwnedProductVo match = null;
                for (OwnedProductVo purchase : owned) {
                    if (purchase.getPurchaseToken().equals(token)) {
                        match = purchase;
                        break;
                    }
                }
                if (match == null) {
                    missing.add(token);
                } else {
                    owned.remove(match);
                    consumed.add(match);
                }
            }
        }
        ErrorVo status = missing.isEmpty() ? ok()
                : error(CODE_NOT_FOUND, MESSAGE_NOT_FOUND + String.join(SEPARATOR, missing));
        answer(callback, status, consumed);
        return true;
    }

    private <T> void answer(ValueCallback<T> callback, ErrorVo status, T value) {
        handler.post(() -> callback.onResult(status, value));
    }

    private static ErrorVo ok() {
        return new ErrorVo(CODE_OK, MESSAGE_OK, MESSAGE_OK);
    }

    private static ErrorVo error(int code, String message) {
        return new ErrorVo(code, message, message);
    }
}
