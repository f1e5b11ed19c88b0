/*
 * Form used when an existing rule is edited, built on the shared RuleFormBase views. The rule, its
 * position and both activity fields are not set by the constructor, so they must be assigned
 * before showConfirmDialog runs. showConfirmDialog picks the dialog by rule type and prefills the
 * rule's current name. It then attaches EditRuleDialogClickListener instances, which read this
 * form's fields when the user confirms or cancels.
 */
package app.rule.upsert;

import android.app.Dialog;
import android.text.Editable;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.UpsertRuleActivity;

import dialogs.DialogFactory;
import model.CallAction;
import model.CallRule;

public final class EditRuleForm extends RuleFormBase {
    /**
     * Holds the last confirm dialog built, so the click listeners can dismiss it.
     */
    public Dialog dialog;
    public EditText nameEdit;
    /**
     * Index of the edited rule, passed back unchanged in the result bundle.
     */
    public int position;
    /**
     * Used for resources and as the intent context, while hostActivity receives setResult and
     * finish.
     */
    public UpsertRuleActivity activity3;
    public CallRule rule;
    public UpsertRuleActivity hostActivity;

    @Override
    public final boolean isValidInput() {
        Editable text = phoneNumberEdit.getText();
        // Needs at least two characters: "1" fails and "12" passes. A null text also fails.
        return text != null && text.toString().length() >= 2;
    }

    @Override
    public final void showMatchingMode() {
        // Type 2 is "number matches". Unlike NewRuleForm, only the heading changes here, and the
        // number section, radios and done button are left as they are.
        ruleType = 2;
        String string = activity3.getResources().getString(R.string.enter_matching_number);
        enterNumberHeading.setText(string);
        // 8 is View.GONE, so the validate-phone section is hidden in edit mode.
        validatePhoneSection.setVisibility(8);
    }

    @Override
    public final void showStartsWithMode() {
        ruleType = 1;
        String string = activity3.getResources().getString(R.string.enter_few_digits);
        enterNumberHeading.setText(string);
        validatePhoneSection.setVisibility(8);
    }

    @Override
    public final void showConfirmDialog() {
        CallRule callRule = this.rule;
        UpsertRuleActivity appActivity = activity3;
        // 0 is View.VISIBLE. The done button is shown again so the dialog can be reopened after
        // cancel.
        doneButton.setVisibility(0);
        Dialog dialog;
        EditText nameEdit;
        // An unknown-calls rule has no number to show, so it uses the dedicated layout and
        // prefills the rule's saved name.
        if (ruleType == 3) {
            dialog = DialogFactory.create(appActivity, 15);
            this.dialog = dialog;
            nameEdit = (EditText) dialog.findViewById(R.id.summary_unknown_rule_name_edit);
            this.nameEdit = nameEdit;
            String ruleName = callRule.name;
            this.ruleName = ruleName;
            nameEdit.setText(ruleName);
            TextView actionTextView = (TextView) dialog.findViewById(R.id.popup_confirm_rule_unknown_action_value);
            // The label follows the form's current action, not the action saved in the rule, so an
            // action changed during editing is what the dialog shows.
            if (action.equals(CallAction.CALL_ACTION_REJECT)) {
                String reject = appActivity.getResources().getString(R.string.reject_small);
                actionTextView.setText(reject);
            } else {
                String silence = appActivity.getResources().getString(R.string.silence_small);
                actionTextView.setText(silence);
            }
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_confirm_cta)).setOnClickListener(new EditRuleDialogClickListener(this, 0));
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_cancel_cta)).setOnClickListener(new EditRuleDialogClickListener(this, 2));
        } else {
            dialog = buildConfirmDialog();
            this.dialog = dialog;
            nameEdit = (EditText) dialog.findViewById(R.id.summary_rule_name_edit);
            this.nameEdit = nameEdit;
            Editable text = phoneNumberEdit.getText();
            String num = text.toString();
            // The typed number is stored on the form, and confirm mode 1 compares it with the
            // rule's old number before copying it in.
            this.number = num;
            boolean equals = num.equals(callRule.number);
            // When the number is unchanged, the rule's saved name replaces the generated default.
            // For example, an old number "12345" with "12345" typed keeps the old name, but
            // "12399" keeps the "spam" name built by buildConfirmDialog.
            if (equals) {
                nameEdit = this.nameEdit;
                String ruleName = callRule.name;
                nameEdit.setText(ruleName);
            }
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_confirm_cta)).setOnClickListener(new EditRuleDialogClickListener(this, 1));
            ((RelativeLayout) dialog.findViewById(R.id.popup_confirm_rule_cancel_cta)).setOnClickListener(new EditRuleDialogClickListener(this, 2));
        }
        // Shown only after both buttons have listeners, so every click goes through
        // EditRuleDialogClickListener.
        dialog.show();
    }

    public EditRuleForm(ScrollView scrollView, UpsertRuleActivity activity) {
        super(scrollView, activity);
    }
}
