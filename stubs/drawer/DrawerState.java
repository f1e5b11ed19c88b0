package drawer;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for DrawerLayout's saved state, kept non-public by the served versions. */
public class DrawerState extends AbsSavedState {
    /**
     * Reads only the superstate, whereas DrawerLayout's saved state also reads the open drawer
     * gravity and the lock modes.
     */
    public DrawerState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
