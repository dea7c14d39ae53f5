package com.taltatia.mortar;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. Gives its context to code that runs outside an activity.
 */
public class MortarApplication extends Application
{
    private static Context s_context = null;

    @Override
    public void onCreate()
    {
        super.onCreate();
        s_context = getApplicationContext();
    }

    public static Context getContext()
    {
        return s_context;
    }
}
