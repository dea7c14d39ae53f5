/* Stand-in for Amazon in-app purchasing, a billing service that is not rebuilt here: it answers unpaid. */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import com.amazon.inapp.purchasing.PurchaseResponse.PurchaseRequestStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Each request gets a new id, and its answer reaches the observer on the main looper after the
 * call has returned. A purchase fails unless a test has set another answer.
 */
public class PurchasingManager
{
    public static final String USER_ID = "sandbox-user";

    private static BasePurchasingObserver s_observer = null;
    private static final Map<String, String> s_catalogue = new HashMap<>();
    private static PurchaseRequestStatus s_purchaseAnswer = PurchaseRequestStatus.FAILED;
    private static int s_requestCount = 0;

    /** Keeps the observer and tells it that this is the sandbox, not the live store. */
    public static void registerObserver(BasePurchasingObserver observer)
    {
        s_observer = observer;
        observer.onSdkAvailable(true);
    }

    public static String initiateItemDataRequest(Set<String> skus)
    {
        String requestId = String.valueOf(++s_requestCount);
        Map<String, Item> items = new HashMap<>();
        for (String sku : skus)
        {
            if (s_catalogue.containsKey(sku))
            {
                items.put(sku, new Item(sku, s_catalogue.get(sku)));
            }
        }
        ItemDataResponse response = new ItemDataResponse(requestId, items.isEmpty() ? null : items);
        new Handler(Looper.getMainLooper()).post(() -> s_observer.onItemDataResponse(response));
        return requestId;
    }

    public static String initiatePurchaseRequest(String sku)
    {
        String requestId = String.valueOf(++s_requestCount);
        PurchaseResponse response = new PurchaseResponse(requestId, s_purchaseAnswer,
            s_purchaseAnswer == PurchaseRequestStatus.SUCCESSFUL ? new Receipt(sku, UUID.randomUUID().toString()) : null,
            s_purchaseAnswer == PurchaseRequestStatus.FAILED ? null : USER_ID);
        new Handler(Looper.getMainLooper()).post(() -> s_observer.onPurchaseResponse(response));
        return requestId;
    }

    /** For tests: the store's catalogue. */
    public static void putItem(String sku, String displayPrice)
    {
        s_catalogue.put(sku, displayPrice);
    }

    /** For tests: how the next purchases are answered. */
    public static void setPurchaseAnswer(PurchaseRequestStatus status)
    {
        s_purchaseAnswer = status;
    }
}
