/*
 * Click listener shared by several screens: onClick switches on kind, casts owner to the screen or
 * holder that kind serves, and either starts an activity or changes that screen's state. Kind 7
 * keeps its progress in Splash.tutorialStep, and kind 10 reads the row data that the history
 * adapter left on the holder, so those owners must be set up first.
 */
package com.google.android.material.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.tutorial.TutorialStep1Fragment;
import app.tutorial.TutorialStep2Fragment;
import app.tutorial.TutorialStep3Fragment;
import app.tutorial.TutorialStep5Fragment;
import app.rules.ui.RuleHistoryViewHolder;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.AddDNDRuleActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.RuleHistoryActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.SingleBlockedActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.Splash;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManageSubscriptions;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import app.dnd.DndPromoFragment;
import app.listeners.DismissDialogClickListener;
import app.ui.dnd.DndClickListener;
import dialogs.DialogFactory;

/**
 * Click listeners of several screens: kind picks the behaviour and owner is the object it acts
 * on.
 */
public final class q_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public q_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                // BatteryHelpActivity's button: this app's info page, where the instructions
                // start.
                Activity activity = (Activity) owner;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI naming this app makes the settings screen open on the app's own
                // details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;
            }
            case 6: {
                // ManageSubscriptions' inactive card: a user without a subscription goes to the
                // pro screen.
                ManageSubscriptions activity = (ManageSubscriptions) owner;
                // Kind 6 works only with a ManageSubscriptions owner; the cast fails for any
                // other.
                activity.startActivity(new Intent(activity, GoProActivity.class));
                break;
            }
            case 7: {
                // Splash's get-started: each click shows the next tutorial page in the splash
                // screen; the click after the last page ends the tutorial as the skip button does.
                Splash splash = (Splash) owner;
                // New fragments are built on every click, but only the one at the current step is
                // used.
                Fragment[] pages = {new TutorialStep1Fragment(), new TutorialStep2Fragment(),
                        new TutorialStep3Fragment(), new TutorialStep5Fragment()};
                // tutorialStep counts the pages shown: from 0, clicks show pages 0 to 3, and the
                // fifth click, with the step at 4, presses skip instead, as does every later
                // click.
                if (splash.tutorialStep < pages.length) {
                    splash.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.splash_tutorial_container, pages[splash.tutorialStep++]).commit();
                } else {
                    splash.skipCta.performClick();
                }
                break;
            }
            case 10: {
                // A rule history row's button: the blocked call of that row, in SingleBlockedActivity.
                RuleHistoryViewHolder holder = (RuleHistoryViewHolder) owner;
                // The adapter's listener must be a RuleHistoryActivity here; its rule is sent
                // along with the row's data.
                RuleHistoryActivity host = (RuleHistoryActivity) holder.adapter.listener;
                Intent intent = new Intent(host, SingleBlockedActivity.class);
                intent.putExtra("CallRule", host.rule);
                intent.putExtra("Action", holder.actionType.name());
                // Number comes from the shown text and Time from the raw millis string, not from
                // the formatted date.
                intent.putExtra("Number", holder.numberText.getText().toString());
                intent.putExtra("Time", holder.timeLabel);
                intent.putExtra("source", "rule_history");
                host.startActivity(intent);
                break;
            }
            case 11: {
                // DndPromoFragment's button: the pro screen, where scheduled rules are unlocked
                DndPromoFragment fragment = (DndPromoFragment) owner;
                // getActivity returns null while the fragment is detached, so this click relies on
                // the fragment being attached.
                fragment.startActivity(new Intent(fragment.getActivity(), GoProActivity.class));
                break;
            }
            case 12: {
                // AddDNDRuleActivity's save button: the rule's summary, whose confirm button
                // returns the rule
                AddDNDRuleActivity activity = (AddDNDRuleActivity) owner;
                // The views looked up below must be present in the dialog DialogFactory builds for
                // 19, or findViewById returns null.
                Dialog dialog = DialogFactory.create(activity, 19);
                ((TextView) dialog.findViewById(R.id.popup_confirm_dnd_rule_heading)).setText(activity.nameSection.nameInput.getText());
                // The heading shows the name as it stands at this click; the confirm listener
                // receives this listener and the dialog.
                dialog.findViewById(R.id.popup_confirm_dnd_rule_confirm_cta).setOnClickListener(new DndClickListener(this, 1, dialog));
                dialog.findViewById(R.id.popup_confirm_dnd_rule_cancel_cta).setOnClickListener(new DismissDialogClickListener(dialog, 7));
                dialog.show();
                break;
            }
            default:
                break;
        }
    }
}
