package com.mopub.mobileads;

public final class Manifest
{
    public static final class permission
    {
        /**
         * Same permission name as the constant in com.taltatia.mortar.Manifest.
         */
        public static final String C2D_MESSAGE = "com.taltatia.bandstars.permission.C2D_MESSAGE";
    }
}
