/*
 * Sends calls through three entry points: TestActivity's engine button,
 * CallHandleEngine.onScreenCall, and a phone-state broadcast. Each runs against one rule saved in
 * a fresh database. A shadow TelecomManager counts endCall, since the stock one does not record
 * it. The results are read from the stored rule's count and history, the shared blocked total, the
 * posted notifications and the LIVE_CALL_BLOCK_BROADCAST intents.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import app.util.BlockerUtils;

import database.CallRuleDatabase;

import model.CallAction;
import model.CallRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowTelecomManager;

import java.util.List;

/** A number typed on the test screen rings through CallHandler against the stored rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallHandleEngineTest.CountingTelecomManager.class)
public class CallHandleEngineTest {

    /** Counts the calls ended, which Robolectric's TelecomManager does not record. */
    @Implements(TelecomManager.class)
    public static class CountingTelecomManager extends ShadowTelecomManager {
        /**
         * Static, so setUp must reset it before each test or counts from earlier tests would carry
         * over.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            // Reports that the call ended, as a successful rejection would.
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private CallRuleDatabase store;

    @Before
    public void setUp() {
        CountingTelecomManager.ended = 0;
        CallRuleDatabase.instance = null;
        BlockerUtils.setCachedRules(null);
        this.store = CallRuleDatabase.getInstance(this.app);
    }

    private void storeRule(int type, CallAction action, String number) {
        // Every test saves a single rule with id "1", an empty history, a count of "0" and blank
        // schedule fields.
        this.store.insertRule(new CallRule("1", "Spam 555", type, action, number, "1", 0, "", "0", "", "", "", ""));
    }

    private void ring(String number) {
        // A new TestActivity for each ring; typing the number and pressing its button sends the
        // call to the handler.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.test_engine_number)).setText(number);
        activity.engineCta.performClick();
    }

    private List<Notification> notifications() {
        return shadowOf(this.app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Counts only live-block broadcasts among all that the app has sent, so the total grows across
     * rings within one test.
     */
    private int liveBroadcasts() {
        int count = 0;
        for (Intent intent : shadowOf(this.app).getBroadcastIntents()) {
            if ("LIVE_CALL_BLOCK_BROADCAST".equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void rejectRuleEndsTheCallRecordsItNotifiesAndTellsTheLists() {
        storeRule(1, CallAction.CALL_ACTION_REJECT, "555");
        // The prefix 555 matches 5551234567. So the call must be ended once, the rule's count
        // becomes "1", its history starts with this call, and the shared total is 1.
        ring("5551234567");

        assertEquals(1, CountingTelecomManager.ended);
        CallRule saved = (CallRule) this.store.loadRules().get(0);
        assertEquals("1", saved.blockedCount);
        assertTrue(saved.blockedList, saved.blockedList.startsWith("5551234567&CALL_ACTION_REJECT&"));
        assertEquals(1, this.app.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).getLong("CALLBLOCKER_TOTAL_BLOCKED", 0));

        assertEquals(1, notifications().size());
        // Tapping the notification opens SingleBlockedActivity. Its extras carry the number, the
        // action, a time and the serialized rule.
        Intent opens = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SingleBlockedActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("5551234567", opens.getStringExtra("Number"));
        assertEquals("CALL_ACTION_REJECT", opens.getStringExtra("Action"));
        assertNotNull(opens.getStringExtra("Time"));
        assertEquals("Spam 555", ((CallRule) opens.getSerializableExtra("CallRule")).name);
        assertEquals(1, liveBroadcasts());
    }

    @Test
    public void silenceRuleSilencesWithoutNotifyingWhenAskedNotToAndOtherNumbersPass() {
        storeRule(2, CallAction.CALL_ACTION_SILENCE, "5550000");
        // Under notification preference 3 the block is still counted and broadcast, but no
        // notification is posted.
        BlockerUtils.setNotificationPreference(this.app, 3);
        TelecomManager telecom = this.app.getSystemService(TelecomManager.class);
        // A registered incoming call makes the phone ring, so silencing shows as isRinging turning
        // false while endCall is never called.
        telecom.addNewIncomingCall(new PhoneAccountHandle(new ComponentName(this.app, TestActivity.class), "sim"), new Bundle());

        ring("5550000");
        assertFalse(telecom.isRinging());
        assertEquals(0, CountingTelecomManager.ended);
        assertEquals("1", ((CallRule) this.store.loadRules().get(0)).blockedCount);
        assertTrue(notifications().isEmpty());
        assertEquals(1, liveBroadcasts());

        // an exact-number rule lets a longer number through, and nothing happens
        ring("55500001");
        // Type 2 needs the whole number, so the longer 55500001 matches nothing: no end, no new
        // count, no new broadcast.
        assertEquals(0, CountingTelecomManager.ended);
        assertEquals("1", ((CallRule) this.store.loadRules().get(0)).blockedCount);
        assertEquals(1, liveBroadcasts());

        // "none" left the sound channel alone, so choosing sound again notifies at high importance
        BlockerUtils.setNotificationPreference(this.app, 1);
        ring("5550000");
        // The SPAM_CALL_BLOCKER channel must be back at high importance once sound is chosen and a
        // call is blocked.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, this.app.getSystemService(NotificationManager.class).getNotificationChannel("SPAM_CALL_BLOCKER").getImportance());
    }

    @Test
    public void screeningServiceHandsOnIncomingCallsOnly() {
        storeRule(1, CallAction.CALL_ACTION_REJECT, "555");
        CallHandleEngine service = Robolectric.buildService(CallHandleEngine.class).create().get();
        Uri number = Uri.fromParts("tel", "5551234567", null);
        // An outgoing call is left alone, while an incoming call with the same number is ended and
        // answered through respondToCall.
        service.onScreenCall(CallDetailsBuilder.newBuilder().setCallDirection(Call.Details.DIRECTION_OUTGOING).setHandle(number).build());
        assertEquals(0, CountingTelecomManager.ended);
        service.onScreenCall(CallDetailsBuilder.newBuilder().setCallDirection(Call.Details.DIRECTION_INCOMING).setHandle(number).build());
        assertEquals(1, CountingTelecomManager.ended);
        assertTrue(shadowOf(service).getLastRespondToCallInput().isPresent());
    }

    @Test
    public void phoneStateBroadcastsReachTheHandlerUnlessScreeningReportsTheCalls() {
        storeRule(1, CallAction.CALL_ACTION_REJECT, "555");
        // A ringing phone-state broadcast with the caller in the incoming_number extra.
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra("state", TelephonyManager.EXTRA_STATE_RINGING).putExtra("incoming_number", "5551234567");
        this.app.sendBroadcast(ringing);
        // Idling lets the registered receiver run and end the call before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CountingTelecomManager.ended);

        // Once CALL_SCREENING_SETTING is true, the broadcast path leaves calls to the screening
        // service, so the same broadcast ends nothing and the count stays 1.
        this.app.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit().putBoolean("CALL_SCREENING_SETTING", true).commit();
        this.app.sendBroadcast(ringing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CountingTelecomManager.ended);
    }
}
