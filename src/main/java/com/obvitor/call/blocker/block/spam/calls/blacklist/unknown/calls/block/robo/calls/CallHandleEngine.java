/*
 * Two entry points feed one blocking path. The screening service answers every call with an
 * allowing response and turns an incoming call into an intent that carries the ringing state and
 * the number. The phone-state receiver passes its broadcast on only while the call-screening
 * preference is off. Both end in handle, which looks the number up, acts through TelecomManager,
 * records the call, may notify and broadcasts to the app.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import app.compat.CompatHelper;
import app.util.BlockerUtils;

import model.CallAction;
import model.CallRule;

import notification.NotificationBuilder;

/**
 * The app's call-screening service. Each incoming call is let through to the phone and handed to
 * CallHandler as a ringing phone-state intent, so a call is blocked the same way whichever of the
 * two reports it.
 */
public class CallHandleEngine extends CallScreeningService {

    @Override
    public void onScreenCall(Call.Details details) {
        // The default response sets no block, reject or silence flag, so the call goes on;
        // answering before the direction check means outgoing calls get a response too.
        respondToCall(details, new CallResponse.Builder().build());
        // Outgoing calls are screened too from API 29 on; only incoming ones are handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && details.getCallDirection() != Call.Details.DIRECTION_INCOMING) {
            return;
        }
        Uri handle = details.getHandle();
        Intent intent = new Intent();
        intent.putExtra("state", TelephonyManager.EXTRA_STATE_RINGING);
        // The number is the part after the scheme, so a handle of tel:5551234 gives 5551234; with
        // no handle the extra is null and handle gets a null number.
        intent.putExtra("incoming_number", handle == null ? null : handle.getSchemeSpecificPart());
        CallHandler.handle(this, intent);
    }

    /**
     * Receives the phone-state broadcasts and blocks a ringing call that a rule matches.
     */
    public static class CallHandler extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // While call screening is on, the service reports each call; handling the broadcast
            // too would count the call twice.
            if (!context.getSharedPreferences("CALL_BLOCKER_PREFERENCES", Context.MODE_PRIVATE).getBoolean("CALL_SCREENING_SETTING", false)) {
                handle(context, intent);
            }
        }

        /**
         * For a ringing call whose number a rule matches: rejects or silences it as the rule says,
         * adds it to the rule's history, posts the notification the notification setting asks
         * for (a tap opens SingleBlockedActivity) and tells the open rule lists. Any other intent
         * or an unmatched number does nothing.
         */
        public static void handle(Context context, Intent intent) {
            // The constant is on the left, so an intent with no state extra compares as false and
            // returns here, as do the idle and off-hook states.
            if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra("state"))) {
                return;
            }
            String number = intent.getStringExtra("incoming_number");
            CallRule rule = BlockerUtils.findMatchingRule(context, number);
            // No match leaves the call ringing normally, with nothing recorded, notified or
            // broadcast.
            if (rule == null) {
                return;
            }
            TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
            // Ending a call has a public call from API 28 on; below it the ringer is silenced.
            if (rule.action == CallAction.CALL_ACTION_REJECT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                telecomManager.endCall();
            } else {
                // A rule with any other action, and a reject rule below API 28, only stops the
                // ring; the call itself stays up.
                telecomManager.silenceRinger();
            }
            // One timestamp feeds the history entry, the Time extra and the notification id, so
            // all three name the same moment.
            long time = System.currentTimeMillis();
            BlockerUtils.recordBlockedCall(rule, number, time, context);

            NotificationBuilder builder = CompatHelper.buildNotification(context, BlockerUtils.getNotificationPreference(context));
            // A null builder skips only the notification; the call is already recorded and the
            // broadcast below still goes out.
            if (builder != null) {
                Intent details = new Intent(context, SingleBlockedActivity.class);
                details.putExtra("CallRule", rule);
                details.putExtra("Action", rule.action.name());
                details.putExtra("Number", number);
                details.putExtra("Time", String.valueOf(time));
                details.putExtra("source", "notification");
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // One notification per blocked call, each opening its own call's details.
                int id = (int) (time % Integer.MAX_VALUE);
                builder.notification.contentIntent = PendingIntent.getActivity(context, id, details, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                context.getSystemService(NotificationManager.class).notify(id, builder.build());
            }
            // setPackage keeps the broadcast inside this app.
            context.sendBroadcast(new Intent("LIVE_CALL_BLOCK_BROADCAST").setPackage(context.getPackageName()));
        }
    }
}
