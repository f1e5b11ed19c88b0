package common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** The premium flag and the contact check. */
public class ColorUtils {
    private static final String PREFERENCES = "CALL_BLOCKER_PREFERENCES";
    private static final String PREMIUM_KEY = "PREMIUM_USER";

    public static boolean isProUser(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(PREMIUM_KEY, false);
    }

    public static boolean isUnlocked(Context context) {
        return isProUser(context);
    }

    /** Only billing calls this, with what a purchase query reported. */
    public static void setPremium(Context context, boolean premium) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(PREMIUM_KEY, premium).apply();
    }

    /** Whether the number belongs to one of the user's contacts. */
    public static boolean isContactNumber(Context context, String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
