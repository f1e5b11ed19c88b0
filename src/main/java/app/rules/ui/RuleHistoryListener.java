package app.rules.ui;

/**
 * The screen that hosts a rule history list. A row's button opens the blocked call through it.
 */
public interface RuleHistoryListener {
}
