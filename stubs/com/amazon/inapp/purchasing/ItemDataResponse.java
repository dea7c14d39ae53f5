/* Stand-in for Amazon in-app purchasing, a billing service that is not rebuilt here: it answers unpaid. */
package com.amazon.inapp.purchasing;

import java.util.Map;

public class ItemDataResponse
{
    private final String m_requestId;
    private final Map<String, Item> m_itemData;

    public ItemDataResponse(String requestId, Map<String, Item> itemData)
    {
        m_requestId = requestId;
        m_itemData = itemData;
    }

    public String getRequestId()
    {
        return m_requestId;
    }

    /** By SKU; null when the catalogue holds none of the SKUs asked for. */
    public Map<String, Item> getItemData()
    {
        return m_itemData;
    }
}
