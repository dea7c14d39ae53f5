/*
 * Wraps the Amazon PurchasingManager in static calls. Initialize registers one
 * MortarAmazonObserver, and a second call only logs. InitiatePurchase records which product each
 * purchase request id belongs to, so the observer can look up the product later.
 * QueueGetDisplayCost collects product ids that GetDisplayCosts sends together as one item data
 * request.
 */
package com.taltatia.mortar;

import android.util.Log;

import com.amazon.inapp.purchasing.PurchasingManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MortarAmazonIAP
{
    static boolean s_initialized = false;
    static Set<String> s_skusToRequest = new HashSet<String>();
    /**
     * Maps each purchase request id returned by the SDK to the product id passed to
     * InitiatePurchase.
     */
    static Map<String, String> s_requestSkus = new HashMap<String, String>();

    static String InitiatePurchase(String productId)
    {
        String requestId = PurchasingManager.initiatePurchaseRequest(productId);
        s_requestSkus.put(requestId, productId);
        return requestId;
    }

    static void QueueGetDisplayCost(String productId)
    {
        if (productId != null)
            s_skusToRequest.add(productId);
    }

    static String GetDisplayCosts()
    {
        // Sends every queued id in one request, then empties the set so the next batch starts
        // fresh.
        String requestId = PurchasingManager.initiateItemDataRequest(s_skusToRequest);
        s_skusToRequest.clear();
        return requestId;
    }

    static void Initialize()
    {
        if (!s_initialized)
        {
            PurchasingManager.registerObserver(new MortarAmazonObserver());
            s_initialized = true;
        }
        else
            Log.i("taltatia.AmazonIAP", "Amazon IAP has already been initialized");
    }

}
