package components;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for a library list view's saved state, kept non-public by the served versions. */
public class ListState extends AbsSavedState {
    public ListState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
