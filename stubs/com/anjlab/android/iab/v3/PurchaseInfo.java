// Stand-in for the anjlab Android In-App Billing library's PurchaseInfo; holds only the product id.
package com.anjlab.android.iab.v3;

public final class PurchaseInfo {
    public final String productId;

    public PurchaseInfo(String productId) {
        this.productId = productId;
    }
}
