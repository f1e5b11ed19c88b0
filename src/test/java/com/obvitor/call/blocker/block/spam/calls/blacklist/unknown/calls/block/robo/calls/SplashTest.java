/*
 * Tests the Splash's routes. A first start goes through the tutorial pages or the skip button. A
 * later start goes to PermissionsActivity at once when something is missing, and to
 * ManagerActivity after two seconds when nothing is. The tutorial-seen flag and the permission and
 * role state decide the route, so tests set them before building the activity. The static
 * grantEverything helper makes every setup step count as done.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tutorial.TutorialStep1Fragment;
import app.tutorial.TutorialStep2Fragment;
import app.tutorial.TutorialStep3Fragment;
import app.tutorial.TutorialStep5Fragment;
import app.util.PermissionUtils;

/** The first start through the tutorial or its skip button, and the later starts. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file holding SHARED_PREF_TUTORIAL_SEEN, which separates a first start from a later one.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);

    /** Grants the runtime permissions and the call-screening role, so no setup step is missing. */
    static void grantEverything(Application app) {
        shadowOf(app).grantPermissions(PermissionUtils.requiredPermissions());
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
    }

    /**
     * Takes the next started intent out of the queue and returns its class name.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void getStartedShowsTheFourPagesThenEndsAsSkipDoes() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The pages are expected in this order, one for each click, checked after the looper
        // commits each fragment.
        for (Class<?> page : new Class<?>[]{TutorialStep1Fragment.class, TutorialStep2Fragment.class,
                TutorialStep3Fragment.class, TutorialStep5Fragment.class}) {
            splash.getStartedCta.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, splash.getSupportFragmentManager().findFragmentById(R.id.splash_tutorial_container).getClass());
        }
        // The click after the last page ends the tutorial just as skip does: the flag is set and
        // the app moves on to PermissionsActivity.
        splash.getStartedCta.performClick();
        assertTrue(prefs.getBoolean("SHARED_PREF_TUTORIAL_SEEN", false));
        assertEquals(PermissionsActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipWithNothingMissingGoesToTheMainScreen() {
        grantEverything(app);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The buttons show on a first start even when nothing is missing.
        assertEquals(View.VISIBLE, splash.ctaSection.getVisibility());
        splash.skipCta.performClick();
        assertTrue(prefs.getBoolean("SHARED_PREF_TUTORIAL_SEEN", false));
        assertEquals(ManagerActivity.class.getName(), next(splash));
    }

    @Test
    public void aLaterStartAsksForWhatIsMissing() {
        prefs.edit().putBoolean("SHARED_PREF_TUTORIAL_SEEN", true).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing was granted, so a later start goes straight to the setup steps.
        assertEquals(PermissionsActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLaterStartWithNothingMissingGoesOnAfterTwoSeconds() {
        prefs.edit().putBoolean("SHARED_PREF_TUTORIAL_SEEN", true).commit();
        grantEverything(app);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // A later start hides the buttons and waits instead.
        assertEquals(View.GONE, splash.ctaSection.getVisibility());
        // At 1900 ms nothing has started yet; the extra 100 ms reaches two seconds, when
        // ManagerActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ManagerActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }
}
