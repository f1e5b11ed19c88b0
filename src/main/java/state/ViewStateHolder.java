/*
 * Tracks each form section's validity in a map and mirrors the result onto a single button's
 * enabled state.
 */
package state;

import android.view.View;

import java.util.HashMap;

import rules.RuleSection;

/**
 * Keeps whether each section of a form is valid, and enables the save button only while every
 * section is.
 */
public final class ViewStateHolder {
    public final HashMap<RuleSection, Boolean> states = new HashMap<>();
    public final View button;

    public ViewStateHolder(View button) {
        this.button = button;
    }

    /** Records a section's validity and enables the button only while all sections are valid. */
    public void update(RuleSection section, boolean valid) {
        this.states.put(section, valid);
        // A section never reported counts as valid. For example, after update(NAME, true) alone
        // the button is enabled, and one false entry disables it until that section reports true.
        this.button.setEnabled(!this.states.containsValue(Boolean.FALSE));
    }
}
