/*
 * Keeps the premium flag in the same preferences file that CallHandler and ManagerActivity read,
 * looks numbers up in the contacts provider, and passes formatting and font-file work straight to
 * String.format and TypefaceCompatUtil.
 */
package common;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.graphics.TypefaceCompatUtil;

import java.io.File;
import java.io.InputStream;

/** The premium flag, the contact check, and the message and font-file helpers BlockerUtils uses. */
public class ColorUtils {
    private static final String PREFERENCES = "CALL_BLOCKER_PREFERENCES";
    private static final String PREMIUM_KEY = "PREMIUM_USER";

    public static boolean isProUser(Context context) {
        // Defaults to false, so nothing is pro until setPremium stores true.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(PREMIUM_KEY, false);
    }

    public static boolean isUnlocked(Context context) {
        // Answers exactly as isProUser does.
        return isProUser(context);
    }

    /** Only billing calls this, with what a purchase query reported. */
    public static void setPremium(Context context, boolean premium) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following isProUser in this process already sees it.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(PREMIUM_KEY, premium).apply();
    }

    /** Whether the number belongs to one of the user's contacts. */
    public static boolean isContactNumber(Context context, String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null)) {
            // Only the _ID column is fetched; one row is enough for a yes, and a null cursor is a
            // no.
            return cursor != null && cursor.moveToFirst();
        } catch (RuntimeException e) {
            // A failed query, such as a SecurityException when contacts permission is missing,
            // reads as not a contact.
            return false;
        }
    }

    /** Fills each %s of the template with the next argument, in order. */
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }

    public static File getFontCacheFile(Context context) {
        return TypefaceCompatUtil.getTempFile(context);
    }

    public static boolean copyToFile(File file, InputStream is) {
        return TypefaceCompatUtil.copyToFile(file, is);
    }

    public static boolean writeFromResource(File file, Resources resources, int id) {
        return TypefaceCompatUtil.copyToFile(file, resources, id);
    }
}
