/*
 * A plain pair of a selectable dialer's package name and its display label.
 */
package model;

/**
 * A dialer app the user can pick: its package and the label shown for it.
 */
public class DialerApp {
    public String packageName;
    public String label;
}
