/*
 * Wraps the main screen, untyped, for ManagerRunnable to act on.
 */
package holders;

/**
 * Holds the main screen for the runnables that act on it.
 */
public final class ManagerHolder {
    public final Object owner;

    public ManagerHolder(Object owner) {
        this.owner = owner;
    }
}
