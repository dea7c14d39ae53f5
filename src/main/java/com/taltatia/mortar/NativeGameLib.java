package com.taltatia.mortar;

/**
 * The game library's side of the native bridge. Every call into native code holds the one lock
 * object given here.
 */
public class NativeGameLib
{
    private static final Object s_syncObj = new Object();

    public static Object GetSyncObj()
    {
        return s_syncObj;
    }
}
