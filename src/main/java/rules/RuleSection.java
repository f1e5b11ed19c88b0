/*
 * Keys under which ViewStateHolder records each form part's validity.
 */
package rules;

/**
 * The parts of the scheduled-rule form whose input can be invalid: the name, the chosen days and
 * the time window.
 */
public enum RuleSection {
    NAME,
    DAYS,
    TIME
}
