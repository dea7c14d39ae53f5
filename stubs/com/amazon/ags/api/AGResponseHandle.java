/* Stand-in for Amazon GameCircle, a sign-in and game service that is not rebuilt here: an in-memory service. */
package com.amazon.ags.api;

import android.os.Handler;
import android.os.Looper;

/** What a request returns: the callback gets the response when the main looper next runs, as from a service. */
public class AGResponseHandle<T>
{
    private final T m_response;

    public AGResponseHandle(T response)
    {
        m_response = response;
    }

    public void setCallback(AGResponseCallback<T> callback)
    {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(m_response));
    }
}
