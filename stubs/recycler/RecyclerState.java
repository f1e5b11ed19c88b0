package recycler;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for RecyclerView.SavedState, whose constructor the library keeps package-private. */
public class RecyclerState extends AbsSavedState {
    /**
     * Reads only the superstate, whereas RecyclerView.SavedState also reads the layout manager's
     * state.
     */
    public RecyclerState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
