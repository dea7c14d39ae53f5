/*
 * Stand-in for the game's native engine, the code behind the bridges' `native` methods, which is
 * not rebuilt here. Robolectric shadows (listed in robolectric.properties) play those methods: each
 * call is recorded with its arguments, arrays by their contents, in order, and printed.
 */
package com.taltatia.mortar.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every shadow method passes its name and arguments to record, which formats them and appends them
 * to the single static list that calls exposes.
 */
public class NativeEngine
{
    private static final List<String> s_calls = new ArrayList<>();

    /** The calls the engine got, in order, each as name("string", number, [array], ...). */
    public static List<String> calls()
    {
        // Returns the live list, not a copy, so a test can clear it between cases; nothing here
        // clears it.
        return s_calls;
    }

    private static void record(String method, Object... args)
    {
        for (int i = 0; i < args.length; i++)
        {
            if (args[i] instanceof String)
            {
                args[i] = "\"" + args[i] + "\"";
            }
        }
        // Only top-level strings get quotes; deepToString prints array elements bare, so aliases
        // {"ann","bob"} show as [ann, bob], and the substring then cuts off the outer brackets.
        String list = Arrays.deepToString(args);
        String call = method + "(" + list.substring(1, list.length() - 1) + ")";
        s_calls.add(call);
        System.out.println("native engine got " + call);
    }

    @Implements(className = "com.taltatia.mortar.GameCircleManager")
    public static class ShadowGameCircleManager
    {
        @Implementation
        protected void PlayerSignedInNative(String str)
        {
            record("PlayerSignedIn", str);
        }

        @Implementation
        protected void PlayerSignedOutNative(String str)
        {
            record("PlayerSignedOut", str);
        }

        @Implementation
        protected void SubmittedScoreResultNative(String leaderboardID, boolean success, int callbackPtr)
        {
            record("SubmittedScoreResult", leaderboardID, success, callbackPtr);
        }

        @Implementation
        protected void RequestedLocalPlayerScoreOrRankResultNative(String leaderboardID, boolean success, int rank, long rankScore, int offsetRank, int iFilteredCountAsOffset, int callbackPtr, boolean isScore)
        {
            record("RequestedLocalPlayerScoreOrRankResult", leaderboardID, success, rank, rankScore, offsetRank, iFilteredCountAsOffset, callbackPtr, isScore);
        }

        @Implementation
        protected void RequestedScoresResultNative(String leaderboardID, boolean success, int size, String[] aliases, int[] ranks, long[] scores, int callbackPtr)
        {
            record("RequestedScoresResult", leaderboardID, success, size, aliases, ranks, scores, callbackPtr);
        }

        @Implementation
        protected void RequestedScoresForUserPageResultNative(String leaderboardID, boolean success, int offsetRank, int playerRank, int size, String[] aliases, int[] ranks, long[] scores, int callbackPtr, int viewPtr)
        {
            record("RequestedScoresForUserPageResult", leaderboardID, success, offsetRank, playerRank, size, aliases, ranks, scores, callbackPtr, viewPtr);
        }
    }

    @Implements(className = "com.taltatia.mortar.MortarAmazonObserver")
    public static class ShadowMortarAmazonObserver
    {
        @Implementation
        protected void GotDisplayCostNative(String product_id, String display_price, String request_id)
        {
            record("GotDisplayCost", product_id, display_price, request_id);
        }

        @Implementation
        protected void PurchaseResultNative(String product_id, boolean success, int reason, String user_id, String receipt_id)
        {
            record("PurchaseResult", product_id, success, reason, user_id, receipt_id);
        }
    }

    @Implements(className = "com.taltatia.mortar.Provider_AdColonyBackend")
    public static class ShadowProvider_AdColonyBackend
    {
        @Implementation
        protected static void RewardedAdResult(boolean success, String rewardName, int rewardAmount)
        {
            record("RewardedAdResult", success, rewardName, rewardAmount);
        }
    }
}
