/*
 * Stand-in for the Galaxy Store SDK's owned purchase (the SDK is not served here): a purchase the
 * in-memory store in iap.IapHelper holds until it is consumed, with the fields
 * gppGalaxyStorePurchase reads.
 */
package vo;

public final class OwnedProductVo {
    /** The only state the stand-in store gives: paid and not yet consumed. */
    public static final int PURCHASED = 1;

    private final String orderId;
    private final String productId;
    private final long purchaseTime;
    private final String purchaseToken;
    private final int purchaseState;
    private final String packageName;

    public OwnedProductVo(String orderId, String productId, long purchaseTime, String purchaseToken,
                          int purchaseState, String packageName) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.packageName = packageName;
    }

    public String getOrderId() { return orderId; }
    public String getProductId() { return productId; }
    public long getPurchaseTime() { return purchaseTime; }
    public String getPurchaseToken() { return purchaseToken; }
    public int getPurchaseState() { return purchaseState; }
    public String getPackageName() { return packageName; }
}
