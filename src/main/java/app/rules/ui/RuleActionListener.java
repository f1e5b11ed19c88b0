/*
 * One-method callback from a number rule's row to the screen hosting the list.
 */
package app.rules.ui;

import model.CallRule;

/**
 * Receives the edit and delete taps of a number rule row. action is "edit" or "delete" and
 * position the row's index in the list.
 */
public interface RuleActionListener {
    void onRuleAction(CallRule rule, String action, int position);
}
