/*
 * Converts by position in RULE_TYPE_NAMES: type n is the name at index n-1, so the array's order
 * and spelling are the stored format.
 */
package common;

/**
 * Stores a rule type (1 starts with, 2 matches, 3 unknown calls, 4 every day, 5 chosen days, 6 one
 * date) by name in the database's ruleType column and reads it back.
 */
public final class ExceptionFactory {
    private static final String[] RULE_TYPE_NAMES = {"STARTS_WITH", "MATCHES", "UNKNOWN_CALLS", "EVERY_DAY", "SPECIFIC_DAYS", "SPECIFIC_DATE"};

    private ExceptionFactory() {
    }

    /** Any type outside 1..6 throws. */
    public static String formatRuleType(int type) {
        if (type < 1 || type > RULE_TYPE_NAMES.length) {
            throw new IllegalArgumentException("No rule type " + type);
        }
        // Type 4 reads index 3, EVERY_DAY.
        return RULE_TYPE_NAMES[type - 1];
    }

    /** An unknown or null name throws, so CallRuleDatabase.loadRules stops at that row. */
    public static int parseRuleType(String name) {
        for (int i = 0; i < RULE_TYPE_NAMES.length; i++) {
            // equals runs on the array element, so a null name matches nothing and reaches the
            // throw; matching is case-sensitive.
            if (RULE_TYPE_NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No rule type named " + name);
    }
}
