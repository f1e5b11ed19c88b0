/*
 * Helpers that call Android APIs for API 26 and later, plus builders for the call-blocked
 * notification. buildNotification registers the matching channel on API 26+ and then fills a
 * NotificationBuilder for one of two channels. copyLayoutDirection merges color-mode bits between
 * Configurations. isInstantApp2 caches its answer in two static fields guarded by the class lock.
 * Most other methods pass their arguments straight to one framework call. They do no version
 * check, so callers must be on API 26 or newer.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.os.Build;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import com.android.billingclient.api.ProxyBillingActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import notification.NotificationBuilder;

import premium.PremiumFeatureUtils;

public abstract class CompatHelper {
    public static Context appContext = null;
    public static Boolean instantAppCached = null;

    /**
     * Icon.createWithAdaptiveBitmap exists only from API 26, so callers must check the SDK level
     * first.
     */
    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * Returns null when the ordinal of callDisposition is neither 0 nor 1. On API 26+ the channel
     * is created on every call, and creating an existing channel id again only updates its name
     * and description. Below API 26 no channel is created, and the channel id passed to the
     * builder is simply carried along.
     */
    public static NotificationBuilder buildNotification(Context context, int callDisposition) {
        if (Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_description);
            // Importance 4 is high, which gives a heads-up alert, and 2 is low, which is silent.
            // The same ordinal test picks both the importance and the channel id, so each id is
            // always created with the same importance.
            int importance = PremiumFeatureUtils.ordinal(callDisposition) == 0 ? 4 : 2;
            String channelId = PremiumFeatureUtils.ordinal(callDisposition) == 0 ? "SPAM_CALL_BLOCKER" : "SPAM_CALL_BLOCKER_SILENT";
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(description);
            context.getSystemService(NotificationManager.class).createNotificationChannel(mChannel);
        }
        int channelType = PremiumFeatureUtils.ordinal(callDisposition);
        if (channelType == 0) {
            NotificationBuilder builder = new NotificationBuilder(context, "SPAM_CALL_BLOCKER");
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo));
            builder.notification.icon = R.drawable.call_blocked_notification_icon;
            builder.contentTitle = NotificationBuilder.limitLength(context.getResources().getString(R.string.call_blocked_notifcation_title));
            builder.contentText = NotificationBuilder.limitLength(context.getResources().getString(R.string.call_blocked_notification_desc));
            // Priority 2 is the maximum legacy priority, used before channels existed. Visibility
            // 1 shows the full content on the lock screen.
            builder.priority = 2;
            builder.visibility = 1;
            builder.color = context.getResources().getColor(R.color.colorPrimary);
            builder.finishSetup();
            return builder;
        } else if (channelType != 1) {
            return null;
        } else {
            NotificationBuilder silentBuilder = new NotificationBuilder(context, "SPAM_CALL_BLOCKER_SILENT");
            silentBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo));
            silentBuilder.notification.icon = R.drawable.call_blocked_notification_icon;
            silentBuilder.contentTitle = NotificationBuilder.limitLength(context.getResources().getString(R.string.call_blocked_notifcation_title));
            silentBuilder.contentText = NotificationBuilder.limitLength(context.getResources().getString(R.string.call_blocked_notification_desc));
            // Priority -1 is low, which keeps this notification quiet on versions without
            // channels.
            silentBuilder.priority = -1;
            silentBuilder.visibility = 1;
            silentBuilder.color = context.getResources().getColor(R.color.colorPrimary);
            // The silent channel plays no sound and does not vibrate
            Notification notification = silentBuilder.notification;
            // audioStreamType -1 is the framework's default-stream value. The audio attributes are
            // still set, using content type sonification and usage notification.
            notification.sound = null;
            notification.audioStreamType = -1;
            notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
            silentBuilder.notification.vibrate = null;
            silentBuilder.finishSetup();
            return silentBuilder;
        }
    }

    /**
     * Despite the name, this works on Configuration.colorMode. Mask 3 covers the wide-color-gamut
     * bits and mask 12 covers the HDR bits. For each group whose bits differ between currentConfig
     * and srcConfig, the src bits are ORed into destConfig, and old dest bits are not cleared. For
     * example, with current 0b0101 and src 0b0110, the low groups 01 and 10 differ, so dest gets
     * |2. The high groups are both 0100, so dest is unchanged there.
     */
    public static void copyLayoutDirection(Configuration currentConfig, Configuration srcConfig, Configuration destConfig) {
        int oldLayoutDir = currentConfig.colorMode & 3;
        int newLayoutDir = srcConfig.colorMode & 3;
        if (oldLayoutDir != newLayoutDir) {
            destConfig.colorMode = destConfig.colorMode | newLayoutDir;
        }
        int oldDefaultLayoutDir = currentConfig.colorMode & 12;
        int newDefaultLayoutDir = srcConfig.colorMode & 12;
        if (oldDefaultLayoutDir != newDefaultLayoutDir) {
            destConfig.colorMode = destConfig.colorMode | newDefaultLayoutDir;
        }
    }

    /**
     * Thread-safe through the class lock. The answer is recomputed only when the cache is empty or
     * the application context differs from the cached one, compared by identity.
     */
    public static boolean isInstantApp2(Context localContext) {
        boolean result;
        synchronized (CompatHelper.class) {
            Context applicationContext = localContext.getApplicationContext();
            // The result is cached for the last application context seen
            if (appContext == null || instantAppCached == null || appContext != applicationContext) {
                // The cache is cleared first, so a failed lookup does not leave an answer that
                // belongs to the previous context.
                instantAppCached = null;
                if (Build.VERSION.SDK_INT >= 26) {
                    instantAppCached = applicationContext.getPackageManager().isInstantApp();
                } else {
                    try {
                        // Below API 26 there is no platform query, so the presence of the
                        // instant-apps runtime class on localContext's class loader is used as the
                        // signal.
                        localContext.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        instantAppCached = true;
                    } catch (ClassNotFoundException e) {
                        instantAppCached = false;
                    }
                }
                appContext = applicationContext;
            }
            result = instantAppCached;
        }
        return result;
    }

    public static float getHorizontalScrollFactor(ViewConfiguration config) {
        return config.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration config) {
        return config.getScaledVerticalScrollFactor();
    }

    public static void setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setContentDescription(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    /**
     * Only senders holding the Play billing broadcast permission can deliver to this receiver.
     * Flags 0 sets no export flag, and this registerReceiver overload needs API 26.
     */
    public static Intent registerBillingReceiver(ProxyBillingActivity mActivity, BroadcastReceiver receiver, IntentFilter intentFilter) {
        return mActivity.registerReceiver(receiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, 0);
    }

    /**
     * Flag 2 is Context.RECEIVER_EXPORTED, so apps outside this one may send, subject to the same
     * permission.
     */
    public static Intent registerBillingReceiverExported(ProxyBillingActivity mActivity, BroadcastReceiver receiver, IntentFilter intentFilter) {
        return mActivity.registerReceiver(receiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, 2);
    }

    public static void setIconTintList(MenuItem item, ColorStateList tintList) {
        item.setIconTintList(tintList);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    public static void setNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
        item.setNumericShortcut(numericChar, numericModifiers);
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }
}
