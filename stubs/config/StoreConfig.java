/*
 * Stand-in for the Galaxy Store SDK's configuration (the SDK is not served here): the operation
 * modes gppGalaxyStorePurchase hands to iap.IapHelper.setOperationMode.
 */
package config;

public final class StoreConfig {
    public enum OperationMode {
        OPERATION_MODE_PRODUCTION,
        OPERATION_MODE_TEST
    }
}
