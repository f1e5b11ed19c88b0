package layout;

/**
 * Stands in for CoordinatorLayout.Behavior, whose attach hook takes the library's own LayoutParams
 * rather than the copied CoordinatorParams.
 */
public abstract class Behavior {
    /** Called once the params that hold this behavior are read; a plain behavior has nothing to do. */
    public void onAttachedToLayoutParams(CoordinatorParams params) {
    }
}
