/*
 * Shared base for the new-rule and edit-rule forms. The constructor looks up every view it uses
 * inside the given layout, sets the country picker to the device's country and attaches
 * PhoneTextWatcher to the number field. The mutable fields action, ruleType, number and ruleName
 * hold the state that the subclasses' confirm dialogs and the click listeners read. chooseReject
 * and chooseSilence set the action and reveal the done button. buildConfirmDialog fills the shared
 * number-rule summary, and the subclasses supply validation, mode display and dialog choice.
 */
package app.rule.upsert;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.x0_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.UpsertRuleActivity;

import dialogs.DialogFactory;
import input.PhoneTextWatcher;
import model.CallAction;
import premium.PremiumFeatureUtils;
import app.util.AppUtils;

public abstract class RuleFormBase {
    public final ScrollView scrollView;
    public final RelativeLayout enterActionSection;
    public final TextInputEditText phoneNumberEdit;
    public final RadioButton rejectRadio;
    public final RelativeLayout importedContactSection;
    public final UpsertRuleActivity activity;
    public final RelativeLayout validatePhoneSection;
    public final RadioButton startsWithRadio;
    public final RelativeLayout contactsCta;
    public final RadioButton silenceRadio;
    /**
     * Null until assigned, for example by chooseReject or chooseSilence. The confirm dialogs and
     * listeners call action.equals, so it must be set before any of them runs.
     */
    public CallAction action;
    // 1 = number starts with, 2 = number matches, 3 = unknown calls
    public int ruleType;
    public final TextView enterNumberHeading;
    public final TextView importedContactName;
    public final CountryCodePicker countryCodePicker;
    public final Animation slideUpAnimation;
    /**
     * Default only; the dialog code and the listeners overwrite it with the generated or typed
     * name.
     */
    public String ruleName = "Spam";
    public final RelativeLayout enterNumberSection;
    public final RelativeLayout manualNumberSection;
    public final RelativeLayout doneButton;
    public final RadioButton matchesRadio;
    public final RadioButton unknownRadio;
    /**
     * Read by buildConfirmDialog, which calls length() on it, so it must be non-null when that
     * method runs.
     */
    public String number;

