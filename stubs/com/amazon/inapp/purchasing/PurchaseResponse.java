/* Stand-in for Amazon in-app purchasing, a billing service that is not rebuilt here: it answers unpaid. */
package com.amazon.inapp.purchasing;

/**
 * Carries one purchase answer from PurchasingManager to the observer, all fields fixed at
 * construction.
 */
public class PurchaseResponse
{
    public enum PurchaseRequestStatus
    {
        SUCCESSFUL, FAILED, ALREADY_ENTITLED
    }

    private final String m_requestId;
    private final PurchaseRequestStatus m_status;
    private final Receipt m_receipt;
    private final String m_userId;

    public PurchaseResponse(String requestId, PurchaseRequestStatus status, Receipt receipt, String userId)
    {
        m_requestId = requestId;
        m_status = status;
        m_receipt = receipt;
        m_userId = userId;
    }

    public String getRequestId()
    {
        return m_requestId;
    }

    public PurchaseRequestStatus getPurchaseRequestStatus()
    {
        return m_status;
    }

    public Receipt getReceipt()
    {
        return m_receipt;
    }

    public String getUserId()
    {
        return m_userId;
    }
}
