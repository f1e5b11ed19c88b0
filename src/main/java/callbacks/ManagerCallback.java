package callbacks;

/**
 * Marks an object that stands for the main screen.
 */
public interface ManagerCallback {
}
