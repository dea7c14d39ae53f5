/*
 * Declares the C2D_MESSAGE permission name as a string constant.
 */
package com.taltatia.mortar;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.taltatia.bandstars.permission.C2D_MESSAGE";
    }
}
