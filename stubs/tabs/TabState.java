package tabs;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for a tab strip's saved state, kept non-public by the served versions. */
public class TabState extends AbsSavedState {
    public TabState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
