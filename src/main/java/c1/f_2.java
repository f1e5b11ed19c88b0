package c1;

import android.content.Intent;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.Splash;

/**
 * The app's posted runnables, merged into one class: kind picks the behaviour and c is the object
 * it acts on.
 */
public final class f_2 implements Runnable {
    public final int kind;
    public final Object c;

    public f_2(int kind, Object c) {
        this.kind = kind;
        this.c = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                // Splash's delayed continue: on to the main screen, leaving the splash.
                Splash splash = (Splash) c;
                splash.startActivity(new Intent(splash, ManagerActivity.class));
                splash.finish();
                break;
            }
            default:
                break;
        }
    }
}
