package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.tutorial.TutorialStep1Fragment;
import app.tutorial.TutorialStep2Fragment;
import app.tutorial.TutorialStep3Fragment;
import app.tutorial.TutorialStep5Fragment;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManageSubscriptions;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.Splash;

/**
 * The app's click listeners, merged into one class: kind picks the behaviour and c is the object
 * it acts on.
 */
public final class q_2 implements View.OnClickListener {
    public final int kind;
    public final Object c;

    public q_2(int kind, Object c) {
        this.kind = kind;
        this.c = c;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                // BatteryHelpActivity's button: this app's info page, where the instructions
                // start.
                Activity activity = (Activity) c;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;
            }
            case 6: {
                // ManageSubscriptions' inactive card: a user without a subscription goes to the
                // pro screen.
                ManageSubscriptions activity = (ManageSubscriptions) c;
                activity.startActivity(new Intent(activity, GoProActivity.class));
                break;
            }
            case 7: {
                // Splash's get-started: each click shows the next tutorial page in the splash
                // screen; the click after the last page ends the tutorial as the skip button does.
                Splash splash = (Splash) c;
                Fragment[] pages = {new TutorialStep1Fragment(), new TutorialStep2Fragment(),
                        new TutorialStep3Fragment(), new TutorialStep5Fragment()};
                if (splash.tutorialStep < pages.length) {
                    splash.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.splash_tutorial_container, pages[splash.tutorialStep++]).commit();
                } else {
                    splash.skipCta.performClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
