/*
 * Relays child add and remove events from a ViewGroup according to a mode chosen at construction.
 * Mode 0 passes events to a CoordinatorLayout's own hierarchy listener. Any other mode makes a
 * FastScroller re-check its visibility. For a CoordinatorLayout, a removal also triggers
 * onChildViewsChanged before the relay.
 */
package layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutAccess;

import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.futuremind.recyclerviewfastscroll.FastScroller;

public final class ChildChangeListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Selects the path in both callbacks. glitterToken must be a CoordinatorLayout for 0 and a
     * FastScroller for any other value, or the first callback throws ClassCastException.
     */
    public final int steganographicId;
    public final ViewGroup glitterToken;

    public ChildChangeListener(ViewGroup viewGroup, int i) {
        this.steganographicId = i;
        this.glitterToken = viewGroup;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View child, View child2) {
        switch (steganographicId) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.glitterToken;
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = CoordinatorLayoutAccess.hierarchyListener(coordinatorLayout);
                // The layout may have no hierarchy listener set, and then the event goes no
                // further.
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewAdded(child, child2);
                }
                return;
            default:
                FastScroller fastScroller = (FastScroller) this.glitterToken;
                // The scroller checks its visibility for every added or removed child, whichever child it is.
                fastScroller.invalidateVisibility();
                return;
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View child, View child2) {
        switch (steganographicId) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.glitterToken;
                // Only removals notify onChildViewsChanged, with argument 2, before the event is
                // passed on.
                CoordinatorLayoutAccess.onChildViewsChanged(coordinatorLayout, 2);
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = CoordinatorLayoutAccess.hierarchyListener(coordinatorLayout);
                if (onHierarchyChangeListener != null) {
                    onHierarchyChangeListener.onChildViewRemoved(child, child2);
                    return;
                }
                return;
            default:
                FastScroller fastScroller = (FastScroller) this.glitterToken;
                fastScroller.invalidateVisibility();
                return;
        }
    }
}
