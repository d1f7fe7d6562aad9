/*
 * Stand-in for the Galaxy Store SDK's owned-purchases callback (the SDK is not served here):
 * iap.IapHelper.queryPurchases answers through it with the status and the owned purchases.
 */
package callback;

import java.util.ArrayList;

import vo.ErrorVo;
import vo.OwnedProductVo;

public interface ResultCallback {
    void onResult(ErrorVo error, ArrayList<OwnedProductVo> ownedPurchases);
}
