// Stand-in for the anjlab Android In-App Billing library's BillingProcessor; plays a store that
// answers every purchase as unpaid unless a test has called setNextPurchasePaidForTest(true).
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {
    /** Error code reported to onBillingError for a purchase the user did not pay for. */
    public static final int PURCHASE_NOT_PAID = 1;

    private static boolean nextPurchasePaid;

    private final IBillingHandler handler;
    private boolean released;

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The license key is ignored. */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** For tests only: makes the next purchase (one only) paid. No main code calls this. */
    public static void setNextPurchasePaidForTest(boolean paid) {
        nextPurchasePaid = paid;
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /** Reports onBillingInitialized later on the main looper. */
    public void initialize() {
        post(handler::onBillingInitialized);
    }

    /** Stops any further reports to the handler. */
    public void release() {
        released = true;
    }

    public boolean isOneTimePurchaseSupported() {
        return true;
    }

    /** Reports the outcome later on the main looper: unpaid unless a test set the next one paid. */
    public void purchase(Activity activity, String productId) {
        boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        if (paid) {
            post(() -> handler.onProductPurchased(productId, new PurchaseInfo(productId)));
        } else {
            post(() -> handler.onBillingError(PURCHASE_NOT_PAID,
                    new IllegalStateException("Purchase of " + productId + " was not paid for by the user")));
        }
    }

    private void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released && handler != null) {
                report.run();
            }
        });
    }
}
