// Stand-in for the carrier billing SDK: init always succeeds, and an order always answers unpaid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
    private static final String INIT_DONE = "100";
    private static final String UNPAID = "401";

    private static Purchase mInstance;

    public static Purchase getInstance() {
        if (mInstance == null) {
            mInstance = new Purchase();
        }
        return mInstance;
    }

    public static String getReason(String code) {
        return INIT_DONE.equals(code) ? "init done" : "unpaid";
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(INIT_DONE);
    }

    public void order(Context context, String paycode, OnPurchaseListener listener) {
        listener.onBillingFinish(UNPAID, null);
    }
}