    public RuleFormBase(ScrollView view, UpsertRuleActivity activity) {
        this.activity = activity;
        // Loaded once and reused for every slide-up, on both the sections and the done button.
        this.slideUpAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
        // Found by id inside the passed view, so the constructor parameter is the layout that
        // contains the scroll view.
        this.scrollView = (ScrollView) view.findViewById(R.id.rule_scroll_view);
        this.startsWithRadio = (RadioButton) view.findViewById(R.id.activity_upsert_starts_with_button);
        this.matchesRadio = (RadioButton) view.findViewById(R.id.activity_upsert_matches_with_button);
        this.unknownRadio = (RadioButton) view.findViewById(R.id.activity_upsert_unknown_calls);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.country_code_box);
        this.countryCodePicker = (CountryCodePicker) view.findViewById(R.id.ccp);
        this.enterNumberSection = (RelativeLayout) view.findViewById(R.id.enter_number_section);
        this.phoneNumberEdit = (TextInputEditText) view.findViewById(R.id.phone_number_edit);
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.phone_number_edit_layout);
        this.enterNumberHeading = (TextView) view.findViewById(R.id.enter_number_heading);
        this.manualNumberSection = (RelativeLayout) view.findViewById(R.id.add_rules_manual_number_section);
        this.contactsCta = (RelativeLayout) view.findViewById(R.id.contacts_cta);
        this.validatePhoneSection = (RelativeLayout) view.findViewById(R.id.validate_ph_no);
        this.importedContactSection = (RelativeLayout) view.findViewById(R.id.add_rule_imported_contact_section);
        this.importedContactName = (TextView) view.findViewById(R.id.add_ruless_imported_contact_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.add_rule_imported_contact_cancel);
        this.enterActionSection = (RelativeLayout) view.findViewById(R.id.enter_action_section);
        this.silenceRadio = (RadioButton) view.findViewById(R.id.upsert_rule_action_silence_button);
        this.rejectRadio = (RadioButton) view.findViewById(R.id.upsert_rule_action_reject_button);
        this.doneButton = (RelativeLayout) view.findViewById(R.id.rule_done);
        String selectedCountryCode = this.countryCodePicker.getSelectedCountryCode();
        String deviceCountry = AppUtils.getDeviceCountry(this.activity);
        // resetToDefaultCountry then selects the device country that was just set as the default.
        this.countryCodePicker.setDefaultCountryUsingNameCode(deviceCountry);
        this.countryCodePicker.resetToDefaultCountry();
        // The watcher receives this form, so it can reach the form's fields and methods.
        this.phoneNumberEdit.addTextChangedListener(new PhoneTextWatcher(3, this));
    }

    public final void chooseReject() {
        this.silenceRadio.setChecked(false);
        this.rejectRadio.setChecked(true);
        this.action = CallAction.CALL_ACTION_REJECT;
        // The done button appears with the slide-up animation once an action is chosen, and the
        // view is scrolled to it.
        this.doneButton.setVisibility(0);
        RelativeLayout relativeLayout = this.doneButton;
        Animation animation = this.slideUpAnimation;
        relativeLayout.startAnimation(animation);
        scrollTo(this.doneButton);
    }

    public final void chooseSilence() {
        this.rejectRadio.setChecked(false);
        this.silenceRadio.setChecked(true);
        // Mirror of chooseReject for the silence action.
        this.action = CallAction.CALL_ACTION_SILENCE;
        this.doneButton.setVisibility(0);
        RelativeLayout relativeLayout = this.doneButton;
        Animation animation = this.slideUpAnimation;
        relativeLayout.startAnimation(animation);
        scrollTo(this.doneButton);
    }

    public final Dialog buildConfirmDialog() {
        UpsertRuleActivity appActivity = this.activity;
        Dialog dialog = DialogFactory.create(appActivity, 13);
        TextView textInputEditText = (TextInputEditText) dialog.findViewById(R.id.summary_rule_name_edit);
        TextView textView = (TextView) dialog.findViewById(R.id.popup_confirm_rule_type_key);
        TextView textView2 = (TextView) dialog.findViewById(R.id.popup_confirm_rule_type_value);
        TextView textView3 = (TextView) dialog.findViewById(R.id.popup_confirm_rule_manual_action_value);
        // Default rule name: the "spam" label followed by at most the first five digits
        String name;
        if (this.number.length() >= 5) {
            // For example, "5551234" yields the spam label followed by "55512", while "123" yields
            // the label followed by "123".
            name = appActivity.getResources().getString(R.string.spam) + this.number.substring(0, 5);
        } else {
            name = appActivity.getResources().getString(R.string.spam) + this.number;
        }
        textInputEditText.setText(name);
        this.ruleName = name;
        // Both subclasses send unknown-calls rules to another dialog, so in practice the else
        // branch covers the matches type.
        if (PremiumFeatureUtils.sameType(this.ruleType, 1)) {
            textView.setText(appActivity.getResources().getString(R.string.number_starts_with));
        } else {
            textView.setText(appActivity.getResources().getString(R.string.number_matches));
        }
        textView2.setText(this.number);
        // Both branches return the same dialog and differ only in the action label.
        if (this.action.equals(CallAction.CALL_ACTION_REJECT)) {
            textView3.setText(appActivity.getResources().getString(R.string.reject_small));
            return dialog;
        }
        textView3.setText(appActivity.getResources().getString(R.string.silence_small));
        return dialog;
    }

    public final void scrollTo(View view) {
        // The work is posted to the scroll view's message queue, so it runs after pending layout
        // rather than during this call.
        this.scrollView.post(new x0_2(this, view, 9, false));
    }

    public abstract boolean isValidInput();

    public abstract void showMatchingMode();

    public abstract void showStartsWithMode();

    public abstract void showConfirmDialog();
}
