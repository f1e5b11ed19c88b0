/*
 * A single Parcelable creator serving many saved-state classes. An int fixed at construction
 * selects which class createFromParcel builds and which array type newArray allocates. The
 * one-argument createFromParcel passes a null class loader, while the two-argument form passes the
 * caller's loader through. Values 0 to 12 map to specific classes, and every other value falls
 * back to HolderState.
 */
package layout;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import components.ItemState;
import components.ListState;

import drawer.DrawerState;

import grid.GridState;

import holder.HolderState;

import pages.PageState;

import panel.PanelState;

import recycler.RecyclerState;

import sheet.SheetState;

import tabs.TabState;

import ui.button.CheckableSavedState;

import widget.WidgetState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed per instance; SavedState.CREATOR uses 0. For each value, both switches below pick the
     * same class.
     */
    public final int type;

    public ParcelCreator(int i) {
        type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                return new SavedState(parcel, null);
            case 1:
                return new PageState(parcel, null);
            case 2:
                return new TabState(parcel, null);
            case 3:
                return new SheetState(parcel, null);
            case 4:
                return new RecyclerState(parcel, null);
            case 5:
                return new PanelState(parcel, null);
            case 6:
                return new CheckableSavedState(parcel, null);
            case 7:
                return new WidgetState(parcel, null);
            case 8:
                // Reads the nested super state and accepts only null, in which case it returns the
                // shared AbsSavedState.EMPTY_STATE. A non-null super state throws
                // IllegalStateException.
                if (parcel.readParcelable(null) == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 9:
                return new ItemState(parcel, null);
            case 10:
                return new ListState(parcel, null);
            case 11: {
                GridState gridState;
                // From API 24, GridState reads itself with a loader. Below that, the one-argument
                // constructor runs and position, offset and nested state are read here in that
                // order, which must match the order they were written.
                if (Build.VERSION.SDK_INT >= 24) {
                    gridState = new GridState(parcel, null);
                } else {
                    gridState = new GridState(parcel);
                    gridState.position = parcel.readInt();
                    gridState.offset = parcel.readInt();
                    gridState.nestedState = parcel.readParcelable(null);
                }
                return gridState;
            }
            case 12:
                return new DrawerState(parcel, null);
            // Any value outside 0 to 12, negatives included, ends up here.
            default:
                return new HolderState(parcel, null);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The array element type follows the same mapping; for example, 6 with size 3 gives a
        // CheckableSavedState[3].
        switch (type) {
            case 0:
                return new SavedState[i];
            case 1:
                return new PageState[i];
            case 2:
                return new TabState[i];
            case 3:
                return new SheetState[i];
            case 4:
                return new RecyclerState[i];
            case 5:
                return new PanelState[i];
            case 6:
                return new CheckableSavedState[i];
            case 7:
                return new WidgetState[i];
            case 8:
                return new AbsSavedState[i];
            case 9:
                return new ItemState[i];
            case 10:
                return new ListState[i];
            case 11:
                return new GridState[i];
            case 12:
                return new DrawerState[i];
            default:
                return new HolderState[i];
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // Same mapping as the one-argument form, but the caller's class loader reaches each
        // constructor and the nested reads in cases 8 and 11.
        switch (type) {
            case 0:
                return new SavedState(parcel, classLoader);
            case 1:
                return new PageState(parcel, classLoader);
            case 2:
                return new TabState(parcel, classLoader);
            case 3:
                return new SheetState(parcel, classLoader);
            case 4:
                return new RecyclerState(parcel, classLoader);
            case 5:
                return new PanelState(parcel, classLoader);
            case 6:
                return new CheckableSavedState(parcel, classLoader);
            case 7:
                return new WidgetState(parcel, classLoader);
            case 8:
                if (parcel.readParcelable(classLoader) == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                throw new IllegalStateException("superState must be null");
            case 9:
                return new ItemState(parcel, classLoader);
            case 10:
                return new ListState(parcel, classLoader);
            case 11: {
                GridState gridState;
                if (Build.VERSION.SDK_INT >= 24) {
                    gridState = new GridState(parcel, classLoader);
                } else {
                    gridState = new GridState(parcel);
                    gridState.position = parcel.readInt();
                    gridState.offset = parcel.readInt();
                    gridState.nestedState = parcel.readParcelable(classLoader);
                }
                return gridState;
            }
            case 12:
                return new DrawerState(parcel, classLoader);
            default:
                return new HolderState(parcel, classLoader);
        }
    }
}
