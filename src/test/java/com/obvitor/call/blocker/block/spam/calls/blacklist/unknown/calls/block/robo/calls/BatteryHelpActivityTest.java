/*
 * Checks that BatteryHelpActivity shows instructions for the device maker and that its button
 * opens the app's details settings. open() sets the manufacturer through ShadowBuild before
 * building the activity, so the activity sees that maker as the device's. The test reads the
 * instructionsView and openSettingsButton fields directly.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** The battery help screen shows the device maker's instructions and opens the screen they start from. */
@RunWith(RobolectricTestRunner.class)
public class BatteryHelpActivityTest {
    private BatteryHelpActivity open(String maker) {
        ShadowBuild.setManufacturer(maker);
        return Robolectric.buildActivity(BatteryHelpActivity.class).setup().get();
    }

    private static String text(BatteryHelpActivity activity) {
        return activity.instructionsView.getText().toString();
    }

    @Test
    public void theMakersInstructionsShowAndTheButtonOpensTheAppsInfoPage() {
        BatteryHelpActivity samsung = open("samsung");
        String[] steps = samsung.getResources().getStringArray(R.array.samsung_instructions);
        // The shown text starts with the maker's first two steps, separated by a blank line.
        assertTrue(text(samsung).startsWith(steps[0] + "\n\n" + steps[1]));
        samsung.openSettingsButton.performClick();
        Intent settings = shadowOf(samsung).getNextStartedActivity();
        // The button opens the app details settings, with a package: URI for this app.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + samsung.getPackageName(), settings.getDataString());

        // an unlisted maker gets the default text; Huawei gets its own and no button
        BatteryHelpActivity other = open("Acme");
        // "Acme" is not a recognised maker, so it gets the default text. The lowercase "samsung"
        // and the uppercase "HUAWEI" are each recognised.
        assertTrue(text(other).startsWith(other.getResources().getStringArray(R.array.default_instructions)[0]));
        BatteryHelpActivity huawei = open("HUAWEI");
        assertTrue(text(huawei).startsWith(huawei.getResources().getStringArray(R.array.huawei_instructions)[0]));
        // Only Huawei hides the settings button; Samsung's stays visible.
        assertEquals(View.GONE, huawei.openSettingsButton.getVisibility());
        assertEquals(View.VISIBLE, samsung.openSettingsButton.getVisibility());
    }
}
