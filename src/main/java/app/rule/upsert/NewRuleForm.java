/*
 * Form used to create new rules, built on the shared RuleFormBase views. Switching to starts-with,
 * matches or unknown mode changes the visible sections and unchecks the action radios.
 * showConfirmDialog picks one of three dialogs: an imported-contact summary, an unknown-calls
 * summary, or the shared number summary. It wires RuleDialogClickListener to the buttons, which
 * builds rules from this form's fields or updates the entries already held in the rules list.
 * Clearing a contact selection empties that list and brings back the manual number entry.
 */
package app.rule.upsert;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.UpsertRuleActivity;

import dialogs.DialogFactory;
import model.CallAction;

import java.util.ArrayList;

public final class NewRuleForm extends RuleFormBase {
    public UpsertRuleActivity activity2;
    public EditText nameEdit;
    /**
     * Raw list that RuleDialogClickListener reads as CallRule entries. It is emptied by
     * clearContactSelection, and the listener adds to it or rewrites its entries.
     */
    public ArrayList rules;
    public Dialog dialog;
    public UpsertRuleActivity hostActivity;

    @Override
    public final boolean isValidInput() {
        if (phoneNumberEdit.getText() != null) {
            // A visible imported-contact section (0 is View.VISIBLE) passes validation even with
            // fewer than two digits typed. A null text fails even when a contact is shown.
            return phoneNumberEdit.getText().toString().length() >= 2 || importedContactSection.getVisibility() == 0;
        } else {
            return false;
        }
    }

    @Override
    public final void showMatchingMode() {
        int i = 2;
        ruleType = i;
        String string = activity2.getResources().getString(R.string.enter_matching_or_contact);
        enterNumberHeading.setText(string);
        enterNumberSection.setVisibility(0);
        enterNumberSection.startAnimation(slideUpAnimation);
        // The contacts button is offered only in matches mode. Starts-with mode hides it.
        contactsCta.setVisibility(0);
        // The action section is hidden, both radios are unchecked and the done button is hidden,
        // but the action field keeps its earlier value.
        enterActionSection.setVisibility(8);
        rejectRadio.setChecked(false);
        rejectRadio.setChecked(false);
        silenceRadio.setChecked(false);
        silenceRadio.setChecked(false);
        doneButton.setVisibility(8);
        validatePhoneSection.setVisibility(0);
    }

    @Override
    public final void showStartsWithMode() {
        int i = 1;
        ruleType = i;
        String string = activity2.getResources().getString(R.string.enter_few_digits);
        enterNumberHeading.setText(string);
        enterNumberSection.setVisibility(0);
        enterNumberSection.startAnimation(slideUpAnimation);
        contactsCta.setVisibility(8);
        enterActionSection.setVisibility(8);
        rejectRadio.setChecked(false);
        rejectRadio.setChecked(false);
        silenceRadio.setChecked(false);
        silenceRadio.setChecked(false);
        doneButton.setVisibility(8);
        validatePhoneSection.setVisibility(0);
        // A prefix rule does not use an imported contact, so any shown contact is dropped when
        // switching to starts-with mode.
        if (importedContactSection.getVisibility() == 0) {
            clearContactSelection();
        }
    }

    @Override
    public final void showConfirmDialog() {
        Dialog dialog;
        UpsertRuleActivity upsertRuleActivity = activity2;
        // The contact check comes before the rule-type check, so a shown contact always gets the
        // contact dialog, whatever ruleType holds.
        if (importedContactSection.getVisibility() == 0) {
            // No number or name field is read on this path. Listener mode 0 updates the rules list
            // when it is not empty, and builds a rule from the number only when it is empty.
            dialog = DialogFactory.create(upsertRuleActivity, 14);
            this.dialog = dialog;
            TextView contactNameTextView = (TextView) dialog.findViewById(R.id.popup_confirm_rule_contact_name_value);
            TextView actionTextView = (TextView) dialog.findViewById(R.id.popup_confirm_rule_contact_action_value);
            String contactName = importedContactName.getText().toString();
            contactNameTextView.setText(contactName);
            if (action.equals(CallAction.CALL_ACTION_REJECT)) {
                String reject = upsertRuleActivity.getResources().getString(R.string.reject);
                actionTextView.setText(reject);
            } else {
                String silence = upsertRuleActivity.getResources().getString(R.string.silence);
                actionTextView.setText(silence);
            }
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_confirm_cta)).setOnClickListener(new RuleDialogClickListener(this, 0));
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_cancel_cta)).setOnClickListener(new RuleDialogClickListener(this, 2));
        } else if (ruleType == 3) {
            dialog = DialogFactory.create(upsertRuleActivity, 15);
            this.dialog = dialog;
            EditText nameEdit = (EditText) dialog.findViewById(R.id.summary_unknown_rule_name_edit);
            this.nameEdit = nameEdit;
            TextView unknownActionTextView = (TextView) dialog.findViewById(R.id.popup_confirm_rule_unknown_action_value);
            // The localized unknown-calls label becomes the default name, and the user can still
            // edit it in the dialog.
            String unknownName = upsertRuleActivity.getResources().getString(R.string.unknown_calls);
            this.ruleName = unknownName;
            nameEdit.setText(unknownName);
            if (action.equals(CallAction.CALL_ACTION_REJECT)) {
                String reject2 = upsertRuleActivity.getResources().getString(R.string.reject_small);
                unknownActionTextView.setText(reject2);
            } else {
                String silence2 = upsertRuleActivity.getResources().getString(R.string.silence_small);
                unknownActionTextView.setText(silence2);
            }
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_confirm_cta)).setOnClickListener(new RuleDialogClickListener(this, 1));
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_cancel_cta)).setOnClickListener(new RuleDialogClickListener(this, 2));
        } else {
            // buildConfirmDialog reads this.number, which this method does not set, so number must
            // already hold the entered digits.
            dialog = buildConfirmDialog();
            this.dialog = dialog;
            // Stored so that listener mode 0 can read the edited name when the list is empty.
            this.nameEdit = (EditText) dialog.findViewById(R.id.summary_rule_name_edit);
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_confirm_cta)).setOnClickListener(new RuleDialogClickListener(this, 0));
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_cancel_cta)).setOnClickListener(new RuleDialogClickListener(this, 2));
        }
        dialog.show();
    }

    public final void clearContactSelection() {
        // Undoes a contact import: drops its rules, empties the number field and swaps the contact
        // section back for the manual number section.
        enterActionSection.setVisibility(8);
        rules.clear();
        phoneNumberEdit.setText("");
        manualNumberSection.setVisibility(0);
        importedContactSection.setVisibility(8);
    }

    public final void showUnknownMode() {
        ruleType = 3;
        // An imported contact is dropped, as in starts-with mode, so the confirm dialog saves an
        // unknown-calls rule and not the contact's numbers.
        if (importedContactSection.getVisibility() == 0) {
            clearContactSelection();
        }
        // The mode radios are set here directly, so a call to this method also updates the
        // selection on screen.
        startsWithRadio.setChecked(false);
        matchesRadio.setChecked(false);
        unknownRadio.setChecked(true);
        // No number is needed for unknown calls, so the number and validation sections are hidden
        // and the action section is shown straight away.
        enterNumberSection.setVisibility(8);
        validatePhoneSection.setVisibility(8);
        enterActionSection.setVisibility(0);
        rejectRadio.setChecked(false);
        rejectRadio.setChecked(false);
        silenceRadio.setChecked(false);
        silenceRadio.setChecked(false);
    }

    public NewRuleForm(final ScrollView scrollView, UpsertRuleActivity activity) {
        super(scrollView, activity);
    }
}
