package holder;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for a library view holder's saved state, kept non-public by the served versions. */
public class HolderState extends AbsSavedState {
    public HolderState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
