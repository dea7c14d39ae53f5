/*
 * Bridges AdColony rewarded video ads to native code through a single static instance. Zone ids
 * are collected with AddZoneId before Initialise, which configures AdColony on the UI thread with
 * those ids and then clears them. Ids added after Initialise are dropped unless Destroy has reset
 * the instance first. CheckIfRewardedAdIsAvailable creates a fresh ad object and ShowAd plays it
 * with the instance as listener. The outcome reaches native code through RewardedAdResult, either
 * from the finish callback or from onResume, which reports a failure if the video is still
 * STARTED.
 */
package com.taltatia.mortar;

import android.app.Activity;
import android.util.Log;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;

import java.util.ArrayList;

class Provider_AdColonyBackend implements AdColonyAdListener
{	

	private static Provider_AdColonyBackend s_instance = null;
	private static final String TAG = "Provider_AdColonyBackend";
	private AdColonyV4VCAd m_videoAd = null;
	
	private static ArrayList<String> s_zoneIds = new ArrayList<String>();
	
	private boolean m_success = false;
	
	/**
	 * Set to STARTED by the started callback. Set to SUCCESS or FAILED when the attempt finishes,
	 * or to FAILED when onResume finds it still STARTED.
	 */
	private VideoState m_videoState = VideoState.NOT_STARTED;
	private boolean m_isVideoPlaying = false;
	
	public enum VideoState
	{
		NOT_STARTED,
		STARTED,
		SUCCESS,
		FAILED
	};
	
	public void onAdColonyAdStarted(AdColonyAd ad)
	{
		Log.d("AdColony","Adcolony: onAdColonyAdStarted()");
		m_videoState = VideoState.STARTED;
	}
	
	// Occurs on successful or unsuccessful video ad playback!
	public void onAdColonyAdAttemptFinished(AdColonyAd ad)
	{
		Log.d("AdColony","Adcolony: onAdColonyAdAttemptFinished()");
		
		// Without reward data, or when the ad was not shown, failure is the only option
		if(m_videoAd != null && ad.shown())
		{
			// The reward name and amount come from the ad made by the latest availability check,
			// not from the callback's ad argument.
			m_videoState = VideoState.SUCCESS;
			RewardedAdResult(true,m_videoAd.getRewardName(),m_videoAd.getRewardAmount());
		}
		else
		{
			m_videoState = VideoState.FAILED;
			RewardedAdResult(false,"",0);
		}

	}
	
	private void LoadNewAd()
	{
		Log.d("AdColony","Adcolony: LoadNewAd()");
		m_videoAd = new AdColonyV4VCAd();
	}
	
	////////////////////////////////////////////// NATIVE CALLS
	//////////////////////////////////////////////
	private static native void RewardedAdResult(boolean success,String rewardName,int rewardAmount);
	
	/////////////////////////// SINGLETON / MUTATOR METHODS
	////////////////////////////

	public static void AddZoneId(String zoneId)
	{
		s_zoneIds.add(zoneId);
	}

	public static void Initialise(final String appId, final String appVersion)
	{
		if(s_instance == null)
		{
			s_instance = new Provider_AdColonyBackend();
			// The ids are copied into an array before the runnable is posted, because s_zoneIds is
			// cleared right after and the runnable runs later on the UI thread.
			final String[] ids = s_zoneIds.toArray(new String[s_zoneIds.size()]);

			MortarGameActivity.sActivity.runOnUiThread(new Runnable() {
				
				public void run() {
					// initialize AdColony
					AdColony.configure(MortarGameActivity.sActivity, appVersion,
							appId, ids);
					
					// Resumes AdColony right after configuring. The new instance is still
					// NOT_STARTED at this point, so no failure is reported.
					Provider_AdColonyBackend.onResume(MortarGameActivity.sActivity);
					
					Log.d("AdColony","Adcolony: configure finnished");
				}
			});
		}

		// Clear the initialisation parameters as they are no longer needed
		s_zoneIds.clear();
	}

	public static void Destroy()
	{
		Log.d("AdColony","Adcolony: Destroy()");
		s_instance = null;
		s_zoneIds.clear();
	}

	public static void onPause()
	{
		Log.d("AdColony","Adcolony: onPause()");
		AdColony.pause();
		
	}

	public static void onResume(Activity p_activity)
	{
		Log.d("AdColony","Adcolony: onResume()");
		AdColony.resume(p_activity);
		
		// If the video was playing and the application has
		// gone through the onResume cycle again, we can only assume
		// the video did not succeed.
		if(s_instance != null)
		{
			// Only STARTED counts here. A video that has already finished has left this state, so
			// its result is not sent a second time.
			if(s_instance.m_videoState == VideoState.STARTED)
			{
				s_instance.m_videoState = VideoState.FAILED;
				RewardedAdResult(false,"",0);
			}
		}

	}

	// Video Ad methods
	////////////////////////////////////

	public static boolean CheckIfRewardedAdIsAvailable()
	{
		boolean result = false;
		
		Log.d("AdColony","Adcolony: CheckIfRewardedAdIsAvailable()");
		
		if(s_instance != null)
		{
			// Each check replaces m_videoAd with a new ad object, so ShowAd and the reward getters
			// use the ad from the most recent check.
			s_instance.LoadNewAd();
			if(s_instance.m_videoAd.isReady())
			{
				result = true;
			}
		}
		
		return result;
	}

	public static String GetRewardName()
	{
		if(s_instance != null)
		{
			if(s_instance.m_videoAd != null)
				return s_instance.m_videoAd.getRewardName();
		}
		
		// Returns null, and GetRewardAmount returns 0, until an instance exists and an
		// availability check has created an ad.
		return null;
	}

	public static int GetRewardAmount()
	{
		if(s_instance != null)
		{
			if(s_instance.m_videoAd != null)
				return s_instance.m_videoAd.getRewardAmount();
		}
		
		return 0;
	}

	public static void ShowAd()
	{
		Log.d("AdColony","Adcolony: ShowAd()");
		if(s_instance != null)
		{
			// If no availability check has run, m_videoAd is null and nothing is shown or
			// reported.
			if(s_instance.m_videoAd != null)
				s_instance.m_videoAd.withListener(s_instance).show();
		}
	}
	
}
