/*
 * Stand-in for the Galaxy Store SDK's product details (the SDK is not served here): one catalog
 * entry of the in-memory store in iap.IapHelper, with the fields gppGalaxyStorePurchase reads.
 */
package vo;

public final class ProductVo {
    private final String productId;
    private final String title;
    private final double price;
    private final String currencyCode;
    private final String subscriptionPeriod;
    private final String iconUrl;

    public ProductVo(String productId, String title, double price, String currencyCode,
                     String subscriptionPeriod, String iconUrl) {
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.currencyCode = currencyCode;
        this.subscriptionPeriod = subscriptionPeriod;
        this.iconUrl = iconUrl;
    }

    public String getProductId() { return productId; }
    public String getTitle() { return title; }
    public double getPrice() { return price; }
    public String getCurrencyCode() { return currencyCode; }
    public String getSubscriptionPeriod() { return subscriptionPeriod; }
    public String getIconUrl() { return iconUrl; }
}
