/* Stand-in for Amazon in-app purchasing, a billing service that is not rebuilt here: it answers unpaid. */
package com.amazon.inapp.purchasing;

import android.content.Context;

/** Gets the service's answers; the stand-in needs nothing from the context it is given. */
public abstract class BasePurchasingObserver
{
    public BasePurchasingObserver(Context context)
    {
    }

    public void onSdkAvailable(boolean isSandboxMode)
    {
    }

    public void onItemDataResponse(ItemDataResponse itemDataResponse)
    {
    }

    public void onPurchaseResponse(PurchaseResponse purchaseResponse)
    {
    }
}
