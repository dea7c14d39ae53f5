/*
 * Receives Amazon purchasing callbacks and passes them to native code. An item data response
 * becomes one GotDisplayCost call per item, followed by a call with empty product id and price
 * that marks the end of that request id. A purchase response becomes at most one PurchaseResult
 * call. Each native call is made while holding the lock from NativeGameLib.GetSyncObj, so it
 * cannot overlap other code that synchronizes on that object.
 */
package com.taltatia.mortar;

import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.Receipt;

import java.util.Map;

class MortarAmazonObserver extends BasePurchasingObserver
{
    private static final String TAG = "taltatia.AmazonIAP";

    public MortarAmazonObserver()
    {
        super(MortarApplication.getContext());
    }

    private native void GotDisplayCostNative(String product_id, String display_price, String request_id);
    private native void PurchaseResultNative(String product_id, boolean success, int reason, String user_id, String receipt_id);

    public void GotDisplayCost(String product_id, String display_price, String request_id)
    {
        synchronized(NativeGameLib.GetSyncObj())
        {
            GotDisplayCostNative(product_id, display_price, request_id);
        }
    }

    @Override
    public void onItemDataResponse(final ItemDataResponse iapDataResponse)
    {
        final Map<String, Item> items = iapDataResponse.getItemData();

        // A null item map reports no items, but the request is still closed off with the empty end
        // marker.
        if (items == null) 
        {
            GotDisplayCost("", "", iapDataResponse.getRequestId());
            return;
        }

        for (Item i : items.values())
        {
            GotDisplayCost(i.getSku(), i.getPrice(), iapDataResponse.getRequestId());
        }
        // mark end
        GotDisplayCost("", "", iapDataResponse.getRequestId());
    }

    public void PurchaseResult(String product_id, boolean success, int reason, String user_id, String receipt_id)
    {
        synchronized(NativeGameLib.GetSyncObj()) {
            PurchaseResultNative(product_id, success, reason, user_id, receipt_id);
        }
    }

    @Override
    public void onPurchaseResponse(final PurchaseResponse purchaseResponse) 
    {
        switch (purchaseResponse.getPurchaseRequestStatus())
        {
            // Successful purchase.
            case SUCCESSFUL:
            {
                final Receipt receipt = purchaseResponse.getReceipt();
                if (receipt == null)
                {
                    // A successful status without a receipt only logs, and nothing is reported to
                    // native code.
                    Log.e(TAG, "There should be a receipt for a successful transaction.");
                }
                else
                {
                    // The product comes from the receipt rather than the saved request map, and
                    // the reason passed is the ordinal of SUCCESSFUL.
                    PurchaseResult(receipt.getSku(), true, purchaseResponse.getPurchaseRequestStatus().ordinal(), 
                        purchaseResponse.getUserId(), receipt.getPurchaseToken());
                }
            }
            break;

            case ALREADY_ENTITLED:
            {
                // No receipt is read here. The product id is looked up from what InitiatePurchase
                // recorded, and this gives null if the request id was never recorded. It is
                // reported as success with reason 0 and no receipt id.
                PurchaseResult(MortarAmazonIAP.s_requestSkus.get(purchaseResponse.getRequestId()), true, 0, purchaseResponse.getUserId(), null);
            }
            break;
            
            default:
                // Any other status counts as failure, with the status ordinal as the reason and no
                // user or receipt id.
                PurchaseResult(MortarAmazonIAP.s_requestSkus.get(purchaseResponse.getRequestId()), false, purchaseResponse.getPurchaseRequestStatus().ordinal(), null, null);
            break;
        }
    }

    @Override
    public void onSdkAvailable(final boolean isSandboxMode) 
    {
        Log.i(TAG, "We are " + (isSandboxMode ? "" : "not ") + "in Amazon sandbox mode");
    }
}
