/* Stand-in for Amazon in-app purchasing, a billing service that is not rebuilt here: it answers unpaid. */
package com.amazon.inapp.purchasing;

public class Item
{
    private final String m_sku;
    private final String m_price;

    public Item(String sku, String price)
    {
        m_sku = sku;
        m_price = price;
    }

    public String getSku()
    {
        return m_sku;
    }

    public String getPrice()
    {
        return m_price;
    }
}
