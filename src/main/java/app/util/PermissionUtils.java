/*
 * Lists the runtime permissions the phone features need and reports outstanding setup steps as
 * marker strings on a stack. The check combines a saved autostart confirmation, the call-screening
 * role on API 29+ and the runtime permission checks. Two small helpers convert a color drawable to
 * a ColorStateList and build Insets.
 */
package app.util;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class PermissionUtils {
    /**
     * The base list is phone state, calling and contacts. Answering calls is added from API 26 and
     * posting notifications from API 33, where those permissions exist.
     */
    public static @NonNull String[] requiredPermissions() {
        List<String> requiredPermissions = new ArrayList<>();

        requiredPermissions.add(Manifest.permission.READ_PHONE_STATE);
        requiredPermissions.add(Manifest.permission.CALL_PHONE);
        requiredPermissions.add(Manifest.permission.READ_CONTACTS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requiredPermissions.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        return requiredPermissions.toArray(new String[0]);
    }

    /**
     * Markers are pushed in the order autostart, role, then runtime permissions, so pop() returns
     * the runtime marker first when it is present. Each marker appears at most once, because the
     * loop returns at the first denied permission instead of pushing one marker per permission.
     * The autostart marker needs both an unconfirmed AUTOSTART_CONFIRMED preference and a non-null
     * intent from BlockerUtils.getAutoStartIntent.
     */
    public static @NonNull Stack<String> missingPermissions(Context context) {
        final Stack<String> missingPermissions = new Stack<>();

        final SharedPreferences sharedPreferences = context.getSharedPreferences("CALL_BLOCKER_PREFERENCES", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("AUTOSTART_CONFIRMED", false)) {
            final Context applicationContext = context.getApplicationContext();
            final Intent autoStartIntent = BlockerUtils.getAutoStartIntent(applicationContext);
            if (autoStartIntent != null) {
                missingPermissions.push("AUTOSTART_PERMISSION");
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Context applicationContext = context.getApplicationContext();
            RoleManager roleManager = (RoleManager) applicationContext.getSystemService(Context.ROLE_SERVICE);
            if (!roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)) {
                missingPermissions.push("ROLES_PERMISSION");
            }
        }

        String[] requiredPermissions = PermissionUtils.requiredPermissions();
        for (String permission : requiredPermissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                missingPermissions.push("PHONE_CALL_MANDATORY_PERMISSIONS");
                return missingPermissions;
            }
        }

        return missingPermissions;
    }

    /**
     * Returns null for anything other than a plain ColorDrawable or, on API 29+, a
     * ColorStateListDrawable. A null input also gives null, since instanceof is false for null.
     */
    public static @androidx.annotation.Nullable ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        } else {
            return null;
        }
    }

    public static Insets createInsets(int left, int top, int right, int bottom) {
        return Insets.of(left, top , right, bottom);
    }
}
