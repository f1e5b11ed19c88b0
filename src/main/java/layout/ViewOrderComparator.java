/*
 * Comparator whose ordering is chosen by an int mode fixed at construction. Mode 0 puts higher-Z
 * views first, mode 1 orders prefetch tasks by priority, and the remaining modes sort ascending by
 * view top, rank, first int or byte-array length.
 */
package layout;

import android.view.View;

import java.util.Comparator;

import recycler.PrefetchTask;

import sorting.RankedItem;

import androidx.core.view.ViewCompat;

public final class ViewOrderComparator implements Comparator {
    public final int elevation;

    public ViewOrderComparator(int i) {
        this.elevation = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int top;
        int top2;
        switch (elevation) {
            case 0:
                View view = (View) obj;
                View view2 = (View) obj2;
                float z = ViewCompat.getZ(view);
                float z2 = ViewCompat.getZ(view2);
                if (z > z2) {
                    // A higher Z sorts earlier, and equal Z values compare as 0.
                    return -1;
                }
                return z < z2 ? 1 : 0;
            case 1:
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask task2 = (PrefetchTask) obj2;
                // Tasks with a recyclerView come first, then immediate ones, then higher velocity,
                // then smaller distance. Example: velocities 5 and 9 give 9 - 5 = 4, so the faster
                // task sorts first.
                if ((task.recyclerView == null) != (task2.recyclerView == null)) {
                    return task.recyclerView == null ? 1 : -1;
                }
                boolean z3 = task.immediate;
                boolean z4 = task2.immediate;
                if (z3 != z4) {
                    return z3 ? -1 : 1;
                }
                int i = task2.velocity - task.velocity;
                if (i != 0) {
                    return i;
                }
                int i2 = task.distance - task2.distance;
                if (i2 != 0) {
                    return i2;
                }
                return 0;
            case 2:
                View view3 = (View) obj;
                top = view3.getTop();
                top2 = ((View) obj2).getTop();
                break;
            case 3:
                RankedItem item = (RankedItem) obj;
                RankedItem item2 = (RankedItem) obj2;
                top = item.rank;
                top2 = item2.rank;
                break;
            case 4:
                top = ((int[]) obj)[0];
                top2 = ((int[]) obj2)[0];
                break;
            default:
                return ((byte[]) obj).length - ((byte[]) obj2).length;
        }
        // Modes 2 to 4 subtract the first key from the second, giving ascending order.
        return top - top2;
    }
}
