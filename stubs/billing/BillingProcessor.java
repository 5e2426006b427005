// Stand-in for the in-app billing service behind the shop, which can't be reached here. Every
// purchase answers unpaid; only a test's own call to answerPaid may make it answer paid. The
// licence key and merchant id are taken as given and never checked or made.
package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId);

        void onBillingError(int errorCode, Throwable error);
    }

    private static boolean paid = false;

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
    }

    /** For tests only: makes the following purchases answer paid (or unpaid again). */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /**
     * Calls the handler at once and synchronously; the real library only launches a purchase flow,
     * whose result arrives later.
     */
    public boolean purchase(Activity activity, String productId) {
        Log.d("IAP v3", "purchase " + productId + (paid ? ": paid" : ": unpaid"));
        if (paid)
            handler.onProductPurchased(productId);
        else
            handler.onBillingError(1, new IllegalStateException("unpaid"));
        return paid;
    }
}
