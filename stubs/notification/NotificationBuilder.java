package notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * Stands in for androidx's NotificationCompat.Builder in the form CompatHelper uses: it writes the
 * builder's fields (mNotification, mContentTitle, ...) in place of its setters, and the served
 * library does not expose them. build() hands the fields to the real NotificationCompat.Builder.
 */
public class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public Bitmap largeIcon;
    public int priority;
    public int visibility;
    public int color;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /** Cuts text to the 5120 characters a notification keeps. */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /** The last setter the app calls: the notification goes away when the user taps it. */
    public NotificationBuilder finishSetup() {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return this;
    }

    /**
     * Only the fields passed below reach the result, so values such as notification.when,
     * notification.defaults or the ongoing flag are lost, whereas NotificationCompat.Builder
     * builds from its own mNotification and keeps them.
     */
    public Notification build() {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(notification.contentIntent)
                .setPriority(priority)
                .setVisibility(visibility)
                .setColor(color)
                .setSound(notification.sound)
                .setVibrate(notification.vibrate)
                .setContentIntent(notification.contentIntent)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .build();
    }
}
