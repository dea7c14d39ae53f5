/* Stand-in for Amazon in-app purchasing, a billing service that is not rebuilt here: it answers unpaid. */
package com.amazon.inapp.purchasing;

public class Receipt
{
    private final String m_sku;
    private final String m_purchaseToken;

    public Receipt(String sku, String purchaseToken)
    {
        m_sku = sku;
        m_purchaseToken = purchaseToken;
    }

    public String getSku()
    {
        return m_sku;
    }

    public String getPurchaseToken()
    {
        return m_purchaseToken;
    }
}
