package panel;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for a sliding panel's saved state, kept non-public by the served versions. */
public class PanelState extends AbsSavedState {
    public PanelState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
