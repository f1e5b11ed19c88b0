/*
 * One-method callback that lets a rule row hand a tap back to its host screen.
 */
package app.rules.ui;

import model.CallRule;

/**
 * Receives the edit and delete taps on a scheduled rule's row, with the rule and its position.
 */
public interface DndRuleActionListener {
    void onDndRuleAction(CallRule callRule, String action, int position);
}
