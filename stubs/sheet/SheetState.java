package sheet;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for a bottom sheet's saved state, kept non-public by the served versions. */
public class SheetState extends AbsSavedState {
    public SheetState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
