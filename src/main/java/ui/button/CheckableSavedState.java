/*
 * Saved view state that adds one checked flag to the superclass state. The flag is written as an
 * int after the parent's data, 1 for true and 0 for false, and read back in the same order, where
 * only 1 counts as checked.
 */
package ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import layout.ParcelCreator;

public final class CheckableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new ParcelCreator(6);

    public boolean checked;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckableSavedState.class.getClassLoader();
        }
        this.checked = parcel.readInt() == 1;
    }

    public CheckableSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
