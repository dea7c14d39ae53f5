/*
 * Tests MortarAmazonIAP against the in-memory PurchasingManager: observer registration,
 * display-cost queries and purchases. Answers come through the main looper, so answers() idles it
 * before reading the native call log. After each test the purchase answer goes back to FAILED, the
 * state purchaseFailsUnpaidAndSucceedsOnceSetOrOwned expects first.
 */
package com.taltatia.mortar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.inapp.purchasing.PurchaseResponse.PurchaseRequestStatus;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.taltatia.mortar.engine.NativeEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MortarAmazonIAPTest
{
    @Before
    public void setUp()
    {
        MortarAmazonIAP.Initialize();
        NativeEngine.calls().clear();
    }

    @After
    public void unpaidAgain()
    {
        PurchasingManager.setPurchaseAnswer(PurchaseRequestStatus.FAILED);
    }

    private static List<String> answers()
    {
        shadowOf(Looper.getMainLooper()).idle();
        return NativeEngine.calls();
    }

    @Test
    public void initializeRegistersTheObserverOnce()
    {
        // Clearing the flag makes the next Initialize do the full registration, logging sandbox
        // mode, while the call after it finds the flag set and only logs that it is done.
        MortarAmazonIAP.s_initialized = false;
        ShadowLog.clear();

        MortarAmazonIAP.Initialize();
        MortarAmazonIAP.Initialize();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("taltatia.AmazonIAP"))
        {
            logged.add(item.msg);
        }
        assertEquals(List.of("We are in Amazon sandbox mode", "Amazon IAP has already been initialized"), logged);
    }

    @Test
    public void displayCostsOfTheKnownSkusThenTheEndMarker()
    {
        PurchasingManager.putItem("gem_pack", "$0.99");
        MortarAmazonIAP.QueueGetDisplayCost("gem_pack");
        MortarAmazonIAP.QueueGetDisplayCost("not_sold");
        // GetDisplayCosts empties the queue and returns a request id. Each known SKU gets a cost
        // answer, an unknown SKU gets none, and an end marker with empty SKU and cost closes the
        // list; all answers carry that id.
        String request = MortarAmazonIAP.GetDisplayCosts();
        assertTrue(MortarAmazonIAP.s_skusToRequest.isEmpty());
        assertEquals(List.of("GotDisplayCost(\"gem_pack\", \"$0.99\", \"" + request + "\")",
            "GotDisplayCost(\"\", \"\", \"" + request + "\")"), answers());

        NativeEngine.calls().clear();
        MortarAmazonIAP.QueueGetDisplayCost("not_sold");
        request = MortarAmazonIAP.GetDisplayCosts();
        // With only an unknown SKU queued, the end marker is the only answer.
        assertEquals(List.of("GotDisplayCost(\"\", \"\", \"" + request + "\")"), answers());
    }

    @Test
    public void purchaseFailsUnpaidAndSucceedsOnceSetOrOwned()
    {
        MortarAmazonIAP.InitiatePurchase("sword");
        // The call log is not cleared between purchases, so the results are read by index 0, 1 and
        // 2.
        assertEquals("PurchaseResult(\"sword\", false, " + PurchaseRequestStatus.FAILED.ordinal() + ", null, null)", answers().get(0));

        PurchasingManager.setPurchaseAnswer(PurchaseRequestStatus.SUCCESSFUL);
        MortarAmazonIAP.InitiatePurchase("shield");
        // A successful purchase gives the user id and a 36-character id of hex digits and dashes.
        assertTrue(answers().get(1).matches("PurchaseResult\\(\"shield\", true, " + PurchaseRequestStatus.SUCCESSFUL.ordinal()
            + ", \"" + PurchasingManager.USER_ID + "\", \"[-0-9a-f]{36}\"\\)"));

        PurchasingManager.setPurchaseAnswer(PurchaseRequestStatus.ALREADY_ENTITLED);
        MortarAmazonIAP.InitiatePurchase("helmet");
        // An already owned item counts as success, but with status 0, the user id and no id in the
        // last slot.
        assertEquals("PurchaseResult(\"helmet\", true, 0, \"" + PurchasingManager.USER_ID + "\", null)", answers().get(2));
    }
}
