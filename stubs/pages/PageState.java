package pages;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/** Stands in for a pager's saved state, kept non-public by the served versions. */
public class PageState extends AbsSavedState {
    public PageState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
