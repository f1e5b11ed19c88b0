/*
 * Handles clicks in the confirm dialog that EditRuleForm.showConfirmDialog opens when an existing
 * rule is edited. The mode fixed at construction picks the behaviour: 0 confirms an unknown-calls
 * rule, 1 confirms a number rule, and any other value cancels. Both confirm paths write the form's
 * current state into the same CallRule object the form holds. They return it with its list
 * position in an OK result, then dismiss the dialog and finish the host activity. Cancel only
 * closes the dialog and puts the action radios back in line with the form's action.
 */
package app.rule.upsert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.ManagerActivity;

import model.CallAction;
import model.CallRule;
import premium.PremiumFeatureUtils;

public final class EditRuleDialogClickListener implements View.OnClickListener {
    /**
     * Set by EditRuleForm: 0 on the unknown-calls confirm button, 1 on the number-rule confirm
     * button, 2 on both cancel buttons.
     */
    public final int mode;
    public final EditRuleForm owner;

    public EditRuleDialogClickListener(EditRuleForm form, int i) {
        this.mode = i;
        this.owner = form;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                EditRuleForm form = this.owner;
                
                // The intent is only handed to setResult below, so it serves as the carrier for
                // the result extras.
                Intent resultIntent = new Intent(form.activity3, ManagerActivity.class);
                
                String newRuleName = form.nameEdit.getText().toString();
                // The name is read when the button is clicked, so edits typed into the dialog's
                // name field are kept.
                form.ruleName = newRuleName;
                
                // Updates form.rule in place; that same object is then serialized into the result.
                CallRule callRule = form.rule;
                callRule.number = form.number;
                callRule.action = form.action;
                callRule.type = form.ruleType;
                callRule.name = newRuleName;
                callRule.countryCode = form.countryCodePicker.getSelectedCountryCode();
                
                Bundle bundle = new Bundle();
                bundle.putSerializable("CallRule", callRule);
                // The position travels with the rule so the caller can tell which list entry was
                // edited.
                bundle.putInt("position", form.position);
                
                resultIntent.putExtras(bundle);
                form.hostActivity.setResult(Activity.RESULT_OK, resultIntent);
                
                form.dialog.dismiss();
                form.hostActivity.finish();
                return;
            }

            case 1: {
                EditRuleForm form = this.owner;

                Activity hostActivity = form.hostActivity;

                Intent resultIntent2 = new Intent(form.activity3, ManagerActivity.class);
                
                CallRule callRule2 = form.rule;
                
                // A changed number or rule type resets the rule's stored statistics
                if (!callRule2.number.equals(form.number) || !PremiumFeatureUtils.sameType(callRule2.type, form.ruleType)) {
                    callRule2.blockedList = "";
                    // The count is stored as the string "0", not as an int.
                    callRule2.blockedCount = "0";
                }
                
                callRule2.number = form.number;
                callRule2.action = form.action;
                callRule2.type = form.ruleType;
                callRule2.countryCode = form.countryCodePicker.getSelectedCountryCode();
                
                String name2 = form.nameEdit.getText().toString();
                form.ruleName = name2;
                callRule2.name = name2;
                
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("CallRule", callRule2);
                bundle2.putInt("position", form.position);
                
                resultIntent2.putExtras(bundle2);
                hostActivity.setResult(Activity.RESULT_OK, resultIntent2);
                
                form.dialog.dismiss();
                hostActivity.finish();
                return;
            }
        }
        
        // Only reached for modes other than 0 and 1, because both of those cases return.
        EditRuleForm form = this.owner;
        
        form.dialog.dismiss();
        
        // Both radios are cleared before the one for the saved action is checked, so exactly one
        // stays checked after cancel.
        form.rejectRadio.setChecked(false);
        form.silenceRadio.setChecked(false);
        
        if (form.action.equals(CallAction.CALL_ACTION_REJECT)) {
            form.rejectRadio.setChecked(true);
        } else {
            form.silenceRadio.setChecked(true);
        }
        
        // Brings the done button back into view so the user can reopen the dialog.
        form.scrollTo(form.doneButton);
    }
}
