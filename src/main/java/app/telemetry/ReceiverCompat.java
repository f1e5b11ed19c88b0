/*
 * Registers a broadcast receiver, using the registerReceiver overload that takes a flags value on
 * API level 33 and above, and the two-argument form on older releases.
 */
package app.telemetry;

import app.util.BlockerUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public abstract class ReceiverCompat extends BlockerUtils {
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            // 2 is Context.RECEIVER_EXPORTED
            context.registerReceiver(receiver, intentFilter, Build.VERSION.SDK_INT >= 33 ? 2 : 0);
        } else {
            // Releases below API level 33 pass no flags.
            context.registerReceiver(receiver, intentFilter);
        }
    }
}
