/*
 * Connects a native game library to the Amazon GameCircle client for sign-in, achievements and
 * leaderboards. Before anything runs, the host activity must be set with setActivity, because the
 * setup checks read the asset file and the manifest through it. onResume starts the client once
 * setup passes, and onPause releases it. The agsGameCallback marks the manager online and hands
 * over the client, and each request method silently does nothing while offline. Service responses
 * arrive asynchronously and are forwarded to native methods while holding the NativeGameLib sync
 * object, through the static s_instance.
 */
package com.taltatia.mortar;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AmazonGames;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.achievements.Achievement;
import com.amazon.ags.api.achievements.GetAchievementsResponse;
import com.amazon.ags.api.achievements.UpdateProgressResponse;
import com.amazon.ags.api.leaderboards.GetPlayerScoreResponse;
import com.amazon.ags.api.leaderboards.GetScoresResponse;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.Score;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.api.player.Player;
import com.amazon.ags.api.player.RequestPlayerResponse;
import com.amazon.ags.constants.LeaderboardFilter;

import java.io.InputStream;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public class GameCircleManager
{
    private static final String TAG = "com.taltatia.mortar.GameCircleManager";
    /**
     * Fully qualified activity class names that are matched exactly against each ActivityInfo.name
     * from the manifest; both must be declared for setup to pass.
     */
    private static final String AmazonAuthActivityName = "com.amazon.identity.auth.device.authorization.AuthorizationActivity";
    private static final String GameCircleUIActivityName = "com.amazon.ags.html5.overlay.GameCircleUserInterface";
    /**
     * Host activity used for asset access, package manager lookups and client initialisation; the
     * setup checks dereference it, so setActivity must run before Initialise or onResume.
     */
    private static Activity s_activity = null;

    /**
     * Achievement list cached from the first getAchievements response after the service becomes
     * ready; it stays null until then, which is what HasGotAchievementInfo reports, and onPause
     * does not clear it.
     */
    private List<Achievement> m_achievements = null;

    /**
     * Client handed over by onServiceReady; request methods read it only after IsOnline has
     * returned true.
     */
    private AmazonGames m_agsGameClient;
    /**
     * True from onServiceReady until onServiceNotReady or onPause; every request and overlay
     * method checks it through IsOnline.
     */
    private boolean m_isOnline = false;
    /**
     * Caches a passed setup check so the asset and manifest are not examined again; a failed check
     * is not cached, so it is repeated on the next call.
     */
    private boolean m_isSetupForGameCircle = false;
    private EnumSet<AmazonGamesFeature> m_agsGameFeatures = EnumSet.of(AmazonGamesFeature.Achievements, AmazonGamesFeature.Leaderboards, AmazonGamesFeature.Whispersync);

    /**
     * Shared singleton, created lazily by Initialise, onResume or IsSetupForGameCircle; once
     * Destroy clears it, results still arriving are dropped instead of reaching native code.
     */
    private static GameCircleManager s_instance = null;

    private native void PlayerSignedInNative(String str);
    /**
     * Holds the NativeGameLib sync object so the native call is serialised with other code locking
     * the same object; the call is dropped when no instance exists.
     */
    public static void PlayerSignedIn( String str )
    {
        synchronized(NativeGameLib.GetSyncObj())
        {
            if( s_instance != null )
            {
                s_instance.PlayerSignedInNative(str);
            }
        }
    }

    private native void PlayerSignedOutNative(String str);
    /**
     * Same lock and null check as PlayerSignedIn, for the sign-out notification.
     */
    public static void PlayerSignedOut( String str )
    {
        synchronized(NativeGameLib.GetSyncObj())
        {
            if( s_instance != null )
            {
                s_instance.PlayerSignedOutNative(str);
            }
        }
    }

    /**
     * Requests the local player and, when the response arrives, passes the player's alias to
     * native code through PlayerSignedIn; a response without a player reports nothing. It does
     * nothing unless online, which is why onServiceReady sets m_isOnline first.
     */
    private void CheckPlayerSignedIn()
    {
        if( m_isOnline && s_instance != null )
        {
            Log.d( TAG, "CheckPlayerSignedIn" );

            // Uses the singleton's client rather than this object's field, because the service
            // callback stores the client on s_instance.
            s_instance.m_agsGameClient.getPlayerClient().getLocalPlayer().setCallback(new AGResponseCallback<RequestPlayerResponse>()
            {
                @Override
                public void onComplete( RequestPlayerResponse result )
                {
                    Log.d( TAG, "getLocalPlayerProfile onComplete result: " +result );

                    Player player = result.getPlayer();
                    if( player != null )
                    {
                        PlayerSignedIn(player.getAlias());
                    }
                }
            });
        }
    }

    /**
     * Runs three checks in order and stops at the first failure: the api_key.txt asset, then the
     * authorisation activity, then the GameCircle UI activity. For example, if the asset exists
     * but the authorisation activity is missing, it logs an error, skips the UI check and returns
     * false. Only a full pass is cached.
     */
    public boolean IsSetupForGameCircle()
    {
        if (m_isSetupForGameCircle)
        {
            return true;
        }

        boolean bIsSetup = true;

        // The manifest checks below are called on s_instance, so the singleton must exist before
        // they run.
        if( s_instance == null )
        {
            Log.d( TAG, "Creating GameCircleManager instance" );
            s_instance = new GameCircleManager();
        }

        Log.d( TAG, "Checking for api_key.txt in assets/" );
        // A missing key file ends the check without logging an error here; CheckAPIKeyExists has
        // already logged at debug level.
        if( ! CheckAPIKeyExists() )
        {
            bIsSetup = false;
        }
        else
        {
            Log.d( TAG, "Checking if Amazon Authorisation Activity is declared in the manifest." );
            if( ! s_instance.IsAmazonAuthActivityDeclared() )
            {
                Log.e( TAG, "Amazon Authorisation Activity not declared in manifest! GameCircleManager disabled!" );
                bIsSetup = false;
            }
            else
            {
                Log.d( TAG, "Checking if GameCircle User Interface Activity is declared in the manifest." );
                if( ! s_instance.IsGameCircleUIActivityDeclared() )
                {
                    Log.e( TAG, "GameCircle User Interface Activity not declared in manifest! GameCircleManager disabled!" );
                    bIsSetup = false;
                }
                else
                {
                    m_isSetupForGameCircle = true;
                }
            }
        }

        return bIsSetup;
    }

    /**
     * Tests only that the asset can be opened; its contents are never read. A missing file makes
     * open throw, the exception is caught and logged, and rv stays false.
     */
    public boolean CheckAPIKeyExists()
    {
        boolean rv = false;

        AssetManager assetMgr = s_activity.getResources().getAssets();
        if( assetMgr == null )
        {
            Log.d( TAG, "assetManager is null" );
        }
        else
        {
            InputStream is = null;
            try
            {
                is = assetMgr.open("api_key.txt");
                // rv becomes true only after a successful open; exceptions from the close in the
                // finally block are swallowed, so they cannot change the result.
                if( is != null )
                {
                    is.close();
                    rv = true;
                }
            }
            catch( Exception e )
            {
                Log.d( TAG, "api_key.txt not found in assets/" );
            }
            finally
            {
                if( is != null )
                {
                    try
                    {
                        is.close();
                    }
                    catch( Exception e )
                    {
                    }
                }
            }
        }

        return rv;
    }

    /**
     * Listener passed to AmazonGamesClient.initialize in onResume; it writes its state to
     * s_instance rather than to the object that owns the field.
     */
    private AmazonGamesCallback agsGameCallback = new AmazonGamesCallback()
    {
        @Override
        public void onServiceReady( AmazonGamesClient amazonGamesClient )
        {
            Log.d(TAG, "GameCircleManager onServiceReady");
            if( s_instance == null )
            {
                Log.e( TAG, "GameCircleManager instance is null. This should not ever be the case!" );
            }
            else
            {
                // The online flag and the client must be stored before CheckPlayerSignedIn,
                // because that method requires m_isOnline and reads m_agsGameClient.
                s_instance.m_isOnline = true;
                s_instance.m_agsGameClient = amazonGamesClient;
                CheckPlayerSignedIn();

                // Achievements are fetched only while the cache is empty, so later service-ready
                // events after a resume do not request them again once a list has been stored.
                if( s_instance.m_achievements == null )
                {
                    if( s_instance.m_agsGameClient != null )
                    {
                        s_instance.m_agsGameClient.getAchievementsClient().getAchievements().setCallback(new AGResponseCallback<GetAchievementsResponse>()
                        {
                            @Override
                            public void onComplete(GetAchievementsResponse result)
                            {
                                // The singleton is checked again because Destroy may have cleared
                                // it before the asynchronous response arrived.
                                if( s_instance != null )
                                {
                                    s_instance.m_achievements = result.getAchievementsList();
                                }
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onServiceNotReady( AmazonGamesStatus amazonGamesStatus )
        {
            Log.d(TAG, "GameCircleManager onServiceNotReady");
            // Marking the manager offline stops every request method from using the client until
            // the next onServiceReady.
            if( s_instance != null )
            {
                s_instance.m_isOnline = false;
            }
            // Statuses not listed here only get the generic log line above.
            switch (amazonGamesStatus)
            {
                case CANNOT_AUTHORIZE:
                    //cannot authorize
                    Log.i(TAG, "GameCircle CANNOT_AUTHORIZE");
                    break;
                case CANNOT_BIND:
                    //cannot bind
                    Log.i(TAG, "GameCircle CANNOT_BIND");
                    break;
                case NOT_AUTHENTICATED:
                    //not authenticated
                    Log.i(TAG, "GameCircle NOT_AUTHENTICATED");
                    break;
                case NOT_AUTHORIZED:
                    //not authorized
                    Log.i(TAG, "GameCircle NOT_AUTHORIZED");
                    break;
                case SERVICE_NOT_OPTED_IN:
                    //service not opted in
                    Log.i(TAG, "GameCircle SERVICE_NOT_OPTED_IN");
                    break;
            }
        }
    };

    /*
     * Called when we are being started and resumed
     */
    public static void onResume()
    {
        // Runs on start and resume: makes sure the singleton exists, stops if setup fails, then
        // asks the library to connect. Readiness is reported later through agsGameCallback, not by
        // this call returning.
        if( s_instance == null )
        {
            s_instance = new GameCircleManager();
        }

        if( s_instance.IsSetupForGameCircle() == false )
        {
            return; // don't do anything if we aren't setup.
        }

        // Initialisation is attempted only when a host activity has been set.
        if (s_activity != null && s_instance != null && s_instance.agsGameCallback != null && s_instance.m_agsGameFeatures != null)
        {
            try
            {
                AmazonGamesClient.initialize(s_activity, s_instance.agsGameCallback, s_instance.m_agsGameFeatures);
            }
            catch (Exception e)
            {
                // An exception here is logged and swallowed, so the manager simply stays offline.
                Log.e( TAG, "Exception thrown trying to initialise GameCircle: " + e.toString() );
            }
        }
    }


    /*
     * Called when we are being paused
     */
    public static void onPause()
    {
        // The client is released here, so the manager is offline until onResume signs in again.
        if( s_instance != null )
        {
            s_instance.m_isOnline = false;
        }
        try
        {
            // Release failures are logged only, so pausing carries on regardless.
            AmazonGamesClient.release();
        }
        catch (Exception e)
        {
            Log.e( TAG, "Exception thrown trying to release GameCircle: " + e.toString() );
        }
    }

    /**
     * Reads the activities declared for this package with GET_ACTIVITIES and looks for an exact
     * name match. Any exception, including a failed package lookup or a null activities array in
     * the loop, is caught, and the method returns false.
     */
    public boolean IsAmazonAuthActivityDeclared()
    {
        try
        {
            PackageInfo pi = s_activity.getPackageManager().getPackageInfo(s_activity.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = pi.activities;

            for (ActivityInfo ai : activities)
            {
                if (ai.name.equals(AmazonAuthActivityName))
                {
                    return true;
                }
            }
        }
        catch( Exception e )
        {
            Log.d( TAG, ("Couldn't find activity package info: " + s_activity.getPackageName()) );
        }

        return false;
    }

    /**
     * Same lookup as IsAmazonAuthActivityDeclared, matching the GameCircle UI activity name
     * instead.
     */
    public boolean IsGameCircleUIActivityDeclared()
    {
        try
        {
            PackageInfo pi = s_activity.getPackageManager().getPackageInfo(s_activity.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = pi.activities;

            for (ActivityInfo ai : activities)
            {
                if (ai.name.equals(GameCircleUIActivityName))
                {
                    return true;
                }
            }
        }
        catch( Exception e )
        {
            Log.d( TAG, ("Couldn't find activity package info: " +s_activity.getPackageName()) );
        }
        return false;
    }

    public static void setActivity( Activity a )
    {
        s_activity = a;
    }

    /**
     * Only creates the singleton and reports whether setup passes; connecting to the service
     * happens in onResume.
     */
    public static boolean Initialise()
    {
        Log.d( TAG, "Initialise" );

        if( s_instance == null )
        {
            s_instance = new GameCircleManager();
        }

        return s_instance.IsSetupForGameCircle();
    }

    /**
     * Clears the singleton without releasing the client; callbacks still pending then find
     * s_instance null and skip their native forwarding.
     */
    public static void Destroy()
    {
        if( s_instance != null )
        {
            s_instance = null;
        }

    }

    public static boolean IsOnline()
    {
        return ( s_instance != null && s_instance.m_isOnline );
    }

    public static boolean HasGotAchievementInfo()
    {
        return ( s_instance != null && s_instance.m_achievements != null );
    }

    /**
     * Searches the cached list linearly for a matching id and stops at the first match. When
     * offline, before the list arrives, or for an unknown id, it returns 0.
     */
    public static int GetProgressForAchievement( String achievementID )
    {
        int progress = 0;
        // IsOnline becomes true before the achievement list arrives, and 0 is returned until
        // HasGotAchievementInfo reports that m_achievements has been filled.
        if (s_instance != null && GameCircleManager.IsOnline() && HasGotAchievementInfo())
        {
            Iterator<Achievement> iterator = s_instance.m_achievements.iterator();
            while (iterator.hasNext())
            {
                Achievement ai = iterator.next();
                if (ai.getId().equals(achievementID))
                {
                    // The float progress is truncated toward zero by the cast, so 66.7 becomes 66.
                    progress = (int)ai.getProgress();
                    break;
                }
            }
        }
        return progress;
    }

    public static void LoginUser()
    {

    }

    /**
     * Clamps progress to the range 0 to 100 before sending it; for example, 130 becomes 100 and -5
     * becomes 0. The outcome is only logged and is not reported back to native code. While
     * offline, nothing is sent.
     */
    public static void UpdateAchievement( float progress, String achievementID )
    {
        if (s_instance != null && IsOnline())
        {
            progress = progress > 100.0f ? 100.0f : progress;
            progress = progress < 0.0f ? 0.0f : progress;

            s_instance.m_agsGameClient.getAchievementsClient().updateProgress(achievementID, progress, "")
            .setCallback(new AGResponseCallback<UpdateProgressResponse>()
            {
                @Override
                public void onComplete(UpdateProgressResponse result)
                {
                    if( result.isError() )
                    {
                        Log.i( TAG, "GameCircle Achievement failed to submit" );
                    }
                    else
                    {
                        Log.i( TAG, "GameCircle Achievement submitted successfully" );
                    }
                }
            });
        }
    }

    /**
     * Opens the achievements overlay only while online; otherwise the call does nothing.
     */
    public static void ShowAchievements()
    {
        if (s_instance != null && IsOnline())
        {
            s_instance.m_agsGameClient.getAchievementsClient().showAchievementsOverlay();
        }
    }

    /**
     * Opens the main GameCircle overlay only while online; otherwise the call does nothing.
     */
    public static void ShowGameCircle()
    {
        if (s_instance != null && IsOnline())
        {
            s_instance.m_agsGameClient.showGameCircle();
        }
    }

    /**
     * Submits asynchronously and reports success or failure through SubmittedScoreResult, passing
     * callbackPtr back unchanged so native code can match the reply. While offline, no request is
     * made and no result is ever reported.
     */
    public static void SubmitScore(final String leaderboardID, long score, final int callbackPtr)
    {
        if( s_instance != null && IsOnline() )
        {
            s_instance.m_agsGameClient.getLeaderboardsClient().submitScore(leaderboardID, score, "")
                    .setCallback(new AGResponseCallback<SubmitScoreResponse>()
                    {
                        @Override
                        public void onComplete(SubmitScoreResponse result)
                        {
                            if (result.isError())
                            {
                                Log.i(TAG, "Failed to submit score to leaderboard");
                                SubmittedScoreResult(leaderboardID, false, callbackPtr);
                            }
                            else
                            {
                                SubmittedScoreResult(leaderboardID, true, callbackPtr);
                            }
                        }
                    });
        }
    }

    private native void SubmittedScoreResultNative(String leaderboardID, boolean success, int callbackPtr);
    /**
     * Forwards a submit outcome to native code under the shared lock; the outcome is dropped if
     * the singleton has been destroyed.
     */
    public static void SubmittedScoreResult(String leaderboardID, boolean success, int callbackPtr)
    {
        synchronized(NativeGameLib.GetSyncObj())
        {
            if( s_instance != null )
            {
                s_instance.SubmittedScoreResultNative(leaderboardID, success, callbackPtr);
            }
        }
    }

    private native void RequestedLocalPlayerScoreOrRankResultNative( String leaderboardID, boolean success, int rank, long rankScore, int offsetRank, int iFilteredCountAsOffset, int callbackPtr, boolean isScore);
    /**
     * rank and rankScore come from the service. offsetRank and iFilteredCountAsOffset echo the
     * caller's values back unchanged.
     */
    public static void RequestedLocalPlayerScoreOrRankResult( String leaderboardID, boolean success, int rank, long rankScore, int offsetRank, int iFilteredCountAsOffset, int callbackPtr, boolean isScore )
    {
        synchronized(NativeGameLib.GetSyncObj())
        {
            if( s_instance != null )
            {
                s_instance.RequestedLocalPlayerScoreOrRankResultNative(leaderboardID, success, rank, rankScore, offsetRank, iFilteredCountAsOffset, callbackPtr, isScore);
            }
        }
    }

    /**
     * Shares its request with GetRankForLocalPlayer; the only difference is the isScore flag, true
     * here, which is echoed back to native code.
     */
    public static void GetScoreForLocalPlayer(String leaderboardID, int filterType, int offsetRank, int iFilteredCountAsOffset, int callbackPtr)
    {
        GetScoreOrRankForLocalPlayer(leaderboardID, filterType, offsetRank, iFilteredCountAsOffset, callbackPtr, true);
    }

    /**
     * Same request as GetScoreForLocalPlayer with isScore false; the result still carries both the
     * rank and the score.
     */
    public static void GetRankForLocalPlayer(String leaderboardID, int filterType, int offsetRank, int iFilteredCountAsOffset, int callbackPtr)
    {
        GetScoreOrRankForLocalPlayer(leaderboardID, filterType, offsetRank, iFilteredCountAsOffset, callbackPtr, false);
    }

    /**
     * A null leaderboard id reports failure immediately, with rank and score 0. Otherwise it asks
     * for the local player's entry under the chosen filter and forwards both the rank and the
     * score, whatever bGetScore is. While offline, nothing is reported.
     */
    private static void GetScoreOrRankForLocalPlayer(final String leaderboardID, final int filterType, final int offsetRank, final int iFilteredCountAsOffset, final int callbackPtr, final boolean bGetScore )
    {
        if( s_instance != null && IsOnline() )
        {
            if( leaderboardID == null )
            {
                Log.e( TAG, "Cannot get score for null leaderboardId" );
                RequestedLocalPlayerScoreOrRankResult( leaderboardID, false, 0, 0, offsetRank, iFilteredCountAsOffset, callbackPtr, bGetScore );
            }
            else
            {
                LeaderboardFilter leaderboardFilter = GetLeadboardFilterForFilter( filterType );

                s_instance.m_agsGameClient.getLeaderboardsClient().getLocalPlayerScore(leaderboardID, leaderboardFilter, "")
                .setCallback(new AGResponseCallback<GetPlayerScoreResponse>()
                {
                    @Override
                    public void onComplete(GetPlayerScoreResponse result)
                    {
                        if (result.isError())
                        {
                            Log.i(TAG, "Failed to retrieve scores for leaderboard");
                            RequestedLocalPlayerScoreOrRankResult( leaderboardID, false, 0, 0, offsetRank, iFilteredCountAsOffset, callbackPtr, bGetScore );
                        }
                        else
                        {
                            int playerRank = result.getRank();
                            long rankScore = result.getScoreValue();

                            RequestedLocalPlayerScoreOrRankResult( leaderboardID, true, playerRank, rankScore, offsetRank, iFilteredCountAsOffset, callbackPtr, bGetScore );
                        }
                    }
                });
            }
        }
    }

    private native void RequestedScoresResultNative( String leaderboardID, boolean success, int size, String[] aliases, int[] ranks, long[] scores, int callbackPtr);
    /**
     * Flattens the Score list into three parallel arrays that share one index, so the native side
     * receives an alias, rank and score per entry. A null list gives size 0 and empty arrays,
     * which is how failures are delivered.
     */
    public static void RequestedScoresResult(String leaderboardID, boolean success, List<Score> scores, int callbackPtr)
    {
        synchronized( NativeGameLib.GetSyncObj() )
        {
            if( s_instance != null )
            {
                int size = 0;
                if( scores != null )
                {
                    size = scores.size();
                }

                String[] aliases = new String[size];
                int[] ranks = new int[size];
                long[] scoreValues = new long[size];

                if( scores != null )
                {
                    int index = 0;
                    for( Score score : scores )
                    {
                        // The arrays are sized from scores.size(), and this guard keeps writes
                        // within them if iteration yields more entries than that.
                        if( index >= size )
                        {
                            break;
                        }

                        aliases[index] = score.getPlayer().getAlias();
                        ranks[index] = score.getRank();
                        scoreValues[index] = score.getScoreValue();

                        index++;
                    }
                }

                s_instance.RequestedScoresResultNative( leaderboardID, success, size, aliases, ranks, scoreValues, callbackPtr );
            }
        }
    }

    private native void RequestedScoresForUserPageResultNative( String leaderboardID, boolean success, int offsetRank, int playerRank, int size, String[] aliases, int[] ranks, long[] scores, int callbackPtr, int viewPtr);
    /**
     * Flattens the scores the same way as RequestedScoresResult, and also passes offsetRank,
     * playerRank and viewPtr through unchanged for the native page view.
     */
    public static void RequestedScoresForUserPageResult(String leaderboardID, boolean success, int offsetRank, int playerRank, List<Score> scores, int callbackPtr, int viewPtr)
    {
        synchronized( NativeGameLib.GetSyncObj() )
        {
            if( s_instance != null )
            {
                int size = 0;
                if( scores != null )
                {
                    size = scores.size();
                }

                String[] aliases = new String[size];
                int[] ranks = new int[size];
                long[] scoreValues = new long[size];

                if( scores != null )
                {
                    int index = 0;
                    for( Score score : scores )
                    {
                        if( index >= size )
                        {
                            break;
                        }

                        aliases[index] = score.getPlayer().getAlias();
                        ranks[index] = score.getRank();
                        scoreValues[index] = score.getScoreValue();

                        index++;
                    }
                }

                s_instance.RequestedScoresForUserPageResultNative( leaderboardID, success, offsetRank, playerRank, size, aliases, ranks, scoreValues, callbackPtr, viewPtr );
            }
        }
    }

    /**
     * Makes two chained requests: first the local player's rank, then one page of
     * iFilteredCountAsOffset scores containing that rank. Any failure, or a null id, is reported
     * with a null list and playerRank 0.
     */
    public static void GetScoresForPageUserIsOn(final String leaderboardID, final int offsetRank, int filterType, final int iFilteredCountAsOffset, final int callbackPtr, final int viewPtr)
    {
        if( s_instance != null && IsOnline() )
        {
            if( leaderboardID == null )
            {
                Log.e( TAG, "Cannot get score for null leaderboardId" );
                RequestedScoresForUserPageResult( leaderboardID, false, offsetRank, 0, null, callbackPtr, viewPtr );
            }
            else
            {
                final LeaderboardFilter leaderboardFilter = GetLeadboardFilterForFilter( filterType );

                s_instance.m_agsGameClient.getLeaderboardsClient().getLocalPlayerScore(leaderboardID, leaderboardFilter, "")
                .setCallback(new AGResponseCallback<GetPlayerScoreResponse>()
                {
                    @Override
                    public void onComplete(GetPlayerScoreResponse result)
                    {
                        if (result.isError())
                        {
                            Log.i(TAG, "Failed to retrieve scores for leaderboard");
                            RequestedScoresForUserPageResult( leaderboardID, false, offsetRank, 0, null, callbackPtr, viewPtr );
                        }
                        else if( s_instance != null )
                        {
                            final int playerRank = result.getRank();
                            // Aligns the page start to a multiple of the page size plus one. For
                            // example, with a page size of 10, rank 23 gives (22/10)*10+1 = 21, so
                            // ranks 21 to 30 are shown; rank 10 gives (9/10)*10+1 = 1.
                            int startRank = (( playerRank-1 ) /iFilteredCountAsOffset) * iFilteredCountAsOffset + 1;
                            s_instance.m_agsGameClient.getLeaderboardsClient().getScores(leaderboardID, leaderboardFilter, startRank, iFilteredCountAsOffset, "")
                                    .setCallback(new AGResponseCallback<GetScoresResponse>()
                                    {
                                        @Override
                                        public void onComplete(GetScoresResponse result)
                                        {
                                            if( result.isError() )
                                            {
                                                Log.i( TAG, "Failed to retrieve scores for leaderboard" );
                                                RequestedScoresForUserPageResult( leaderboardID, false, offsetRank, 0, null, callbackPtr, viewPtr );
                                            }
                                            else
                                            {
                                                List<Score> scores = result.getScores();
                                                RequestedScoresForUserPageResult( leaderboardID, true, offsetRank, playerRank, scores, callbackPtr, viewPtr );
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches a fixed range starting at offsetRank and forwards it through RequestedScoresResult.
     * A start below 1 or a negative count is only logged, and no callback is made for it.
     */
    public static void GetScores( final String leaderboardID, int filterType, int offsetRank, int iFilteredCountAsOffset, final int callbackPtr )
    {
        if( s_instance != null && IsOnline() )
        {
            if( offsetRank < 1 )
            {
                Log.e( TAG, "startRank starts from 1 and cannot be less than 1" );
            }
            else
            {
                if( iFilteredCountAsOffset < 0 )
                {
                    Log.e( TAG, "count must be more than 1" );
                }
                else
                {
                    final LeaderboardFilter leaderboardFilter = GetLeadboardFilterForFilter( filterType );
                    s_instance.m_agsGameClient.getLeaderboardsClient().getScores(leaderboardID, leaderboardFilter, offsetRank, iFilteredCountAsOffset, "")
                    .setCallback(new AGResponseCallback<GetScoresResponse>()
                    {
                        @Override
                        public void onComplete(GetScoresResponse result)
                        {
                            if( result.isError() )
                            {
                                Log.i( TAG, "Failed to retrieve scores for leaderboard" );
                                RequestedScoresResult( leaderboardID, false, null, callbackPtr );
                            }
                            else
                            {
                                List<Score> scores = result.getScores();
                                RequestedScoresResult( leaderboardID, true, scores, callbackPtr );
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Maps 0 to GLOBAL_ALL_TIME, 1 to GLOBAL_WEEK, 2 to GLOBAL_DAY and 3 to FRIENDS_ALL_TIME. The
     * default case logs a warning and then falls through into case 0, so an unknown value such as
     * 7 yields GLOBAL_ALL_TIME and the method never returns null.
     */
    private static LeaderboardFilter GetLeadboardFilterForFilter( int iFilterType )
    {
        LeaderboardFilter leaderboardFilter = null;

        switch( iFilterType )
        {
            default: Log.w( TAG, "Invalid leaderboard filter supplied, using default GLOBAL_ALL_TIME" );
            case 0: leaderboardFilter = LeaderboardFilter.GLOBAL_ALL_TIME; break;

            case 1: leaderboardFilter = LeaderboardFilter.GLOBAL_WEEK; break;
            case 2: leaderboardFilter = LeaderboardFilter.GLOBAL_DAY; break;
            case 3: leaderboardFilter = LeaderboardFilter.FRIENDS_ALL_TIME; break;
        }

        return leaderboardFilter;
    }

    /**
     * A null or empty id opens the overlay listing all leaderboards; any other id opens that
     * single leaderboard. Nothing happens while offline or when the leaderboards client is null.
     */
    public static void ShowLeaderboard( String leaderboardID )
    {
        if( s_instance != null && IsOnline() )
        {
            LeaderboardsClient leaderboardsClient = s_instance.m_agsGameClient.getLeaderboardsClient();
            if( leaderboardsClient == null )
            {
                Log.d( TAG, "LeaderboardsClient is null" );
            }
            else
            {
                if( leaderboardID == null || leaderboardID.isEmpty() )
                {
                    leaderboardsClient.showLeaderboardsOverlay();
                }
                else
                {
                    leaderboardsClient.showLeaderboardsOverlay( leaderboardID );
                }
            }
        }
    }
}
