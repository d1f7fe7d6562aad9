/*
 * Stand-in for the Galaxy Store SDK's other callbacks (the SDK is not served here): the answer of
 * iap.IapHelper's purchase, consume and product-details requests, a status and a value.
 */
package callback;

import vo.ErrorVo;

public interface ValueCallback<T> {
    void onResult(ErrorVo error, T value);
}
