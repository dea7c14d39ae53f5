package com.taltatia.mortar;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity and the app's start. Hands its lifecycle on to GameCircle and AdColony.
 */
public class MortarGameActivity extends Activity
{
    public static MortarGameActivity sActivity = null;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        sActivity = this;
        GameCircleManager.setActivity(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GameCircleManager.onResume();
        Provider_AdColonyBackend.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        GameCircleManager.onPause();
        Provider_AdColonyBackend.onPause();
    }
}
