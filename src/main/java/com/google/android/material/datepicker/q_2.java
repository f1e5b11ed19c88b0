package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManageSubscriptions;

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
            default:
                break;
        }
    }
}
