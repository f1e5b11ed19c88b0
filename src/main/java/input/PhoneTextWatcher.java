/*
 * On every edit it compares the field with the form's validated number; on a difference it brings
 * back the validate section and hides the action section and the done button. The other two
 * callbacks do nothing.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.rule.upsert.RuleFormBase;

/**
 * A text watcher: kind picks the behaviour and owner is the form it serves.
 * Kind 3 watches a rule form's number field.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Cast to RuleFormBase on the first edit, so any other owner throws ClassCastException there.
     */
    public final Object owner;

    public PhoneTextWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The switch has only a default, so every kind takes the rule-form branch.
        switch (this.kind) {
            default: {
                RuleFormBase form = (RuleFormBase) this.owner;
                // A number that differs from the validated one must be validated again before an
                // action can be chosen, so the rule never keeps a stale number.
                if (!s.toString().equals(form.number)) {
                    form.validatePhoneSection.setVisibility(View.VISIBLE);
                    form.enterActionSection.setVisibility(View.GONE);
                    form.doneButton.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
