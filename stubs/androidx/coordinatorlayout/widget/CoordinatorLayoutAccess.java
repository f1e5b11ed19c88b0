package androidx.coordinatorlayout.widget;

import android.view.ViewGroup;

/**
 * Stands in for the package-private parts of CoordinatorLayout (its hierarchy listener, child
 * change pass and Behavior lookup tables) that the copied layout code in the layout package reads.
 */
public final class CoordinatorLayoutAccess {
    public static final String WIDGET_PACKAGE_NAME = CoordinatorLayout.WIDGET_PACKAGE_NAME;
    public static final Class<?>[] CONSTRUCTOR_PARAMS = CoordinatorLayout.CONSTRUCTOR_PARAMS;
    public static final ThreadLocal sConstructors = CoordinatorLayout.sConstructors;

    /** Returns the hierarchy listener the app set on the layout, or null. */
    public static ViewGroup.OnHierarchyChangeListener hierarchyListener(CoordinatorLayout layout) {
        return layout.mOnHierarchyChangeListener;
    }

    /** Runs the layout's dependent-view pass for the given event type. */
    public static void onChildViewsChanged(CoordinatorLayout layout, int type) {
        layout.onChildViewsChanged(type);
    }
}
