/*
 * Handles clicks in the confirm dialog that NewRuleForm.showConfirmDialog opens. Mode 0 confirms a
 * number or contact rule, mode 1 confirms an unknown-calls rule, and any other value cancels. Both
 * confirm paths finish with the form's rules list as an OK result under the "CallRule" key,
 * dismiss the dialog and finish the host activity. Cancel closes the dialog and resets the action
 * radios to the form's action.
 */
package app.rule.upsert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;

import java.util.ArrayList;

import model.CallAction;
import model.CallRule;

public final class RuleDialogClickListener implements View.OnClickListener {
    /**
     * 0 comes from the contact and number-rule confirm buttons, 1 from the unknown-calls confirm
     * button, and 2 from every cancel button.
     */
    public final int mode;
    public final NewRuleForm owner;

    public RuleDialogClickListener(NewRuleForm form, int i) {
        this.mode = i;
        this.owner = form;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                NewRuleForm form = this.owner;
                
                Intent resultIntent = new Intent(form.activity2, ManagerActivity.class);
                
                ArrayList<CallRule> rulesList = form.rules;
                // An empty list means no contact was imported, so one rule is built from the typed
                // number and the name from the dialog.
                if (rulesList.size() == 0) {
                    form.ruleName = form.nameEdit.getText().toString();
                    
                    // The id is the current time in milliseconds as a string. The blocked count
                    // starts as "0", and the remaining fields are 0 or empty strings.
                    CallRule callRule = new CallRule(
                            String.valueOf(System.currentTimeMillis()), 
                            form.ruleName, 
                            form.ruleType, 
                            form.action, 
                            form.number, 
                            form.countryCodePicker.getSelectedCountryCode(), 
                            0, "", 
                            String.valueOf(0), 
                            "", "", "", "" 
                    );
                    
                    rulesList.add(callRule);
                } else {
                    int size = rulesList.size();
                    if (size == 1) {
                        int index = 0;
                        // With one entry, only the text before the first separator is kept, so
                        // "Ann" + separator + "Home" becomes "Ann". The separator holds no regex
                        // metacharacters, so split treats it literally.
                        String firstContactName = rulesList.get(index).name.split("MULTI_CONTACT_SEPARATOR")[0];
                        rulesList.get(index).name = firstContactName;
                        rulesList.get(index).action = form.action;
                    } else {
                        for (int i = 0; i < size; i++) {
                            // With several entries, each separator becomes "-", so "Ann" +
                            // separator + "Home" becomes "Ann-Home".
                            String contactName = rulesList.get(i).name.replace("MULTI_CONTACT_SEPARATOR", "-");
                            rulesList.get(i).name = contactName;
                            // Every entry gets the same action, taken from the form.
                            rulesList.get(i).action = form.action;
                        }
                    }
                }
                
                Bundle bundle = new Bundle();
                // The whole list goes under the same "CallRule" key that the edit flow uses for a
                // single rule, and no position is sent.
                bundle.putSerializable("CallRule", rulesList);
                resultIntent.putExtras(bundle);
                
                form.hostActivity.setResult(Activity.RESULT_OK, resultIntent);
                form.dialog.dismiss();
                form.hostActivity.finish();
                return;
            }

            case 1: {
                NewRuleForm form = this.owner;
                
                Intent resultIntent2 = new Intent(form.activity2, ManagerActivity.class);
                // The name comes from the dialog field, which showConfirmDialog prefilled with the
                // unknown-calls label.
                form.ruleName = form.nameEdit.getText().toString();
                
                CallRule callRule2 = new CallRule(
                        String.valueOf(System.currentTimeMillis()), 
                        form.ruleName, 
                        form.ruleType, 
                        form.action, 
                        "*", 
                        form.countryCodePicker.getSelectedCountryCode(), 
                        0, "", 
                        String.valueOf(0), 
                        "", "", "", "" 
                );
                
                ArrayList<CallRule> rulesList2 = form.rules;
                // The new rule is appended to form.rules, and the whole list is sent.
                rulesList2.add(callRule2);
                
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("CallRule", rulesList2);
                resultIntent2.putExtras(bundle2);
                
                form.hostActivity.setResult(Activity.RESULT_OK, resultIntent2);
                form.dialog.dismiss();
                form.hostActivity.finish();
                return;
            }

            default: {
                NewRuleForm form = this.owner;
                
                // Same cancel behaviour as the edit flow: close the dialog, check the radio for
                // the current action and scroll back to the done button.
                form.dialog.dismiss();
                
                form.rejectRadio.setChecked(false);
                form.silenceRadio.setChecked(false);
                
                if (form.action.equals(CallAction.CALL_ACTION_REJECT)) {
                    form.rejectRadio.setChecked(true);
                } else {
                    form.silenceRadio.setChecked(true);
                }
                
                form.scrollTo(form.doneButton);
                return;
            }
        }
    }
}
