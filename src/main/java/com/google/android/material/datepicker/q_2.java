package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.rules.ui.RuleHistoryViewHolder;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.RuleHistoryActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.SingleBlockedActivity;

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
            case 10: {
                // A rule history row's button: the blocked call of that row, in SingleBlockedActivity.
                RuleHistoryViewHolder holder = (RuleHistoryViewHolder) c;
                RuleHistoryActivity host = (RuleHistoryActivity) holder.adapter.listener;
                Intent intent = new Intent(host, SingleBlockedActivity.class);
                intent.putExtra("CallRule", host.rule);
                intent.putExtra("Action", holder.actionType.name());
                intent.putExtra("Number", holder.numberText.getText().toString());
                intent.putExtra("Time", holder.timeLabel);
                intent.putExtra("source", "rule_history");
                host.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
