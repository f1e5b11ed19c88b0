/*
 * Checks that the dialer picker lists dialer apps other than this one and returns the tapped one
 * to its caller. addDialer registers an activity that handles ACTION_DIAL with Robolectric's
 * package manager. The test registers two dialers before the picker starts, because the list is
 * built when the activity is set up. It then lays the list out, taps the single row, and reads the
 * result the picker finished with.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/** The dialer picker lists the other dialer apps and returns the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class DefaultDialPickerTest {
    /**
     * Registers the component only if missing, then gives it an ACTION_DIAL filter, so the
     * picker's dialer query finds it.
     */
    private static void addDialer(ShadowPackageManager pm, ComponentName component) {
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, new IntentFilter(Intent.ACTION_DIAL));
    }

    @Test
    public void tappingADialerReturnsItsPackage() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.dialer";
        // The package is installed as well as its activity, so lookups by package name also find
        // it.
        pm.installPackage(other);
        addDialer(pm, new ComponentName("org.example.dialer", "org.example.dialer.Dial"));
        // This app is registered as a dialer too, so the count of 1 proves the picker filters
        // itself out rather than simply finding one dialer.
        addDialer(pm, new ComponentName(context, DefaultDialPicker.class));

        DefaultDialPicker picker = Robolectric.buildActivity(DefaultDialPicker.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.activity_default_dial_list);
        // A RecyclerView creates no child views until it is measured and laid out; without this,
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // this app is a dialer too, but is left out of its own list
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.dial_picker_item).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The chosen package comes back under this extra key, together with RESULT_OK and a
        // finishing picker.
        assertEquals("org.example.dialer", shadow.getResultIntent().getStringExtra("DEFAULT_DIAL_PICKER_PACKAGE_KEY"));
    }
}
