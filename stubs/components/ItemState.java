package components;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for a library item view's saved state, kept non-public by the served versions. */
public class ItemState extends AbsSavedState {
    public ItemState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
