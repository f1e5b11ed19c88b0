package widget;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for a library widget's saved state, kept non-public by the served versions. */
public class WidgetState extends AbsSavedState {
    public WidgetState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
