/*
 * Tests the setup sequence of PermissionsActivity. It first requests the runtime permissions
 * (request code 1), then asks for the call-screening role (2), then opens a maker's autostart
 * screen (3), and it sends refusals to the app settings (4). Results are delivered by calling the
 * activity's callbacks or through ShadowActivity.receiveResult, because Robolectric shows no
 * system prompts. The static onAMakerWithAnAutostartScreen helper is shared with
 * ManagerActivityTest. It sets the build brand and installs the package whose presence lets
 * BlockerUtils build an autostart intent.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;


import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import app.util.BlockerUtils;
import app.util.PermissionUtils;

/** The setup steps: runtime permissions, the call-screening role and the maker's autostart screen. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    /**
     * Shared by the fake-brand helpers and by the preference reads below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file where the activity stores its autostart flags.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);

    /** A maker whose autostart screen BlockerUtils knows. */
    static void onAMakerWithAnAutostartScreen(Application app) {
        // This brand and package pair makes BlockerUtils.getAutoStartIntent return an intent in
        // these tests.
        onABrandWith(app, "xiaomi", "com.miui.securitycenter");
    }

    /**
     * Changes both the reported brand and the installed packages, because the tests need the two
     * together to yield an autostart intent.
     */
    private static void onABrandWith(Application app, String brand, String installedPackage) {
        ShadowBuild.setBrand(brand);
        PackageInfo info = new PackageInfo();
        info.packageName = installedPackage;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Builds one result per required permission, all the same, sized from PermissionUtils so it
     * stays in step with the permission list.
     */
    private static int[] answers(int result) {
        int[] answers = new int[PermissionUtils.requiredPermissions().length];
        Arrays.fill(answers, result);
        return answers;
    }

    @Test
    public void theStepsEndOnTheMainScreen() {
        onAMakerWithAnAutostartScreen(app);
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Three steps are expected here because the fake maker adds the autostart step to the two
        // others.
        assertEquals(3, activity.permissionSteps.size());
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        // Delivered by hand, since Robolectric only records the permission request and never
        // answers it.
        activity.onRequestPermissionsResult(1, PermissionUtils.requiredPermissions(), answers(PackageManager.PERMISSION_GRANTED));

        ShadowActivity.IntentForResult role = shadow.getNextStartedActivityForResult();
        assertEquals(2, role.requestCode);
        // Granting the role moves the activity on to the autostart dialog.
        shadow.receiveResult(role.intent, Activity.RESULT_OK, null);

        Dialog autostart = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so the user has to choose one of its buttons.
        assertFalse(shadowOf(autostart).isCancelable());
        autostart.findViewById(R.id.autostart_open_cta).performClick();
        // The dismissed flag is stored as soon as the screen is opened, before any result comes
        // back.
        assertTrue(prefs.getBoolean("AUTOSTART_REQUEST_DISMISSED", false));
        ShadowActivity.IntentForResult makerScreen = shadow.getNextStartedActivityForResult();
        assertEquals(3, makerScreen.requestCode);
        shadow.receiveResult(makerScreen.intent, Activity.RESULT_OK, null);

        // back from the maker's screen the dialog asks again, until autostart is confirmed
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.autostart_done_cta).performClick();
        assertTrue(prefs.getBoolean("AUTOSTART_CONFIRMED", false));
        assertFalse(again.isShowing());
        // Confirming autostart ends setup: ManagerActivity is started and this activity finishes.
        assertEquals(ManagerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVivoWithOnlyItsPermissionManagerHasAnAutostartScreen() {
        onABrandWith(app, "vivo", "com.vivo.permissionmanager");
        // A second brand, whose package alone also yields an autostart intent.
        assertNotNull(BlockerUtils.getAutoStartIntent(app));
    }

    @Test
    public void aRefusalOffersTheAppSettingsAndMovesOn() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Every permission is refused, which shows the dialog offering the app settings.
        activity.onRequestPermissionsResult(1, PermissionUtils.requiredPermissions(), answers(PackageManager.PERMISSION_DENIED));
        ShadowDialog.getLatestDialog().findViewById(R.id.permissions_settings_cta).performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(4, settings.requestCode);
        // The settings screen is started for a result with request code 4.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        // dismissing the dialog went on to the call-screening role
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the settings does not block the sequence: after the looper idles, the role
        // request (code 2) still follows.
        assertEquals(2, shadow.getNextStartedActivityForResult().requestCode);
    }
}
