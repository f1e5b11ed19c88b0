package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
            default:
                break;
        }
    }
}
