/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api;

public class RequestResponse
{
    private final boolean m_isError;

    public RequestResponse(boolean isError)
    {
        m_isError = isError;
    }

    public boolean isError()
    {
        return m_isError;
    }
}
