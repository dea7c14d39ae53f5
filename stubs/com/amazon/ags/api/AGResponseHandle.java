/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api;

/** What a request returns: the stand-in answers at once, so the callback gets the response as it is set. */
public class AGResponseHandle<T>
{
    private final T m_response;

    public AGResponseHandle(T response)
    {
        m_response = response;
    }

    public void setCallback(AGResponseCallback<T> callback)
    {
        callback.onComplete(m_response);
    }
}
