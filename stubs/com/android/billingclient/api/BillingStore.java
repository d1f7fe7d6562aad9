// Stand-in for Google Play Billing's store (not served here): one in-memory store shared by every
// BillingClient in the process. Unpaid by default; only a test's approveNextFlow makes a flow succeed.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingStore {
    private static final Map<String, ProductDetails> catalog = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static int nextFlowState = Purchase.PurchaseState.UNSPECIFIED_STATE;

    private BillingStore() {
    }

    /** Adds (or replaces) a one-time product in the catalog. */
    public static synchronized void addProduct(String productId, String name, String title, String description,
            long priceAmountMicros, String formattedPrice, String priceCurrencyCode) {
        catalog.put(productId, new ProductDetails(productId, name, title, description,
                new ProductDetails.OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros, priceCurrencyCode)));
    }

    /** Makes the next billing flow succeed with a purchase in this state (PURCHASED or PENDING). */
    public static synchronized void approveNextFlow(int purchaseState) {
        nextFlowState = purchaseState;
    }

    /** Empties the catalog and the owned purchases and withdraws any approval. */
    public static synchronized void clear() {
        catalog.clear();
        owned.clear();
        nextFlowState = Purchase.PurchaseState.UNSPECIFIED_STATE;
    }

    static synchronized List<ProductDetails> products(List<String> productIds) {
        List<ProductDetails> found = new ArrayList<>();
        for (String id : productIds) {
            ProductDetails details = catalog.get(id);
            if (details != null) {
                found.add(details);
            }
        }
        return found;
    }

    static synchronized int takeApproval() {
        int state = nextFlowState;
        nextFlowState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        return state;
    }

    static synchronized void own(Purchase purchase) {
        owned.add(purchase);
    }

    static synchronized List<Purchase> owned() {
        return new ArrayList<>(owned);
    }

    static synchronized boolean consume(String purchaseToken) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(purchaseToken)) {
                owned.remove(i);
                return true;
            }
        }
        return false;
    }
}
