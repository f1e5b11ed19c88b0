/*
 * Decides at launch where a user goes, based on whether the tutorial has been seen and whether any
 * permissions are still missing. A returning user with missing permissions is sent straight to
 * PermissionsActivity; one without missing permissions sees the splash with its buttons hidden
 * while a SplashRunnable is posted to run after two seconds. A first-time user sees the
 * get-started and skip buttons. The delayed runnable lives on mainHandler, and onDestroy clears
 * that handler so the runnable cannot fire after the screen is gone.
 */
package com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls;

import app.util.PermissionUtils;
import app.util.WindowInsetsListener;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import billing.SubscriptionState;

import com.google.android.material.datepicker.q_2;

import app.listeners.SplashRunnable;
import app.listeners.TutorialContinueListener;

import androidx.core.view.ViewCompat;

public class Splash extends CallBlockerBaseActivity {
    public LinearLayout ctaSection;
    public RelativeLayout getStartedCta;
    public TextView skipCta;
    // The tutorial page that get-started shows next.
    public int tutorialStep;
    /**
     * Bound to the main looper so the delayed runnable runs on the UI thread; onDestroy cancels
     * everything on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        View parent = findViewById(R.id.activity_splash_main);
        // The insets listener is installed only on API 35 and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowInsetsListener listener = new WindowInsetsListener(1, this);
            ViewCompat.setOnApplyWindowInsetsListener(parent, listener);
        }

        ctaSection = findViewById(R.id.splash_cta_section);
        getStartedCta = findViewById(R.id.spalsh_getstarted_cta);
        skipCta = findViewById(R.id.splash_skip_cta);

        // True when PermissionUtils reports at least one missing permission; the same value later
        // drives the skip button's behaviour.
        boolean hasMissingPermissions = PermissionUtils.missingPermissions(this).size() > 0;

        if (getSharedPreferences("CALL_BLOCKER_PREFERENCES", MODE_PRIVATE).getBoolean("SHARED_PREF_TUTORIAL_SEEN", false)) {
            if (hasMissingPermissions) {
                startActivity(new Intent(this, PermissionsActivity.class));
                finish();
            } else {
                // Hiding the buttons means a returning user just waits for the posted runnable.
                ctaSection.setVisibility(View.GONE);
                Runnable runnable = new SplashRunnable(10, this);
                // Delay of 2000 ms, so the splash stays visible for two seconds.
                mainHandler.postDelayed(runnable, 2000);
            }
        }
        // Both listeners are attached even on the path that has just called finish; they are
        // simply never used there.
        getStartedCta.setOnClickListener(new q_2(7, this));
        skipCta.setOnClickListener(new TutorialContinueListener(this, hasMissingPermissions));
    }

    /**
     * Splash shows nothing that depends on the subscription, so state changes are ignored.
     */
    @Override
    public final void onSubscriptionStateChanged(SubscriptionState state) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // Passing null removes every pending callback and message, including the posted
            // SplashRunnable.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
