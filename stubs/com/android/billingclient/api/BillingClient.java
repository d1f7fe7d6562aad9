// Stand-in for Google Play Billing's BillingClient (not served here): talks to the in-memory
// BillingStore and answers every call through its listener on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int ITEM_UNAVAILABLE = 4;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The params are ignored and build() never requires this call. Play Billing's build()
         * throws IllegalArgumentException unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always connects with OK and never calls onBillingServiceDisconnected. No method here
        // checks ready, whereas Play Billing answers SERVICE_DISCONNECTED before a connection
        // exists.
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Answers OK for any feature, unlike Play Billing, which can answer FEATURE_NOT_SUPPORTED.
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<String> ids = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ids.add(product.productId);
        }
        List<ProductDetails> found = BillingStore.products(ids);
        main.post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown: the outcome is BillingStore's one-shot approval. Any state
        // other than PURCHASED or PENDING reports USER_CANCELED with a null list.
        int state = BillingStore.takeApproval();
        if (state != Purchase.PurchaseState.PURCHASED && state != Purchase.PurchaseState.PENDING) {
            main.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "purchase not paid"), null));
            return new BillingResult(BillingResponseCode.OK, "");
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        Purchase purchase = newPurchase(productId, params.obfuscatedAccountId, state);
        if (state == Purchase.PurchaseState.PURCHASED) {
            BillingStore.own(purchase);
        }
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                Collections.singletonList(purchase)));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> purchases = BillingStore.owned();
        main.post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        BillingResult result = BillingStore.consume(params.purchaseToken)
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "no purchase with this token");
        main.post(() -> l.onConsumeResponse(result, params.purchaseToken));
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
        // Uses the device locale's country, whereas Play Billing gives the billing country of the
        // user's Play account.
        BillingConfig config = new BillingConfig(Locale.getDefault().getCountry());
        main.post(() -> l.onBillingConfigResponse(new BillingResult(BillingResponseCode.OK, ""), config));
    }

    private Purchase newPurchase(String productId, String accountId, int state) {
        String token = UUID.randomUUID().toString();
        String orderId = "GPA." + token.substring(0, 8);
        long time = System.currentTimeMillis();
        String json;
        try {
            json = new JSONObject().put("orderId", orderId).put("packageName", context.getPackageName())
                    .put("productId", productId).put("purchaseTime", time).put("purchaseState", state)
                    .put("purchaseToken", token).put("obfuscatedAccountId", accountId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Purchase(json, digest(json), token, orderId, productId, time, state,
                new AccountIdentifiers(accountId));
    }

    private static String digest(String text) {
        try {
            // Play Billing signs purchases with the developer's RSA key, so checking this digest
            // against the app's public key fails.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
