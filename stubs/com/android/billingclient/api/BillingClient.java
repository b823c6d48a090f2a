// Stand-in for Play Billing's BillingClient: a store with no Play app behind it. It connects and answers unpaid (no purchases, no products) unless a test adds them; a purchase flow ends in BILLING_UNAVAILABLE.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    private static final List<ProductDetails> products = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<String> purchaseTypes = new ArrayList<>();

    /** For tests only: the store knows this product from now on. */
    public static synchronized void addProduct(ProductDetails product) {
        products.add(product);
    }

    /** For tests only: the store holds this purchase of the given product type from now on. */
    public static synchronized void addPurchase(String productType, Purchase purchase) {
        purchaseTypes.add(productType);
        purchases.add(purchase);
    }

    private volatile boolean ready;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Connects at once and calls the listener before returning, where Play Billing answers
        // later through a bound service.
        ready = true;
        listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
    }

    public BillingResult isFeatureSupported(String feature) {
        // Reports every feature as supported; Play Billing answers per device and store.
        return BillingResult.of(BillingResponseCode.OK);
    }

    /**
     * Answers on the calling thread before returning; Play Billing calls back later.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product wanted : params.products) {
                for (ProductDetails product : products) {
                    if (product.getProductId().equals(wanted.productId)
                            && product.getProductType().equals(wanted.productType)) {
                        found.add(product);
                    }
                }
            }
        }
        listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), found);
    }

    synchronized static List<Purchase> purchasesOf(String productType) {
        List<Purchase> found = new ArrayList<>();
        for (int i = 0; i < purchases.size(); i++) {
            if (purchaseTypes.get(i).equals(productType)) {
                found.add(purchases.get(i));
            }
        }
        return found;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        synchronized (BillingClient.class) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i("BillingClient", "stand-in: no store to pay in, purchase flow refused");
        return BillingResult.of(BillingResponseCode.BILLING_UNAVAILABLE);
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * The listener is dropped, so no purchase update is ever delivered; Play Billing reports
         * purchases to it.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
