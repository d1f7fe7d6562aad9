// Stand-in for Google Play Billing (not served here): the store's country, from BillingClient.getBillingConfigAsync.
package com.android.billingclient.api;

public final class BillingConfig {
    private final String countryCode;

    BillingConfig(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
