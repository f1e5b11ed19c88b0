/*
 * The two outcomes a rule can apply to a call it matches.
 */
package model;

/** What a rule does to a call it matches. Stored and passed in extras by name(). */
public enum CallAction {
    CALL_ACTION_REJECT,
    CALL_ACTION_SILENCE
}
