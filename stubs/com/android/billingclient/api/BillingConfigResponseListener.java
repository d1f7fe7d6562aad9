// Stand-in for Google Play Billing (not served here): listener of BillingClient.getBillingConfigAsync.
package com.android.billingclient.api;

public interface BillingConfigResponseListener {
    void onBillingConfigResponse(BillingResult billingResult, BillingConfig billingConfig);
}
