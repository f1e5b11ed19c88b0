/*
 * The three repeat choices of a scheduled rule, in the order of their rule types.
 */
package rules;

/**
 * How a scheduled rule repeats: every day (rule type 4), on chosen days (type 5) or once, on one
 * date (type 6).
 */
public enum RepeatMode {
    DAILY,
    DAYS,
    ONCE
}
