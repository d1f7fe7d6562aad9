/*
 * Stand-in for the Galaxy Store SDK's result status (the SDK is not served here): the code and
 * texts that gppGalaxyStorePurchase reads from each answer of the in-memory store in iap.IapHelper.
 */
package vo;

public final class ErrorVo {
    private final int responseCode;
    private final String message;
    private final String debugMessage;

    public ErrorVo(int responseCode, String message, String debugMessage) {
        this.responseCode = responseCode;
        this.message = message;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }
    public String getMessage() { return message; }
    public String getDebugMessage() { return debugMessage; }
}
