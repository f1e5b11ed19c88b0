/*
 * Defers one step to run later: run switches on kind, casts owner to the type that kind needs, and
 * does nothing for any kind it does not know.
 */
package app.listeners;

import android.content.Intent;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.Splash;

/**
 * The splash screen's posted runnables: kind picks the behaviour and owner is the object it acts
 * on.
 */
public final class SplashRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public SplashRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                // Splash's delayed continue: on to the main screen, leaving the splash.
                Splash splash = (Splash) owner;
                // Finishing right after the start takes the splash off the back stack, so going
                // back from the main screen does not return to it.
                splash.startActivity(new Intent(splash, ManagerActivity.class));
                splash.finish();
                break;
            }
            default:
                break;
        }
    }
}
