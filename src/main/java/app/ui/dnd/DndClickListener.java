/*
 * Routes taps from several screens through one click listener. kind selects the branch and fixes
 * what target and extra must be; each branch casts them to those types, so a mismatched pair
 * throws ClassCastException at click time. The branches cover toggling a repeat day, saving a rule
 * from a confirmation dialog and returning it, closing the upgrade screen, placing a call, feeding
 * a typed number to the call handler as if it were ringing, and clearing a contact selection. Any
 * kind other than 0 to 5 falls through to the call-screening setup at the end.
 */
package app.ui.dnd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.q_2;
import com.google.android.material.textfield.TextInputEditText;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.AddDNDRuleActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.CallHandleEngine.CallHandler;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.GoProActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.SingleBlockedActivity;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.TestActivity;

import model.CallRule;
import rules.RuleSection;
import app.dnd.SettingsFragment;
import app.dnd.SettingsSwitchListener;
import state.ViewStateHolder;
import app.rule.upsert.NewRuleForm;
import app.util.BlockerUtils;

import java.util.HashMap;

public final class DndClickListener implements android.view.View.OnClickListener {

    /**
     * Chooses the branch in onClick; the switch shows which target and extra types each value
     * expects.
     */
    public final int kind;
    public final java.lang.Object target;
    public final java.lang.Object extra;

    public DndClickListener(java.lang.Object target, int kind, java.lang.Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                MaterialButton dayButton = (MaterialButton) extra;
                RepeatDaysHolder holder = (RepeatDaysHolder) target;
                // Hides the options row and marks DAYS valid up front; both are undone below if
                // this tap leaves no day checked.
                holder.dayOptionsLayout.setVisibility(View.GONE);
                ViewStateHolder vm = holder.viewModel;
                HashMap states = (HashMap) vm.states;
                states.put(RuleSection.DAYS, Boolean.TRUE);
                // the save button is enabled only when every section is valid
                boolean allValid = true;
                // This loop only ever enables the save button; it does not disable it when some
                // section is invalid.
                for (Object isValid : states.values()) {
                    if (!(Boolean) isValid) {
                        allValid = false;
                        break;
                    }
                }
                if (allValid) {
                    ((MaterialButton) vm.button).setEnabled(true);
                }
                dayButton.setSelected(!dayButton.isSelected());
                String state = holder.daysAsString();
                // Seven zeros means no day is checked, for example after unchecking the last one.
                // DAYS then goes back to invalid, the options row reappears and saving is blocked.
                if (state.equals("0,0,0,0,0,0,0")) {
                    holder.dayOptionsLayout.setVisibility(View.VISIBLE);
                    ((HashMap) vm.states).put(RuleSection.DAYS, Boolean.FALSE);
                    ((MaterialButton) vm.button).setEnabled(false);
                }
                return;
            }
            case 1: {
                q_2 dialogCallbacks = (q_2) target;
                // The dialog's owner must be the AddDNDRuleActivity whose sections hold the form
                // state.
                AddDNDRuleActivity activity = (AddDNDRuleActivity) dialogCallbacks.owner;
                CallRule rule = activity.rule;
                // Copies each section's current value into the activity's rule before it is
                // serialised, so the result carries the edited name, repeat type, action, days,
                // time window and date.
                rule.name = ((TextInputEditText) activity.nameSection.nameInput).getText().toString();
                rule.type = activity.repeatSection.rule.type;
                rule.action = ((CallRule) activity.modeSection.modeRule).action;
                rule.days = activity.repeatSection.daysHolder.daysAsString();
                CallRule b2 = (CallRule) activity.timeSection.timeRule;
                rule.startTime = b2.startTime;
                rule.endTime = b2.endTime;
                rule.date = activity.repeatSection.dateHolder.rule.date;
                Intent intent = new Intent(activity, ManagerActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("CallRule", activity.rule);
                args.putInt("position", activity.position);
                intent.putExtras(args);
                // -1 is Activity.RESULT_OK. The caller receives the rule under "CallRule" and its
                // list position under "position".
                activity.setResult(-1, intent);
                ((Dialog) extra).dismiss();
                activity.finish();
                return;
            }
            case 2: {
                ((Dialog) extra).dismiss();
                ((GoProActivity) target).finish();
                return;
            }
            case 3: {
                String number = (String) extra;
                Activity activity = (SingleBlockedActivity) target;
                // Uses the call action, which places the call straight away rather than opening
                // the dialler with the number filled in.
                Intent intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + number));
                activity.startActivity(intent);
                return;
            }
            case 4: {
                Intent intent = new Intent();
                String number = ((EditText) extra).getText().toString();
                // Builds the same extras a phone-state broadcast carries for a ringing call, so
                // CallHandler treats the typed number as an incoming call.
                intent.putExtra("state", TelephonyManager.EXTRA_STATE_RINGING);
                intent.putExtra("incoming_number", number);
                Activity activity = (TestActivity) target;
                CallHandler.handle(activity, intent);
                activity.finish();
                return;
            }
            case 5: {
                ((NewRuleForm) target).clearContactSelection();
                ((Dialog) extra).dismiss();
                return;
            }
        }

        // Fallthrough for every other kind: target must be a SettingsSwitchListener and extra the
        // dialog to close.
        SettingsSwitchListener listener = (SettingsSwitchListener) this.target;
        SettingsFragment screeningfragment = listener.fragment;
        TelecomManager telecomManager = screeningfragment.getHostActivity().getSystemService(
                TelecomManager.class);
        // Screening is switched on only if this app is already the default dialer. Otherwise the
        // system prompt is started, and its outcome arrives in the fragment's onActivityResult
        // under request code 1.
        if (telecomManager.getDefaultDialerPackage()
                .equals(screeningfragment.getHostActivity().getPackageName())) {
            // already the default dialer: turn call screening on
            BlockerUtils.setCallScreeningEnabled(screeningfragment.getHostActivity(), true);
        } else {
            // ask to become the default dialer first
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                    screeningfragment.getHostActivity().getPackageName());
            screeningfragment
                    .startActivityForResult(intent,
                            1);
        }
        ((Dialog) this.extra).dismiss();
    }
}
